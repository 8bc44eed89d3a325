package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.contract.PurchaseDetailContract;

/**
 * Returns the PurchaseDetailModelContract instance stored in the module.
 */
public final class PurchaseDetailViewFactory implements Factory<PurchaseDetailContract.PurchaseDetailModelContract> {
  private final PurchaseDetailModule module;
  
  public PurchaseDetailViewFactory(PurchaseDetailModule paramPurchaseDetailModule) {
    this.module = paramPurchaseDetailModule;
  }
  
  public static PurchaseDetailViewFactory create(PurchaseDetailModule paramPurchaseDetailModule) {
    return new PurchaseDetailViewFactory(paramPurchaseDetailModule);
  }
  
  @Override
  public PurchaseDetailContract.PurchaseDetailModelContract get() {
    return providePurchaseDetailView();
  }
  
  public PurchaseDetailContract.PurchaseDetailModelContract providePurchaseDetailView() {
    // A null stored at construction is only caught here, as NullPointerException on get.
    return Preconditions.checkNotNull(this.module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
