/*
 * Carries one goods line for an incoming submission. It holds identity, type and gtype, warehouse
 * and area, unit, the entered intake and consumption amounts, and the limits outNum, overIntoNum
 * and overConsumeNum. Per-batch detail goes in batchInfo as BatchInfoBean entries, while unitData
 * and cate carry the unit and packaging lists sent with it. Every value is a string or a list, so
 * parsing, comparing against the limits and any arithmetic are left to callers. Accessors do no
 * checking or copying.
 */
package net.meldarix.app.inventory.mvp.model.entity;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.entity.UnitBean;

public class SubmitIncomingEntity {


    /**
     * name : 名称
     * itemId : 物料id
     * barCode : 条形码
     * type : 物料类型
     * gType : 商品类型
     * unit: 单位id
     * intoNum : 入库数量
     * consumeNum : 消耗数量
     * wid:仓库id
     * wArea:库区id
     *
     * outNum : 不能改动的大仓库存数量
     * overIntoNum:不能改动的入库数量最大值
     * overConsumeNum:不能改动的消耗数量最大值
     */
    private String name;
    private String itemId;
    private String barCode;
    private String type;
    /**
     * Backs two accessor pairs, getgType/setgType and getGType/setGType. Both pairs read and write
     * this one field, so a value set through either is seen by both.
     */
    private String gtype;
    /**
     * These three limits have ordinary setters, so keeping them unchanged is up to whoever calls
     * those setters.
     */
    private String outNum;
    private String overIntoNum;
    private String overConsumeNum;
    private String warehouse;
    private String wid;
    /**
     * Like gtype, this field has two accessor pairs, getwArea/setwArea and getWArea/setWArea.
     */
    private String wArea;
    /**
     * Independent of wArea; no accessor copies one into the other.
     */
    private String areaId;
    private String unit;
    /**
     * Entered amounts as strings; nothing here compares them with overIntoNum or overConsumeNum.
     */
    private String intoNum;
    private String consumeNum;
    /**
     * Null until setBatchInfo runs. The caller's list is kept by reference, so later edits to that
     * list show up here.
     */
    private List<BatchInfoBean> batchInfo;

    /**
     * Declared as ArrayList rather than List, so setUnitData and setCate accept only ArrayList
     * instances.
     */
    private ArrayList<UnitBean> unitData;//小仓库单位提交数组
    /**
     * Reuses CateDataBean from IncomingGoodsEntity, which ties its element shape to that class.
     */
    private ArrayList<IncomingGoodsEntity.SuccessBean.ListBean.CateDataBean> cate;//包装加工数量提交数组


    /**
     * Reads the same field as getGType, so the two always return the same value.
     */
    public String getgType() {
        return gtype;
    }

    public void setgType(String gtype) {
        this.gtype = gtype;
    }

    /**
     * Reads the same field as getWArea.
     */
    public String getwArea() {
        return wArea;
    }

    public void setwArea(String wArea) {
        this.wArea = wArea;
    }

    public ArrayList<UnitBean> getUnitData() {
        return unitData;
    }

    public void setUnitData(ArrayList<UnitBean> unitData) {
        this.unitData = unitData;
    }

    public ArrayList<IncomingGoodsEntity.SuccessBean.ListBean.CateDataBean> getCate() {
        return cate;
    }

