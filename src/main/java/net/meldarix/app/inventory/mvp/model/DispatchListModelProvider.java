/*
 * Supplies the dispatch list model to Dagger by pairing a stored RepositoryManager Provider with
 * the model's one-argument constructor in get().
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Dagger factory for the dispatch list model. Every get() builds a new DispatchListModel.
 */
public final class DispatchListModelProvider implements Factory<DispatchListModel> {
  /**
   * Unresolved until get(); its binding decides whether models share a manager.
   */
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public DispatchListModelProvider(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public DispatchListModel get() {
    return new DispatchListModel(repositoryManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor; it builds nothing.
   */
  public static DispatchListModelProvider create(Provider<RepositoryManager> repositoryManagerProvider) {
    return new DispatchListModelProvider(repositoryManagerProvider);
  }
}
