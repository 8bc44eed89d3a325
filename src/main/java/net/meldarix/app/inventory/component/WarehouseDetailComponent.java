/*
 * Declares two inject overloads, one for WarehouseDetailActivity and one for
 * DispatchSelectActivity, so a single component serves both screens.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.DispatchSelectActivity;
import net.meldarix.app.inventory.mvp.ui.activity.WarehouseDetailActivity;

/**
 * Description : 仓库详情
 */

public interface WarehouseDetailComponent {
    void inject(WarehouseDetailActivity activity);
    void inject(DispatchSelectActivity activity);
}
