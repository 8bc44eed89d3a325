/*
 * Supplies ProcessMaterialModel instances to Dagger: it keeps a RepositoryManager provider and
 * passes what that provider returns into each new model.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

public final class ProcessMaterialModelProvider implements Factory<ProcessMaterialModel> {
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public ProcessMaterialModelProvider(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * Every call builds a new ProcessMaterialModel, and nothing is cached.
   */
  @Override
  public ProcessMaterialModel get() {
    // The repository manager is fetched anew on each call, not held from construction.
    return new ProcessMaterialModel(repositoryManagerProvider.get());
  }

  /**
   * Static factory method; equivalent to the public constructor.
   */
  public static ProcessMaterialModelProvider create(Provider<RepositoryManager> repositoryManagerProvider) {
    return new ProcessMaterialModelProvider(repositoryManagerProvider);
  }
}
