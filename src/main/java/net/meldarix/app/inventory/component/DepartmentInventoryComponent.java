/*
 * Declares one injection method, inject, for a DepartmentInventoryActivity instance.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.DepartmentInventoryActivity;

public interface DepartmentInventoryComponent {
    void inject(DepartmentInventoryActivity activity);
}
