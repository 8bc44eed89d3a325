/*
 * A named group of shops: an id, a name, a single shop-id string and a list of contained shop ids.
 * areaShopIds is read-only while containShopIds can be replaced, and nothing here keeps the two in
 * step.
 */
package net.meldarix.app.inventory.mvp.model.entity;

import java.util.List;

public class ShopArea {
    private String id;
    private String name;
    private String areaShopIds;
    private List<String> containShopIds;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAreaShopIds() {
        return areaShopIds;
    }

    public List<String> getContainShopIds() {
        return containShopIds;
    }

    public void setContainShopIds(List<String> containShopIds) {
        this.containShopIds = containShopIds;
    }
}
