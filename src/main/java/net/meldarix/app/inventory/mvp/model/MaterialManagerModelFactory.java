/*
 * Creates MaterialManagerModel objects through Dagger's Factory contract; the only state is the
 * RepositoryManager provider, read again whenever createModel builds a model.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

public final class MaterialManagerModelFactory implements Factory<MaterialManagerModel> {
  private final Provider<RepositoryManager> appProvider;

  public MaterialManagerModelFactory(Provider<RepositoryManager> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public MaterialManagerModel get() {

        return createModel();
}

  public MaterialManagerModel createModel() {
    return new MaterialManagerModel(appProvider.get());
  }

  /**
   * Equivalent to the public constructor and performs no lookup of its own.
   */
  public static MaterialManagerModelFactory create(Provider<RepositoryManager> appProvider) {

    return new MaterialManagerModelFactory(appProvider);
  }
}
