/*
 * Declares one injection method, inject, that accepts an InventoryListActivity instance.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.InventoryListActivity;

/**
 * Description : 库存商品
 */


public interface InventoryListComponent {
    void inject(InventoryListActivity activity);
}
