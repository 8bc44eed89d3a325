/*
 * Supplies BatchInfoContract.BatchInfoModel. get() takes a GoodsBatchListModel from its provider
 * and returns it via GoodsBatchListModule.provideModel, which changes only its static type. A null
 * result throws NullPointerException, and the provider is queried anew on each get().
 */
package net.meldarix.app.inventory.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.contract.BatchInfoContract;
import net.meldarix.app.inventory.mvp.model.GoodsBatchListModel;

public final class GoodsBatchListModule_ProvideModelFactory implements Factory<BatchInfoContract.BatchInfoModel> {
  private final GoodsBatchListModule module;

  /**
   * Controls whether injections share one model; this class adds no caching.
   */
  private final Provider<GoodsBatchListModel> modelProvider;

  public GoodsBatchListModule_ProvideModelFactory(GoodsBatchListModule module, Provider<GoodsBatchListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public BatchInfoContract.BatchInfoModel get() {
    return provideModel();
  }

  public BatchInfoContract.BatchInfoModel provideModel() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GoodsBatchListModule_ProvideModelFactory create(GoodsBatchListModule module, Provider<GoodsBatchListModel> modelProvider) {
    return new GoodsBatchListModule_ProvideModelFactory(module, modelProvider);
  }
}
