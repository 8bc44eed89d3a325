/*
 * Produces the LossContract model on each get() by resolving a concrete UnshelvesModel from
 * modelProvider and passing it through UnshelvesModule.provideModel(), which returns it typed as
 * the contract interface. Whether calls share one model depends on that provider; a null from the
 * module raises NullPointerException.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.LossContract;
import net.meldarix.app.inventory.mvp.model.UnshelvesModel;

public final class UnshelvesModelFactory implements Factory<LossContract.LossModel> {
  private final UnshelvesModule module;

  private final Provider<UnshelvesModel> modelProvider;

  public UnshelvesModelFactory(UnshelvesModule module, Provider<UnshelvesModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LossContract.LossModel get() {
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UnshelvesModelFactory create(UnshelvesModule module,
      Provider<UnshelvesModel> modelProvider) {
    return new UnshelvesModelFactory(module, modelProvider);
  }
}
