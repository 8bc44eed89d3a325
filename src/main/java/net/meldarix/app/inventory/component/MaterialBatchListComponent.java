/*
 * Declares a single injection method, inject, that accepts a MaterialBatchListActivity instance.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.MaterialBatchListActivity;

/**
 * Description : 物料批次
 */


public interface MaterialBatchListComponent {
    void inject(MaterialBatchListActivity activity);
}
