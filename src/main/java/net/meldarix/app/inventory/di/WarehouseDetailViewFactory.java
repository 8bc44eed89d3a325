/*
 * Hands out the GoodsListContract view by calling WarehouseDetailModule.getView() on each get();
 * if the module holds a null view, get() throws NullPointerException rather than return it.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.mvp.contract.GoodsListContract;

public final class WarehouseDetailViewFactory implements Factory<GoodsListContract.GoodsListView> {
  private final WarehouseDetailModule module;

  public WarehouseDetailViewFactory(WarehouseDetailModule module) {
    this.module = module;
  }

  @Override
  public GoodsListContract.GoodsListView get() {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WarehouseDetailViewFactory create(WarehouseDetailModule module) {
    return new WarehouseDetailViewFactory(module);
  }
}
