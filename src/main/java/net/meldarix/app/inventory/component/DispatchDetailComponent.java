/*
 * Declares one injection method, inject, that accepts a DispatchDetailActivity instance.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.DispatchDetailActivity;

/**
 * Description : 订单详情
 */

public interface DispatchDetailComponent {
    void inject (DispatchDetailActivity activity);
}
