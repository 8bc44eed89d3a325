/*
 * Supplies GoodsListModel to Dagger through the Factory interface, resolving the stored
 * RepositoryManager Provider only when get() runs.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Dagger factory for GoodsListModel: builds a new model from the repository manager on each get().
 */
public final class GoodsListModelProvider implements Factory<GoodsListModel> {
  /**
   * Asked once per get(); no manager or model is kept in the factory.
   */
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public GoodsListModelProvider(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public GoodsListModel get() {
    return new GoodsListModel(repositoryManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor; no model is built here.
   */
  public static GoodsListModelProvider create(Provider<RepositoryManager> repositoryManagerProvider) {
    return new GoodsListModelProvider(repositoryManagerProvider);
  }
}
