/*
 * Hands out InventoryEditModel instances to Dagger: get and createModel both end in a new model
 * built around whatever RepositoryManager the stored provider returns at that moment.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

public final class InventoryEditModelFactory implements Factory<InventoryEditModel> {
  private final Provider<RepositoryManager> appProvider;

  public InventoryEditModelFactory(Provider<RepositoryManager> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public InventoryEditModel get() {

        // Delegating here keeps one construction path shared by get and by direct createModel
        // callers.
        return createModel();
}

  public InventoryEditModel createModel() {
    return new InventoryEditModel(appProvider.get());
  }

  public static InventoryEditModelFactory create(Provider<RepositoryManager> appProvider) {

    return new InventoryEditModelFactory(appProvider);
  }
}
