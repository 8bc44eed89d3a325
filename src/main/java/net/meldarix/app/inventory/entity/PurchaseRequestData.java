/*
 * Plain mutable holder, with public fields and no methods, for one purchase request line: item,
 * supplier, quantity and prices, dates, storage location and unit. Every value is a string, so any
 * number parsing happens in the code that reads them.
 */
package net.meldarix.app.inventory.entity;

public class PurchaseRequestData {
    public String itemName;
    public String supplier;
    public String num;
    public String unitPrice;
    public String totalPrice;
    public String expiryTime;
    public String productionTime;
    public String remark;

    public String areaId;
    public String areaName;
    public String wid;
    public String wName;
    public String itemCode;
    public String articleNo;
    public String supplierId;

    public String itemId;
    public String unit;
    public String unitName;
    public String type;
    public String gType;
    public String warehouse;
    public String warehouseArea;
}
