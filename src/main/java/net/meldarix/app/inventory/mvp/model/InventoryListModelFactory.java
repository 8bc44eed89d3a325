/*
 * Makes InventoryListModel objects for Dagger: the provider is captured once, then each get call
 * runs createModel, which fetches a RepositoryManager and passes it to the new model.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

public final class InventoryListModelFactory implements Factory<InventoryListModel> {
  private final Provider<RepositoryManager> appProvider;

  public InventoryListModelFactory(Provider<RepositoryManager> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public InventoryListModel get() {

        return createModel();
}

  public InventoryListModel createModel() {
    return new InventoryListModel(appProvider.get());
  }

  /**
   * Same result as calling the constructor directly; the provider is not resolved here.
   */
  public static InventoryListModelFactory create(Provider<RepositoryManager> appProvider) {

    return new InventoryListModelFactory(appProvider);
  }
}
