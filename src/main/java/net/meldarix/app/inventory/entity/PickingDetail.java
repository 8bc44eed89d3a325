/*
 * Holds one line of an outbound picking order: the material's identity, category and type code,
 * its unit options and chosen unit, stock quantities, and the batches it can be taken from. Each
 * BatchBean repeats the line's counters (remainNum, returnNum, surplus, a consume flag) at batch
 * level. It also adds location, dates, supplier and price. Nothing here keeps the line's figures
 * in step with its batches' figures. All quantities are strings, remainNum and returnNum start as
 * "0" in both classes, and getNumber/setNumber are a second name for surplus.
 */
package net.meldarix.app.inventory.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//出库明细表
public class PickingDetail implements Serializable{

    private String barCode;
    private String materialId;
    private String materialName;
    private String materialCategory;//类别id
    private String materialCategoryName;
    private String materialType;//物料类型    0：成品        1：半成品    2：普通物料
    private String unit;//物料单位
    /**
     * Unit choices for this material; selectedUnit is set separately and nothing here checks that
     * it is one of these entries.
     */
    private List<UnitBean> materialUnit;
    private UnitBean selectedUnit;
    /**
     * Starts as an empty string rather than null, so getMaterialBC returns a non-null value until
     * setMaterialBC(null) is called.
     */
    private String materialBC = "";//物料编码
    /**
     * A boxed Boolean starting at false; code that unboxes getView() depends on it never being set
     * to null.
     */
    private Boolean view = false;
    /**
     * Null until setBatch is called; getBatch hands back this same list, so changes made through
     * it change this line's batches.
     */
    private ArrayList<BatchBean> batch;

    public boolean isConsume() {
        return isConsume;
    }

    /**
     * Takes no argument and flips the flag instead of setting it. It starts false, one call makes
     * it true and a second call makes it false again, so callers must track how many times they
     * toggle.
     */
    public void setIsConsume() {
        this.isConsume = !isConsume;
    }

    /**
     * Declared after its accessors; as a primitive boolean it defaults to false, which is the
     * state setIsConsume toggles from.
     */
    private boolean isConsume;
    /**
     * Also read and written through getNumber/setNumber, so both pairs of accessors share this one
     * value.
     */
    private String surplus; // 现存库存数/余量
    /**
     * Defaults to "0" so a new line reports a count of "0" rather than null before one is
     * supplied.
     */
    private String remainNum = "0";
    private String returnNum = "0";//退货数
    private String typeStr; //物料类型名称

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public List<UnitBean> getMaterialUnit() {
        return materialUnit;
    }

    public void setMaterialUnit(List<UnitBean> materialUnit) {
        this.materialUnit = materialUnit;
    }

    public UnitBean getSelectedUnit() {
        return selectedUnit;
    }

    public void setSelectedUnit(UnitBean selectedUnit) {
        this.selectedUnit = selectedUnit;
    }

    public ArrayList<BatchBean> getBatch() {
        return batch;
    }

    public void setBatch(ArrayList<BatchBean> batch) {
        this.batch = batch;
    }

    public String getMaterialBC() {
        return materialBC;
    }

    public void setMaterialBC(String materialBC) {
        this.materialBC = materialBC;
    }

    public String getMaterialCategory() {
        return materialCategory;
    }

    public String getSurplus() {
        return surplus;
    }

    public void setSurplus(String surplus) {
        this.surplus = surplus;
    }

    public String getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(String remainNum) {
        this.remainNum = remainNum;
    }

    public String getReturnNum() {
        return returnNum;
    }

    public void setReturnNum(String returnNum) {
        this.returnNum = returnNum;
    }

    public void setMaterialCategory(String materialCategory) {
        this.materialCategory = materialCategory;
    }

    public String getMaterialCategoryName() {
        return materialCategoryName;
    }

