/*
 * Declares a single injection method, inject, that accepts an InventoryScanAddActivity instance.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.InventoryScanAddActivity;

/**
 * Description : 添加盘点物品扫码后的结果
 */


public interface InventoryScanAddComponent {
    void inject(InventoryScanAddActivity activity);
}
