/*
 * Pairs an id with a name, both read-only strings.
 */
package net.meldarix.app.inventory.mvp.model.entity;

public class DistributionConfig {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
