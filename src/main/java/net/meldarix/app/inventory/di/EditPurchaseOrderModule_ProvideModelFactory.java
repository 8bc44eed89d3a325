/*
 * Supplies the ApplyPurchaseContract model. get() takes an EditPurchaseOrderModel from its
 * provider and passes it through EditPurchaseOrderModule.provideModel, which returns the same
 * object typed as the contract interface. A null result stops with NullPointerException, and every
 * get() consults the provider again.
 */
package net.meldarix.app.inventory.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.contract.ApplyPurchaseContract;
import net.meldarix.app.inventory.mvp.model.EditPurchaseOrderModel;

public final class EditPurchaseOrderModule_ProvideModelFactory implements Factory<ApplyPurchaseContract.ApplyPurchaseModel> {
  private final EditPurchaseOrderModule module;

  /**
   * Provider for the concrete model; whether it returns one shared instance or a new one each time
   * is up to the provider.
   */
  private final Provider<EditPurchaseOrderModel> modelProvider;

  public EditPurchaseOrderModule_ProvideModelFactory(EditPurchaseOrderModule module, Provider<EditPurchaseOrderModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ApplyPurchaseContract.ApplyPurchaseModel get() {
    return provideModel();
  }

  /**
   * Since the module returns its argument unchanged, a null here can only come from the provider.
   */
  public ApplyPurchaseContract.ApplyPurchaseModel provideModel() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EditPurchaseOrderModule_ProvideModelFactory create(EditPurchaseOrderModule module, Provider<EditPurchaseOrderModel> modelProvider) {
    return new EditPurchaseOrderModule_ProvideModelFactory(module, modelProvider);
  }
}
