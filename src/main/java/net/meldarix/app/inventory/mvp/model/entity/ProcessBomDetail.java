/*
 * Describes one line of a processing BOM: ids, material, count, warehouse names, the unit choices
 * and the unit picked from them. It implements Serializable, so UnitBean must also be serializable
 * for an instance to serialize. Only count and selectedUnit have setters; every other field has a
 * getter only.
 */
package net.meldarix.app.inventory.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

import net.meldarix.app.inventory.entity.UnitBean;

public class  ProcessBomDetail implements Serializable {

    private String id;
    private String pid;
    private String mid;
    private String wids;
    private String material;
    private String count;
    private List<String> warehouse;

    private List<UnitBean> unit;
    /**
     * Set by callers; nothing checks that it is one of the entries in unit.
     */
    private UnitBean selectedUnit;

    public void setCount(String count) {
        this.count = count;
    }

    public UnitBean getSelectedUnit() {
        return selectedUnit;
    }
    public void setSelectedUnit(UnitBean selectedUnit) {
        this.selectedUnit = selectedUnit;
    }

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getMid() {
        return mid;
    }

    public String getWids() {
        return wids;
    }

    public String getMaterial() {
        return material;
    }

    public String getCount() {
        return count;
    }

    public List<String> getWarehouse() {
        return warehouse;
    }

    public List<UnitBean> getUnit() {
        return unit;
    }
}
