/*
 * Supplies EditPurchaseOrderModel instances to Dagger: it keeps a RepositoryManager provider and
 * passes what that provider returns into each new model.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

public final class EditPurchaseOrderModelProvider implements Factory<EditPurchaseOrderModel> {
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public EditPurchaseOrderModelProvider(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * Every call builds a new EditPurchaseOrderModel, and nothing is cached.
   */
  @Override
  public EditPurchaseOrderModel get() {
    // The repository manager is fetched anew on each call, not held from construction.
    return new EditPurchaseOrderModel(repositoryManagerProvider.get());
  }

  /**
   * Static factory method; equivalent to the public constructor.
   */
  public static EditPurchaseOrderModelProvider create(Provider<RepositoryManager> repositoryManagerProvider) {
    return new EditPurchaseOrderModelProvider(repositoryManagerProvider);
  }
}
