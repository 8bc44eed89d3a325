/*
 * Bridges Dagger to ChooseStoreModel. get() asks appProvider for a RepositoryManager and wraps it
 * in a new model, keeping no instance between calls.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Dagger factory. The provider is resolved only when a model is built.
 */
public final class ChooseStoreModelFactory implements Factory<ChooseStoreModel> {
  /**
   * Typed as a RepositoryManager Provider; its binding decides whether models share a manager.
   */
  private final Provider<RepositoryManager> appProvider;

  public ChooseStoreModelFactory(Provider<RepositoryManager> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public ChooseStoreModel get() {
    return new ChooseStoreModel(appProvider.get());
  }

  public static ChooseStoreModelFactory create(Provider<RepositoryManager> appProvider) {
    return new ChooseStoreModelFactory(appProvider);
  }
}
