/*
 * Yields a MaterialManagerContract.Model by taking a MaterialManagerModel from the injected
 * provider and passing it through PickingModule.providePresenter, which returns it as is.
 */
package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.MaterialManagerContract;
import net.meldarix.app.inventory.mvp.model.MaterialManagerModel;

public final class PickingPresenterFactory implements dagger.internal.Factory {
  private final PickingModule module;

  /**
   * Read on each providePresenter call, so whether calls share one model depends on this provider.
   */
  private final javax.inject.Provider<MaterialManagerModel> provider;

  public PickingPresenterFactory(PickingModule module, javax.inject.Provider<MaterialManagerModel> provider) {
    this.module = module;
    this.provider = provider;
  }

    @Override
    public Object get() {
        return providePresenter();
    }

    public MaterialManagerContract.Model providePresenter() {
        // A null model passes through the module unchanged and is rejected here with
        // NullPointerException.
        return dagger.internal.Preconditions.checkNotNull(
                module.providePresenter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PickingPresenterFactory create(PickingModule module, javax.inject.Provider<MaterialManagerModel> provider) {
        return new PickingPresenterFactory(module, provider);
    }
}
