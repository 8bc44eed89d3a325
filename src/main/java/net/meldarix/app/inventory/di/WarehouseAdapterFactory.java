/*
 * Builds warehouse adapters from a resolved warehouse list. The outer factory asks listProvider
 * for a List<WareHouseEntity> and passes it to SortWarehouseModule.provideAdapter(), yielding a
 * WarehouseSortAdapter; the nested factory does the same through
 * WarehouseListModule.provideWareHouseAdapter(), yielding a WarehouseAdapter2. Both resolve the
 * list again on every get() and throw NullPointerException if their module returns null.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.WarehouseAdapter2;
import net.meldarix.app.inventory.mvp.ui.adapter.WarehouseSortAdapter;

public final class WarehouseAdapterFactory implements Factory<WarehouseSortAdapter> {
  private final SortWarehouseModule module;

  /**
   * Resolved first on each get(), since the adapter is built over it.
   */
  private final Provider<List<WareHouseEntity>> listProvider;

  public WarehouseAdapterFactory(SortWarehouseModule module,
      Provider<List<WareHouseEntity>> listProvider) {
    this.module = module;
    this.listProvider = listProvider;
  }

  @Override
  public WarehouseSortAdapter get() {
    return Preconditions.checkNotNull(module.provideAdapter(listProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WarehouseAdapterFactory create(SortWarehouseModule module,
      Provider<List<WareHouseEntity>> listProvider) {
    return new WarehouseAdapterFactory(module, listProvider);
  }

  // The WarehouseListModule twin of this factory (the warehouse list screen), under its own name;
  // nested here since that name differs from this class's only in case.
  public static final class WareHouseAdapterFactory implements Factory<WarehouseAdapter2> {
      private final WarehouseListModule module;
      /**
       * Queried on each call, before the module builds the adapter.
       */
      private final Provider<List<WareHouseEntity>> provider;

      /**
       * Delegates to provideWareHouseAdapter(), so callers through the Factory interface and
       * callers of the public method get the same behaviour.
       */
      @Override
      public WarehouseAdapter2 get() {
          return provideWareHouseAdapter();
      }

      public WareHouseAdapterFactory(WarehouseListModule module, Provider<List<WareHouseEntity>> provider) {
          this.module = module;
          this.provider = provider;
      }

      /**
       * Resolves the list, hands it to the module, then rejects a null adapter with
       * NullPointerException.
       */
      public WarehouseAdapter2 provideWareHouseAdapter() {
          return Preconditions.checkNotNull(module.provideWareHouseAdapter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
      }

      public static WareHouseAdapterFactory create(WarehouseListModule module, Provider<List<WareHouseEntity>> provider) {
          return new WareHouseAdapterFactory(module, provider);
      }
  }
}
