/*
 * Write-only request body holding an mid and aid pair, filled only through its two setters.
 */
package net.meldarix.app.inventory.mvp.model.entity;

public class MaterialTemplateEntity {
    private String mid;
    private String aid;

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }
}
