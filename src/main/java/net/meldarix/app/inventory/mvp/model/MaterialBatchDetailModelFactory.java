/*
 * Builds MaterialBatchDetailModel objects as a Dagger Factory; the constructor keeps a
 * RepositoryManager provider and createModel, reached through get, turns its result into a new
 * model.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

public final class MaterialBatchDetailModelFactory implements Factory<MaterialBatchDetailModel> {
  private final Provider<RepositoryManager> appProvider;

  public MaterialBatchDetailModelFactory(Provider<RepositoryManager> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public MaterialBatchDetailModel get() {

        return createModel();
}

  /**
   * Nothing is cached: every call queries the provider and allocates a new model.
   */
  public MaterialBatchDetailModel createModel() {
    return new MaterialBatchDetailModel(appProvider.get());
  }

  public static MaterialBatchDetailModelFactory create(Provider<RepositoryManager> appProvider) {

    return new MaterialBatchDetailModelFactory(appProvider);
  }
}
