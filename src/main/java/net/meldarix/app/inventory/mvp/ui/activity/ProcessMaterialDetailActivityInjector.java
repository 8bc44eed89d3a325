/*
 * Sets the two adapters of a ProcessMaterialDetailActivity, one for log rows and one for key-value
 * detail rows, by writing its fields directly.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import net.meldarix.app.inventory.mvp.ui.adapter.DialogKeyValueAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.ProcessBomLogAdapter;

public final class ProcessMaterialDetailActivityInjector {

    public static void setBomDetailAdapter(ProcessMaterialDetailActivity activity, ProcessBomLogAdapter adapter) {
        activity.bomDetailAdapter = adapter;
    }

    /**
     * The field named detailAdapter holds the key-value adapter, while bomDetailAdapter holds the
     * log adapter.
     */
    public static void setDetailAdapter(ProcessMaterialDetailActivity activity, DialogKeyValueAdapter adapter) {
        activity.detailAdapter = adapter;
    }
}
