/*
 * Creates the BatchInfoAdapter2 binding. get() reads a List<BatchInfoEntity> from its provider,
 * passes it to GoodsBatchListModule.provideBatchAdapter, and rejects a null adapter with
 * NullPointerException. Both steps run on every get(), producing a new adapter each time.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.entity.BatchInfoEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.BatchInfoAdapter2;

public final class GoodsBatchListModule_ProvideAdapterFactory implements Factory<BatchInfoAdapter2> {
  private final GoodsBatchListModule module;

  /**
   * Asked for the list once per get(), just before the adapter is built.
   */
  private final Provider<List<BatchInfoEntity>> batchListProvider;

  public GoodsBatchListModule_ProvideAdapterFactory(GoodsBatchListModule module, Provider<List<BatchInfoEntity>> batchListProvider) {
    this.module = module;
    this.batchListProvider = batchListProvider;
  }

  @Override
  public BatchInfoAdapter2 get() {
    return provideAdapter();
  }

  public BatchInfoAdapter2 provideAdapter() {
    return Preconditions.checkNotNull(
        module.provideBatchAdapter(batchListProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GoodsBatchListModule_ProvideAdapterFactory create(GoodsBatchListModule module, Provider<List<BatchInfoEntity>> batchListProvider) {
    return new GoodsBatchListModule_ProvideAdapterFactory(module, batchListProvider);
  }
}
