/*
 * Wraps a list of GoodInfoEntity with total and count strings. Unlike the read-only entities, it
 * can also be built in code through its setters.
 */
package net.meldarix.app.inventory.entity;

import java.util.List;

public class GoodsListEntity {
    private List<GoodInfoEntity> list;
    private String total;
    private String count;

    public List<GoodInfoEntity> getList() {
        return list;
    }

    public void setList(List<GoodInfoEntity> list) {
        this.list = list;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * count has a setter but no getter here.
     */
    public void setCount(String count) {
        this.count = count;
    }
}
