/*
 * Lets Dagger obtain DepartmentBackLibraryModel through the Factory interface. The
 * RepositoryManager Provider is captured at construction and only consulted inside get().
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Dagger factory: builds a new DepartmentBackLibraryModel from the repository manager on each get().
 */
public final class DepartmentBackLibraryModelProvider implements Factory<DepartmentBackLibraryModel> {
  /**
   * Because it is queried on each call, each model receives whatever manager the provider supplies
   * at that time.
   */
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public DepartmentBackLibraryModelProvider(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public DepartmentBackLibraryModel get() {
    return new DepartmentBackLibraryModel(repositoryManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static DepartmentBackLibraryModelProvider create(
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new DepartmentBackLibraryModelProvider(repositoryManagerProvider);
  }
}
