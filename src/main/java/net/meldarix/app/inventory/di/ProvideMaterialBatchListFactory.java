/*
 * Supplies a new empty batch list from MaterialBatchListModule.newBatchList on each get() call.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import net.meldarix.app.inventory.entity.MateriaBatch;

public final class ProvideMaterialBatchListFactory implements dagger.internal.Factory {
   private final MaterialBatchListModule module;

   public ProvideMaterialBatchListFactory(MaterialBatchListModule module) {
      this.module = module;
   }

   public List<MateriaBatch> provideMaterialBatchList() {
      // newBatchList always makes a new ArrayList, so lists from two calls are independent; the
      // null check throws NullPointerException with this message if it ever returns null.
      return dagger.internal.Preconditions.checkNotNull(this.module.newBatchList(), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static ProvideMaterialBatchListFactory create(MaterialBatchListModule module) {
      return new ProvideMaterialBatchListFactory(module);
   }

   @Override
   public Object get() {
      return this.provideMaterialBatchList();
   }
}
