/*
 * Returns the view held by MaterialDetailModule on each get() call; every call yields that one
 * object.
 */
package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.MaterialDetailContract;

public final class ProvideMaterialDetailViewFactory implements dagger.internal.Factory {
   private final MaterialDetailModule module;

   public ProvideMaterialDetailViewFactory(MaterialDetailModule module) {
      this.module = module;
   }

   public MaterialDetailContract.View provideMaterialDetailView() {
      // A null view stored by the module's constructor makes this throw NullPointerException
      // rather than handing null on to the caller.
      return dagger.internal.Preconditions.checkNotNull(this.module.getView(), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static ProvideMaterialDetailViewFactory create(MaterialDetailModule module) {
      return new ProvideMaterialDetailViewFactory(module);
   }

   @Override
   public Object get() {
      return this.provideMaterialDetailView();
   }
}
