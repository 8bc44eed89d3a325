/*
 * Holds one line of a batch dispatch: the item, apply, shop and warehouse it belongs to, its unit
 * choices, and its quantity and price figures. Identity fields have only getters. The unit, count,
 * proportion, purchase flag and distribution fields have setters, so those are the parts code
 * adjusts after the object is filled. All quantities are strings, and isSuccess is the one int.
 */
package net.meldarix.app.inventory.mvp.model.entity;

import java.util.List;

import net.meldarix.app.inventory.entity.UnitBean;

public class BatchDispatchDetail {
    private String id;
    private String itemId;
    private String applyId;
    private String shopId;
    private String shopName;
    private String wid;
    private String warehouse;
    private String unit;
    private String unitName;
    /**
     * units lists the choices, while defaultUnit and selectedUnit each hold one UnitBean. Nothing
     * here keeps selectedUnit inside units or keeps unitName in step with it, so code that changes
     * one must update the others.
     */
    private List<UnitBean> units;
    private UnitBean defaultUnit;
    private UnitBean selectedUnit;
    /**
     * num has no setter while count does. The two are separate strings, and nothing in this class
     * ties them together.
     */
    private String num;
    private String count;
    private String applyCount;
    private String averageCount;
    private String applyProportion;
    private String applyProportionCount;
    private String createTime;
    /**
     * As an int, an absent value reads as 0, and it has no setter.
     */
    private int isSuccess;
    /**
     * Unlike isSuccess, this flag is a String with a setter, so compare its text rather than treat
     * it as a boolean.
     */
    private String isPurchase;
    private String distributionId;
    private String distributionPrice;
    /**
     * distributionId and distributionPrice are separate from this list. Setting one does not pick
     * an entry from the other, so callers keep them matched.
     */
    private List<PriceDistribution> distributionPriceList;

    public String getId() {
        return id;
    }

    public String getItemId() {
        return itemId;
    }

    public String getApplyId() {
        return applyId;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getWid() {
        return wid;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public List<UnitBean> getUnits() {
        return units;
    }

    public void setUnits(List<UnitBean> units) {
        this.units = units;
    }

    public UnitBean getDefaultUnit() {
        return defaultUnit;
    }

    public void setDefaultUnit(UnitBean defaultUnit) {
        this.defaultUnit = defaultUnit;
    }

    public UnitBean getSelectedUnit() {
        return selectedUnit;
    }

    public void setSelectedUnit(UnitBean selectedUnit) {
        this.selectedUnit = selectedUnit;
    }

    public String getNum() {
        return num;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getApplyCount() {
        return applyCount;
    }

    public void setApplyCount(String applyCount) {
        this.applyCount = applyCount;
    }

    public String getAverageCount() {
        return averageCount;
    }

    public void setAverageCount(String averageCount) {
        this.averageCount = averageCount;
    }

    public String getApplyProportion() {
        return applyProportion;
    }

    public void setApplyProportion(String applyProportion) {
        this.applyProportion = applyProportion;
    }

    public String getApplyProportionCount() {
        return applyProportionCount;
    }

    public void setApplyProportionCount(String applyProportionCount) {
        this.applyProportionCount = applyProportionCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getIsSuccess() {
        return isSuccess;
    }

    public String getIsPurchase() {
        return isPurchase;
    }

    public void setIsPurchase(String isPurchase) {
        this.isPurchase = isPurchase;
    }

    public String getDistributionId() {
        return distributionId;
    }

    public void setDistributionId(String distributionId) {
        this.distributionId = distributionId;
    }

    public String getDistributionPrice() {
        return distributionPrice;
    }

    public void setDistributionPrice(String distributionPrice) {
        this.distributionPrice = distributionPrice;
    }

    public List<PriceDistribution> getDistributionPriceList() {
        return distributionPriceList;
    }

    public void setDistributionPriceList(List<PriceDistribution> distributionPriceList) {
        this.distributionPriceList = distributionPriceList;
    }
}
