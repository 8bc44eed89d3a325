/*
 * Injection entry point filling a GoodsBatchListActivity's presenter, batch list and adapter.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.GoodsBatchListActivity;

/**
 * Description : 货物批次
 */
public interface GoodsBatchListComponent {
    void inject(GoodsBatchListActivity activity);
}
