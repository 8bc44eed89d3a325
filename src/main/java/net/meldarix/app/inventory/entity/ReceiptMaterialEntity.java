/*
 * Carries one material line of a receipt: item id, name, quantity and type, the batches it comes
 * from, its category entries and the unit options offered for it. The selected and minimum units
 * are separate UnitDataBean references that callers set. Nothing here derives them from unitData
 * or checks that they belong to it. Every value, including quantities, prices and flags, is a
 * string. Only CateBean and UnitDataBean implement Serializable; the outer class and BatchInfoBean
 * do not.
 */
package net.meldarix.app.inventory.entity;

import java.io.Serializable;
import java.util.List;

public class ReceiptMaterialEntity {

    private String itemId;
    private String itemName;
    private String num;
    private String type;
    /**
     * Null until setSelectUnitBean is called; nothing here falls back to the default or minimum
     * unit.
     */
    private UnitDataBean selectUnitBean;//单位
    /**
     * Stored independently of selectUnitBean; the two may refer to the same UnitDataBean or to
     * different ones.
     */
    private UnitDataBean minUnitBean;//单位
    /**
     * These lists are stored and returned as given, so a list passed to a setter stays shared with
     * the caller.
     */
    private List<BatchInfoBean> batchInfo;
    private List<CateBean> cate;
    private List<UnitDataBean> unitData;

    public List<BatchInfoBean> getBatchInfo() {
        return batchInfo;
    }

    public List<CateBean> getCate() {
        return cate;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getNum() {
        return num;
    }

    public String getType() {
        return type;
    }

    public UnitDataBean getMinUnitBean() {
        return minUnitBean;
    }

    public void setMinUnitBean(UnitDataBean minUnitBean) {
        this.minUnitBean = minUnitBean;
    }

    public UnitDataBean getSelectUnitBean() {
        return selectUnitBean;
    }

    public void setSelectUnitBean(UnitDataBean selectUnitBean) {
        this.selectUnitBean = selectUnitBean;
    }

    public List<UnitDataBean> getUnitData() {
        return unitData;
    }

    public void setBatchInfo(List<BatchInfoBean> batchInfo) {
        this.batchInfo = batchInfo;
    }

    public void setCate(List<CateBean> cate) {
        this.cate = cate;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnitData(List<UnitDataBean> unitData) {
        this.unitData = unitData;
    }

    /**
     * One batch supplying the line: its code and id, quantity, production time, purchase price,
     * supplier, and warehouse and area names. All are strings with no defaults, so any field left
     * unset reads as null.
     */
    public static class BatchInfoBean {

        private String aName;
        private String batchCode;
        private String batchId;
        private String num;
        private String productionTime;
        private String purchasePrice;
        private String supplier;
        private String wName;

        public String getAName() {
            return aName;
        }

        public String getBatchCode() {
            return batchCode;
        }

        public String getBatchId() {
            return batchId;
        }

        public String getNum() {
            return num;
        }

        public String getProductionTime() {
            return productionTime;
        }

        public String getPurchasePrice() {
            return purchasePrice;
        }

        public String getSupplier() {
            return supplier;
        }

        public String getWName() {
            return wName;
        }

        public void setAName(String aName) {
            this.aName = aName;
        }

        public void setBatchCode(String batchCode) {
            this.batchCode = batchCode;
        }

        public void setBatchId(String batchId) {
            this.batchId = batchId;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setProductionTime(String productionTime) {
            this.productionTime = productionTime;
        }

        public void setPurchasePrice(String purchasePrice) {
            this.purchasePrice = purchasePrice;
        }

        public void setSupplier(String supplier) {
            this.supplier = supplier;
        }

        public void setWName(String wName) {
            this.wName = wName;
        }
    }

    /**
     * A category record for the material; the entity keeps a list of them rather than a single
     * category, and nothing here links cid, pid or mid to other records.
     */
    public static class CateBean implements Serializable {

        private String cid;
        private String mid;
        private String name;
        private String pName;
        private String pid;

        public String getCid() {
            return cid;
        }

        public String getMid() {
            return mid;
        }

        public String getName() {
            return name;
        }

        public String getPName() {
            return pName;
        }

        public String getPid() {
            return pid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPName(String pName) {
            this.pName = pName;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }
    }

    /**
     * One unit option: its ids, display name, shop id and value, plus isMin and isDefault flags.
     */
    public static class UnitDataBean implements Serializable {

        private String mid;
        private String muId;
        private String name;
        private String shopId;
        /**
         * Kept as a string; any arithmetic on it requires parsing by the caller.
         */
        private String value;
        /**
         * These flags are strings, not booleans, so callers test them by string comparison against
         * whatever values the data source sends.
         */
        private String isMin;
        private String isDefault;

        public String getMid() {
            return mid;
        }

        public String getMuId() {
            return muId;
        }

        public String getName() {
            return name;
        }

        public String getShopId() {
            return shopId;
        }

        public String getValue() {
            return value;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public void setMuId(String muId) {
            this.muId = muId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getIsMin() {
            return isMin;
        }

        public void setIsMin(String isMin) {
            this.isMin = isMin;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }
    }
}
