/*
 * Wraps a HomeDataEntity in the field res, which is package-private and null until setRes is
 * called.
 */
package net.meldarix.app.inventory.entity;

public class ResHomeDataEntity {

    HomeDataEntity res;

    public HomeDataEntity getRes() {
        return res;
    }

    public void setRes(HomeDataEntity res) {
        this.res = res;
    }
}
