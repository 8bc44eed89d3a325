/*
 * Supplies List<MateriaDetail> by calling WarehouseDetailModule.provideMateriaList() on every
 * get(), with no caching here, so each call yields a new empty list; a null result from the module
 * raises NullPointerException carrying the shown message.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.entity.MateriaDetail;

public final class MateriaDetailListFactory implements Factory<List<MateriaDetail>> {
  private final WarehouseDetailModule module;

  public MateriaDetailListFactory(WarehouseDetailModule module) {
    this.module = module;
  }

  @Override
  public List<MateriaDetail> get() {
    return Preconditions.checkNotNull(module.provideMateriaList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MateriaDetailListFactory create(WarehouseDetailModule module) {
    return new MateriaDetailListFactory(module);
  }
}
