/*
 * Produces the ShopAreaContract model on each get() by resolving a concrete ShopListModel from
 * modelProvider and passing it through ShopListModule.provideModel(), which returns it typed as
 * the contract interface. Sharing across calls depends on that provider; a null from the module
 * raises NullPointerException.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.ShopAreaContract;
import net.meldarix.app.inventory.mvp.model.ShopListModel;

public final class ShopListModelFactory implements Factory<ShopAreaContract.ShopAreaModel> {
  private final ShopListModule module;

  private final Provider<ShopListModel> modelProvider;

  public ShopListModelFactory(ShopListModule module, Provider<ShopListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ShopAreaContract.ShopAreaModel get() {
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ShopListModelFactory create(ShopListModule module, Provider<ShopListModel> modelProvider) {
    return new ShopListModelFactory(module, modelProvider);
  }
}
