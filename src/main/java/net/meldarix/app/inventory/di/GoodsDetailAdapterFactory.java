/*
 * Builds the dispatch detail screen's goods adapter. get() asks the provider for a list of
 * GoodsDetailBean items nested under invoice and item detail beans, then passes it to
 * DispatchDetailModule.createGoodsAdapter, which constructs a new DispatchGoodsAdapter over it. A
 * new adapter results from every call.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;
import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.model.entity.DispatchDetailEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.DispatchGoodsAdapter;

public final class GoodsDetailAdapterFactory
    implements Factory<DispatchGoodsAdapter> {
  private final DispatchDetailModule module;

  /**
   * Element type must match the GoodsDetailBean list the module's provideGoodsList creates.
   */
  private final Provider<List<DispatchDetailEntity.InvoiceListBean.ItemDetailBean.GoodsDetailBean>> listProvider;

  public GoodsDetailAdapterFactory(
      DispatchDetailModule module,
      Provider<List<DispatchDetailEntity.InvoiceListBean.ItemDetailBean.GoodsDetailBean>> listProvider) {
    this.module = module;
    this.listProvider = listProvider;
  }

  @Override
  public DispatchGoodsAdapter get() {
    return provideGoodsAdapter();
  }

  public static GoodsDetailAdapterFactory create(
      DispatchDetailModule module,
      Provider<List<DispatchDetailEntity.InvoiceListBean.ItemDetailBean.GoodsDetailBean>> listProvider) {
    return new GoodsDetailAdapterFactory(module, listProvider);
  }

  /**
   * Only the returned adapter is null-checked; createGoodsAdapter always builds a new one, so the
   * check cannot fail with this module.
   */
  public DispatchGoodsAdapter provideGoodsAdapter() {
    return Preconditions.checkNotNull(
        module.createGoodsAdapter(listProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
