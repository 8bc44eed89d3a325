/*
 * Lets Dagger obtain DepartmentOperationListModel through the Factory interface. The
 * RepositoryManager Provider is captured at construction and consulted only when get() builds a
 * model.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Dagger factory: builds a new DepartmentOperationListModel from the repository manager on each get().
 */
public final class DepartmentOperationListModelProvider implements Factory<DepartmentOperationListModel> {
  /**
   * Nothing from it is cached, so each model gets the manager the provider yields at that call.
   */
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public DepartmentOperationListModelProvider(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public DepartmentOperationListModel get() {
    return new DepartmentOperationListModel(repositoryManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static DepartmentOperationListModelProvider create(
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new DepartmentOperationListModelProvider(repositoryManagerProvider);
  }
}
