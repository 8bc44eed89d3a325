/*
 * Supplies the dispatch detail model to Dagger. The factory stores a RepositoryManager Provider,
 * resolves it only inside get(), and passes the manager to the model's constructor.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Dagger factory for the dispatch detail model. Every get() builds a new DispatchDetailModel.
 */
public final class DispatchDetailModelProvider implements Factory<DispatchDetailModel> {
  /**
   * Queried on each call; the factory itself keeps no manager or model.
   */
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public DispatchDetailModelProvider(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public DispatchDetailModel get() {
    return new DispatchDetailModel(repositoryManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static DispatchDetailModelProvider create(Provider<RepositoryManager> repositoryManagerProvider) {
    return new DispatchDetailModelProvider(repositoryManagerProvider);
  }
}
