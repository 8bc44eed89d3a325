/*
 * Hands ApplyInHouseModel instances to Dagger. Construction only keeps the RepositoryManager
 * Provider, and the manager is fetched lazily inside get().
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Dagger factory for the in-house apply model. Every get() builds a new ApplyInHouseModel.
 */
public final class ApplyInHouseModelProvider implements Factory<ApplyInHouseModel> {
  /**
   * Queried on every get(), so a model gets whatever manager the provider yields at that moment.
   */
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public ApplyInHouseModelProvider(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public ApplyInHouseModel get() {
    return new ApplyInHouseModel(repositoryManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static ApplyInHouseModelProvider create(Provider<RepositoryManager> repositoryManagerProvider) {
    return new ApplyInHouseModelProvider(repositoryManagerProvider);
  }
}
