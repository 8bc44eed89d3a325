/*
 * Returns the GoodsBatchListForUseView held by GoodsBatchListForUseModule. Every get() reads the
 * module's field, so all injections share the view passed to that module.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.contract.GoodsBatchListForUseContract;

public final class GoodsBatchListForUseModule_ProvideViewFactory implements Factory<GoodsBatchListForUseContract.GoodsBatchListForUseView> {
  private final GoodsBatchListForUseModule module;

  public GoodsBatchListForUseModule_ProvideViewFactory(GoodsBatchListForUseModule module) {
    this.module = module;
  }

  @Override
  public GoodsBatchListForUseContract.GoodsBatchListForUseView get() {
    return provideView();
  }

  /**
   * A module built with a null view makes injection fail here with NullPointerException.
   */
  public GoodsBatchListForUseContract.GoodsBatchListForUseView provideView() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory without reading the module's view, so a null view only shows up on the
   * first get().
   */
  public static GoodsBatchListForUseModule_ProvideViewFactory create(GoodsBatchListForUseModule module) {
    return new GoodsBatchListForUseModule_ProvideViewFactory(module);
  }
}
