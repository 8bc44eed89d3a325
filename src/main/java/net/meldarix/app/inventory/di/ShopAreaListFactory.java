/*
 * Supplies List<ShopArea> by calling ShopListModule.provideAreas() on each get(), with no caching
 * here, so every call yields a new empty list; a null from the module raises NullPointerException.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.mvp.model.entity.ShopArea;

public final class ShopAreaListFactory implements Factory<List<ShopArea>> {
  private final ShopListModule module;

  public ShopAreaListFactory(ShopListModule module) {
    this.module = module;
  }

  @Override
  public List<ShopArea> get() {
    return Preconditions.checkNotNull(module.provideAreas(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ShopAreaListFactory create(ShopListModule module) {
    return new ShopAreaListFactory(module);
  }
}
