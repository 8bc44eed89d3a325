/*
 * Supplies a new empty String-keyed batch map from MaterialBatchListModule.newBatchMap on each
 * get() call.
 */
package net.meldarix.app.inventory.di;

import java.util.Map;

import net.meldarix.app.inventory.entity.MateriaBatch;

public final class ProvideMaterialBatchMapFactory implements dagger.internal.Factory {
   private final MaterialBatchListModule module;

   public ProvideMaterialBatchMapFactory(MaterialBatchListModule module) {
      this.module = module;
   }

   public Map<String,MateriaBatch> provideMaterialBatchMap() {
      // newBatchMap creates a new HashMap per call, so no two get() results are the same map; a
      // null would throw NullPointerException here.
      return dagger.internal.Preconditions.checkNotNull(this.module.newBatchMap(), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static ProvideMaterialBatchMapFactory create(MaterialBatchListModule module) {
      return new ProvideMaterialBatchMapFactory(module);
   }

   @Override
   public Object get() {
      return this.provideMaterialBatchMap();
   }
}
