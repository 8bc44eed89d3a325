/*
 * Template record of id, name, creation time and creator name, all Strings, with getters only.
 */
package net.meldarix.app.inventory.entity;

public class PurchaseTemplatesEntity {
    private String id;
    private String name;
    private String createTime;
    private String createUName;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUName() {
        return createUName;
    }
}
