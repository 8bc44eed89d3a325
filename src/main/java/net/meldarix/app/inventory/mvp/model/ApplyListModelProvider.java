/*
 * Hands ApplyListModel instances to Dagger, keeping only a RepositoryManager Provider until get()
 * asks it for a manager.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Dagger factory for the apply list model. Every get() builds a new ApplyListModel.
 */
public final class ApplyListModelProvider implements Factory<ApplyListModel> {
  /**
   * Read once per get(); no model or manager is stored in this factory between calls.
   */
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public ApplyListModelProvider(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public ApplyListModel get() {
    return new ApplyListModel(repositoryManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor; it builds nothing yet.
   */
  public static ApplyListModelProvider create(Provider<RepositoryManager> repositoryManagerProvider) {
    return new ApplyListModelProvider(repositoryManagerProvider);
  }
}
