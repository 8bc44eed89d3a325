/*
 * get() obtains a PurchaseOrderListModel from the provider and passes it through
 * PurchaseOrderListModule.provideModel, which returns the same object. The public method here is
 * named providePurchaseOrderModel while the module method is provideModel. Each get() asks the
 * provider again, so instance lifetime follows the provider given to create.
 */
package net.meldarix.app.inventory.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.contract.PurchaseOrderListContract;
import net.meldarix.app.inventory.mvp.model.PurchaseOrderListModel;

/**
 * Binds the concrete PurchaseOrderListModel to the PurchaseOrderListContract.PurchaseOrderListModel contract.
 */
public final class PurchaseOrderListModelFactory implements Factory<PurchaseOrderListContract.PurchaseOrderListModel> {
  private final PurchaseOrderListModule module;
  
  /**
   * Concrete model source; its result is returned as is.
   */
  private final Provider<PurchaseOrderListModel> provider;
  
  public PurchaseOrderListModelFactory(PurchaseOrderListModule paramPurchaseOrderListModule, Provider<PurchaseOrderListModel> paramProvider) {
    this.module = paramPurchaseOrderListModule;
    this.provider = paramProvider;
  }
  
  public static PurchaseOrderListModelFactory create(PurchaseOrderListModule paramPurchaseOrderListModule, Provider<PurchaseOrderListModel> paramProvider) {
    return new PurchaseOrderListModelFactory(paramPurchaseOrderListModule, paramProvider);
  }
  
  @Override
  public PurchaseOrderListContract.PurchaseOrderListModel get() {
    return providePurchaseOrderModel();
  }
  
  public PurchaseOrderListContract.PurchaseOrderListModel providePurchaseOrderModel() {
    // A null from the provider passes through provideModel and is rejected here with
    // NullPointerException.
    return Preconditions.checkNotNull(this.module.provideModel(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
