/*
 * Returns the PurchaseOrderListView held by PurchaseOrderListModule. get() forwards to
 * providePurchaseOrderView, which reads the module's field. Every call yields the same instance
 * that was passed to the module constructor.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.contract.PurchaseOrderListContract;

public final class PurchaseOrderListViewFactory implements Factory<PurchaseOrderListContract.PurchaseOrderListView> {
  private final PurchaseOrderListModule module;
  
  public PurchaseOrderListViewFactory(PurchaseOrderListModule paramPurchaseOrderListModule) {
    this.module = paramPurchaseOrderListModule;
  }
  
  public static PurchaseOrderListViewFactory create(PurchaseOrderListModule paramPurchaseOrderListModule) {
    return new PurchaseOrderListViewFactory(paramPurchaseOrderListModule);
  }
  
  @Override
  public PurchaseOrderListContract.PurchaseOrderListView get() {
    return providePurchaseOrderView();
  }
  
  public PurchaseOrderListContract.PurchaseOrderListView providePurchaseOrderView() {
    // A null view is detected only here, on request, and reported as NullPointerException with
    // this message.
    return Preconditions.checkNotNull(this.module.providePurchaseOrderView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
