/*
 * Declares a single injection method, inject, that accepts a MaterialBatchDetailActivity instance.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.MaterialBatchDetailActivity;

/**
 * Description : 物料批次详情
 */


public interface MaterialBatchDetailComponent {
    void inject(MaterialBatchDetailActivity activity);
}
