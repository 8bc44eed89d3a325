/*
 * Supplies the purchase order row list by delegating to
 * PurchaseOrderListModule.providePurchaseOrderList, which returns a new empty ArrayList every
 * time. get() and providePurchaseOrderList share one path.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.model.entity.PurchaseOrderListEntity;

public final class PurchaseOrderListFactory implements Factory<List<PurchaseOrderListEntity.ListBean>> {
  private final PurchaseOrderListModule module;
  
  public PurchaseOrderListFactory(PurchaseOrderListModule paramPurchaseOrderListModule) {
    this.module = paramPurchaseOrderListModule;
  }
  
  public static PurchaseOrderListFactory create(PurchaseOrderListModule paramPurchaseOrderListModule) {
    return new PurchaseOrderListFactory(paramPurchaseOrderListModule);
  }
  
  @Override
  public List<PurchaseOrderListEntity.ListBean> get() {
    return providePurchaseOrderList();
  }
  
  public List<PurchaseOrderListEntity.ListBean> providePurchaseOrderList() {
    // No caching, so separate calls give separate lists; a null from the module becomes a
    // NullPointerException with the message.
    return Preconditions.checkNotNull(this.module.providePurchaseOrderList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
