/*
 * Builds a PurchaseDetailAdapter. get() reads a List<PurchaseDetail> from the provider and passes
 * it to PurchaseDetailModule.provideDetailAdapter, which constructs the adapter around that list.
 * Only references are stored at construction, and each get() returns a newly built adapter.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.model.entity.PurchaseDetail;
import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseDetailAdapter;

public final class PurchaseDetailAdapterFactory implements Factory<PurchaseDetailAdapter> {
  private final PurchaseDetailModule module;
  
  /**
   * Supplies the row list; the module's provideDetailList gives a new empty ArrayList per call.
   */
  private final Provider<List<PurchaseDetail>> provider;
  
  public PurchaseDetailAdapterFactory(PurchaseDetailModule paramPurchaseDetailModule, Provider<List<PurchaseDetail>> paramProvider) {
    this.module = paramPurchaseDetailModule;
    this.provider = paramProvider;
  }
  
  public static PurchaseDetailAdapterFactory create(PurchaseDetailModule paramPurchaseDetailModule, Provider<List<PurchaseDetail>> paramProvider) {
    return new PurchaseDetailAdapterFactory(paramPurchaseDetailModule, paramProvider);
  }
  
  @Override
  public PurchaseDetailAdapter get() {
    return providePurchaseDetailAdapter();
  }
  
  public PurchaseDetailAdapter providePurchaseDetailAdapter() {
    // A null adapter from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(this.module.provideDetailAdapter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
