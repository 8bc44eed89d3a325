/*
 * Hands AddShopGoodsModel instances to Dagger. The factory only stores a RepositoryManager
 * Provider and leaves resolving it to get().
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Dagger factory for AddShopGoodsModel: builds a new model from the repository manager on each get().
 */
public final class AddShopGoodsModelProvider implements Factory<AddShopGoodsModel> {
  /**
   * Asked once per get(), so two models share a manager only if this provider returns the same
   * one.
   */
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public AddShopGoodsModelProvider(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public AddShopGoodsModel get() {
    return new AddShopGoodsModel(repositoryManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static AddShopGoodsModelProvider create(Provider<RepositoryManager> repositoryManagerProvider) {
    return new AddShopGoodsModelProvider(repositoryManagerProvider);
  }
}
