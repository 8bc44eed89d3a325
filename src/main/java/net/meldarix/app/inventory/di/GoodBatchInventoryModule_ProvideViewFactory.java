/*
 * Returns the InventoryGoodsView held by GoodBatchInventoryModule on each get(), so every
 * injection point receives the view object passed to that module's constructor.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.contract.InventoryGoodsContract;

public final class GoodBatchInventoryModule_ProvideViewFactory implements Factory<InventoryGoodsContract.InventoryGoodsView> {
  private final GoodBatchInventoryModule module;

  public GoodBatchInventoryModule_ProvideViewFactory(GoodBatchInventoryModule module) {
    this.module = module;
  }

  @Override
  public InventoryGoodsContract.InventoryGoodsView get() {
    return provideView();
  }

  /**
   * If the module was built with a null view, injection fails here with NullPointerException.
   */
  public InventoryGoodsContract.InventoryGoodsView provideView() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GoodBatchInventoryModule_ProvideViewFactory create(GoodBatchInventoryModule module) {
    return new GoodBatchInventoryModule_ProvideViewFactory(module);
  }
}
