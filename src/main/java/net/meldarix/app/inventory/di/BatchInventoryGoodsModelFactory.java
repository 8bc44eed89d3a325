/*
 * Each get() obtains a BatchInventoryGoodsListModel from the provider and returns it through
 * provideModel. That method hands the same object back, typed as the goods contract model.
 */
package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.InventorGoodsContract;
import net.meldarix.app.inventory.mvp.model.BatchInventoryGoodsListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies BatchInventoryGoodsListModel under the InventorGoodsModel contract type.
 */
public final class BatchInventoryGoodsModelFactory
    implements Factory<InventorGoodsContract.InventorGoodsModel> {
  private final BatchInventoryGoodsModule module;

  private final Provider<BatchInventoryGoodsListModel> provider;

  public BatchInventoryGoodsModelFactory(
      BatchInventoryGoodsModule module, Provider<BatchInventoryGoodsListModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public InventorGoodsContract.InventorGoodsModel get() {
    // The model is never cached here, so every call reaches the provider again. A null from the
    // provider makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideModel(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BatchInventoryGoodsModelFactory create(
      BatchInventoryGoodsModule module, Provider<BatchInventoryGoodsListModel> provider) {
    return new BatchInventoryGoodsModelFactory(module, provider);
  }
}
