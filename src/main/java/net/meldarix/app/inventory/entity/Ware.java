/*
 * Models a warehouse for a picker: getPickerViewText supplies name as the label, and checked holds
 * a selection flag. Most identity fields have both accessors, brandId has a getter only, and type,
 * createUid and createTime have setters only. Of the two area lists, area can only be read, while
 * areaList can be read and set.
 */
package net.meldarix.app.inventory.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A warehouse with its areas. area is filled by Gson from the wire; areaList by JsonDataParser,
 * which reads the same "area" key.
 */
public class Ware implements IPickerViewData {
    private String id;
    private String shopId;
    private String brandId;
    private String name;
    private String type;
    private String owner;
    private String createUid;
    private String createTime;
    /**
     * A separate field from areaList, so setting areaList leaves this list unchanged, and the
     * reverse.
     */
    private List<Area> area;
    private List<Area> areaList;
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setCreateUid(String createUid) {
        this.createUid = createUid;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<Area> getArea() {
        return area;
    }

    public List<Area> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<Area> areaList) {
        this.areaList = areaList;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String getPickerViewText() {
        // Returns name unchanged, so a null name gives the picker a null label.
        return name;
    }
}
