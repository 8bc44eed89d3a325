/*
 * Returns the view held by MaterialBatchListModule on each get() call; the same object comes back
 * each time.
 */
package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.MaterialBatchListContract;

public final class ProvideMaterialBatchListViewFactory implements dagger.internal.Factory {
   private final MaterialBatchListModule module;

   public ProvideMaterialBatchListViewFactory(MaterialBatchListModule module) {
      this.module = module;
   }

   public MaterialBatchListContract.View provideMaterialBatchListView() {
      // Throws NullPointerException with this message if the module was given a null view in its
      // constructor.
      return dagger.internal.Preconditions.checkNotNull(this.module.getView(), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static ProvideMaterialBatchListViewFactory create(MaterialBatchListModule module) {
      return new ProvideMaterialBatchListViewFactory(module);
   }

   @Override
   public Object get() {
      return this.provideMaterialBatchListView();
   }
}
