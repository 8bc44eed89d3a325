/*
 * Bridges Dagger to BatchInventoryGoodsListModel. The constructor or create() captures a
 * RepositoryManager Provider, and get() passes the manager it returns straight into the model's
 * constructor.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Dagger factory. Every call builds a new BatchInventoryGoodsListModel; the provider is only resolved then.
 */
public final class BatchInventoryGoodsListModelFactory implements Factory<BatchInventoryGoodsListModel> {
  /**
   * No model is stored here, so repeated get() calls never return the same instance.
   */
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public BatchInventoryGoodsListModelFactory(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public BatchInventoryGoodsListModel get() {
    return new BatchInventoryGoodsListModel(repositoryManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static BatchInventoryGoodsListModelFactory create(Provider<RepositoryManager> repositoryManagerProvider) {
    return new BatchInventoryGoodsListModelFactory(repositoryManagerProvider);
  }
}
