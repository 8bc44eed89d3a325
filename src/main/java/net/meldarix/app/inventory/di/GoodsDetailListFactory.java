/*
 * Supplies the dispatch detail goods list from DispatchDetailModule.provideGoodsList. Each get()
 * yields a new empty ArrayList, so the adapter factory and any other consumer receive separate
 * lists unless one instance is shared through the provider wiring.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.DispatchDetailEntity;

public final class GoodsDetailListFactory
    implements Factory<List<DispatchDetailEntity.InvoiceListBean.ItemDetailBean.GoodsDetailBean> > {
  private final DispatchDetailModule module;

  public GoodsDetailListFactory(DispatchDetailModule module) {
    this.module = module;
  }

  @Override
  public List<DispatchDetailEntity.InvoiceListBean.ItemDetailBean.GoodsDetailBean> get() {
    return provideGoodsList();
  }

  public static GoodsDetailListFactory create(
      DispatchDetailModule module) {
    return new GoodsDetailListFactory(module);
  }

  /**
   * Null check as in the other factories; the module always returns a new list here.
   */
  public List<DispatchDetailEntity.InvoiceListBean.ItemDetailBean.GoodsDetailBean> provideGoodsList() {
    return Preconditions.checkNotNull(
        module.provideGoodsList(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
