/*
 * Takes a MaterialBatchListModel from the Provider and returns it as
 * MaterialBatchListContract.Model through MaterialBatchListModule.adaptModel, on each get() call.
 */
package net.meldarix.app.inventory.di;

import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.MaterialBatchListContract;
import net.meldarix.app.inventory.mvp.model.MaterialBatchListModel;

public final class ProvideMaterialBatchListModelFactory implements dagger.internal.Factory {
   private final MaterialBatchListModule module;
   /**
    * Only this Provider decides whether callers share the model, because adaptModel returns
    * exactly what it receives.
    */
   private final Provider<MaterialBatchListModel> provider;

   public ProvideMaterialBatchListModelFactory(MaterialBatchListModule module, Provider<MaterialBatchListModel> provider) {
      this.module = module;
      this.provider = provider;
   }

   public MaterialBatchListContract.Model provideMaterialBatchListModel() {
      // A null from the Provider reaches checkNotNull and throws NullPointerException.
      return dagger.internal.Preconditions.checkNotNull(this.module.adaptModel(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static ProvideMaterialBatchListModelFactory create(MaterialBatchListModule module, Provider<MaterialBatchListModel> provider) {
      return new ProvideMaterialBatchListModelFactory(module, provider);
   }

   @Override
   public Object get() {
      return this.provideMaterialBatchListModel();
   }
}
