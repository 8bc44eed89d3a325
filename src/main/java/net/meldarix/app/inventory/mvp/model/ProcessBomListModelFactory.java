/*
 * Hands Dagger a new ProcessBomListModel on each get call, built with the RepositoryManager the
 * stored provider returns then.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

public final class ProcessBomListModelFactory implements Factory<ProcessBomListModel> {
  private final Provider<RepositoryManager> appProvider;

  public ProcessBomListModelFactory(Provider<RepositoryManager> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public ProcessBomListModel get() {

        return createModel();
}

  /**
   * Queries the provider once per model, so nothing is cached inside the factory.
   */
  public ProcessBomListModel createModel() {
    return new ProcessBomListModel(appProvider.get());
  }

  public static ProcessBomListModelFactory create(Provider<RepositoryManager> appProvider) {

    return new ProcessBomListModelFactory(appProvider);
  }
}
