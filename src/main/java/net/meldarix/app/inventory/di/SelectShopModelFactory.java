/*
 * Produces the SelectShopContract model in two steps on each get(): it resolves a concrete
 * SelectShopModel from modelProvider, then passes it through SelectShopModule.provideModel(),
 * which returns it typed as the contract interface. A null from the module raises
 * NullPointerException.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.SelectShopContract;
import net.meldarix.app.inventory.mvp.model.SelectShopModel;

public final class SelectShopModelFactory implements Factory<SelectShopContract.SelectShopModel> {
  private final SelectShopModule module;

  /**
   * Queried once per get(), before the module call.
   */
  private final Provider<SelectShopModel> modelProvider;

  public SelectShopModelFactory(SelectShopModule module, Provider<SelectShopModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SelectShopContract.SelectShopModel get() {
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SelectShopModelFactory create(SelectShopModule module, Provider<SelectShopModel> modelProvider) {
    return new SelectShopModelFactory(module, modelProvider);
  }
}
