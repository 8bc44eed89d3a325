/*
 * Gives a PurchaseOrderListActivity its order adapter and its template adapter, each by a single
 * assignment with no link between the two calls, so they can run in either order.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseOrderAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseTemplateAdapter;

/**
 * Values are stored unchecked.
 */
public final class PurchaseOrderListActivityInjector {
    public static void setOrderAdapter(PurchaseOrderListActivity activity, PurchaseOrderAdapter adapter) {
        activity.orderAdapter = adapter;
    }

    public static void setTemplateAdapter(PurchaseOrderListActivity activity, PurchaseTemplateAdapter adapter) {
        activity.templateAdapter = adapter;
    }

}
