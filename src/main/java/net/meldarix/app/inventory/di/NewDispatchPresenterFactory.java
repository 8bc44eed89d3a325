/*
 * Supplies NewDispatchContract.DispatchModel by taking a NewDispatchModel from providerProvider
 * and passing it through NewDispatchModule.providePresenter on every get().
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.NewDispatchContract;
import net.meldarix.app.inventory.mvp.model.NewDispatchModel;

public final class NewDispatchPresenterFactory implements Factory<NewDispatchContract.DispatchModel> {
  private final NewDispatchModule module;
  private final Provider<NewDispatchModel> providerProvider;

  public NewDispatchPresenterFactory(
      NewDispatchModule module, Provider<NewDispatchModel> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public NewDispatchContract.DispatchModel get() {
    // The value returned is whatever the module gives for that model, checked so that a null
    // throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePresenter(providerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NewDispatchPresenterFactory create(
      NewDispatchModule module, Provider<NewDispatchModel> providerProvider) {
    return new NewDispatchPresenterFactory(module, providerProvider);
  }
}
