/*
 * Exposes GoodBatchInventoryModule.provideStringMap as a factory for Map<String,String>. Each
 * get() receives a new empty HashMap from the module, whose iteration order is unspecified, and
 * rejects null with NullPointerException.
 */
package net.meldarix.app.inventory.di;

import java.util.Map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoodBatchInventoryModule_ProvideStringMapFactory implements Factory<Map<String,String>> {
  private final GoodBatchInventoryModule module;

  public GoodBatchInventoryModule_ProvideStringMapFactory(GoodBatchInventoryModule module) {
    this.module = module;
  }

  @Override
  public Map<String,String> get() {
    return provideStringMap();
  }

  /**
   * Distinct calls yield distinct maps.
   */
  public Map<String,String> provideStringMap() {
    return Preconditions.checkNotNull(
        module.provideStringMap(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GoodBatchInventoryModule_ProvideStringMapFactory create(GoodBatchInventoryModule module) {
    return new GoodBatchInventoryModule_ProvideStringMapFactory(module);
  }
}
