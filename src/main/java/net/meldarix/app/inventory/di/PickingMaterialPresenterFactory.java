/*
 * Supplies PickingMaterialContract.PickMaterialModel: each get() fetches a PickingMaterialModel
 * from providerProvider and passes it to PickingMaterialModule.provideModel, which returns it
 * unchanged.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.PickingMaterialContract;
import net.meldarix.app.inventory.mvp.model.PickingMaterialModel;

public final class PickingMaterialPresenterFactory implements Factory<PickingMaterialContract.PickMaterialModel> {
  private final PickingMaterialModule module;
  private final Provider<PickingMaterialModel> providerProvider;

  public PickingMaterialPresenterFactory(
      PickingMaterialModule module, Provider<PickingMaterialModel> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public PickingMaterialContract.PickMaterialModel get() {
    // Since the module adds nothing, the result is the very object providerProvider gave; if that
    // is null, the check throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideModel(providerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PickingMaterialPresenterFactory create(
      PickingMaterialModule module, Provider<PickingMaterialModel> providerProvider) {
    return new PickingMaterialPresenterFactory(module, providerProvider);
  }
}
