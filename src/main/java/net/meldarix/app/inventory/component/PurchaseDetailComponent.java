/*
 * Declares one injection method, inject, that accepts a PurchaseDetailActivity instance.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.PurchaseDetailActivity;

/**
 * Description : 采购单详情
 */

public interface PurchaseDetailComponent {
    void inject(PurchaseDetailActivity activity);
}
