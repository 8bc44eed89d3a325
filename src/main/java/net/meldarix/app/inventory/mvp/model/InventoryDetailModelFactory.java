/*
 * Creates InventoryDetailModel on demand: the constructor stores a RepositoryManager provider and
 * every get call turns it into a fresh model via createModel.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

public final class InventoryDetailModelFactory implements Factory<InventoryDetailModel> {
  /**
   * Read on each createModel call and never during construction, so building the factory triggers
   * no lookup.
   */
  private final Provider<RepositoryManager> appProvider;

  public InventoryDetailModelFactory(Provider<RepositoryManager> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public InventoryDetailModel get() {

        return createModel();
}

  public InventoryDetailModel createModel() {
    return new InventoryDetailModel(appProvider.get());
  }

  public static InventoryDetailModelFactory create(Provider<RepositoryManager> appProvider) {

    return new InventoryDetailModelFactory(appProvider);
  }
}
