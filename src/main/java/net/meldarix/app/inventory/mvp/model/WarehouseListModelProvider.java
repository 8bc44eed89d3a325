/*
 * Supplies WarehouseListModel to Dagger. The RepositoryManager provider is stored at construction
 * and resolved on every get().
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Dagger factory: builds a new WarehouseListModel from the repository manager on each get().
 */
public final class WarehouseListModelProvider implements Factory<WarehouseListModel> {
  /**
   * The provider is held but not resolved, so creating this factory has no cost beyond the field.
   */
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public WarehouseListModelProvider(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public WarehouseListModel get() {
    // Builds a new model per call. Whether models share a manager depends only on what the
    // provider returns.
    return new WarehouseListModel(repositoryManagerProvider.get());
  }

  public static WarehouseListModelProvider create(Provider<RepositoryManager> repositoryManagerProvider) {
    return new WarehouseListModelProvider(repositoryManagerProvider);
  }
}
