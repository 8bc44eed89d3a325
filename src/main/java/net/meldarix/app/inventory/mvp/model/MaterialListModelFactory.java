/*
 * Supplies MaterialListModel instances to Dagger, turning the stored RepositoryManager provider
 * into a new model each time get runs.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

public final class MaterialListModelFactory implements Factory<MaterialListModel> {
  private final Provider<RepositoryManager> appProvider;

  public MaterialListModelFactory(Provider<RepositoryManager> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public MaterialListModel get() {

        return createModel();
}

  /**
   * Also callable directly; it gives the same result as get, with a fresh provider lookup.
   */
  public MaterialListModel createModel() {
    return new MaterialListModel(appProvider.get());
  }

  public static MaterialListModelFactory create(Provider<RepositoryManager> appProvider) {

    return new MaterialListModelFactory(appProvider);
  }
}
