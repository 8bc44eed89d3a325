/*
 * Lets code that depends on ProcessBomContract.ProcessBomModel receive the concrete model, using
 * ProcessBomModule.provideModel as the binding.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.ProcessBomContract;
import net.meldarix.app.inventory.mvp.model.ProcessBomModel;

/**
 * Supplies ProcessBomContract.ProcessBomModel by passing the ProcessBomModel from
 * providerProvider through the module unchanged.
 */
public final class ProcessBomPresenterFactory implements Factory<ProcessBomContract.ProcessBomModel> {
  private final ProcessBomModule module;
  private final Provider<ProcessBomModel> providerProvider;

  public ProcessBomPresenterFactory(
      ProcessBomModule module, Provider<ProcessBomModel> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public ProcessBomContract.ProcessBomModel get() {
    // Each get() asks providerProvider again and checks the result; because the module returns its
    // argument, a null model from the provider throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideModel(providerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProcessBomPresenterFactory create(
      ProcessBomModule module, Provider<ProcessBomModel> providerProvider) {
    return new ProcessBomPresenterFactory(module, providerProvider);
  }
}
