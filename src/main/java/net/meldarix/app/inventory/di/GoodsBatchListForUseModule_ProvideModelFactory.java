/*
 * Supplies the GoodsBatchListForUseContract model binding. get() obtains a
 * GoodsBatchListForUseModel from its provider, passes it through
 * GoodsBatchListForUseModule.provideModel, and checks the result for null. The module returns its
 * argument unchanged, so the injected object is exactly the provider's instance, fetched again on
 * every get().
 */
package net.meldarix.app.inventory.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.contract.GoodsBatchListForUseContract;
import net.meldarix.app.inventory.mvp.model.GoodsBatchListForUseModel;

public final class GoodsBatchListForUseModule_ProvideModelFactory implements Factory<GoodsBatchListForUseContract.GoodsBatchListForUseModel> {
  private final GoodsBatchListForUseModule module;

  private final Provider<GoodsBatchListForUseModel> modelProvider;

  public GoodsBatchListForUseModule_ProvideModelFactory(GoodsBatchListForUseModule module, Provider<GoodsBatchListForUseModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public GoodsBatchListForUseContract.GoodsBatchListForUseModel get() {
    return provideModel();
  }

  /**
   * Throws NullPointerException with the message below when the value is null.
   */
  public GoodsBatchListForUseContract.GoodsBatchListForUseModel provideModel() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GoodsBatchListForUseModule_ProvideModelFactory create(GoodsBatchListForUseModule module, Provider<GoodsBatchListForUseModel> modelProvider) {
    return new GoodsBatchListForUseModule_ProvideModelFactory(module, modelProvider);
  }
}