    public void setCate(ArrayList<IncomingGoodsEntity.SuccessBean.ListBean.CateDataBean> cate) {
        this.cate = cate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGType() {
        return gtype;
    }

    public void setGType(String gtype) {
        this.gtype = gtype;
    }

    public String getOutNum() {
        return outNum;
    }

    public void setOutNum(String outNum) {
        this.outNum = outNum;
    }

    public String getOverIntoNum() {
        return overIntoNum;
    }

    public void setOverIntoNum(String overIntoNum) {
        this.overIntoNum = overIntoNum;
    }

    public String getOverConsumeNum() {
        return overConsumeNum;
    }

    public void setOverConsumeNum(String overConsumeNum) {
        this.overConsumeNum = overConsumeNum;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getWArea() {
        return wArea;
    }

    public void setWArea(String wArea) {
        this.wArea = wArea;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getIntoNum() {
        return intoNum;
    }

    public void setIntoNum(String intoNum) {
        this.intoNum = intoNum;
    }

    public String getConsumeNum() {
        return consumeNum;
    }

    public void setConsumeNum(String consumeNum) {
        this.consumeNum = consumeNum;
    }

    public List<BatchInfoBean> getBatchInfo() {
        return batchInfo;
    }

    public void setBatchInfo(List<BatchInfoBean> batchInfo) {
        this.batchInfo = batchInfo;
    }

    /**
     * One batch of the item: location ids and names, batch code and id, production and expiry
     * times, supplier, purchase price and unit, and the quantities surplus, totalSurplus, num,
     * numShow, intoNum and consumeNum. All of these are strings with plain accessors. Its intoNum
     * and consumeNum are separate from the outer fields of the same names, and nothing here sums
     * batch values into those outer fields.
     */
    public static class BatchInfoBean {
        private String wid;
        private String areaId;
        private String batchCode;
        private String type;
        /**
         * productionTime and expiryTime are raw strings; nothing checks their format or that one
         * precedes the other.
         */
        private String productionTime;
        private String expiryTime;
        /**
         * supplierId and supplier are stored separately, with no lookup between them.
         */
        private String supplierId;
        /**
         * surplus and totalSurplus are stored independently; neither is derived from the other.
         */
        private String surplus;
        private String totalSurplus;
        /**
         * A plain string; no currency or decimal format is applied.
         */
        private String purchasePrice;
        private String articleNo;
        private String supplier;
        /**
         * wName and aName sit beside wid and areaId, and nothing keeps the names and ids in step.
         */
        private String wName;
        private String aName;
        /**
         * num and numShow are separate fields, so setting one leaves the other unchanged.
         */
        private String num;
        private String intoNum;
        private String consumeNum;
        /**
         * itemId here is its own field, not read from the outer entity's itemId.
         */
        private String batchId;
        private String itemId;
        private String numShow;
        /**
         * purchaseUnitName, purchaseUnit and purchaseUnitId are each set on their own. A caller
         * changing the unit must set every one that applies.
         */
        private String purchaseUnitName;
        private String purchaseUnit;
        private String purchaseUnitId;

        public String getNumShow() {
            return numShow;
        }

        public void setNumShow(String numShow) {
            this.numShow = numShow;
        }

        public String getPurchaseUnitName() {
            return purchaseUnitName;
        }

        public void setPurchaseUnitName(String purchaseUnitName) {
            this.purchaseUnitName = purchaseUnitName;
        }

        public String getPurchaseUnit() {
            return purchaseUnit;
        }

        public void setPurchaseUnit(String purchaseUnit) {
            this.purchaseUnit = purchaseUnit;
        }

        public String getPurchaseUnitId() {
            return purchaseUnitId;
        }

        public void setPurchaseUnitId(String purchaseUnitId) {
            this.purchaseUnitId = purchaseUnitId;
        }

        public String getBatchId() {
            return batchId;
        }

        public void setBatchId(String batchId) {
            this.batchId = batchId;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getWid() {
            return wid;
        }

        public void setWid(String wid) {
            this.wid = wid;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getBatchCode() {
            return batchCode;
        }

        public void setBatchCode(String batchCode) {
            this.batchCode = batchCode;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getProductionTime() {
            return productionTime;
        }

        public void setProductionTime(String productionTime) {
            this.productionTime = productionTime;
        }

        public String getExpiryTime() {
            return expiryTime;
        }

        public void setExpiryTime(String expiryTime) {
            this.expiryTime = expiryTime;
        }

        public String getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        public String getSurplus() {
            return surplus;
        }

        public void setSurplus(String surplus) {
            this.surplus = surplus;
        }

        public String getTotalSurplus() {
            return totalSurplus;
        }

        public void setTotalSurplus(String totalSurplus) {
            this.totalSurplus = totalSurplus;
        }

        public String getPurchasePrice() {
            return purchasePrice;
        }

        public void setPurchasePrice(String purchasePrice) {
            this.purchasePrice = purchasePrice;
        }

        public String getArticleNo() {
            return articleNo;
        }

        public void setArticleNo(String articleNo) {
            this.articleNo = articleNo;
        }

        public String getSupplier() {
            return supplier;
        }

        public void setSupplier(String supplier) {
            this.supplier = supplier;
        }

        public String getWName() {
            return wName;
        }

        public void setWName(String wName) {
            this.wName = wName;
        }

        public String getAName() {
            return aName;
        }

        public void setAName(String aName) {
            this.aName = aName;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getIntoNum() {
            return intoNum;
        }

        public void setIntoNum(String intoNum) {
            this.intoNum = intoNum;
        }

        public String getConsumeNum() {
            return consumeNum;
        }

        public void setConsumeNum(String consumeNum) {
            this.consumeNum = consumeNum;
        }
    }
}
