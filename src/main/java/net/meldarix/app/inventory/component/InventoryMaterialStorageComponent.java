/*
 * Declares a single injection method, inject, whose only parameter is an
 * InventoryMaterialStorageActivity.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.InventoryMaterialStorageActivity;

/**
 * Description : 物料库存
 */
public interface InventoryMaterialStorageComponent {
    void inject(InventoryMaterialStorageActivity activity);
}
