/*
 * Injection entry point that fills a GoodBatchInventoryActivity's presenter, collections and
 * adapter.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.GoodBatchInventoryActivity;

public interface GoodBatchInventoryComponent {
    void inject(GoodBatchInventoryActivity activity);
}
