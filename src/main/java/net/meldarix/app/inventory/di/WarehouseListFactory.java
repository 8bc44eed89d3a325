package net.meldarix.app.inventory.di;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.entity.WareHouseEntity;

public final class WarehouseListFactory implements Factory<List<WareHouseEntity>> {
  private final SortWarehouseModule module;

  public WarehouseListFactory(SortWarehouseModule module) {
    this.module = module;
  }

  @Override
  public List<WareHouseEntity> get() {
    // Each get() yields a new, empty ArrayList from the module. A null return would throw
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideWarehouses(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WarehouseListFactory create(SortWarehouseModule module) {
    return new WarehouseListFactory(module);
  }
}
