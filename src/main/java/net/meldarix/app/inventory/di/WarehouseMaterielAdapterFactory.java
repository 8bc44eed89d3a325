/*
 * Builds a MaterielAdapter on each get() by first taking a List<MateriaDetail> from listProvider
 * and then handing it to WarehouseDetailModule.provideMateriaAdapter(). Both steps repeat on every
 * call, so an uncached provider gives each adapter its own list. A null adapter from the module
 * raises NullPointerException.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterielAdapter;

public final class WarehouseMaterielAdapterFactory implements Factory<MaterielAdapter> {
  private final WarehouseDetailModule module;

  /**
   * Resolved before the adapter, since provideMateriaAdapter() takes the list as its argument.
   */
  private final Provider<List<MateriaDetail>> listProvider;

  public WarehouseMaterielAdapterFactory(WarehouseDetailModule module,
      Provider<List<MateriaDetail>> listProvider) {
    this.module = module;
    this.listProvider = listProvider;
  }

  @Override
  public MaterielAdapter get() {
    return Preconditions.checkNotNull(module.provideMateriaAdapter(listProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WarehouseMaterielAdapterFactory create(WarehouseDetailModule module,
      Provider<List<MateriaDetail>> listProvider) {
    return new WarehouseMaterielAdapterFactory(module, listProvider);
  }
}
