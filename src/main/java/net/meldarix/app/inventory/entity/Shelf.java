/*
 * Read-only shelf record holding the shelf's id and name along with the id and name of its area.
 */
package net.meldarix.app.inventory.entity;

public class Shelf {
    private String shelfId;
    private String shelfName;
    private String areaId;
    private String areaName;

    public String getShelfId() {
        return shelfId;
    }

    public String getShelfName() {
        return shelfName;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }
}
