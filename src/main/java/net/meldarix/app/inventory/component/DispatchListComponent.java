/*
 * Declares one injection method, inject, for a DispatchListActivity instance.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.DispatchListActivity;

public interface DispatchListComponent {
    void inject(DispatchListActivity activity);
}
