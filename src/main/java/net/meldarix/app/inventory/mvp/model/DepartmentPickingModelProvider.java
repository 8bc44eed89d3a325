/*
 * Lets Dagger obtain DepartmentPickingModel through the Factory interface, moving the
 * RepositoryManager lookup from construction to get().
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Dagger factory: builds a new DepartmentPickingModel from the repository manager on each get().
 */
public final class DepartmentPickingModelProvider implements Factory<DepartmentPickingModel> {
  /**
   * Resolved once per get(), so whether models share one manager rests on this provider's binding.
   */
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public DepartmentPickingModelProvider(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public DepartmentPickingModel get() {
    return new DepartmentPickingModel(repositoryManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor; no model is built until get().
   */
  public static DepartmentPickingModelProvider create(
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new DepartmentPickingModelProvider(repositoryManagerProvider);
  }
}
