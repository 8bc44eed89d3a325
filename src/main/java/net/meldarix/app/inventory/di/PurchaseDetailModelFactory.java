/*
 * get() reads a PurchaseDetailModel from the provider and runs it through
 * PurchaseDetailModule.provideModel, which returns the same object. There is no logic beyond this
 * and the null check. Each call asks the provider again and inherits whatever instance lifetime
 * that provider has.
 */
package net.meldarix.app.inventory.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.contract.PurchaseDetailContract;
import net.meldarix.app.inventory.mvp.model.PurchaseDetailModel;

/**
 * Exposes PurchaseDetailModel under the PurchaseDetailContract.PurchaseDetailModel contract.
 */
public final class PurchaseDetailModelFactory implements Factory<PurchaseDetailContract.PurchaseDetailModel> {
  private final PurchaseDetailModule module;
  
  /**
   * The concrete model source; its result is returned unchanged.
   */
  private final Provider<PurchaseDetailModel> provider;
  
  public PurchaseDetailModelFactory(PurchaseDetailModule paramPurchaseDetailModule, Provider<PurchaseDetailModel> paramProvider) {
    this.module = paramPurchaseDetailModule;
    this.provider = paramProvider;
  }
  
  public static PurchaseDetailModelFactory create(PurchaseDetailModule paramPurchaseDetailModule, Provider<PurchaseDetailModel> paramProvider) {
    return new PurchaseDetailModelFactory(paramPurchaseDetailModule, paramProvider);
  }
  
  @Override
  public PurchaseDetailContract.PurchaseDetailModel get() {
    return providePurchaseDetailModel();
  }
  
  public PurchaseDetailContract.PurchaseDetailModel providePurchaseDetailModel() {
    // Provider first, then module; a null at either step ends in NullPointerException with this
    // message.
    return Preconditions.checkNotNull(this.module.provideModel(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
