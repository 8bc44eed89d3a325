/*
 * Gives a WarehouseDetailActivity two adapters, one for materiel rows and one for goods rows, by
 * writing its fields directly in any order.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import net.meldarix.app.inventory.mvp.ui.adapter.MaterielAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.WarehouseGoodsAdapter;

/**
 * Values are stored with no null checks.
 */
public final class WarehouseDetailActivityInjector {

    public static void setMaterielAdapter(WarehouseDetailActivity activity, MaterielAdapter adapter) {
        activity.materielAdapter = adapter;
    }

    /**
     * Sets only goodsAdapter and leaves materielAdapter as it was.
     */
    public static void setGoodsAdapter(WarehouseDetailActivity activity, WarehouseGoodsAdapter adapter) {
        activity.goodsAdapter = adapter;
    }

}
