/*
 * Carries one item in a batch dispatch: its identity, stock and requested counts, batch, barcode,
 * unit data, and per-line details and price distributions. All quantities are kept as strings, so
 * callers parse them. The unit field takes either a list or a string, and getUnit tells them apart
 * on each read. Because the class is Serializable, serializing an instance succeeds only if the
 * UnitBean, BatchDispatchDetail and PriceDistribution objects it references are serializable too.
 */
package net.meldarix.app.inventory.mvp.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;

public class BatchDispatchEntity implements Serializable {

    private String surplus;
    private String stockCount; //仓库库存
    private String count;
    /**
     * Typed Object because the value may arrive either as a list or as a string.
     */
    private Object unit;
    private String barCode;
    private String batch;
    private String type;
    private UnitBean defaultUnit;
    /**
     * Starts at 5 for every new instance unless setDispatchType changes it.
     */
    private int dispatchType = 5;
    private String itemId;
    private String BC;
    private String itemName;
    private String applyBillNum; // 申购单号
    private String applyCount; // 申购数量
    private String averageApplyCount; // 平均采购数量
    private UnitBean selectedUnit;
    /**
     * The accessors are isShow and setShow, so bean-style introspection sees a property named
     * show.
     */
    private boolean isShow = false;
    /**
     * Starts empty rather than null, so getUnitName gives "" until a setter stores something else.
     */
    private String unitName = "";
    /**
     * Starts as an empty ArrayList, but setList can replace it with any list, including null.
     */
    private List<BatchDispatchDetail> list = new ArrayList<>();

    /**
     * id and itemId are one property: getId and setId read and write itemId, and no separate id
     * field exists.
     */
    public String getId() {
        return itemId;
    }

    public void setId(String id) {
        this.itemId = id;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the stored list itself when unit is a List, and the result of StringUtils.parseUnit
     * when unit is a String. For null or any other type it returns null. A string is parsed again
     * on every call, because the parsed result is never stored back into unit.
     */
    public Object getUnit() {
        if (unit instanceof List) {
            return (List) unit;
        } else if (unit instanceof String) {
            return StringUtils.parseUnit(unit);
        }
        return null;
    }

    public void setUnit(Object unit) {
        this.unit = unit;
    }

    public String getSurplus() {
        return surplus;
    }

    public void setSurplus(String surplus) {
        this.surplus = surplus;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getStockCount() {
        return stockCount;
    }

    public void setStockCount(String stockCount) {
        this.stockCount = stockCount;
    }

    public int getDispatchType() {
        return dispatchType;
    }

    public void setDispatchType(int dispatchType) {
        this.dispatchType = dispatchType;
    }

    public String getBC() {
        return BC;
    }

    public void setBC(String BC) {
        this.BC = BC;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getApplyCount() {
        return applyCount;
    }

    public void setApplyCount(String applyCount) {
        this.applyCount = applyCount;
    }

    public String getApplyBillNum() {
        return applyBillNum;
    }

    public void setApplyBillNum(String applyBillNum) {
        this.applyBillNum = applyBillNum;
    }

    public String getAverageApplyCount() {
        return averageApplyCount;
    }

    public void setAverageApplyCount(String averageApplyCount) {
        this.averageApplyCount = averageApplyCount;
    }

    public UnitBean getSelectedUnit() {
        return selectedUnit;
    }

    public void setSelectedUnit(UnitBean selectedUnit) {
        this.selectedUnit = selectedUnit;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public List<BatchDispatchDetail> getList() {
        return list;
    }

    public void setList(List<BatchDispatchDetail> list) {
        this.list = list;
    }

    /**
     * Unlike list, distribution has no initializer and stays null until setDistribution is called.
     */
    private List<PriceDistribution> distribution;

    public List<PriceDistribution> getDistribution() {
        return distribution;
    }

    public void setDistribution(List<PriceDistribution> distribution) {
        this.distribution = distribution;
    }

    public UnitBean getDefaultUnit() {
        return defaultUnit;
    }

    public void setDefaultUnit(UnitBean defaultUnit) {
        this.defaultUnit = defaultUnit;
    }
}
