package net.meldarix.app.inventory.mvp.ui.activity;

import net.meldarix.app.inventory.mvp.ui.adapter.MaterielAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.WarehouseGoodsAdapter;

/**
 * setAdapter fills materielAdapter and setItemAdapter fills goodsAdapter, with no null checks.
 */
public final class WarehouseDetailActivityInjector {

    public static void setAdapter(WarehouseDetailActivity activity, MaterielAdapter adapter) {
        activity.materielAdapter = adapter;
    }

    public static void setItemAdapter(WarehouseDetailActivity activity, WarehouseGoodsAdapter adapter) {
        activity.goodsAdapter = adapter;
    }

}
