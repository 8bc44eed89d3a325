/*
 * Read-only warehouse detail: its name, owner name, and an address split into country, province,
 * city, street address and place. Nothing joins these parts, so a caller showing a full address
 * must concatenate them itself and skip null parts.
 */
package net.meldarix.app.inventory.mvp.model.entity;

public class WarehouseDetailEntity {
    private String name;
    private String ownerName;
    private String country;
    private String province;
    private String city;
    private String address;
    private String place;

    public String getName() {
        return name;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getPlace() {
        return place;
    }
}
