/*
 * Carries a single status string whose meaning is left to callers.
 */
package net.meldarix.app.inventory.mvp.model.entity;

public class CheckInventoryResult {
    private String status;

    public String getStatus() {
        return status;
    }
}
