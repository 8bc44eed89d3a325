/*
 * Supplies DraftDetailModel to Dagger. get() takes a RepositoryManager from the stored Provider
 * and hands it directly to the model's constructor.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Dagger factory. Every call builds a new DraftDetailModel; the provider is only resolved then.
 */
public final class DraftDetailModelProvider implements Factory<DraftDetailModel> {
  /**
   * Read on every get(), so no model is ever tied to a manager fetched earlier.
   */
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public DraftDetailModelProvider(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public DraftDetailModel get() {
    return new DraftDetailModel(repositoryManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static DraftDetailModelProvider create(Provider<RepositoryManager> repositoryManagerProvider) {
    return new DraftDetailModelProvider(repositoryManagerProvider);
  }
}
