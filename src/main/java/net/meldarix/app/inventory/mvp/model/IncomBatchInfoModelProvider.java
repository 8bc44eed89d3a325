/*
 * Supplies IncomBatchInfoModel to Dagger through the Factory interface, with the RepositoryManager
 * lookup moved from construction to get().
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Dagger factory for IncomBatchInfoModel: builds a new model from the repository manager on each get().
 */
public final class IncomBatchInfoModelProvider implements Factory<IncomBatchInfoModel> {
  /**
   * Read fresh on every get(), so the factory keeps no manager or model between calls.
   */
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public IncomBatchInfoModelProvider(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public IncomBatchInfoModel get() {
    return new IncomBatchInfoModel(repositoryManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor; it builds no model.
   */
  public static IncomBatchInfoModelProvider create(Provider<RepositoryManager> repositoryManagerProvider) {
    return new IncomBatchInfoModelProvider(repositoryManagerProvider);
  }
}
