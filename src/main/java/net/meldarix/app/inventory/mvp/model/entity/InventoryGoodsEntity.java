/*
 * Holds one stock line for a goods item as strings: ids, type, name, barcode, price, unit,
 * warehouse and area names, batch, and the remaining and outgoing counts, plus a checked flag. It
 * implements Serializable, and every field is a String or a boolean, so a whole instance can go
 * through Java serialization. getWarehouseWithArea builds a "warehouse/area" label. It returns the
 * stored combined name instead whenever one has been set.
 */
package net.meldarix.app.inventory.mvp.model.entity;

import java.io.Serializable;

import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;

public class InventoryGoodsEntity implements Serializable {
    private String id;
    private String shopId;
    private String wid;
    private String areaId;
    private String gid;//商品物料Id
    private String type;
    private String name;
    private String barCode;
    private String price;
    private String unit;
    private String warehouse;//仓库名称
    private String warehouseArea;//库区名称
    private String batch;
    private String surplus;//剩余
    private String outCount;//出库
    private String areaName;
    /**
     * Starts as the empty string, not null. getWarehouseWithArea returns this value only when
     * StringUtils.isEmpty rejects it; otherwise it composes the label from the separate names.
     */
    private String warehouseWithAreaName = "";
    /**
     * Selection flag that only setChecked changes; no other field reads it.
     */
    private boolean isChecked = false;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getId() {
        return id;
    }

    public String getShopId() {
        return shopId;
    }

    public String getWid() {
        return wid;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getGid() {
        return gid;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getBarCode() {
        return barCode;
    }

    public String getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public String getWarehouseArea() {
        return warehouseArea;
    }

    public String getBatch() {
        return batch;
    }

    public String getSurplus() {
        return surplus;
    }

    public String getOutCount() {
        return outCount;
    }

    public void setOutCount(String outCount) {
        this.outCount = outCount;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setWarehouseArea(String warehouseArea) {
        this.warehouseArea = warehouseArea;
    }

    public String getWarehouseWithAreaName() {
        return warehouseWithAreaName;
    }

    public void setWarehouseWithAreaName(String warehouseWithAreaName) {
        this.warehouseWithAreaName = warehouseWithAreaName;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    //获取仓库名称/库区名称
    public String getWarehouseWithArea() {
        // With no combined name stored, the label is built from the parts. The area part falls
        // back from warehouseArea to areaName, and the test uses the raw warehouseArea field
        // rather than its toStr form. For example, warehouse "Main" with warehouseArea empty and
        // areaName "Cold" gives "Main/Cold".
        if (StringUtils.isEmpty(warehouseWithAreaName)) {
            String str0 = StringUtils.toStr(warehouse);
            String str1 = StringUtils.toStr(warehouseArea);
            if (StringUtils.isEmpty(warehouseArea)) {
                str1 = StringUtils.toStr(areaName);
            }

            // The slash is added whatever the parts hold, so an empty part leaves a bare leading
            // or trailing slash.
            return str0 + "/" + str1;
        } else {
            return warehouseWithAreaName;
        }

    }
}
