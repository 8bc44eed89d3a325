/*
 * get() forwards to providePurchaseDetailView, which reads the view handed to
 * PurchaseDetailModule's constructor. The same instance is returned on every call, because the
 * module only returns its field.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.contract.PurchaseDetailContract;

/**
 * Returns the PurchaseDetailView instance stored in the module.
 */
public final class PurchaseDetailViewFactory implements Factory<PurchaseDetailContract.PurchaseDetailView> {
  private final PurchaseDetailModule module;
  
  public PurchaseDetailViewFactory(PurchaseDetailModule paramPurchaseDetailModule) {
    this.module = paramPurchaseDetailModule;
  }
  
  public static PurchaseDetailViewFactory create(PurchaseDetailModule paramPurchaseDetailModule) {
    return new PurchaseDetailViewFactory(paramPurchaseDetailModule);
  }
  
  @Override
  public PurchaseDetailContract.PurchaseDetailView get() {
    return providePurchaseDetailView();
  }
  
  public PurchaseDetailContract.PurchaseDetailView providePurchaseDetailView() {
    // A module built with a null view fails here, at first request, with NullPointerException and
    // this message.
    return Preconditions.checkNotNull(this.module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
