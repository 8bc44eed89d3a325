/*
 * Creates the BatchInventoryAdapter binding. get() fetches an ArrayList<InventoryGoodsEntity> from
 * its provider, passes it to GoodBatchInventoryModule.provideInventoryGoodsAdapter, and checks
 * that the adapter is non-null. Both steps repeat on every get(), so each call yields a new
 * adapter over the list the provider returns at that time.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.model.entity.InventoryGoodsEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.BatchInventoryAdapter;

public final class GoodBatchInventoryModule_ProvideAdapterFactory implements Factory<BatchInventoryAdapter> {
  private final GoodBatchInventoryModule module;

  /**
   * Queried once per get(); the list it returns becomes the adapter's backing data.
   */
  private final Provider<ArrayList<InventoryGoodsEntity>> inventoryGoodsListProvider;

  public GoodBatchInventoryModule_ProvideAdapterFactory(GoodBatchInventoryModule module, Provider<ArrayList<InventoryGoodsEntity>> inventoryGoodsListProvider) {
    this.module = module;
    this.inventoryGoodsListProvider = inventoryGoodsListProvider;
  }

  @Override
  public BatchInventoryAdapter get() {
    return provideAdapter();
  }

  /**
   * A null adapter from the module triggers NullPointerException with the message below.
   */
  public BatchInventoryAdapter provideAdapter() {
    return Preconditions.checkNotNull(
        module.provideInventoryGoodsAdapter(inventoryGoodsListProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Component-side creation point; it stores both arguments without checking them.
   */
  public static GoodBatchInventoryModule_ProvideAdapterFactory create(GoodBatchInventoryModule module, Provider<ArrayList<InventoryGoodsEntity>> inventoryGoodsListProvider) {
    return new GoodBatchInventoryModule_ProvideAdapterFactory(module, inventoryGoodsListProvider);
  }
}
