/*
 * Holds one warehouse area row and supplies the text a picker wheel shows for it.
 */
package net.meldarix.app.inventory.entity;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * A warehouse area. Gson fills areaName from the wire; JsonDataParser puts "areaName" (or "name")
 * into name.
 */
public class Area implements IPickerViewData {
    private String id;
    private String shopId;
    private String wid;
    private String name;
    /**
     * name and areaName are separate fields, and only name has a setter. areaName changes only
     * through reflection-based filling.
     */
    private String areaName;
    private String createUid;
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setCreateUid(String createUid) {
        this.createUid = createUid;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public String getPickerViewText() {
        // name wins whenever it is non-null, even if it is empty; areaName is used only when name
        // is null, and the text is null if both are.
        return name != null ? name : areaName;
    }
}
