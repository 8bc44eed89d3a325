package net.meldarix.app.inventory.mvp.model.entity;

/**
 * Public fields with no accessors; the ids and the surplus count are all Strings.
 */
public class InventorySubmit {
    public String aid;//大仓库的id
    public String gid;//物料id
    public String batchId;//批次id
    public String itemId;//物料id
    public String unitId;
    public String wid;//仓库Id
    public String areaId;//仓库子库区id
    public String surplus;//单位个数
}
