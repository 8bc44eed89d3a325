/*
 * Supplies InventoryGoodsContract.InventoryGoodsModel. get() takes a GoodBatchInventoryModel from
 * its provider and returns it through GoodBatchInventoryModule.provideModel, which only widens the
 * type. A null result ends in NullPointerException, and the provider is asked again on every
 * get().
 */
package net.meldarix.app.inventory.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.contract.InventoryGoodsContract;
import net.meldarix.app.inventory.mvp.model.GoodBatchInventoryModel;

public final class GoodBatchInventoryModule_ProvideModelFactory implements Factory<InventoryGoodsContract.InventoryGoodsModel> {
  private final GoodBatchInventoryModule module;

  /**
   * Decides whether injections share one model instance; this class adds no caching.
   */
  private final Provider<GoodBatchInventoryModel> modelProvider;

  public GoodBatchInventoryModule_ProvideModelFactory(GoodBatchInventoryModule module, Provider<GoodBatchInventoryModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public InventoryGoodsContract.InventoryGoodsModel get() {
    return provideModel();
  }

  public InventoryGoodsContract.InventoryGoodsModel provideModel() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GoodBatchInventoryModule_ProvideModelFactory create(GoodBatchInventoryModule module, Provider<GoodBatchInventoryModel> modelProvider) {
    return new GoodBatchInventoryModule_ProvideModelFactory(module, modelProvider);
  }
}
