/*
 * Produces a PurchaseOrderAdapter. get() pulls a List of PurchaseOrderListEntity.ListBean from the
 * provider and hands it to PurchaseOrderListModule.providePurchaseOrderAdapter, which constructs
 * the adapter on that list. Construction only stores references, and each get() repeats both steps
 * to yield a new adapter.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.model.entity.PurchaseOrderListEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseOrderAdapter;

public final class PurchaseOrderListAdapterFactory implements Factory<PurchaseOrderAdapter> {
  private final PurchaseOrderListModule module;
  
  /**
   * Row list source; the module's providePurchaseOrderList returns a new empty ArrayList on each
   * call.
   */
  private final Provider<List<PurchaseOrderListEntity.ListBean>> provider;
  
  public PurchaseOrderListAdapterFactory(PurchaseOrderListModule paramPurchaseOrderListModule, Provider<List<PurchaseOrderListEntity.ListBean>> paramProvider) {
    this.module = paramPurchaseOrderListModule;
    this.provider = paramProvider;
  }
  
  public static PurchaseOrderListAdapterFactory create(PurchaseOrderListModule paramPurchaseOrderListModule, Provider<List<PurchaseOrderListEntity.ListBean>> paramProvider) {
    return new PurchaseOrderListAdapterFactory(paramPurchaseOrderListModule, paramProvider);
  }
  
  @Override
  public PurchaseOrderAdapter get() {
    return providePurchaseOrderAdapter();
  }
  
  public PurchaseOrderAdapter providePurchaseOrderAdapter() {
    // A null adapter is rejected with NullPointerException carrying this message.
    return Preconditions.checkNotNull(this.module.providePurchaseOrderAdapter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
