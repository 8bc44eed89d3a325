/*
 * Lets Dagger obtain DepartmentDetailModel through the Factory interface, with the
 * RepositoryManager lookup postponed until get() is called.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Dagger factory: builds a new DepartmentDetailModel from the repository manager on each get().
 */
public final class DepartmentDetailModelProvider implements Factory<DepartmentDetailModel> {
  /**
   * Held unresolved, so whether separate models share one manager depends on how this provider is
   * bound.
   */
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public DepartmentDetailModelProvider(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public DepartmentDetailModel get() {
    return new DepartmentDetailModel(repositoryManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor; no model is built here.
   */
  public static DepartmentDetailModelProvider create(
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new DepartmentDetailModelProvider(repositoryManagerProvider);
  }
}
