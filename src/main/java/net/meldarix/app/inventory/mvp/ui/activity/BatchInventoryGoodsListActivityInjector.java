/*
 * Gives a BatchInventoryGoodsListActivity its goods list and adapter by direct field assignment,
 * with the two calls independent of each other.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.InventoryGoodsEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.InventoryGoodsAdapter;

public final class BatchInventoryGoodsListActivityInjector {

    /**
     * Stores the list reference itself, so the caller and the activity share one list object.
     */
    public static void setGoodsList(BatchInventoryGoodsListActivity activity, List<InventoryGoodsEntity> entities) {
        activity.goodsList = entities;
    }

    public static void setAdapter(BatchInventoryGoodsListActivity activity, InventoryGoodsAdapter adapter) {
        activity.adapter = adapter;
    }



}
