/*
 * Declares one injection method, inject, that accepts an InventoryEditActivity instance.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.InventoryEditActivity;

/**
 * Description : 修改、添加盘点
 */


public interface InventoryEditComponent {
    void inject(InventoryEditActivity activity);
}
