/*
 * Lets code that depends on ProcessBomDetailContract.ProcessBomDetailModel receive the concrete
 * model without naming it, using ProcessBomDetailModule.provideModel as the binding.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.ProcessBomDetailContract;
import net.meldarix.app.inventory.mvp.model.ProcessBomDetailModel;

/**
 * Supplies ProcessBomDetailContract.ProcessBomDetailModel by passing the ProcessBomDetailModel
 * from providerProvider through the module unchanged.
 */
public final class ProcessBomDetailPresenterFactory
    implements Factory<ProcessBomDetailContract.ProcessBomDetailModel> {
  private final ProcessBomDetailModule module;
  private final Provider<ProcessBomDetailModel> providerProvider;

  public ProcessBomDetailPresenterFactory(
      ProcessBomDetailModule module, Provider<ProcessBomDetailModel> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public ProcessBomDetailContract.ProcessBomDetailModel get() {
    // Each get() fetches the model from providerProvider, passes it to the module and then checks
    // the result; the module returns what it got, so a null model from the provider throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideModel(providerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProcessBomDetailPresenterFactory create(
      ProcessBomDetailModule module, Provider<ProcessBomDetailModel> providerProvider) {
    return new ProcessBomDetailPresenterFactory(module, providerProvider);
  }
}
