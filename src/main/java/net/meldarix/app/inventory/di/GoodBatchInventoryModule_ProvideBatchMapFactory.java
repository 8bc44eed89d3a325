/*
 * Provides Map<String,List<BatchInfoEntity>> by calling GoodBatchInventoryModule.provideBatchMap
 * on each get(). That call returns a new empty LinkedHashMap, so iteration follows key insertion
 * order, and a null would raise NullPointerException.
 */
package net.meldarix.app.inventory.di;

import java.util.List;
import java.util.Map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.entity.BatchInfoEntity;

public final class GoodBatchInventoryModule_ProvideBatchMapFactory implements Factory<Map<String,List<BatchInfoEntity>>> {
  private final GoodBatchInventoryModule module;

  public GoodBatchInventoryModule_ProvideBatchMapFactory(GoodBatchInventoryModule module) {
    this.module = module;
  }

  @Override
  public Map<String,List<BatchInfoEntity>> get() {
    return provideBatchMap();
  }

  /**
   * No map is cached here; each call hands out a separate empty map.
   */
  public Map<String,List<BatchInfoEntity>> provideBatchMap() {
    return Preconditions.checkNotNull(
        module.provideBatchMap(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GoodBatchInventoryModule_ProvideBatchMapFactory create(
      GoodBatchInventoryModule module) {
    return new GoodBatchInventoryModule_ProvideBatchMapFactory(module);
  }
}
