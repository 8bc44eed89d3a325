/*
 * On each get() call, takes a MaterialDetailModel from the Provider and returns it unchanged as
 * MaterialDetailContract.Model through MaterialDetailModule.adaptModel.
 */
package net.meldarix.app.inventory.di;

import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.MaterialDetailContract;
import net.meldarix.app.inventory.mvp.model.MaterialDetailModel;

public final class ProvideMaterialDetailModelFactory implements dagger.internal.Factory {
   private final MaterialDetailModule module;
   /**
    * adaptModel returns its argument, so only this Provider decides whether callers share one
    * model instance.
    */
   private final Provider<MaterialDetailModel> provider;

   public ProvideMaterialDetailModelFactory(MaterialDetailModule module, Provider<MaterialDetailModel> provider) {
      this.module = module;
      this.provider = provider;
   }

   public MaterialDetailContract.Model provideMaterialDetailModel() {
      // The model is checked for null after adaptModel returns it, throwing NullPointerException
      // with this message.
      return dagger.internal.Preconditions.checkNotNull(this.module.adaptModel(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static ProvideMaterialDetailModelFactory create(MaterialDetailModule module, Provider<MaterialDetailModel> provider) {
      return new ProvideMaterialDetailModelFactory(module, provider);
   }

   @Override
   public Object get() {
      return this.provideMaterialDetailModel();
   }
}
