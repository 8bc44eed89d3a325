/*
 * Makes MaterialModel instances for Dagger by passing the manager from its RepositoryManager
 * provider into a new model on each get call.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

public final class MaterialModelFactory implements Factory<MaterialModel> {
  private final Provider<RepositoryManager> appProvider;

  public MaterialModelFactory(Provider<RepositoryManager> appProvider) {
    this.appProvider = appProvider;
  }

  /**
   * Forwards to createModel; no model is reused across calls.
   */
  @Override
  public MaterialModel get() {

        return createModel();
}

  public MaterialModel createModel() {
    return new MaterialModel(appProvider.get());
  }

  public static MaterialModelFactory create(Provider<RepositoryManager> appProvider) {

    return new MaterialModelFactory(appProvider);
  }
}
