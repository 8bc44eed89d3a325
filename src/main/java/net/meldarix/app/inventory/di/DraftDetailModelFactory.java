/*
 * Provides the draft detail model under the contract's DraftDetailModel interface. Each get()
 * takes a concrete DraftDetailModel from the provider, returns it through the module's bindModel
 * unchanged, and throws NullPointerException if the result is null.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.DraftDetailContract;
import net.meldarix.app.inventory.mvp.model.DraftDetailModel;

public final class DraftDetailModelFactory
    implements Factory<DraftDetailContract.DraftDetailModel> {
  private final DraftDetailModule module;

  private final Provider<DraftDetailModel> modelProvider;

  public DraftDetailModelFactory(
      DraftDetailModule module, Provider<DraftDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DraftDetailContract.DraftDetailModel get() {
    return provideModel();
  }

  public static DraftDetailModelFactory create(
      DraftDetailModule module, Provider<DraftDetailModel> modelProvider) {
    return new DraftDetailModelFactory(module, modelProvider);
  }

  /**
   * Provider comes first, then bindModel; since bindModel returns its argument, a null can only
   * come from the provider.
   */
  public DraftDetailContract.DraftDetailModel provideModel() {
    return Preconditions.checkNotNull(
        module.bindModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
