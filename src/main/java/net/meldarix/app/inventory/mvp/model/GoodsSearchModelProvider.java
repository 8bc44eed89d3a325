/*
 * Supplies GoodsSearchModel to Dagger through the Factory interface. The RepositoryManager
 * Provider is stored at construction and resolved inside get().
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Dagger factory for GoodsSearchModel: builds a new model from the repository manager on each get().
 */
public final class GoodsSearchModelProvider implements Factory<GoodsSearchModel> {
  /**
   * Queried on each call, so whether search models share a manager depends on this provider's
   * binding.
   */
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public GoodsSearchModelProvider(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public GoodsSearchModel get() {
    return new GoodsSearchModel(repositoryManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static GoodsSearchModelProvider create(Provider<RepositoryManager> repositoryManagerProvider) {
    return new GoodsSearchModelProvider(repositoryManagerProvider);
  }
}
