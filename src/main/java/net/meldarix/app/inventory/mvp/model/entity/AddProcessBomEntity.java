/*
 * Holds two plain string fields, mid and wids, behind getters and setters. Neither value is parsed
 * or checked here.
 */
package net.meldarix.app.inventory.mvp.model.entity;

public class AddProcessBomEntity {

    private String mid;
    private String wids;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getWids() {
        return wids;
    }

    public void setWids(String wids) {
        this.wids = wids;
    }

}
