/*
 * Gives a MaterialManagerActivity a RecyclerView layout manager and a picking adapter by writing
 * its fields directly, with no ordering between the calls.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;

import net.meldarix.app.inventory.mvp.ui.adapter.PickingAdapter;

public final class MaterialManagerActivityInjector {


    /**
     * Only stores the manager; nothing here attaches it to any RecyclerView.
     */
    public static void setLayoutManager(MaterialManagerActivity activity, RecyclerView.LayoutManager layoutManager) {
        activity.layoutManager = layoutManager;
    }

    public static void setMaterialAdapter(MaterialManagerActivity activity, PickingAdapter adapter) {
        activity.materialAdapter = adapter;
    }


}
