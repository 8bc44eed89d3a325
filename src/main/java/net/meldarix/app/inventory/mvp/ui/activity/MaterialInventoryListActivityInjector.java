/*
 * Gives a MaterialInventoryListActivity its item list and adapter by direct field assignment, with
 * no check or copy of either value.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import java.util.List;

import net.meldarix.app.inventory.entity.ItemsBean;
import net.meldarix.app.inventory.mvp.ui.adapter.ItemsAdapter;

public final class MaterialInventoryListActivityInjector {

    public static void setItemList(MaterialInventoryListActivity activity, List<ItemsBean> items) {
        activity.itemList = items;
    }

    public static void setAdapter(MaterialInventoryListActivity activity, ItemsAdapter adapter) {
        activity.adapter = adapter;
    }

}
