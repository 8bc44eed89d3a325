/*
 * Serializable id-and-name pair whose fields can be read here but not set.
 */
package net.meldarix.app.inventory.entity;

import java.io.Serializable;

public class Picking implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
