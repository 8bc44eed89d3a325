/*
 * Gives a SortWarehouseActivity its sort adapter and warehouse list by direct field assignment,
 * with the two calls independent of each other.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import java.util.List;

import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.WarehouseSortAdapter;

public final class SortWarehouseActivityInjector {

    public static void setWarehouseAdapter(SortWarehouseActivity activity, WarehouseSortAdapter adapter){
        activity.warehouseAdapter = adapter;
    }

    /**
     * The activity keeps this exact list object, so the caller and the activity see the same
     * entries.
     */
    public static void setWarehouses(SortWarehouseActivity activity, List<WareHouseEntity> list){
        activity.warehouses = list;
    }

}
