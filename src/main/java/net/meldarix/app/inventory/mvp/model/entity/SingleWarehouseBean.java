/*
 * One page of goods for a warehouse, with total, count and page number given as strings. Nothing
 * here ties count to the size of the list.
 */
package net.meldarix.app.inventory.mvp.model.entity;

import java.util.List;

import net.meldarix.app.inventory.entity.GoodInfoEntity;

public class SingleWarehouseBean {
    private List<GoodInfoEntity> list;
    private String total;
    private String count;
    private String pageNum;

    public List<GoodInfoEntity> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }

    public String getCount() {
        return count;
    }

    public String getPageNum() {
        return pageNum;
    }
}
