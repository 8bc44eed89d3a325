/*
 * Returns the view stored in MaterialInventoryListModule on every get() call, the same object each
 * time.
 */
package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.MaterialInventoryListContract;

public final class ProvideMaterialInventoryViewFactory implements dagger.internal.Factory {
   private final MaterialInventoryListModule module;

   public ProvideMaterialInventoryViewFactory(MaterialInventoryListModule module) {
      this.module = module;
   }

   public MaterialInventoryListContract.View provideMaterialInventoryView() {
      // If that module was constructed with null, this throws NullPointerException with the
      // message instead of returning null.
      return dagger.internal.Preconditions.checkNotNull(this.module.getView(), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static ProvideMaterialInventoryViewFactory create(MaterialInventoryListModule module) {
      return new ProvideMaterialInventoryViewFactory(module);
   }

   @Override
   public Object get() {
      return this.provideMaterialInventoryView();
   }
}
