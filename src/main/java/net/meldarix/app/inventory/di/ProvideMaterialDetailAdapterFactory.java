/*
 * Builds a MaterialListAdapter on each get() call from a MateriaDetail list the Provider supplies,
 * through MaterialListModule.createDetailAdapter.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import javax.inject.Provider;

import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialListAdapter;

public final class ProvideMaterialDetailAdapterFactory implements dagger.internal.Factory {
   private final MaterialListModule module;
   /**
    * Asked once for each adapter built, so this adapter shares its list with another consumer only
    * if this Provider returns the same list to both.
    */
   private final Provider<List<MateriaDetail>> provider;

   public ProvideMaterialDetailAdapterFactory(MaterialListModule module, Provider<List<MateriaDetail>> provider) {
      this.module = module;
      this.provider = provider;
   }

   public MaterialListAdapter provideMaterialDetailAdapter() {
      // Despite the factory's name, the adapter type is MaterialListAdapter; a null here throws
      // NullPointerException.
      return dagger.internal.Preconditions.checkNotNull(this.module.createDetailAdapter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static ProvideMaterialDetailAdapterFactory create(MaterialListModule module, Provider<List<MateriaDetail>> provider) {
      return new ProvideMaterialDetailAdapterFactory(module, provider);
   }

   @Override
   public Object get() {
      return this.provideMaterialDetailAdapter();
   }
}
