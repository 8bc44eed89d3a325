/*
 * Supplies Map<String,ShopInfo> by calling ShopListModule.provideShopMap() on each get(), so every
 * call yields a new empty HashMap; a null from the module raises NullPointerException.
 */
package net.meldarix.app.inventory.di;

import java.util.Map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.entity.ShopInfo;

public final class ShopMapFactory implements Factory<Map<String,ShopInfo>> {
  private final ShopListModule module;

  public ShopMapFactory(ShopListModule module) {
    this.module = module;
  }

  @Override
  public Map<String,ShopInfo> get() {
    return Preconditions.checkNotNull(module.provideShopMap(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ShopMapFactory create(ShopListModule module) {
    return new ShopMapFactory(module);
  }
}
