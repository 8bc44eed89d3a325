/*
 * Passes a MaterialInventoryListModel from the Provider through
 * MaterialInventoryListModule.adaptModel and returns it as the contract's Model, once per get()
 * call.
 */
package net.meldarix.app.inventory.di;

import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.MaterialInventoryListContract;
import net.meldarix.app.inventory.mvp.model.MaterialInventoryListModel;

public final class ProvideMaterialInventoryModelFactory implements dagger.internal.Factory {
   private final MaterialInventoryListModule module;
   /**
    * Because adaptModel hands back its argument, only this Provider decides whether get() yields a
    * shared model or a new one.
    */
   private final Provider<MaterialInventoryListModel> provider;

   public ProvideMaterialInventoryModelFactory(MaterialInventoryListModule module, Provider<MaterialInventoryListModel> provider) {
      this.module = module;
      this.provider = provider;
   }

   public MaterialInventoryListContract.Model provideMaterialInventoryModel() {
      // A null model from the Provider is caught here as a NullPointerException.
      return dagger.internal.Preconditions.checkNotNull(this.module.adaptModel(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static ProvideMaterialInventoryModelFactory create(MaterialInventoryListModule module, Provider<MaterialInventoryListModel> provider) {
      return new ProvideMaterialInventoryModelFactory(module, provider);
   }

   @Override
   public Object get() {
      return this.provideMaterialInventoryModel();
   }
}
