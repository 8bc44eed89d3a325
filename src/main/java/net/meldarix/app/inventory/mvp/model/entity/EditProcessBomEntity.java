/*
 * Collects id, mid, pid and wids through setters only. With no getters, no Java code can read the
 * values back from it.
 */
package net.meldarix.app.inventory.mvp.model.entity;

public class EditProcessBomEntity {
    private String id;
    private String mid;
    private String pid;
    private String wids;

    public void setId(String id) {
        this.id = id;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setWids(String wids) {
        this.wids = wids;
    }
}
