/*
 * Group header for an expandable list whose children are ShopFilterEntity items; its label
 * defaults to 分类, and both the item type and the level are fixed at 0.
 */
package net.meldarix.app.inventory.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ShopTypeEntity extends AbstractExpandableItem<ShopFilterEntity> implements MultiItemEntity {

    private String shopType = "分类";

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
