/*
 * Holds stock figures for one goods entry: batch, surplus and shelvesNum as strings, plus
 * unitData. All of them are read-only.
 */
package net.meldarix.app.inventory.mvp.model.entity;

import java.util.List;

import net.meldarix.app.inventory.entity.UnitBean;

public class GoodNumBean {
    private String id;
    private String batch;
    private String surplus;
    private String shelvesNum;
    /**
     * May be null, so check it before choosing a unit.
     */
    private List<UnitBean> unitData;

    public String getId() {
        return id;
    }

    public String getBatch() {
        return batch;
    }

    public String getSurplus() {
        return surplus;
    }

    public String getShelvesNum() {
        return shelvesNum;
    }

    public List<UnitBean> getUnitData() {
        return unitData;
    }
}
