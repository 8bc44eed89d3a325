/*
 * Wraps MaterialModule.providePresenter so that Dagger's raw Factory can produce a
 * MaterialContract.Model, taking a MaterialModel from the given provider on each call.
 */
package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.MaterialContract;
import net.meldarix.app.inventory.mvp.model.MaterialModel;

/**
 * Yields MaterialContract.Model: the provider's MaterialModel, returned unchanged by
 * MaterialModule.providePresenter.
 */
public final class MaterialPresenterFactory implements dagger.internal.Factory {
  private final MaterialModule module;

  /**
   * Read once per providePresenter call. The factory stores no result, so repeated get() calls
   * return whatever this provider returns.
   */
  private final javax.inject.Provider<MaterialModel> provider;

  public MaterialPresenterFactory(MaterialModule module, javax.inject.Provider<MaterialModel> provider) {
    this.module = module;
    this.provider = provider;
  }

    @Override
    public Object get() {
        return providePresenter();
    }

    public MaterialContract.Model providePresenter() {
        // A null MaterialModel from the provider passes straight through providePresenter and is
        // rejected here with NullPointerException.
        return dagger.internal.Preconditions.checkNotNull(
                module.providePresenter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MaterialPresenterFactory create(MaterialModule module, javax.inject.Provider<MaterialModel> provider) {
        return new MaterialPresenterFactory(module, provider);
    }
}
