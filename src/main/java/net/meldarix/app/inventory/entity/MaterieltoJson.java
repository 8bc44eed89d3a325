/*
 * Collects one material's identity, category, validity, unit and quantity, plus its batch rows,
 * through setters alone. No method in the class reads a field back, so any JSON built from it must
 * read the fields directly.
 */
package net.meldarix.app.inventory.entity;

import java.util.List;

/** One material of a picking, sent as JSON. */
public class MaterieltoJson {
    private String materialId;
    private String materialName;
    private String materialType;
    private String materialBC;
    private String validity;
    private String validityType;
    private String materialCategory;
    private String materialCategoryName;
    private String unit;
    /**
     * Quantity kept as a String; nothing here parses or checks it, so its format is whatever the
     * caller sets.
     */
    private String number;
    /**
     * Per-batch split of the material; each BatchBean carries its own number, and this class does
     * not check that the batch numbers add up to the material's number.
     */
    private List<BatchBean> batch;

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public void setMaterialBC(String materialBC) {
        this.materialBC = materialBC;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public void setValidityType(String validityType) {
        this.validityType = validityType;
    }

    public void setMaterialCategory(String materialCategory) {
        this.materialCategory = materialCategory;
    }

    public void setMaterialCategoryName(String materialCategoryName) {
        this.materialCategoryName = materialCategoryName;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setBatch(List<BatchBean> batch) {
        this.batch = batch;
    }

    /**
     * One batch line with a batch id, a quantity, a wid and an areaId; like the outer class it has
     * setters only.
     */
    public static class BatchBean {
        private String batchId;
        private String number;
        private String wid;
        private String areaId;

        public void setBatchId(String batchId) {
            this.batchId = batchId;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setWid(String wid) {
            this.wid = wid;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }
    }
}
