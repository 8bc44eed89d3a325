/*
 * Creates an ItemsAdapter on each get() call: the Provider yields an ItemsBean list and
 * MaterialInventoryListModule.createAdapter builds the adapter on it.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import javax.inject.Provider;

import net.meldarix.app.inventory.entity.ItemsBean;
import net.meldarix.app.inventory.mvp.ui.adapter.ItemsAdapter;

public final class ProvideMaterialInventoryAdapterFactory implements dagger.internal.Factory {
   private final MaterialInventoryListModule module;
   /**
    * Consulted for every adapter; when this Provider is ProvideItemsListFactory, each adapter
    * receives its own new empty list.
    */
   private final Provider<List<ItemsBean>> provider;

   public ProvideMaterialInventoryAdapterFactory(MaterialInventoryListModule module, Provider<List<ItemsBean>> provider) {
      this.module = module;
      this.provider = provider;
   }

   public ItemsAdapter provideMaterialInventoryAdapter() {
      // Throws NullPointerException with this message if createAdapter returns null.
      return dagger.internal.Preconditions.checkNotNull(this.module.createAdapter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static ProvideMaterialInventoryAdapterFactory create(MaterialInventoryListModule module, Provider<List<ItemsBean>> provider) {
      return new ProvideMaterialInventoryAdapterFactory(module, provider);
   }

   @Override
   public Object get() {
      return this.provideMaterialInventoryAdapter();
   }
}
