/*
 * Supplies SaveDraftModel instances to the Dagger graph. The constructor and create() only store
 * the RepositoryManager provider, and get() pulls a manager from it for each model.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Dagger factory. Every call builds a new SaveDraftModel; the provider is only resolved then.
 */
public final class SaveDraftModelProvider implements Factory<SaveDraftModel> {
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public SaveDraftModelProvider(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public SaveDraftModel get() {
    // Models share a manager only if the wrapped provider returns the same one each time, since
    // this class keeps no instance of its own.
    return new SaveDraftModel(repositoryManagerProvider.get());
  }

  public static SaveDraftModelProvider create(Provider<RepositoryManager> repositoryManagerProvider) {
    return new SaveDraftModelProvider(repositoryManagerProvider);
  }
}
