/*
 * Lets Dagger obtain DepartmentInventoryModel through the Factory interface. Construction just
 * stores a RepositoryManager Provider, and get() resolves it before building the model.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Dagger factory: builds a new DepartmentInventoryModel from the repository manager on each get().
 */
public final class DepartmentInventoryModelProvider implements Factory<DepartmentInventoryModel> {
  /**
   * Queried on every get(); the factory keeps neither the manager nor any model it built.
   */
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public DepartmentInventoryModelProvider(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public DepartmentInventoryModel get() {
    return new DepartmentInventoryModel(repositoryManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static DepartmentInventoryModelProvider create(
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new DepartmentInventoryModelProvider(repositoryManagerProvider);
  }
}
