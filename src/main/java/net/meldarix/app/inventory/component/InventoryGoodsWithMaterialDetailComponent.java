/*
 * Declares a single injection method, inject, whose only parameter is an
 * InventoryGoodsWithMaterialDetailActivity instance.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.InventoryGoodsWithMaterialDetailActivity;

/**
 * Description : 物料商品库存详情
 */


public interface InventoryGoodsWithMaterialDetailComponent {
    void inject (InventoryGoodsWithMaterialDetailActivity activity);
}
