/*
 * Supplies UnshelvesModel to Dagger by storing a RepositoryManager provider and resolving it on
 * each get().
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Dagger factory for UnshelvesModel: builds a new model from the repository manager on each get().
 */
public final class UnshelvesModelProvider implements Factory<UnshelvesModel> {
  /**
   * The constructor stores the provider unchecked, so a null one is only noticed when get() calls
   * it.
   */
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public UnshelvesModelProvider(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public UnshelvesModel get() {
    // Nothing is kept between calls, so each model may get its own manager unless the provider is
    // scoped.
    return new UnshelvesModel(repositoryManagerProvider.get());
  }

  public static UnshelvesModelProvider create(Provider<RepositoryManager> repositoryManagerProvider) {
    return new UnshelvesModelProvider(repositoryManagerProvider);
  }
}
