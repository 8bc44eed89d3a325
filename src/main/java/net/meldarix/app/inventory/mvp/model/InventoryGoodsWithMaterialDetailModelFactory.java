/*
 * Produces InventoryGoodsWithMaterialDetailModel objects as a Dagger Factory, holding only a
 * RepositoryManager provider and resolving it each time a model is built.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

public final class InventoryGoodsWithMaterialDetailModelFactory implements Factory<InventoryGoodsWithMaterialDetailModel> {
  private final Provider<RepositoryManager> appProvider;

  public InventoryGoodsWithMaterialDetailModelFactory(Provider<RepositoryManager> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public InventoryGoodsWithMaterialDetailModel get() {

        return createModel();
}

  /**
   * No instance is reused; two calls give two models, each built with the provider's result at
   * that call.
   */
  public InventoryGoodsWithMaterialDetailModel createModel() {
    return new InventoryGoodsWithMaterialDetailModel(appProvider.get());
  }

  public static InventoryGoodsWithMaterialDetailModelFactory create(Provider<RepositoryManager> appProvider) {

    return new InventoryGoodsWithMaterialDetailModelFactory(appProvider);
  }
}
