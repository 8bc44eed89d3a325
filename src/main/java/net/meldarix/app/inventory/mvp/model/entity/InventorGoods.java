/*
 * One page of inventory goods with the overall total, which is an int and stays 0 when the reply
 * omits it.
 */
package net.meldarix.app.inventory.mvp.model.entity;

import java.util.List;

public class InventorGoods {
    private List<InventoryGoodsEntity> list;
    private int total;

    public List<InventoryGoodsEntity> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
