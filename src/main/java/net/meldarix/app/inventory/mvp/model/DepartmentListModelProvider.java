/*
 * Lets Dagger obtain DepartmentListModel through the Factory interface, storing a
 * RepositoryManager Provider that stays unresolved until get().
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Dagger factory: builds a new DepartmentListModel from the repository manager on each get().
 */
public final class DepartmentListModelProvider implements Factory<DepartmentListModel> {
  /**
   * Each get() calls this provider once and passes the result straight to the model's constructor.
   */
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public DepartmentListModelProvider(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public DepartmentListModel get() {
    return new DepartmentListModel(repositoryManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor; it builds no model.
   */
  public static DepartmentListModelProvider create(
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new DepartmentListModelProvider(repositoryManagerProvider);
  }
}
