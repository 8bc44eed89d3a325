/*
 * Builds the dispatch detail screen's materials adapter. get() takes a list of MaterialDetailBean
 * items, nested under invoice and item detail beans, from the injected provider and passes it to
 * DispatchDetailModule.createMaterialAdapter, which constructs a new DispatchMaterialAdapter over
 * it. Every call yields a new adapter.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;
import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.model.entity.DispatchDetailEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.DispatchMaterialAdapter;

public final class MaterialDetailAdapterFactory
    implements Factory<DispatchMaterialAdapter> {
  private final DispatchDetailModule module;

  /**
   * Element type must match the list DispatchDetailModule.provideMaterialList creates; that method
   * returns a new empty list per call.
   */
  private final Provider<List<DispatchDetailEntity.InvoiceListBean.ItemDetailBean.MaterialDetailBean>> listProvider;

  public MaterialDetailAdapterFactory(
      DispatchDetailModule module,
      Provider<List<DispatchDetailEntity.InvoiceListBean.ItemDetailBean.MaterialDetailBean>> listProvider) {
    this.module = module;
    this.listProvider = listProvider;
  }

  @Override
  public DispatchMaterialAdapter get() {
    return provideMaterialAdapter();
  }

  public static MaterialDetailAdapterFactory create(
      DispatchDetailModule module,
      Provider<List<DispatchDetailEntity.InvoiceListBean.ItemDetailBean.MaterialDetailBean>> listProvider) {
    return new MaterialDetailAdapterFactory(module, listProvider);
  }

  /**
   * createMaterialAdapter always constructs an adapter, so a null here cannot come from the module
   * as shown; a null list from the provider is passed on unchecked.
   */
  public DispatchMaterialAdapter provideMaterialAdapter() {
    return Preconditions.checkNotNull(
        module.createMaterialAdapter(listProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
