/*
 * Builds the goods adapter for batch inventory. Each get() takes a goods list from the provider
 * and wraps it through BatchInventoryGoodsModule.provideGoodsAdapter. A null result is rejected.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.InventoryGoodsEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.InventoryGoodsAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BatchInventoryGoodsAdapterFactory
    implements Factory<InventoryGoodsAdapter> {
  private final BatchInventoryGoodsModule module;

  private final Provider<List<InventoryGoodsEntity>> provider;

  public BatchInventoryGoodsAdapterFactory(
      BatchInventoryGoodsModule module, Provider<List<InventoryGoodsEntity>> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public InventoryGoodsAdapter get() {
    // The list comes from the provider, not straight from the module's provideGoodsList. The
    // adapter therefore receives whatever list instance that provider returns, resolved again on
    // every call.
    return Preconditions.checkNotNull(
        module.provideGoodsAdapter(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BatchInventoryGoodsAdapterFactory create(
      BatchInventoryGoodsModule module, Provider<List<InventoryGoodsEntity>> provider) {
    return new BatchInventoryGoodsAdapterFactory(module, provider);
  }
}
