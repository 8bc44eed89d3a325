/*
 * Injection contract: one method that supplies dependencies to a ChooseStoreActivity.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.ChooseStoreActivity;

public interface ChooseStoreComponent {
    void inject(ChooseStoreActivity activity);
}
