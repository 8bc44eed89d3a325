/*
 * Gives the component the GoodInfoView stored in GoodsBatchDetailsModule. Each get() reads the
 * same stored reference, and a null view surfaces as NullPointerException at injection rather than
 * when the module was created.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.contract.GoodInfoContract;

public final class GoodsBatchDetailsModule_ProvideViewFactory implements Factory<GoodInfoContract.GoodInfoView> {
  private final GoodsBatchDetailsModule module;

  public GoodsBatchDetailsModule_ProvideViewFactory(GoodsBatchDetailsModule module) {
    this.module = module;
  }

  @Override
  public GoodInfoContract.GoodInfoView get() {
    return provideView();
  }

  public GoodInfoContract.GoodInfoView provideView() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GoodsBatchDetailsModule_ProvideViewFactory create(GoodsBatchDetailsModule module) {
    return new GoodsBatchDetailsModule_ProvideViewFactory(module);
  }
}
