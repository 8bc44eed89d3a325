/*
 * Delivers the dispatch detail model under the contract's nested DispatchDetailModel interface.
 * Note that two types share that simple name: the provider yields the concrete class from the
 * model package, and bindModel returns it unchanged, typed as the contract's interface. A null
 * result throws NullPointerException.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.DispatchDetailContract;
import net.meldarix.app.inventory.mvp.model.DispatchDetailModel;

public final class DispatchDetailModelFactory
    implements Factory<DispatchDetailContract.DispatchDetailModel> {
  private final DispatchDetailModule module;

  private final Provider<DispatchDetailModel> modelProvider;

  public DispatchDetailModelFactory(
      DispatchDetailModule module, Provider<DispatchDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DispatchDetailContract.DispatchDetailModel get() {
    return provideModel();
  }

  public static DispatchDetailModelFactory create(
      DispatchDetailModule module, Provider<DispatchDetailModel> modelProvider) {
    return new DispatchDetailModelFactory(module, modelProvider);
  }

  /**
   * The provider is queried on each call, and the object it returns is checked for null only after
   * passing through bindModel.
   */
  public DispatchDetailContract.DispatchDetailModel provideModel() {
    return Preconditions.checkNotNull(
        module.bindModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
