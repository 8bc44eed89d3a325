/*
 * Supplies InventoryMaterialStorageModel through Dagger's Factory interface by storing a
 * RepositoryManager provider and feeding its result into a new model whenever get or createModel
 * is called.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

public final class InventoryMaterialStorageModelFactory implements Factory<InventoryMaterialStorageModel> {
  /**
   * Final and set once by the constructor; the factory keeps no other state.
   */
  private final Provider<RepositoryManager> appProvider;

  public InventoryMaterialStorageModelFactory(Provider<RepositoryManager> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public InventoryMaterialStorageModel get() {

        return createModel();
}

  public InventoryMaterialStorageModel createModel() {
    return new InventoryMaterialStorageModel(appProvider.get());
  }

  public static InventoryMaterialStorageModelFactory create(Provider<RepositoryManager> appProvider) {

    return new InventoryMaterialStorageModelFactory(appProvider);
  }
}
