package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.BatchInventoryGoodsContract;
import net.meldarix.app.inventory.mvp.model.BatchInventoryGoodsListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies BatchInventoryGoodsListModel under the BatchInventoryGoodsModel contract type.
 */
public final class BatchInventoryGoodsModelFactory
    implements Factory<BatchInventoryGoodsContract.BatchInventoryGoodsModel> {
  private final BatchInventoryGoodsModule module;

  private final Provider<BatchInventoryGoodsListModel> provider;

  public BatchInventoryGoodsModelFactory(
      BatchInventoryGoodsModule module, Provider<BatchInventoryGoodsListModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Resolves the model from the provider each call and returns it unchanged with the narrower
   * type. A null from the provider throws NullPointerException here.
   */
  @Override
  public BatchInventoryGoodsContract.BatchInventoryGoodsModel get() {
    return Preconditions.checkNotNull(
        module.provideModel(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BatchInventoryGoodsModelFactory create(
      BatchInventoryGoodsModule module, Provider<BatchInventoryGoodsListModel> provider) {
    return new BatchInventoryGoodsModelFactory(module, provider);
  }
}
