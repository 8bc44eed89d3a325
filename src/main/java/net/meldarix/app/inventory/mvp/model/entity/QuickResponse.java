/*
 * Reply whose only field, a dispatch id, is read through its getter.
 */
package net.meldarix.app.inventory.mvp.model.entity;

public class QuickResponse {
    private String dispatchId;

    public String getDispatchId() {
        return dispatchId;
    }
}
