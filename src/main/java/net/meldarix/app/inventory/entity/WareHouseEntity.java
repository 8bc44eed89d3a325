/*
 * Serializable warehouse record with code, owner, sharing flag, location, an area list, and goods
 * counts, some by kind and some by weight in g and kg. Every field but name and selected is
 * read-only here, and selected defaults to false. AreaBean implements Serializable, which Java
 * serialization of this entity requires for the elements of area.
 */
package net.meldarix.app.inventory.entity;

import java.io.Serializable;
import java.util.List;

public class WareHouseEntity implements Serializable {
    private String id;
    private String code;
    private String name;
    private String shopId;
    private String brandId;
    private String owner;
    private String ownerName;
    /**
     * Sharing flag held as a String, not a boolean; nothing here parses it.
     */
    private String isShared;
    private String province;
    private String city;
    private String place;
    /**
     * No initializer, so this stays null unless filled from outside the class's methods; code
     * iterating getArea must allow for null.
     */
    private List<AreaBean> area;
    private String kindGoods;
    private String kindMaterial;
    /**
     * Weight figures come in separate g and kg String fields that nothing here converts, so a
     * value of 1000 g and one of 1 kg are simply whatever was supplied.
     */
    private String kindWeightG;
    private String kindWeightKg;
    private String numGoods;
    private String numWeightG;
    private String numWeightKg;
    /**
     * Not marked transient, so the selection is written out along with the data when the object is
     * serialized.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShopId() {
        return shopId;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getOwner() {
        return owner;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getIsShared() {
        return isShared;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getPlace() {
        return place;
    }

    public List<AreaBean> getArea() {
        return area;
    }

    public String getKindGoods() {
        return kindGoods;
    }

    public String getKindMaterial() {
        return kindMaterial;
    }

    public String getKindWeightG() {
        return kindWeightG;
    }

    public String getKindWeightKg() {
        return kindWeightKg;
    }

    public String getNumGoods() {
        return numGoods;
    }

    public String getNumWeightG() {
        return numWeightG;
    }

    public String getNumWeightKg() {
        return numWeightKg;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public static class AreaBean implements Serializable {
        private String id;
        private String areaName;
        /**
         * Also non-transient, so each area's selection travels with the entity when it is
         * serialized.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
