/*
 * Feeds SortWarehouseModel to Dagger. Construction stores the RepositoryManager provider, and
 * creating the model waits until get().
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Dagger factory: builds a new SortWarehouseModel from the repository manager on each get().
 */
public final class SortWarehouseModelProvider implements Factory<SortWarehouseModel> {
  /**
   * The field is final and set once in the constructor, which does no null check, so a null
   * provider fails only at the first get() with a NullPointerException.
   */
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public SortWarehouseModelProvider(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public SortWarehouseModel get() {
    return new SortWarehouseModel(repositoryManagerProvider.get());
  }

  /**
   * Static entry that only calls the constructor.
   */
  public static SortWarehouseModelProvider create(Provider<RepositoryManager> repositoryManagerProvider) {
    return new SortWarehouseModelProvider(repositoryManagerProvider);
  }
}
