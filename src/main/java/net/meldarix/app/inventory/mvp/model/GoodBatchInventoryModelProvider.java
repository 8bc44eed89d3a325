/*
 * Supplies GoodBatchInventoryModel to Dagger. Its only state is a RepositoryManager Provider,
 * which get() asks for a manager before calling the model's constructor.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Dagger factory. Every call builds a new GoodBatchInventoryModel; the provider is only resolved then.
 */
public final class GoodBatchInventoryModelProvider implements Factory<GoodBatchInventoryModel> {
  /**
   * Never cached, so separate models share a manager only if the provider returns the same one.
   */
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public GoodBatchInventoryModelProvider(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public GoodBatchInventoryModel get() {
    return new GoodBatchInventoryModel(repositoryManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static GoodBatchInventoryModelProvider create(Provider<RepositoryManager> repositoryManagerProvider) {
    return new GoodBatchInventoryModelProvider(repositoryManagerProvider);
  }
}
