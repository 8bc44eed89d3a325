/*
 * Injection contract: one method that supplies dependencies to a BatchInventoryGoodsListActivity.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.BatchInventoryGoodsListActivity;

public interface BatchInventoryGoodsListComponent {
    void inject(BatchInventoryGoodsListActivity activity);
}
