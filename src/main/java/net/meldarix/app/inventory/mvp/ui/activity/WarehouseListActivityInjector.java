package net.meldarix.app.inventory.mvp.ui.activity;

import net.meldarix.app.inventory.mvp.ui.adapter.ShopFilterAdapter2;
import net.meldarix.app.inventory.mvp.ui.adapter.WarehouseAdapter2;

/**
 * setAdapter fills warehouseAdapter and setItemAdapter fills classificationAdapter. Values replace
 * earlier ones unchecked.
 */
public final class WarehouseListActivityInjector {


    public static void setAdapter(WarehouseListActivity activity, WarehouseAdapter2 adapter) {
        activity.warehouseAdapter = adapter;
    }

    public static void setItemAdapter(WarehouseListActivity activity, ShopFilterAdapter2 adapter) {
        activity.classificationAdapter = adapter;
    }

}
