/*
 * Declares a single injection method, inject, that accepts a PurchaseOrderListActivity instance.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.PurchaseOrderListActivity;

/**
 * Description : 采购单列表
 */

public interface PurchaseOrderListComponent {
    void inject (PurchaseOrderListActivity activity);
}
