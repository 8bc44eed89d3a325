/*
 * Supplies List<GoodInfoEntity> by calling WarehouseDetailModule.provideGoodsList() on every
 * get(), with no caching here, so each call gives a new empty list; a null from the module raises
 * NullPointerException with the shown message.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.entity.GoodInfoEntity;

public final class GoodInfoListFactory implements Factory<List<GoodInfoEntity>> {
  private final WarehouseDetailModule module;

  public GoodInfoListFactory(WarehouseDetailModule module) {
    this.module = module;
  }

  @Override
  public List<GoodInfoEntity> get() {
    return Preconditions.checkNotNull(module.provideGoodsList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GoodInfoListFactory create(WarehouseDetailModule module) {
    return new GoodInfoListFactory(module);
  }
}
