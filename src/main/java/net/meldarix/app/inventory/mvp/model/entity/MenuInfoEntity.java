/*
 * A menu node for a multi-layout list: a title, an icon value, optional child nodes and an Intent
 * to launch. getItemType returns itemType, which the adapter uses to choose a layout.
 */
package net.meldarix.app.inventory.mvp.model.entity;

import android.content.Intent;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A menu node: group headers get item type 1 from MainPresenter, entries keep 2 (MenuAdapter's two
 * layouts).
 */
public class MenuInfoEntity implements MultiItemEntity {
    private String id;
    private String title;
    private List<MenuInfoEntity> child;
    /**
     * Stays 0 unless the two-argument constructor or setImgSrc sets it.
     */
    private int imgSrc;
    /**
     * Marked transient, so serializers that honour the modifier drop it. After any such round trip
     * it must be set again in code.
     */
    private transient Intent targetIntent;
    /**
     * Starts at 2, so a node built by either constructor stays an entry until setItemType changes
     * it.
     */
    private int itemType = 2;

    public MenuInfoEntity() {
    }

    public MenuInfoEntity(String title, int imgSrc) {
        this.title = title;
        this.imgSrc = imgSrc;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<MenuInfoEntity> getChild() {
        return child;
    }

    public int getImgSrc() {
        return imgSrc;
    }

    public void setImgSrc(int imgSrc) {
        this.imgSrc = imgSrc;
    }

    public Intent getTargetIntent() {
        return targetIntent;
    }

    public void setTargetIntent(Intent targetIntent) {
        this.targetIntent = targetIntent;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
