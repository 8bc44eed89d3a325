/*
 * Forms a tree of categories. Each node has id, pid and name, its children in categoryList, and an
 * optional list of warehouse AreaBean entries.
 */
package net.meldarix.app.inventory.mvp.model.entity;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.entity.WareHouseEntity;

public class CategoryListEntity {
    private String id;
    private String pid;
    private String name;
    /**
     * Starts as an empty ArrayList, so a node with no children returns an empty list rather than
     * null.
     */
    private List<CategoryListEntity> categoryList = new ArrayList<>();
    private List<WareHouseEntity.AreaBean> areaBeans;

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public List<CategoryListEntity> getCategoryList() {
        return categoryList;
    }

    public List<WareHouseEntity.AreaBean> getAreaBeans() {
        return areaBeans;
    }

    public void setAreaBeans(List<WareHouseEntity.AreaBean> areaBeans) {
        this.areaBeans = areaBeans;
    }
}
