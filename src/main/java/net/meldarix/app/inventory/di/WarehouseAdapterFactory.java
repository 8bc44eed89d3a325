package net.meldarix.app.inventory.di;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.WarehouseSortAdapter;

/**
 * Builds a WarehouseSortAdapter over the warehouse list fetched in get().
 */
public final class WarehouseAdapterFactory implements Factory<WarehouseSortAdapter> {
  private final SortWarehouseModule module;

  private final Provider<List<WareHouseEntity>> listProvider;

  public WarehouseAdapterFactory(SortWarehouseModule module,
      Provider<List<WareHouseEntity>> listProvider) {
    this.module = module;
    this.listProvider = listProvider;
  }

  @Override
  public WarehouseSortAdapter get() {
    // Another injected warehouse List is this adapter's list only if the provider hands back the
    // same object on each call.
    return Preconditions.checkNotNull(module.provideAdapter(listProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WarehouseAdapterFactory create(SortWarehouseModule module,
      Provider<List<WareHouseEntity>> listProvider) {
    return new WarehouseAdapterFactory(module, listProvider);
  }
}
