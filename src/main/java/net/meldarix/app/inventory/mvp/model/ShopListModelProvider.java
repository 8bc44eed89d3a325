/*
 * Has the same shape as SelectShopModelProvider but produces ShopListModel: it stores one provider
 * and reads it only when a model is built.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Dagger factory. The provider is resolved only when a model is built.
 */
public final class ShopListModelProvider implements Factory<ShopListModel> {
  private final Provider<RepositoryManager> appProvider;

  public ShopListModelProvider(Provider<RepositoryManager> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public ShopListModel get() {
    // Each call creates a distinct ShopListModel, and any sharing of the RepositoryManager comes
    // from the provider's own scope.
    return new ShopListModel(appProvider.get());
  }

  public static ShopListModelProvider create(Provider<RepositoryManager> appProvider) {
    return new ShopListModelProvider(appProvider);
  }
}
