/*
 * Exposes the goods view stored in BatchInventoryGoodsModule for injection. Each get() returns
 * that same stored reference.
 */
package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.InventorGoodsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BatchInventoryGoodsViewFactory
    implements Factory<InventorGoodsContract.InventorGoodsView> {
  private final BatchInventoryGoodsModule module;

  public BatchInventoryGoodsViewFactory(BatchInventoryGoodsModule module) {
    this.module = module;
  }

  @Override
  public InventorGoodsContract.InventorGoodsView get() {
    // The view is the module's constructor argument, so a module built with a null view makes
    // checkNotNull throw NullPointerException here.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BatchInventoryGoodsViewFactory create(
      BatchInventoryGoodsModule module) {
    return new BatchInventoryGoodsViewFactory(module);
  }
}
