/*
 * Supplies ProcessListMaterialModel instances to Dagger: it keeps a RepositoryManager provider and
 * hands whatever that provider returns to each model it builds.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

public final class ProcessListMaterialModelProvider implements Factory<ProcessListMaterialModel> {
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public ProcessListMaterialModelProvider(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * Every call builds a new ProcessListMaterialModel, and nothing is cached.
   */
  @Override
  public ProcessListMaterialModel get() {
    // The repository manager is asked for at each call, not captured when the factory is made.
    return new ProcessListMaterialModel(repositoryManagerProvider.get());
  }

  /**
   * Static factory method; it does the same as the public constructor.
   */
  public static ProcessListMaterialModelProvider create(Provider<RepositoryManager> repositoryManagerProvider) {
    return new ProcessListMaterialModelProvider(repositoryManagerProvider);
  }
}
