/*
 * Supplies the batch inventory goods list by delegating to
 * BatchInventoryGoodsModule.provideGoodsList, which creates a new empty ArrayList on each call.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.InventoryGoodsEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BatchInventoryGoodsListFactory
    implements Factory<List<InventoryGoodsEntity>> {
  private final BatchInventoryGoodsModule module;

  public BatchInventoryGoodsListFactory(
      BatchInventoryGoodsModule module) {
    this.module = module;
  }

  @Override
  public List<InventoryGoodsEntity> get() {
    // Each get() yields a separate empty list. With the module as shown this null check cannot
    // fail.
    return Preconditions.checkNotNull(
        module.provideGoodsList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BatchInventoryGoodsListFactory create(
      BatchInventoryGoodsModule module) {
    return new BatchInventoryGoodsListFactory(module);
  }
}
