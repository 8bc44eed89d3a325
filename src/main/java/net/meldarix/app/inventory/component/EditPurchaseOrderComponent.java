/*
 * Injection entry point filling an EditPurchaseOrderActivity's presenter, lists and adapters.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.EditPurchaseOrderActivity;

public interface EditPurchaseOrderComponent {
    void inject(EditPurchaseOrderActivity activity);
}
