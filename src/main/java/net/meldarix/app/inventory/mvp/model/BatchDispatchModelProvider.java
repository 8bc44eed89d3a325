/*
 * Hands BatchDispatchModel instances to Dagger, storing a RepositoryManager Provider and leaving
 * the manager lookup to get().
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Dagger factory for the batch dispatch model. Every get() builds a new BatchDispatchModel.
 */
public final class BatchDispatchModelProvider implements Factory<BatchDispatchModel> {
  /**
   * Asked again on each get(), so nothing about the manager is fixed when the factory is made.
   */
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public BatchDispatchModelProvider(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public BatchDispatchModel get() {
    return new BatchDispatchModel(repositoryManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor; no model exists until get().
   */
  public static BatchDispatchModelProvider create(Provider<RepositoryManager> repositoryManagerProvider) {
    return new BatchDispatchModelProvider(repositoryManagerProvider);
  }
}
