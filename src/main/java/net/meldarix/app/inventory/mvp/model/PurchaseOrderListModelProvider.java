/*
 * Supplies PurchaseOrderListModel instances to Dagger: it keeps a RepositoryManager provider and
 * passes what that provider returns into each new model.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

public final class PurchaseOrderListModelProvider implements Factory<PurchaseOrderListModel> {
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public PurchaseOrderListModelProvider(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * Every call builds a new PurchaseOrderListModel, and nothing is cached.
   */
  @Override
  public PurchaseOrderListModel get() {
    // The repository manager is fetched anew on each call, not held from construction.
    return new PurchaseOrderListModel(repositoryManagerProvider.get());
  }

  /**
   * Static factory method; it does the same as the public constructor.
   */
  public static PurchaseOrderListModelProvider create(Provider<RepositoryManager> repositoryManagerProvider) {
    return new PurchaseOrderListModelProvider(repositoryManagerProvider);
  }
}
