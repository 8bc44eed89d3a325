/*
 * Supplies PurchaseDetailModel instances to Dagger: it keeps a RepositoryManager provider and
 * passes what that provider returns into each new model.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

public final class PurchaseDetailModelProvider implements Factory<PurchaseDetailModel> {
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public PurchaseDetailModelProvider(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * Every call builds a new PurchaseDetailModel, and nothing is cached.
   */
  @Override
  public PurchaseDetailModel get() {
    // The repository manager is fetched anew on each call, not held from construction.
    return new PurchaseDetailModel(repositoryManagerProvider.get());
  }

  /**
   * Static factory method; equivalent to the public constructor.
   */
  public static PurchaseDetailModelProvider create(Provider<RepositoryManager> repositoryManagerProvider) {
    return new PurchaseDetailModelProvider(repositoryManagerProvider);
  }
}
