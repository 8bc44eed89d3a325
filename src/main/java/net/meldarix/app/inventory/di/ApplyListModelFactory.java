package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.ApplyListContract;
import net.meldarix.app.inventory.mvp.model.ApplyListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplyListModelFactory implements Factory<ApplyListContract.ApplyListModel> {
  private final ApplyListModule module;

  private final Provider<ApplyListModel> provider;

  public ApplyListModelFactory(ApplyListModule module, Provider<ApplyListModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Resolves ApplyListModel through the provider on each call and returns it as ApplyListContract.ApplyListModel.
   * provideModel passes its argument straight through, so a null model fails the null check here.
   */
  @Override
  public ApplyListContract.ApplyListModel get() {
    return Preconditions.checkNotNull(
        module.provideModel(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplyListModelFactory create(
      ApplyListModule module, Provider<ApplyListModel> provider) {
    return new ApplyListModelFactory(module, provider);
  }
}
