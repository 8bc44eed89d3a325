/*
 * Supplies the List<PurchaseTemplatesEntity> from
 * PurchaseOrderListModule.providePurchaseTemplatesList, which gives a new empty ArrayList on each
 * call. The entity type comes from the inventory.entity package, not mvp.model.entity like the
 * order rows.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.entity.PurchaseTemplatesEntity;

public final class PurchaseTemplatesListFactory implements Factory<List<PurchaseTemplatesEntity>> {
  private final PurchaseOrderListModule module;
  
  public PurchaseTemplatesListFactory(PurchaseOrderListModule paramPurchaseOrderListModule) {
    this.module = paramPurchaseOrderListModule;
  }
  
  public static PurchaseTemplatesListFactory create(PurchaseOrderListModule paramPurchaseOrderListModule) {
    return new PurchaseTemplatesListFactory(paramPurchaseOrderListModule);
  }
  
  @Override
  public List<PurchaseTemplatesEntity> get() {
    return providePurchaseTemplatesList();
  }
  
  public List<PurchaseTemplatesEntity> providePurchaseTemplatesList() {
    // No caching, so each call gives a separate list; a null from the module becomes a
    // NullPointerException.
    return Preconditions.checkNotNull(this.module.providePurchaseTemplatesList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
