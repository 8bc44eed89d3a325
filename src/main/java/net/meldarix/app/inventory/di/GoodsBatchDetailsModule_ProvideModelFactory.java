/*
 * Supplies GoodInfoContract.GoodInfoModel. Each get() pulls a GoodsBatchDetailsModel from the
 * provider, passes it through GoodsBatchDetailsModule.provideModel, which returns it unchanged,
 * and throws NullPointerException on null. Whether instances are shared depends entirely on the
 * provider, since this factory keeps nothing.
 */
package net.meldarix.app.inventory.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.contract.GoodInfoContract;
import net.meldarix.app.inventory.mvp.model.GoodsBatchDetailsModel;

public final class GoodsBatchDetailsModule_ProvideModelFactory implements Factory<GoodInfoContract.GoodInfoModel> {
  private final GoodsBatchDetailsModule module;

  private final Provider<GoodsBatchDetailsModel> modelProvider;

  public GoodsBatchDetailsModule_ProvideModelFactory(GoodsBatchDetailsModule module, Provider<GoodsBatchDetailsModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public GoodInfoContract.GoodInfoModel get() {
    return provideModel();
  }

  /**
   * A null can only originate in the provider, because the module returns its argument.
   */
  public GoodInfoContract.GoodInfoModel provideModel() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GoodsBatchDetailsModule_ProvideModelFactory create(GoodsBatchDetailsModule module, Provider<GoodsBatchDetailsModel> modelProvider) {
    return new GoodsBatchDetailsModule_ProvideModelFactory(module, modelProvider);
  }
}
