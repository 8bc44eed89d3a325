/*
 * Holds one material entry with name, type and mType, a kindNum count and its list of categories,
 * plus a selected flag for marking it. Of these, id, mid and selected can be written; the rest can
 * only be read.
 */
package net.meldarix.app.inventory.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

import net.meldarix.app.inventory.entity.Category;

/**
 * Serialization reaches into cate, so writing an instance needs Category and the list object held
 * there to be serializable too.
 */
public class BomMaterial implements Serializable {
    private String id;
    private String mid;
    private String name;
    private String type;
    private String mType;
    private String kindNum;
    private List<Category> cate;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getMType() {
        return mType;
    }

    public String getKindNum() {
        return kindNum;
    }

    public List<Category> getCate() {
        return cate;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
