/*
 * Supplies TemplateListModel to Dagger by reading a stored RepositoryManager provider once per
 * get().
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Dagger factory for the template list model. Every get() builds a new TemplateListModel.
 */
public final class TemplateListModelProvider implements Factory<TemplateListModel> {
  /**
   * The provider is held but not resolved, so building this factory never creates a
   * RepositoryManager.
   */
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public TemplateListModelProvider(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public TemplateListModel get() {
    // The manager is fetched inside the call, so two get() calls may see the same manager or
    // different ones, depending on the provider.
    return new TemplateListModel(repositoryManagerProvider.get());
  }

  public static TemplateListModelProvider create(Provider<RepositoryManager> repositoryManagerProvider) {
    return new TemplateListModelProvider(repositoryManagerProvider);
  }
}
