/*
 * Declares one injection method, inject, that accepts a WarehouseListActivity instance.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.WarehouseListActivity;

/**
 * Description : 仓库
 */

public interface WarehouseListComponent {
    void inject(WarehouseListActivity activity);
}
