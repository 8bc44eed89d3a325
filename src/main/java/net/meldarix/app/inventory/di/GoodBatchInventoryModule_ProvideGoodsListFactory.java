/*
 * Supplies the ArrayList<InventoryGoodsEntity> binding. Each get() calls
 * GoodBatchInventoryModule.provideInventoryGoodsList, which returns a fresh empty list, and a null
 * result would throw NullPointerException.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.model.entity.InventoryGoodsEntity;

public final class GoodBatchInventoryModule_ProvideGoodsListFactory implements Factory<ArrayList<InventoryGoodsEntity>> {
  private final GoodBatchInventoryModule module;

  public GoodBatchInventoryModule_ProvideGoodsListFactory(GoodBatchInventoryModule module) {
    this.module = module;
  }

  @Override
  public ArrayList<InventoryGoodsEntity> get() {
    return provideGoodsList();
  }

  /**
   * Repeated calls return distinct lists, because nothing is stored between them.
   */
  public ArrayList<InventoryGoodsEntity> provideGoodsList() {
    return Preconditions.checkNotNull(
        module.provideInventoryGoodsList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GoodBatchInventoryModule_ProvideGoodsListFactory create(
      GoodBatchInventoryModule module) {
    return new GoodBatchInventoryModule_ProvideGoodsListFactory(module);
  }
}
