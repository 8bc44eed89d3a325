/*
 * Injection contract: one method that supplies dependencies to a BatchDispatchActivity.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.BatchDispatchActivity;

public interface BatchDispatchComponent {
    void inject(BatchDispatchActivity activity);
}