    public void setMaterialCategoryName(String materialCategoryName) {
        this.materialCategoryName = materialCategoryName;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getMaterialType() {
        return materialType;
    }


    /**
     * Derives the display name from materialType and stores it in typeStr, overwriting any earlier
     * value, since typeStr has no setter. "0" gives 成品, "1" gives 半成品, "2" gives 普通物料, and any
     * other code such as "3" falls to 物料. materialType must be set first, because a switch on a
     * null String throws NullPointerException.
     */
    public String getTypeStr() {
        switch (materialType) {
            case "0":
                typeStr = "成品";
                break;
            case "1":
                typeStr = "半成品";
                break;
            case "2":
                typeStr = "普通物料";
                break;

            default:
                typeStr = "物料";
                break;
        }
        return typeStr;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    /**
     * Alias for getSurplus: it returns the same field, so a value set through setSurplus is read
     * back here and vice versa.
     */
    public String getNumber() {
        return surplus;
    }

    public void setNumber(String number) {
        this.surplus = number;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Boolean getView() {
        return view;
    }

    public void setView(Boolean view) {
        this.view = view;
    }


    /**
     * One batch the line can be picked from, with its warehouse and area, production and expiry
     * times, supplier, purchase price and unit, and its own stock counters. It is Serializable so
     * it travels with the enclosing PickingDetail.
     */
    public static class BatchBean implements Serializable{

        private String areaId;
        private String areaName;
        private String batchCode;
        private String batchId;
        /**
         * Per-batch counts, defaulting to "0" like the outer class's, and kept apart from the
         * line-level remainNum and returnNum.
         */
        private String remainNum = "0";
        private String expiryTime;
        private String returnNum = "0";//退货数
        private String id;
        private String materialId;
        private String productionTime;

        private String articleId;
        private String articleNo;

        private String purchasePrice;
        private String purchaseUnit;
        private String recordId;
        private String supplierId;
        private String supplier;
        /**
         * Stock left in this batch; independent of the enclosing line's surplus.
         */
        private String surplus;
        private String warehouseName;
        private String wid;

        private boolean isConsume;

        public boolean isConsume() {
            return isConsume;
        }

        /**
         * Toggles like the outer setIsConsume: each call inverts the flag, starting from false.
         */
        public void setIsConsume() {
            this.isConsume = !isConsume;
        }


        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getBatchCode() {
            return batchCode;
        }

        public void setBatchCode(String batchCode) {
            this.batchCode = batchCode;
        }

        public String getBatchId() {
            return batchId;
        }

        public void setBatchId(String batchId) {
            this.batchId = batchId;
        }

        public String getRemainNum() {
            return remainNum;
        }

        public void setRemainNum(String remainNum) {
            this.remainNum = remainNum;
        }

        public String getExpiryTime() {
            return expiryTime;
        }

        public void setExpiryTime(String expiryTime) {
            this.expiryTime = expiryTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReturnNum() {
            return returnNum;
        }

        public void setReturnNum(String returnNum) {
            this.returnNum = returnNum;
        }

        public String getMaterialId() {
            return materialId;
        }

        public void setMaterialId(String materialId) {
            this.materialId = materialId;
        }

        public String getProductionTime() {
            return productionTime;
        }

        public void setProductionTime(String productionTime) {
            this.productionTime = productionTime;
        }

        public String getArticleNo() {
            return articleNo;
        }

        public void setArticleNo(String articleNo) {
            this.articleNo = articleNo;
        }

        public String getPurchasePrice() {
            return purchasePrice;
        }

        public void setPurchasePrice(String purchasePrice) {
            this.purchasePrice = purchasePrice;
        }

        public String getPurchaseUnit() {
            return purchaseUnit;
        }

        public void setPurchaseUnit(String purchaseUnit) {
            this.purchaseUnit = purchaseUnit;
        }

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public String getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        public String getSupplier() {
            return supplier;
        }

        public void setSupplier(String supplier) {
            this.supplier = supplier;
        }

        public String getSurplus() {
            return surplus;
        }

        public void setSurplus(String surplus) {
            this.surplus = surplus;
        }

        public String getWarehouseName() {
            return warehouseName;
        }

        public void setWarehouseName(String warehouseName) {
            this.warehouseName = warehouseName;
        }

        public String getWid() {
            return wid;
        }

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public void setWid(String wid) {
            this.wid = wid;
        }


    }


}
