/*
 * Hands out the WareHouseContract view by calling SortWarehouseModule.getView() on each get(); if
 * the module holds a null view, get() throws NullPointerException rather than return it.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.mvp.contract.WareHouseContract;

public final class SortWarehouseViewFactory implements Factory<WareHouseContract.WareHouseView> {
  private final SortWarehouseModule module;

  public SortWarehouseViewFactory(SortWarehouseModule module) {
    this.module = module;
  }

  @Override
  public WareHouseContract.WareHouseView get() {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SortWarehouseViewFactory create(SortWarehouseModule module) {
    return new SortWarehouseViewFactory(module);
  }
}
