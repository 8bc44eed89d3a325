/*
 * Supplies a List<PurchaseDetail> from PurchaseDetailModule.provideDetailList, which gives a new
 * empty ArrayList on every call. get() simply forwards to providePurchaseDetailList.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.model.entity.PurchaseDetail;

public final class PurchaseDetailListFactory implements Factory<List<PurchaseDetail>> {
  private final PurchaseDetailModule module;
  
  public PurchaseDetailListFactory(PurchaseDetailModule paramPurchaseDetailModule) {
    this.module = paramPurchaseDetailModule;
  }
  
  public static PurchaseDetailListFactory create(PurchaseDetailModule paramPurchaseDetailModule) {
    return new PurchaseDetailListFactory(paramPurchaseDetailModule);
  }
  
  @Override
  public List<PurchaseDetail> get() {
    return providePurchaseDetailList();
  }
  
  public List<PurchaseDetail> providePurchaseDetailList() {
    // Two calls give two distinct lists; a null from the module throws NullPointerException with
    // the message.
    return Preconditions.checkNotNull(this.module.provideDetailList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
