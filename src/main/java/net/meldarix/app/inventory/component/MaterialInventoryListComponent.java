/*
 * Declares a single injection method, inject, that accepts a MaterialInventoryListActivity
 * instance.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.MaterialInventoryListActivity;

/**
 * Description : 物料库存列表
 */


public interface MaterialInventoryListComponent {
    void inject(MaterialInventoryListActivity activity);
}
