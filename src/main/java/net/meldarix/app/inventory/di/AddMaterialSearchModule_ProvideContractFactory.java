/*
 * Supplies the AddMaterialSearchContract model binding to a Dagger component. On each get() it
 * pulls an AddMaterialSearchModel from the supplied provider, hands it to
 * CategoryListModule.provideModel, and rejects a null result. Nothing is cached here, so every
 * get() repeats both the provider call and the module call.
 */
package net.meldarix.app.inventory.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.contract.AddMaterialSearchContract;
import net.meldarix.app.inventory.mvp.model.AddMaterialSearchModel;

public final class AddMaterialSearchModule_ProvideContractFactory implements Factory<AddMaterialSearchContract.AddMaterialSearchModel> {
  /**
   * Module whose provideModel turns the provider's model into the returned value; fixed at
   * construction.
   */
  private final CategoryListModule module;

  private final Provider<AddMaterialSearchModel> modelProvider;

  public AddMaterialSearchModule_ProvideContractFactory(CategoryListModule module, Provider<AddMaterialSearchModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public AddMaterialSearchContract.AddMaterialSearchModel get() {
    return provideContract();
  }

  /**
   * Throws NullPointerException with the message below if the module returns null, so injection
   * sites never receive null from this factory.
   */
  public AddMaterialSearchContract.AddMaterialSearchModel provideContract() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation point a component uses instead of the constructor; it stores both arguments
   * without checking them.
   */
  public static AddMaterialSearchModule_ProvideContractFactory create(CategoryListModule module, Provider<AddMaterialSearchModel> modelProvider) {
    return new AddMaterialSearchModule_ProvideContractFactory(module, modelProvider);
  }
}
