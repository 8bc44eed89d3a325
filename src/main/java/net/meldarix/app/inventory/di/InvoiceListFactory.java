/*
 * Supplies the dispatch detail screen's invoice list through
 * DispatchDetailModule.provideInvoiceList, which returns a new empty ArrayList each time, so two
 * get() calls never return the same list.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.DispatchDetailEntity;

public final class InvoiceListFactory
    implements Factory<List<DispatchDetailEntity.InvoiceListBean> > {
  private final DispatchDetailModule module;

  public InvoiceListFactory(DispatchDetailModule module) {
    this.module = module;
  }

  @Override
  public List<DispatchDetailEntity.InvoiceListBean> get() {
    return provideInvoiceList();
  }

  public static InvoiceListFactory create(
      DispatchDetailModule module) {
    return new InvoiceListFactory(module);
  }

  /**
   * With the module as shown this check cannot fail, since a new list is always returned.
   */
  public List<DispatchDetailEntity.InvoiceListBean> provideInvoiceList() {
    return Preconditions.checkNotNull(
        module.provideInvoiceList(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
