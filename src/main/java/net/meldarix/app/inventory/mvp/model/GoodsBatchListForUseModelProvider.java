/*
 * Supplies GoodsBatchListForUseModel to Dagger through the Factory interface, holding a
 * RepositoryManager Provider whose lookup waits until get().
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Dagger factory for GoodsBatchListForUseModel: builds a new model from the repository manager on each get().
 */
public final class GoodsBatchListForUseModelProvider implements Factory<GoodsBatchListForUseModel> {
  /**
   * Each get() queries it afresh, so its binding decides whether distinct models share one
   * manager.
   */
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public GoodsBatchListForUseModelProvider(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public GoodsBatchListForUseModel get() {
    return new GoodsBatchListForUseModel(repositoryManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor; it builds no model.
   */
  public static GoodsBatchListForUseModelProvider create(Provider<RepositoryManager> repositoryManagerProvider) {
    return new GoodsBatchListForUseModelProvider(repositoryManagerProvider);
  }
}
