/*
 * Builds the dispatch detail screen's invoice adapter. get() pulls one list of InvoiceListBean
 * from the provider and passes it to DispatchDetailModule.createInvoiceAdapter, which constructs a
 * new DispatchTextAdapter over it. Because each call yields a new adapter, reuse of one adapter
 * depends on how this factory is wrapped.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;
import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.model.entity.DispatchDetailEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.DispatchTextAdapter;

public final class InvoiceListAdapterFactory
    implements Factory<DispatchTextAdapter> {
  private final DispatchDetailModule module;

  /**
   * Whatever list this returns backs the adapter; a per-call provider gives each adapter its own
   * list.
   */
  private final Provider<List<DispatchDetailEntity.InvoiceListBean> > listProvider;

  public InvoiceListAdapterFactory(
      DispatchDetailModule module,
      Provider<List<DispatchDetailEntity.InvoiceListBean>> listProvider) {
    this.module = module;
    this.listProvider = listProvider;
  }

  @Override
  public DispatchTextAdapter get() {
    return provideInvoiceAdapter();
  }

  public static InvoiceListAdapterFactory create(
      DispatchDetailModule module,
      Provider<List<DispatchDetailEntity.InvoiceListBean> > listProvider) {
    return new InvoiceListAdapterFactory(module, listProvider);
  }

  /**
   * Only the adapter is checked for null; createInvoiceAdapter always returns a new instance.
   */
  public DispatchTextAdapter provideInvoiceAdapter() {
    return Preconditions.checkNotNull(
        module.createInvoiceAdapter(listProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
