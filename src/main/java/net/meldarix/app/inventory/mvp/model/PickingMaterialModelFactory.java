/*
 * Produces PickingMaterialModel instances for Dagger from a RepositoryManager provider kept in a
 * final field and resolved each time a model is created.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

public final class PickingMaterialModelFactory implements Factory<PickingMaterialModel> {
  private final Provider<RepositoryManager> appProvider;

  public PickingMaterialModelFactory(Provider<RepositoryManager> appProvider) {
    this.appProvider = appProvider;
  }

  /**
   * get delegates to createModel, so both entry points build the model the same way.
   */
  @Override
  public PickingMaterialModel get() {

        return createModel();
}

  public PickingMaterialModel createModel() {
    return new PickingMaterialModel(appProvider.get());
  }

  public static PickingMaterialModelFactory create(Provider<RepositoryManager> appProvider) {

    return new PickingMaterialModelFactory(appProvider);
  }
}
