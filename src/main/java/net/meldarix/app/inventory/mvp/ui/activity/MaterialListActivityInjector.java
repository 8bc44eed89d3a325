/*
 * Sets two adapters on a MaterialListActivity by direct field assignment. Note the crossing names:
 * productAdapter takes a MaterialDetailAdapter, and goodsAdapter takes a MaterialListAdapter.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import net.meldarix.app.inventory.mvp.ui.adapter.MaterialDetailAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialListAdapter;

public final class MaterialListActivityInjector {

    public static void setProductAdapter(MaterialListActivity activity, MaterialDetailAdapter adapter) {
        activity.productAdapter = adapter;
    }

    public static void setGoodsAdapter(MaterialListActivity activity, MaterialListAdapter adapter) {
        activity.goodsAdapter = adapter;
    }



}
