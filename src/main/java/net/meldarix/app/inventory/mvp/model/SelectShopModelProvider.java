/*
 * Builds SelectShopModel instances for Dagger from a provider of RepositoryManager, held under the
 * name appProvider.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Dagger factory. The provider is resolved only when a model is built.
 */
public final class SelectShopModelProvider implements Factory<SelectShopModel> {
  private final Provider<RepositoryManager> appProvider;

  public SelectShopModelProvider(Provider<RepositoryManager> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SelectShopModel get() {
    // appProvider.get() runs on every call, so a failure to build the manager shows up here rather
    // than when the factory is constructed.
    return new SelectShopModel(appProvider.get());
  }

  public static SelectShopModelProvider create(Provider<RepositoryManager> appProvider) {
    return new SelectShopModelProvider(appProvider);
  }
}
