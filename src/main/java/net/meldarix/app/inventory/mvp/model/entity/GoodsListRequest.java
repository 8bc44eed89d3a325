/*
 * Request body pairing a goods id with a count, both strings, written only through its two
 * setters.
 */
package net.meldarix.app.inventory.mvp.model.entity;

public class GoodsListRequest {
    private String gid;
    private String num;

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
