/*
 * Lets code that depends on ProcessListContract.ProcessListMaterialModel receive the concrete
 * ProcessListMaterialModel, using ProcessMaterialModule.provideModel as the binding.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.ProcessListContract;
import net.meldarix.app.inventory.mvp.model.ProcessListMaterialModel;

/**
 * Supplies ProcessListContract.ProcessListMaterialModel; the module returns the
 * ProcessListMaterialModel from providerProvider as is.
 */
public final class ProcessMaterialPresenterFactory
    implements Factory<ProcessListContract.ProcessListMaterialModel> {
  private final ProcessMaterialModule module;
  private final Provider<ProcessListMaterialModel> providerProvider;

  public ProcessMaterialPresenterFactory(
      ProcessMaterialModule module, Provider<ProcessListMaterialModel> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public ProcessListContract.ProcessListMaterialModel get() {
    // On every get() the steps run in order: fetch from providerProvider, pass through the module,
    // check for null; a null from the provider therefore ends in NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideModel(providerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProcessMaterialPresenterFactory create(
      ProcessMaterialModule module, Provider<ProcessListMaterialModel> providerProvider) {
    return new ProcessMaterialPresenterFactory(module, providerProvider);
  }
}
