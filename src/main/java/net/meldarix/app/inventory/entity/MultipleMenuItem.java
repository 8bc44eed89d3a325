/*
 * Menu entry for a multi-type list adapter. getItemType, required by MultiItemEntity, reports
 * MENU_CATEGORY or MENU_CONTENT so the adapter can pick a layout for each row. Each entry carries
 * a title, an optional description and a drawable resource id.
 */
package net.meldarix.app.inventory.entity;

import android.support.annotation.DrawableRes;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleMenuItem implements MultiItemEntity {
    /**
     * Constructors that take no itemType leave this at MENU_CONTENT.
     */
    private int itemType = MENU_CONTENT;

    public static final int MENU_CATEGORY = 1;
    public static final int MENU_CONTENT = 2;
    private String menuTitle;
    private String description;
    @DrawableRes
    private int menuImg;

    /**
     * Builds an entry that has only a type, with a null title and an image id of 0.
     */
    public MultipleMenuItem(int itemType) {
        this.itemType = itemType;
    }

    public MultipleMenuItem(String menuTitle) {
        this.menuTitle = menuTitle;
    }

    /**
     * menuImg is a drawable resource id; it stays 0 when a constructor does not set it.
     */
    public MultipleMenuItem(String menuTitle, int menuImg) {
        this.menuTitle = menuTitle;
        this.menuImg = menuImg;
    }

    public MultipleMenuItem(int itemType, String menuTitle, int menuImg) {
        this.itemType = itemType;
        this.menuTitle = menuTitle;
        this.menuImg = menuImg;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getMenuImg() {
        return menuImg;
    }

    public void setMenuImg(int menuImg) {
        this.menuImg = menuImg;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public void setMenuTitle(String menuTitle) {
        this.menuTitle = menuTitle;
    }

    /**
     * The value returned here decides which row layout the adapter uses, so it should stay one of
     * the two MENU_ constants.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
