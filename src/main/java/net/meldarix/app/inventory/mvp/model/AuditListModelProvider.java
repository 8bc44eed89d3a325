/*
 * Hands AuditListModel instances to Dagger. The RepositoryManager Provider passed in is kept
 * untouched until get() resolves it.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Dagger factory for the audit list model. Every get() builds a new AuditListModel.
 */
public final class AuditListModelProvider implements Factory<AuditListModel> {
  /**
   * Resolved fresh in every get(), so whether models share a manager rests on this provider's
   * binding.
   */
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public AuditListModelProvider(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public AuditListModel get() {
    return new AuditListModel(repositoryManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static AuditListModelProvider create(Provider<RepositoryManager> repositoryManagerProvider) {
    return new AuditListModelProvider(repositoryManagerProvider);
  }
}
