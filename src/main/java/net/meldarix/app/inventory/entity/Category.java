/*
 * Holds a category's id, pid and both names as a read-only, Serializable value.
 */
package net.meldarix.app.inventory.entity;

import java.io.Serializable;

public class Category implements Serializable {
    private String id;
    private String pid;
    private String name;
    /**
     * pName sits beside name with no logic tying the two together.
     */
    private String pName;

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public String getpName() {
        return pName;
    }
}
