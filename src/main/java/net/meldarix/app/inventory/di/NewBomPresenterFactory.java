/*
 * Yields a NewBomContract.Model by fetching a NewBomModel from the injected provider and passing
 * it through NewBomModule.providePresenter, which returns it unchanged.
 */
package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.NewBomContract;
import net.meldarix.app.inventory.mvp.model.NewBomModel;

public final class NewBomPresenterFactory implements dagger.internal.Factory {
  private final NewBomModule module;

  private final javax.inject.Provider<NewBomModel> provider;

    public NewBomPresenterFactory(NewBomModule module, javax.inject.Provider<NewBomModel> provider) {
    this.module = module;
    this.provider = provider;
  }

    @Override
    public Object get() {
        return providePresenter();
    }



    public NewBomContract.Model providePresenter() {
        // The provider runs on every call. A null result becomes a NullPointerException with the
        // given message and is never returned to the caller.
        return dagger.internal.Preconditions.checkNotNull(
                module.providePresenter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NewBomPresenterFactory create(NewBomModule module, javax.inject.Provider<NewBomModel> provider) {
        return new NewBomPresenterFactory(module, provider);
    }
}
