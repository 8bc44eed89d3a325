/*
 * Splits shops into two ShopInfo lists, brand and noBrand, each with a getter and setter. Either
 * list may be null until set, and both are stored by reference.
 */
package net.meldarix.app.inventory.mvp.model.entity;

import java.util.List;

import net.meldarix.app.inventory.entity.ShopInfo;

public class ShopListBean {

    private List<ShopInfo> noBrand;
    private List<ShopInfo> brand;

    public List<ShopInfo> getNoBrand() {
        return noBrand;
    }

    public void setNoBrand(List<ShopInfo> noBrand) {
        this.noBrand = noBrand;
    }

    public List<ShopInfo> getBrand() {
        return brand;
    }

    public void setBrand(List<ShopInfo> brand) {
        this.brand = brand;
    }
}
