package net.meldarix.app.inventory.mvp.ui.activity;

import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseOrderAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseTemplateAdapter;

/**
 * setAdapter fills orderAdapter and setItemAdapter fills templateAdapter. Values are stored
 * unchecked.
 */
public final class PurchaseOrderListActivityInjector {
    public static void setAdapter(PurchaseOrderListActivity activity, PurchaseOrderAdapter adapter) {
        activity.orderAdapter = adapter;
    }

    public static void setItemAdapter(PurchaseOrderListActivity activity, PurchaseTemplateAdapter adapter) {
        activity.templateAdapter = adapter;
    }

}
