/*
 * Supplies GoodsBatchDetailsModel to Dagger through the Factory interface. Construction only keeps
 * a RepositoryManager Provider, so no manager is requested before get().
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Dagger factory for GoodsBatchDetailsModel: builds a new model from the repository manager on each get().
 */
public final class GoodsBatchDetailsModelProvider implements Factory<GoodsBatchDetailsModel> {
  /**
   * Consulted once per get(); the factory retains neither the manager nor the built model.
   */
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public GoodsBatchDetailsModelProvider(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public GoodsBatchDetailsModel get() {
    return new GoodsBatchDetailsModel(repositoryManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor; no model exists yet.
   */
  public static GoodsBatchDetailsModelProvider create(Provider<RepositoryManager> repositoryManagerProvider) {
    return new GoodsBatchDetailsModelProvider(repositoryManagerProvider);
  }
}
