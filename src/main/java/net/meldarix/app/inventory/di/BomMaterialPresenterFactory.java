/*
 * Gives the BOM list screen its ProcessBomListContract.ProcessBomListModel by wrapping a provider
 * of the concrete ProcessBomListModel, so the rest of the graph depends only on the contract type.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.ProcessBomListContract;
import net.meldarix.app.inventory.mvp.model.ProcessBomListModel;

/**
 * Supplies ProcessBomListContract.ProcessBomListModel; the module returns the given
 * ProcessBomListModel as is.
 */
public final class BomMaterialPresenterFactory implements Factory<ProcessBomListContract.ProcessBomListModel> {
  private final BomMaterialModule module;
  private final Provider<ProcessBomListModel> providerProvider;

  public BomMaterialPresenterFactory(
      BomMaterialModule module, Provider<ProcessBomListModel> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public ProcessBomListContract.ProcessBomListModel get() {
    // The concrete model is fetched from providerProvider on each get(); since provideModel
    // returns its argument, a null there fails this check with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideModel(providerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BomMaterialPresenterFactory create(
      BomMaterialModule module, Provider<ProcessBomListModel> providerProvider) {
    return new BomMaterialPresenterFactory(module, providerProvider);
  }
}
