/*
 * Returns the view stored in MaterialBatchDetailModule on each get() call. The module sets that
 * field only in its constructor, so every call yields the same view object.
 */
package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.MaterialBatchDetailContract;

public final class ProvideMaterialBatchDetailViewFactory implements dagger.internal.Factory {
   private final MaterialBatchDetailModule module;

   public ProvideMaterialBatchDetailViewFactory(MaterialBatchDetailModule module) {
      this.module = module;
   }

   public MaterialBatchDetailContract.MaterialBatchDetailView provideMaterialBatchDetailView() {
      // If the module was constructed with a null view, this throws NullPointerException on every
      // call.
      return dagger.internal.Preconditions.checkNotNull(this.module.getView(), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static ProvideMaterialBatchDetailViewFactory create(MaterialBatchDetailModule module) {
      return new ProvideMaterialBatchDetailViewFactory(module);
   }

   @Override
   public Object get() {
      return this.provideMaterialBatchDetailView();
   }
}
