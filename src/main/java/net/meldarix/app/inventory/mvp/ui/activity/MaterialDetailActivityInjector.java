/*
 * Sets the three adapters of a MaterialDetailActivity by writing its fields directly; each call is
 * independent, and a repeat call replaces the earlier adapter.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import net.meldarix.app.inventory.mvp.ui.adapter.AreaCategoryAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.CategoryAreaAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.PickingDetailAdapter;

public final class MaterialDetailActivityInjector {

    public static void setAdapter(MaterialDetailActivity activity, PickingDetailAdapter adapter) {
        activity.adapter = adapter;
    }


    /**
     * Takes an AreaCategoryAdapter, while the classification setter below takes the similarly
     * named CategoryAreaAdapter.
     */
    public static void setWarehouseAdapter(MaterialDetailActivity activity, AreaCategoryAdapter adapter) {
        activity.warehouseAdapter = adapter;
    }


    /**
     * The activity gets this adapter as given, without any check for null.
     */
    public static void setClassificationAdapter(MaterialDetailActivity activity, CategoryAreaAdapter adapter) {
        activity.classificationAdapter = adapter;
    }

}
