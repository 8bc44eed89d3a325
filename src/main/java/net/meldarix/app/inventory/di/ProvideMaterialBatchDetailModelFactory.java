/*
 * Turns the concrete MaterialBatchDetailModel from the Provider into the contract type through
 * MaterialBatchDetailModule.adaptModel, once per get() call.
 */
package net.meldarix.app.inventory.di;

import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.MaterialBatchDetailContract;
import net.meldarix.app.inventory.mvp.model.MaterialBatchDetailModel;

public final class ProvideMaterialBatchDetailModelFactory implements dagger.internal.Factory {
   private final MaterialBatchDetailModule module;
   /**
    * adaptModel returns its argument unchanged, so only this Provider decides whether get()
    * returns one shared model or a new one each time.
    */
   private final Provider<MaterialBatchDetailModel> provider;

   public ProvideMaterialBatchDetailModelFactory(MaterialBatchDetailModule module, Provider<MaterialBatchDetailModel> provider) {
      this.module = module;
      this.provider = provider;
   }

   public MaterialBatchDetailContract.MaterialBatchDetailModel provideMaterialBatchDetailModel() {
      // A null model from the Provider passes through adaptModel and is caught here as a
      // NullPointerException with this message.
      return dagger.internal.Preconditions.checkNotNull(this.module.adaptModel(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static ProvideMaterialBatchDetailModelFactory create(MaterialBatchDetailModule module, Provider<MaterialBatchDetailModel> provider) {
      return new ProvideMaterialBatchDetailModelFactory(module, provider);
   }

   @Override
   public Object get() {
      return this.provideMaterialBatchDetailModel();
   }
}
