/*
 * Builds a MaterialDetailAdapter on each get() call from a MateriaDetail list supplied by the
 * Provider, through MaterialListModule.createListAdapter.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import javax.inject.Provider;

import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialDetailAdapter;

public final class ProvideMaterialListAdapterFactory implements dagger.internal.Factory {
   private final MaterialListModule module;
   /**
    * Has the same element type as the Provider in ProvideMaterialDetailAdapterFactory; the two
    * adapters share a list only when both Providers return the same one.
    */
   private final Provider<List<MateriaDetail>> provider;

   public ProvideMaterialListAdapterFactory(MaterialListModule module, Provider<List<MateriaDetail>> provider) {
      this.module = module;
      this.provider = provider;
   }

   public MaterialDetailAdapter provideMaterialListAdapter() {
      // The adapter class here is MaterialDetailAdapter, the reverse of the factory's name; a null
      // throws NullPointerException.
      return dagger.internal.Preconditions.checkNotNull(this.module.createListAdapter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static ProvideMaterialListAdapterFactory create(MaterialListModule module, Provider<List<MateriaDetail>> provider) {
      return new ProvideMaterialListAdapterFactory(module, provider);
   }

   @Override
   public Object get() {
      return this.provideMaterialListAdapter();
   }
}
