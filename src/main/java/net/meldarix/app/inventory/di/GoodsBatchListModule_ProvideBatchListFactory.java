/*
 * Wraps GoodsBatchListModule.provideBatchList as a factory for List<BatchInfoEntity>. Each get()
 * calls the module for a new empty ArrayList and throws NullPointerException if null comes back.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.entity.BatchInfoEntity;

public final class GoodsBatchListModule_ProvideBatchListFactory implements Factory<List<BatchInfoEntity>> {
  private final GoodsBatchListModule module;

  public GoodsBatchListModule_ProvideBatchListFactory(GoodsBatchListModule module) {
    this.module = module;
  }

  @Override
  public List<BatchInfoEntity> get() {
    return provideBatchList();
  }

  /**
   * Holds no list between calls, so each result is independent.
   */
  public List<BatchInfoEntity> provideBatchList() {
    return Preconditions.checkNotNull(
        module.provideBatchList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GoodsBatchListModule_ProvideBatchListFactory create(GoodsBatchListModule module) {
    return new GoodsBatchListModule_ProvideBatchListFactory(module);
  }
}
