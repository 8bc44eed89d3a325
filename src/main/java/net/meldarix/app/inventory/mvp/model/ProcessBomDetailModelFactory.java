/*
 * Creates ProcessBomDetailModel objects as a Dagger Factory: the constructor stores a
 * RepositoryManager provider and createModel, reached through get, passes its result to a fresh
 * model.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

public final class ProcessBomDetailModelFactory implements Factory<ProcessBomDetailModel> {
  private final Provider<RepositoryManager> appProvider;

  public ProcessBomDetailModelFactory(Provider<RepositoryManager> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public ProcessBomDetailModel get() {

        return createModel();
}

  public ProcessBomDetailModel createModel() {
    return new ProcessBomDetailModel(appProvider.get());
  }

  /**
   * Only wraps the provider; no model is built until get is called.
   */
  public static ProcessBomDetailModelFactory create(Provider<RepositoryManager> appProvider) {

    return new ProcessBomDetailModelFactory(appProvider);
  }
}
