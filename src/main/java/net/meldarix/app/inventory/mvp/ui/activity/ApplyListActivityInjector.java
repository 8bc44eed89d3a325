/*
 * Sets the list adapter of an ApplyListActivity by writing its adapter field directly.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import net.meldarix.app.inventory.mvp.ui.adapter.ApplyListAdapter;

public final class ApplyListActivityInjector {

    public static void setAdapter(ApplyListActivity activity, ApplyListAdapter adapter) {
        activity.adapter = adapter;
    }


}
