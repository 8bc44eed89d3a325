/*
 * Returns the BatchInfoView stored in GoodsBatchListModule on each get(), so every injection
 * receives the view given to that module's constructor; a null view fails here with
 * NullPointerException.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.contract.BatchInfoContract;

public final class GoodsBatchListModule_ProvideViewFactory implements Factory<BatchInfoContract.BatchInfoView> {
  private final GoodsBatchListModule module;

  public GoodsBatchListModule_ProvideViewFactory(GoodsBatchListModule module) {
    this.module = module;
  }

  @Override
  public BatchInfoContract.BatchInfoView get() {
    return provideView();
  }

  public BatchInfoContract.BatchInfoView provideView() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GoodsBatchListModule_ProvideViewFactory create(GoodsBatchListModule module) {
    return new GoodsBatchListModule_ProvideViewFactory(module);
  }
}
