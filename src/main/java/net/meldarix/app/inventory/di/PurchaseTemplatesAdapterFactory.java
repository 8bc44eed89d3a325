/*
 * Builds a PurchaseTemplateAdapter. get() reads a List<PurchaseTemplatesEntity> from the provider
 * and passes it to PurchaseOrderListModule.providePurchaseTemplatesAdapter, the same module the
 * order-list factories use. Only references are stored at construction; each get() repeats both
 * steps and returns a new adapter.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.entity.PurchaseTemplatesEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseTemplateAdapter;

public final class PurchaseTemplatesAdapterFactory implements Factory<PurchaseTemplateAdapter> {
  private final PurchaseOrderListModule module;
  
  /**
   * Template list source; the module's providePurchaseTemplatesList gives a new empty ArrayList
   * per call.
   */
  private final Provider<List<PurchaseTemplatesEntity>> provider;
  
  public PurchaseTemplatesAdapterFactory(PurchaseOrderListModule paramPurchaseOrderListModule, Provider<List<PurchaseTemplatesEntity>> paramProvider) {
    this.module = paramPurchaseOrderListModule;
    this.provider = paramProvider;
  }
  
  public static PurchaseTemplatesAdapterFactory create(PurchaseOrderListModule paramPurchaseOrderListModule, Provider<List<PurchaseTemplatesEntity>> paramProvider) {
    return new PurchaseTemplatesAdapterFactory(paramPurchaseOrderListModule, paramProvider);
  }
  
  @Override
  public PurchaseTemplateAdapter get() {
    return providePurchaseTemplatesAdapter();
  }
  
  public PurchaseTemplateAdapter providePurchaseTemplatesAdapter() {
    // A null adapter from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(this.module.providePurchaseTemplatesAdapter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
