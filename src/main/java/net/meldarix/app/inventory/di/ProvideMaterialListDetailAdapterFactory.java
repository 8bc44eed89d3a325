/*
 * Builds a MaterialListAdapter on each get() by taking the row list from the injected provider and
 * passing it to MaterialListModule.createDetailAdapter. No adapter is cached here, and whether two
 * adapters share one list depends on the provider given to create.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import javax.inject.Provider;

import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialListAdapter;

/**
 * Supplies the list panel's MaterialListAdapter over the row list the provider gives.
 */
public final class ProvideMaterialListDetailAdapterFactory implements dagger.internal.Factory<MaterialListAdapter> {
   private final MaterialListModule module;
   private final Provider<List<MateriaDetail>> provider;

   public ProvideMaterialListDetailAdapterFactory(MaterialListModule module, Provider<List<MateriaDetail>> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static ProvideMaterialListDetailAdapterFactory create(MaterialListModule module, Provider<List<MateriaDetail>> provider) {
      return new ProvideMaterialListDetailAdapterFactory(module, provider);
   }

   @Override
   public MaterialListAdapter get() {
      // The provider is called before createDetailAdapter runs, and a null adapter throws
      // NullPointerException.
      return dagger.internal.Preconditions.checkNotNull(this.module.createDetailAdapter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
   }
}
