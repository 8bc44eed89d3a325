/*
 * Injection entry point for GoodsBatchDetailsActivity; its implementation sets only the activity's
 * presenter.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.GoodsBatchDetailsActivity;

/**
 * Description : 货物批次详情
 */
public interface GoodsBatchDetailsComponent {
    void inject(GoodsBatchDetailsActivity activity);
}
