/*
 * Delivers the dispatch list model under the contract's DispatchListModel interface. get() goes
 * through provideModel, which takes the concrete model from the provider, passes it through the
 * module's bindModel and throws NullPointerException on null.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.DispatchListContract;
import net.meldarix.app.inventory.mvp.model.DispatchListModel;

public final class DispatchListModelFactory
    implements Factory<DispatchListContract.DispatchListModel> {
  private final DispatchListModule module;

  private final Provider<DispatchListModel> modelProvider;

  public DispatchListModelFactory(
      DispatchListModule module, Provider<DispatchListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DispatchListContract.DispatchListModel get() {
    return provideModel();
  }

  public static DispatchListModelFactory create(
      DispatchListModule module, Provider<DispatchListModel> modelProvider) {
    return new DispatchListModelFactory(module, modelProvider);
  }

  /**
   * The provider is called each time; nothing here reuses a previous model.
   */
  public DispatchListContract.DispatchListModel provideModel() {
    return Preconditions.checkNotNull(
        module.bindModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
