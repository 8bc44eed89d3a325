/*
 * Produces MaterialDetailModel on demand from a stored RepositoryManager provider; get and
 * createModel both return a newly built model.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

public final class MaterialDetailModelFactory implements Factory<MaterialDetailModel> {
  /**
   * Resolved lazily in createModel, once per model built, so two get calls query it twice.
   */
  private final Provider<RepositoryManager> appProvider;

  public MaterialDetailModelFactory(Provider<RepositoryManager> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public MaterialDetailModel get() {

        return createModel();
}

  public MaterialDetailModel createModel() {
    return new MaterialDetailModel(appProvider.get());
  }

  public static MaterialDetailModelFactory create(Provider<RepositoryManager> appProvider) {

    return new MaterialDetailModelFactory(appProvider);
  }
}
