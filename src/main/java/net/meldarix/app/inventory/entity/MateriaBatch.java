/*
 * Holds one batch of a material: its place (warehouse and area ids and names), supplier, price and
 * purchase unit, dates and remaining stock as strings. It also holds the state filled in while
 * quantities are chosen from it. selectValues, totalNumber and the two edit texts are the only
 * settable fields; everything else is read-only.
 */
package net.meldarix.app.inventory.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class MateriaBatch implements Serializable {
    private String batchId;
    private String batchCode;
    private String barCode;
    private String wid;
    private String wName;
    private String areaId;
    private String aName;
    private String articleNo;
    private String supplier;
    private String purchasePrice;
    private String purchaseUnit;
    private String productionTime;
    private String expiryTime;
    private String remark;
    /**
     * surplus and totalSurplus are strings; any comparison against a chosen amount has to parse
     * them first.
     */
    private String surplus;
    private String totalSurplus;
    /**
     * selectValues is a double while totalNumber is a BigDecimal; they are stored separately, and
     * nothing here keeps them in step.
     */
    private double selectValues;
    /**
     * totalNumber starts null here, unlike MateriaDetail, whose totals start at zero. Any
     * arithmetic on it needs a null check until a value is set.
     */
    private BigDecimal totalNumber;
    /**
     * The two edit texts are stored as given and are not parsed or checked here.
     */
    private String editTextLeft;
    private String editTextRight;

    public String getBatchId() {
        return batchId;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public String getBarCode() {
        return barCode;
    }

    public String getWid() {
        return wid;
    }

    public String getWName() {
        return wName;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAName() {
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

    public String getPurchaseUnit() {
        return purchaseUnit;
    }

    public String getProductionTime() {
        return productionTime;
    }

    public String getExpiryTime() {
        return expiryTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getSurplus() {
        return surplus;
    }

    public String getTotalSurplus() {
        return totalSurplus;
    }

    public double getSelectValues() {
        return selectValues;
    }

    public void setSelectValues(double selectValues) {
        this.selectValues = selectValues;
    }

    public BigDecimal getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(BigDecimal totalNumber) {
        this.totalNumber = totalNumber;
    }

    public String getEditTextLeft() {
        return editTextLeft;
    }

    public void setEditTextLeft(String editTextLeft) {
        this.editTextLeft = editTextLeft;
    }

    public String getEditTextRight() {
        return editTextRight;
    }

    public void setEditTextRight(String editTextRight) {
        this.editTextRight = editTextRight;
    }
}
