/*
 * Sets the list adapter of a ProcessListMaterialActivity by writing its adapter field directly.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import net.meldarix.app.inventory.mvp.ui.adapter.ProcessMaterialAdapter;

public final class ProcessListMaterialActivityInjector {
    public static void setAdapter(ProcessListMaterialActivity activity, ProcessMaterialAdapter adapter) {
        activity.adapter = adapter;
    }

}
