/*
 * Hands ApplyDetailModel instances to Dagger from a stored RepositoryManager Provider, which is
 * not queried until get() runs.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Dagger factory for the apply detail model. Every get() builds a new ApplyDetailModel.
 */
public final class ApplyDetailModelProvider implements Factory<ApplyDetailModel> {
  /**
   * Each get() asks this provider again, so whether models share a manager depends on its binding.
   */
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public ApplyDetailModelProvider(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public ApplyDetailModel get() {
    return new ApplyDetailModel(repositoryManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor; it builds no model.
   */
  public static ApplyDetailModelProvider create(Provider<RepositoryManager> repositoryManagerProvider) {
    return new ApplyDetailModelProvider(repositoryManagerProvider);
  }
}
