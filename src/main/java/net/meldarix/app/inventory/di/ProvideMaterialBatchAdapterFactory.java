/*
 * Creates a MaterialBatchInfoAdapter on each get() call: the Provider yields a batch list and
 * MaterialBatchListModule.createAdapter builds the adapter around it.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import javax.inject.Provider;

import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialBatchInfoAdapter;

public final class ProvideMaterialBatchAdapterFactory implements dagger.internal.Factory {
   private final MaterialBatchListModule module;
   /**
    * Called once per adapter; when this Provider is ProvideMaterialBatchListFactory, each adapter
    * gets its own new empty list.
    */
   private final Provider<List<MateriaBatch>> provider;

   public ProvideMaterialBatchAdapterFactory(MaterialBatchListModule module, Provider<List<MateriaBatch>> provider) {
      this.module = module;
      this.provider = provider;
   }

   public MaterialBatchInfoAdapter provideMaterialBatchAdapter() {
      // Throws NullPointerException with the message if createAdapter returns null.
      return dagger.internal.Preconditions.checkNotNull(this.module.createAdapter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static ProvideMaterialBatchAdapterFactory create(MaterialBatchListModule module, Provider<List<MateriaBatch>> provider) {
      return new ProvideMaterialBatchAdapterFactory(module, provider);
   }

   @Override
   public Object get() {
      return this.provideMaterialBatchAdapter();
   }
}
