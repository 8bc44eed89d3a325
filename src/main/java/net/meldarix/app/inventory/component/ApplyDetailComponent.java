/*
 * Declares one injection method, inject, that accepts an ApplyDetailActivity instance.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.ApplyDetailActivity;

/**
 * Description : 入库申请
 */


public interface ApplyDetailComponent {
    void inject(ApplyDetailActivity activity);
}
