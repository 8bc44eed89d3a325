/*
 * Carries one stock batch of an item as plain strings: where it lies (warehouse and area ids and
 * names), its article number, supplier, price, dates and remark, and its remaining quantities. It
 * is Serializable, so Java serialization can carry it whole.
 */
package net.meldarix.app.inventory.entity;

import java.io.Serializable;

public class BatchInfoEntity implements Serializable {
    private String batchId;
    private String batchCode;
    private String gid;
    private String gType;
    private String wid;
    private String wName;
    private String areaId;
    private String aName;
    private String articleNo;
    private String supplier;
    /**
     * Prices, dates and quantities stay strings; any arithmetic or date logic has to parse them
     * first.
     */
    private String purchasePrice;
    private String productionTime;
    private String expiryTime;
    private String createTime;
    private String remark;
    /**
     * Only surplus and count have setters, so these two are the values code can change after
     * filling. Every other field changes only through reflection-based filling, such as a JSON
     * deserializer.
     */
    private String surplus;
    private String totalSurplus;
    private String count;

    public String getBatchId() {
        return batchId;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public String getGid() {
        return gid;
    }

    public String getgType() {
        return gType;
    }

    public String getWid() {
        return wid;
    }

    public String getwName() {
        return wName;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getaName() {
        return aName;
    }

    public String getArticleNo() {
        return articleNo;
    }

    public String getSupplier() {
        return supplier;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public String getProductionTime() {
        return productionTime;
    }

    public String getExpiryTime() {
        return expiryTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRemark() {
        return remark;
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

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
