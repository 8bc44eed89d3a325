/*
 * Hands Dagger new MaterialBatchListModel instances, each built around the RepositoryManager that
 * the held provider returns when get calls createModel.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

public final class MaterialBatchListModelFactory implements Factory<MaterialBatchListModel> {
  private final Provider<RepositoryManager> appProvider;

  public MaterialBatchListModelFactory(Provider<RepositoryManager> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public MaterialBatchListModel get() {

        return createModel();
}

  public MaterialBatchListModel createModel() {
    return new MaterialBatchListModel(appProvider.get());
  }

  /**
   * Wraps the provider only; calling it is left to createModel, so create itself triggers no
   * lookup.
   */
  public static MaterialBatchListModelFactory create(Provider<RepositoryManager> appProvider) {

    return new MaterialBatchListModelFactory(appProvider);
  }
}
