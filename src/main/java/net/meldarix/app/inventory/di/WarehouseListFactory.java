/*
 * Supplies List<WareHouseEntity> from two modules. The outer factory calls
 * SortWarehouseModule.provideWarehouses() on each get(), which yields a new empty list each time;
 * the nested factory calls WarehouseListModule.provideWareHouseList() instead. Neither keeps a
 * cache, and both throw NullPointerException if their module returns null.
 */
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
    return Preconditions.checkNotNull(module.provideWarehouses(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WarehouseListFactory create(SortWarehouseModule module) {
    return new WarehouseListFactory(module);
  }

  // The WarehouseListModule twin of this factory (the warehouse list screen), under its own name;
  // nested here since that name differs from this class's only in case.
  public static final class WareHouseListFactory implements Factory<List<WareHouseEntity>> {
      private final WarehouseListModule module;

      /**
       * Delegates to provideWareHouseList(), so callers through the Factory interface and callers
       * of the public method get the same behaviour.
       */
      @Override
      public List<WareHouseEntity> get() {
          return provideWareHouseList();
      }

      public WareHouseListFactory(WarehouseListModule module) {
          this.module = module;
      }

      /**
       * Asks the module on every call and rejects a null list with NullPointerException.
       */
      public List<WareHouseEntity> provideWareHouseList() {
          return Preconditions.checkNotNull(module.provideWareHouseList(), "Cannot return null from a non-@Nullable @Provides method");
      }

      public static WareHouseListFactory create(WarehouseListModule module) {
          return new WareHouseListFactory(module);
      }
  }
}
