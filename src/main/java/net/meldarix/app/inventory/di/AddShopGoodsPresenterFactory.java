/*
 * Supplies an AddShopGoodsContract.Model on each get(). It takes an AddShopGoodsModel from
 * providerProvider, passes it to AddShopGoodsModule.providePresenter and rejects a null result.
 * The module and provider are fixed at construction, and create is equivalent to calling the
 * constructor.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.AddShopGoodsContract;
import net.meldarix.app.inventory.mvp.model.AddShopGoodsModel;

public final class AddShopGoodsPresenterFactory implements Factory<AddShopGoodsContract.Model> {
  private final AddShopGoodsModule module;
  private final Provider<AddShopGoodsModel> providerProvider;

  public AddShopGoodsPresenterFactory(
      AddShopGoodsModule module, Provider<AddShopGoodsModel> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public AddShopGoodsContract.Model get() {
    // The model is fetched before the module runs, and both steps repeat on every call; a null
    // result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePresenter(providerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AddShopGoodsPresenterFactory create(
      AddShopGoodsModule module, Provider<AddShopGoodsModel> providerProvider) {
    return new AddShopGoodsPresenterFactory(module, providerProvider);
  }
}
