/*
 * Represents either a brand or a shop as a node of an expandable list built on
 * BaseRecyclerViewAdapterHelper's AbstractExpandableItem, with ShopInfo children. itemType decides
 * both the view type and the level, and defaults to 1, the shop level. A node also carries two
 * nested lists, direct and franchise, whose getters return only entries with status "0". name and
 * shopName fill in each other lazily when read. isSelect and the role fields hold selection state
 * that clearDate resets.
 */
package net.meldarix.app.inventory.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;

public class ShopInfo extends AbstractExpandableItem<ShopInfo> implements MultiItemEntity, Serializable {
    /**
     * Values for itemType, which getLevel also returns, so the brand level is 0 and the shop level
     * is 1.
     */
    public static final int TYPE_LEVEL_BRAND = 0;
    public static final int TYPE_LEVEL_SHOP = 1;

    private String id;
    private String name;
    private String brandId;
    private String contactMan;
    private String industry;
    private String logoImage;
    private String telephone;
    private String address;
    private String ischain;
    private String status;
    private String isWarrant;
    private String roleId;
    private String shopNumber;
    private String isInto;
    private List<ShopInfo> direct;
    private List<ShopInfo> franchise;
    private String roleName = "";
    private boolean isSelect;
    /**
     * Defaults to TYPE_LEVEL_SHOP; a brand node needs setItemType(TYPE_LEVEL_BRAND) to be shown
     * and leveled as a brand.
     */
    private int itemType = 1;
    private boolean isShowTitle = false;
    private int shopSize = 0;
    private String shopName;
    private String openTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * When StringUtils.isEmpty reports name empty, this copies shopName into the field and returns
     * it, so reading changes state. With name null and shopName "A", the call returns "A" and name
     * stays "A" afterwards.
     */
    public String getName() {
        if (StringUtils.isEmpty(name)) {
            name = shopName;
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getContactMan() {
        return contactMan;
    }

    public void setContactMan(String contactMan) {
        this.contactMan = contactMan;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIschain() {
        return ischain;
    }

    public void setIschain(String ischain) {
        this.ischain = ischain;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsWarrant() {
        return isWarrant;
    }

    public void setIsWarrant(String isWarrant) {
        this.isWarrant = isWarrant;

    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getShopNumber() {
        return shopNumber;
    }

    public void setShopNumber(String shopNumber) {
        this.shopNumber = shopNumber;
    }

    public String getIsInto() {
        return isInto;
    }

    public void setIsInto(String isInto) {
        this.isInto = isInto;
    }

    /**
     * Returns a new list holding only entries whose status equals "0"; the constant-first equals
     * keeps a null status from throwing and drops that entry. Statuses "0", "1" and null give a
     * one-entry list. Adding to that list does not change direct. When direct is null or empty,
     * the field itself is returned, so callers must handle null.
     */
    public List<ShopInfo> getDirect() {
        List<ShopInfo> shopInfos = new ArrayList<>();
        if (direct != null && !direct.isEmpty()) {
            for (ShopInfo shopInfo : direct) {
                if ("0".equals(shopInfo.getStatus())) {
                    shopInfos.add(shopInfo);
                }
            }
            return shopInfos;
        } else
            return direct;
    }

    public void setDirect(List<ShopInfo> direct) {
        this.direct = direct;
    }

    /**
     * Same filter as getDirect applied to franchise, with the same null-or-empty pass-through.
     */
    public List<ShopInfo> getFranchise() {
        List<ShopInfo> shopInfos = new ArrayList<>();
        if (franchise != null && !franchise.isEmpty()) {
            for (ShopInfo shopInfo : franchise) {
                if ("0".equals(shopInfo.getStatus())) {
                    shopInfos.add(shopInfo);
                }
            }
            return shopInfos;
        } else {
            return franchise;
        }
    }

    public void setFranchise(List<ShopInfo> franchise) {
        this.franchise = franchise;
    }

    /**
     * Second name for id; setShopId writes the same field as setId.
     */
    public String getShopId() {
        return id;
    }

    public void setShopId(String shopId) {
        this.id = shopId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    public int getShopSize() {
        return shopSize;
    }

    public void setShopSize(int shopSize) {
        this.shopSize = shopSize;
    }


    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Returns itemType, so the expandable level and the view type are always the same number.
     */
    @Override
    public int getLevel() {
        return itemType;
    }

    /**
     * Mirror of getName: an empty shopName is replaced by name and stored. When both are empty,
     * neither getter can supply the other.
     */
    public String getShopName() {
        if (StringUtils.isEmpty(shopName)) {
            shopName = name;
        }
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    /**
     * Resets the id, role id and role name and the selection flag; name, shopName, the nested
     * lists and itemType are left as they were.
     */
    public void clearDate() {
        setShopId("");
        setRoleName("");
        setRoleId("");
        setShopId("");
        setSelect(false);
    }
}
