/*
 * Gives a WarehouseListActivity its warehouse adapter and its classification filter adapter by
 * direct field assignment, with the two calls independent.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import net.meldarix.app.inventory.mvp.ui.adapter.ShopFilterAdapter2;
import net.meldarix.app.inventory.mvp.ui.adapter.WarehouseAdapter2;

/**
 * Values replace earlier ones unchecked.
 */
public final class WarehouseListActivityInjector {


    public static void setWarehouseAdapter(WarehouseListActivity activity, WarehouseAdapter2 adapter) {
        activity.warehouseAdapter = adapter;
    }

    /**
     * The field named classificationAdapter receives a ShopFilterAdapter2.
     */
    public static void setClassificationAdapter(WarehouseListActivity activity, ShopFilterAdapter2 adapter) {
        activity.classificationAdapter = adapter;
    }

}
