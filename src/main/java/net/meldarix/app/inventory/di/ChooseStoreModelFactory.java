/*
 * Supplies a ChooseStoreModel under the UpdateContract.UpdateModel type. Each get() takes the
 * model from the provider and passes it through ChooseStoreModule.provideModel unchanged. It
 * throws NullPointerException if the model is null.
 */
package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.UpdateContract;
import net.meldarix.app.inventory.mvp.model.ChooseStoreModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChooseStoreModelFactory implements Factory<UpdateContract.UpdateModel> {
  private final ChooseStoreModule module;

  private final Provider<ChooseStoreModel> provider;

  public ChooseStoreModelFactory(ChooseStoreModule module, Provider<ChooseStoreModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public UpdateContract.UpdateModel get() {
    // Nothing is cached, so every call goes back to the provider.
    return Preconditions.checkNotNull(
        module.provideModel(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChooseStoreModelFactory create(
      ChooseStoreModule module, Provider<ChooseStoreModel> provider) {
    return new ChooseStoreModelFactory(module, provider);
  }
}
