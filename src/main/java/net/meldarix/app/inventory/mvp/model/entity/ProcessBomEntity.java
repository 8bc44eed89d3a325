/*
 * Describes a processing BOM header: material, type, isNegative, kindNum, creation data, warehouse
 * and area, and a list of ProcessBomDetail lines. Callers fill in count (the converted quantity),
 * selectedUnit, unit and the swid/sareaId pair alongside the loaded header. It implements
 * Serializable, so each ProcessBomDetail and UnitBean inside must serialize too.
 */
package net.meldarix.app.inventory.mvp.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.entity.UnitBean;

public class ProcessBomEntity implements Serializable {

    private String id;
    private String shopId;
    private String mid;
    private String kindNum;
    private String type;
    private String isNegative;
    private String createTime;
    private String createUid;
    private String warehouse;
    private String warehouseArea;
    private String areaId;
    private String wid;
    private String material;
    /**
     * Starts as an empty ArrayList, so getList returns a list even before setList runs. setList
     * keeps the caller's list by reference rather than copying it.
     */
    private List<ProcessBomDetail> list=new ArrayList<>();

    private String count;//转换后的加工数量

    /**
     * swid and sareaId are separate from wid and areaId, and only they have setters. They can
     * therefore change after loading while the header's own wid and areaId stay as read.
     */
    private String swid;
    private String sareaId;

    private List<UnitBean> unit;
    /**
     * Kept apart from unit; neither setUnit nor setSelectedUnit touches the other field.
     */
    private UnitBean selectedUnit;

    public UnitBean getSelectedUnit() {
        return selectedUnit;
    }
    public void setSelectedUnit(UnitBean selectedUnit) {
        this.selectedUnit = selectedUnit;
    }
    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getSwid() {
        return swid;
    }

    public void setSwid(String swid) {
        this.swid = swid;
    }

    public String getSareaId() {
        return sareaId;
    }

    public void setSareaId(String sareaId) {
        this.sareaId = sareaId;
    }

    public String getId() {
        return id;
    }

    public String getShopId() {
        return shopId;
    }

    public String getMid() {
        return mid;
    }

    public String getKindNum() {
        return kindNum;
    }

    public String getType() {
        return type;
    }

    public String getIsNegative() {
        return isNegative;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUid() {
        return createUid;
    }

    public String getWid() {
        return wid;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getMaterial() {
        return material;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    public void setWarehouseArea(String warehouseArea) {
        this.warehouseArea = warehouseArea;
    }

    public String getWarehouseArea() {
        return warehouseArea;
    }

    public List<ProcessBomDetail> getList() {
        return list;
    }

    public void setList(List<ProcessBomDetail> list) {
        this.list = list;
    }

    public List<UnitBean> getUnit() {
        return unit;
    }
    public void setUnit(List<UnitBean> unit) {
        this.unit = unit;
    }


}
