/*
 * Supplies WarehouseDetailModel to Dagger. The RepositoryManager provider is stored at
 * construction and resolved only when a model is asked for.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Dagger factory: builds a new WarehouseDetailModel from the repository manager on each get().
 */
public final class WarehouseDetailModelProvider implements Factory<WarehouseDetailModel> {
  /**
   * The field is final and assigned once, so a factory stays tied to the provider it was built
   * with.
   */
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public WarehouseDetailModelProvider(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public WarehouseDetailModel get() {
    // This is the one place the provider is read. An exception from building the manager
    // propagates out of get().
    return new WarehouseDetailModel(repositoryManagerProvider.get());
  }

  /**
   * Static entry that only calls the constructor.
   */
  public static WarehouseDetailModelProvider create(Provider<RepositoryManager> repositoryManagerProvider) {
    return new WarehouseDetailModelProvider(repositoryManagerProvider);
  }
}
