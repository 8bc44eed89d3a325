/*
 * Declares one injection method, inject, that accepts an InventoryDetailActivity instance.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.InventoryDetailActivity;

/**
 * Description : 库存详情
 */


public interface InventoryDetailComponent {
    void inject(InventoryDetailActivity activity);
}
