/*
 * Sets the list adapter of an AuditListActivity by writing its adapter field directly.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import net.meldarix.app.inventory.mvp.ui.adapter.AuditListAdapter;

public final class AuditListActivityInjector {

    public static void setAdapter(AuditListActivity activity, AuditListAdapter adapter) {
        activity.adapter = adapter;
    }

}
