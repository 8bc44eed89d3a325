/*
 * Carries a filter row's identity (id, key, shop and brand ids and names, ischain) plus two
 * boolean flags, select and show. The brand fields and ischain have getters only, while the id,
 * key, shop fields and both flags can also be set.
 */
package net.meldarix.app.inventory.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A shop (or goods type) row under a ShopTypeEntity header in the filter list: view type 1. */
public class ShopFilterEntity implements MultiItemEntity {
    private String id;
    private String key;
    private String shopId;
    private String shopName;
    private String brandId;
    private String brandName;
    private String ischain;
    /**
     * Defaults to false, so a new row starts unselected until setSelect(true).
     */
    private boolean select;
    /**
     * Defaults to false until setShow(true) is called.
     */
    private boolean show;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getIschain() {
        return ischain;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    @Override
    public int getItemType() {
        // The same constant for every instance, so all rows of this class share one item type in a
        // MultiItemEntity adapter.
        return 1;
    }
}
