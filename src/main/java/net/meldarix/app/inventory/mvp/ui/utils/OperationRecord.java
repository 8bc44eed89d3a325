/*
 * Serializable holder for one saved operation, the goods it covered, and a UI selection flag.
 * OperationRecordStore fills it from database rows, where the goods list is kept as JSON. Saving
 * writes the fields back without the id or the selection flag.
 */
package net.meldarix.app.inventory.mvp.ui.utils;

import java.io.Serializable;
import java.util.List;

import net.meldarix.app.inventory.entity.GoodInfoEntity;

public class OperationRecord implements Serializable {

    private String abbreviation; //明细简称
    private String operator; //操作人
    private String operationTime; //操作时间
    private String remarks; //备注
    private String id;
    private List<GoodInfoEntity> goodInfoList;

    /**
     * Starts false and is never persisted, so every record read back from the store is unselected.
     */
    private boolean isSelected = false;

    /**
     * Has a setter only. It is filled when rows are read, while saving takes the shop id from
     * ShopDataManager instead.
     */
    private String shopId;

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(String operationTime) {
        this.operationTime = operationTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public List<GoodInfoEntity> getGoodInfoList() {
        return goodInfoList;
    }

    public void setGoodInfoList(List<GoodInfoEntity> goodInfoList) {
        this.goodInfoList = goodInfoList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
