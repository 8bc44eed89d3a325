/*
 * Holds one purchase line: item and supplier ids and names, barcode, warehouse and area, unit,
 * prices, times, types, SKU code and quantity, plus a list of UnitBean options. No field has a
 * setter, so values arrive only through whatever fills the fields directly.
 */
package net.meldarix.app.inventory.mvp.model.entity;

import java.util.List;

import net.meldarix.app.inventory.entity.UnitBean;

public class PurchaseDetail {

    private String name;
    private String articleNo;
    private String supplier;
    private String supplierId;
    private String itemId;
    private String itemName;
    private String barCode;
    private String wid;
    /**
     * wName and areaName sit beside warehouse and warehouseArea as separate location names, and
     * nothing keeps the two pairs in step.
     */
    private String wName;
    private String areaId;
    private String areaName;
    private String unit;
    private String unitName;
    /**
     * Both prices are strings, and nothing here checks that totalPrice equals unitPrice times num.
     */
    private String unitPrice;
    private String totalPrice;
    private String remark;
    /**
     * Times are kept as raw strings, with no parsing or order check.
     */
    private String productionTime;
    private String expiryTime;
    private String gType;
    private String itemCode;//SKU编码
    private String type;
    private String num;
    private List<UnitBean> unitList;

    private String warehouse;
    private String warehouseArea;

    public String getSupplier() {
        return supplier;
    }

    public String getAreaId(){
        return areaId;
    }
    public String getAreaName(){
        return areaName;
    }

    public String getArticleNo(){
        return articleNo;
    }

    public String getExpiryTime() {
        return expiryTime;
    }

    public String getgType() {
        return gType;
    }

    public String getItemCode() {
        return itemCode;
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

    public String getProductionTime() {
        return productionTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getwName() {
        return wName;
    }

    public String getWid() {
        return wid;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public String getWarehouseArea() {
        return warehouseArea;
    }

    public String getName() {
        return name;
    }

    /**
     * The getter is named getBarcode with a lower-case c, while the field is barCode.
     */
    public String getBarcode(){
        return barCode;
    }
    public List<UnitBean> getUnitList() {
        return unitList;
    }

    public String getUnitName() {
        return unitName;
    }
}
