/*
 * Carries fifteen inventory settings as String fields, each with one plain getter and setter and
 * no logic. Nothing here interprets the values, so what a given setting means is decided entirely
 * by the code that compares the text.
 */
package net.meldarix.app.inventory.mvp.model.entity;

/**
 * Unlike DispatchDetailEntity, this class does not implement Serializable, so it cannot be written
 * with Java object serialization as it stands.
 */
public class InventoryConfig {

    /**
     * The settings are Strings, not booleans, and each starts as null. Putting the constant on the
     * left of an equals check, as in constant.equals(getIsGoods()), avoids a NullPointerException
     * when the value was never set.
     */
    private String isGoods;
    private String isMaterial;
    private String updateUnit;
    private String createUnit;
    private String updateCategory;
    private String createCategory;
    private String updateBrand;
    private String createBrand;
    /**
     * The update and create settings come in pairs per subject but are independent fields, so
     * setting one never changes its partner.
     */
    private String updateMaterial;
    private String createMaterial;
    private String updateSupplier;
    private String createSupplier;
    private String updateBom;
    private String createBom;
    private String isShelveMinus;

    public String getIsGoods() {
        return isGoods;
    }

    public void setIsGoods(String isGoods) {
        this.isGoods = isGoods;
    }

    public String getIsMaterial() {
        return isMaterial;
    }

    public void setIsMaterial(String isMaterial) {
        this.isMaterial = isMaterial;
    }

    public String getUpdateUnit() {
        return updateUnit;
    }

    public void setUpdateUnit(String updateUnit) {
        this.updateUnit = updateUnit;
    }

    public String getCreateUnit() {
        return createUnit;
    }

    public void setCreateUnit(String createUnit) {
        this.createUnit = createUnit;
    }

    public String getUpdateCategory() {
        return updateCategory;
    }

    public void setUpdateCategory(String updateCategory) {
        this.updateCategory = updateCategory;
    }

    public String getCreateCategory() {
        return createCategory;
    }

    public void setCreateCategory(String createCategory) {
        this.createCategory = createCategory;
    }

    public String getUpdateBrand() {
        return updateBrand;
    }

    public void setUpdateBrand(String updateBrand) {
        this.updateBrand = updateBrand;
    }

    public String getCreateBrand() {
        return createBrand;
    }

    public void setCreateBrand(String createBrand) {
        this.createBrand = createBrand;
    }

    public String getUpdateMaterial() {
        return updateMaterial;
    }

    public void setUpdateMaterial(String updateMaterial) {
        this.updateMaterial = updateMaterial;
    }

    public String getCreateMaterial() {
        return createMaterial;
    }

    public void setCreateMaterial(String createMaterial) {
        this.createMaterial = createMaterial;
    }

    public String getUpdateSupplier() {
        return updateSupplier;
    }

    public void setUpdateSupplier(String updateSupplier) {
        this.updateSupplier = updateSupplier;
    }

    public String getCreateSupplier() {
        return createSupplier;
    }

    public void setCreateSupplier(String createSupplier) {
        this.createSupplier = createSupplier;
    }

    public String getUpdateBom() {
        return updateBom;
    }

    public void setUpdateBom(String updateBom) {
        this.updateBom = updateBom;
    }

    public String getCreateBom() {
        return createBom;
    }

    public void setCreateBom(String createBom) {
        this.createBom = createBom;
    }

    public String getIsShelveMinus() {
        return isShelveMinus;
    }

    public void setIsShelveMinus(String isShelveMinus) {
        this.isShelveMinus = isShelveMinus;
    }
}
