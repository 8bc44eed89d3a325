/*
 * Supplies GoodsBatchListModel to Dagger through the Factory interface. get() resolves the stored
 * RepositoryManager Provider and passes the manager to the constructor.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Dagger factory for GoodsBatchListModel: builds a new model from the repository manager on each get().
 */
public final class GoodsBatchListModelProvider implements Factory<GoodsBatchListModel> {
  /**
   * Kept unresolved between calls, so a model always uses the manager fetched during its own
   * get().
   */
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public GoodsBatchListModelProvider(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public GoodsBatchListModel get() {
    return new GoodsBatchListModel(repositoryManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static GoodsBatchListModelProvider create(Provider<RepositoryManager> repositoryManagerProvider) {
    return new GoodsBatchListModelProvider(repositoryManagerProvider);
  }
}
