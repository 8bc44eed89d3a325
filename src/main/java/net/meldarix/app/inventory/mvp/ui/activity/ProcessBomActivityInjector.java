/*
 * Sets the list adapter of a ProcessBomActivity by writing its adapter field directly.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import net.meldarix.app.inventory.mvp.ui.adapter.ProcessBomListAdapter;

public final class ProcessBomActivityInjector {

    public static void setAdapter(ProcessBomActivity activity , ProcessBomListAdapter adapter){
        activity.adapter = adapter;
    }

}
