/*
 * Builds the request body for checking off one material. It has setters only and no getters, so
 * its values leave the object only through reflection-based serialization. The top level holds the
 * material's id, name, type and category with overall consume and return numbers. batchDetail
 * breaks the check down per batch, with warehouse and area.
 */
package net.meldarix.app.inventory.entity;

import java.util.List;

/** The check-off of one received material, sent as JSON. */
public class MaterialCheckRequest {
    private String materialId;
    private String materialName;
    private String materialType;
    private String materialCategory;
    private String materialCategoryName;
    /**
     * consumeNum and returnNum are strings here and in each BatchDetailBean; nothing checks that
     * the per-batch values add up to these totals.
     */
    private String consumeNum;
    private String returnNum;
    private List<BatchDetailBean> batchDetail;

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public void setMaterialCategory(String materialCategory) {
        this.materialCategory = materialCategory;
    }

    public void setMaterialCategoryName(String materialCategoryName) {
        this.materialCategoryName = materialCategoryName;
    }

    public void setConsumeNum(String consumeNum) {
        this.consumeNum = consumeNum;
    }

    public void setReturnNum(String returnNum) {
        this.returnNum = returnNum;
    }

    public void setBatchDetail(List<BatchDetailBean> batchDetail) {
        this.batchDetail = batchDetail;
    }

    /**
     * Holds one batch's share of the check: record, material, batch, warehouse and area ids with
     * its own consume and return numbers.
     */
    public static class BatchDetailBean {
        private String id;
        private String recordId;
        /**
         * materialId is repeated for each batch, and nothing forces it to match the outer
         * materialId.
         */
        private String materialId;
        private String batchId;
        private String wid;
        private String areaId;
        private String consumeNum;
        private String returnNum;

        public void setId(String id) {
            this.id = id;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public void setMaterialId(String materialId) {
            this.materialId = materialId;
        }

        public void setBatchId(String batchId) {
            this.batchId = batchId;
        }

        public void setWid(String wid) {
            this.wid = wid;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setConsumeNum(String consumeNum) {
            this.consumeNum = consumeNum;
        }

        public void setReturnNum(String returnNum) {
            this.returnNum = returnNum;
        }
    }
}
