/*
 * Sets the list adapter of a PurchaseDetailActivity by writing its adapter field directly.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseDetailAdapter;

public final class PurchaseDetailActivityInjector {

    public static void setAdapter(PurchaseDetailActivity activity, PurchaseDetailAdapter adapter) {
        activity.adapter = adapter;
    }



}
