/*
 * Produces an AreaCategoryAdapter on each get() call by asking the Provider for an area list and
 * handing that list to MaterialDetailModule.createAreaAdapter.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import javax.inject.Provider;

import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.AreaCategoryAdapter;

public final class ProvideAreaAdapterFactory implements dagger.internal.Factory {
   private final MaterialDetailModule module;
   /**
    * Queried again on every provideAreaAdapter call, so each adapter receives whatever list this
    * Provider yields at that moment.
    */
   private final Provider<List<WareHouseEntity.AreaBean>> provider;

   public ProvideAreaAdapterFactory(MaterialDetailModule module, Provider<List<WareHouseEntity.AreaBean>> provider) {
      this.module = module;
      this.provider = provider;
   }

   public AreaCategoryAdapter provideAreaAdapter() {
      // checkNotNull throws NullPointerException with this message if the module returns null;
      // otherwise it returns the adapter.
      return dagger.internal.Preconditions.checkNotNull(this.module.createAreaAdapter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static ProvideAreaAdapterFactory create(MaterialDetailModule module, Provider<List<WareHouseEntity.AreaBean>> provider) {
      return new ProvideAreaAdapterFactory(module, provider);
   }

   @Override
   public Object get() {
      return this.provideAreaAdapter();
   }
}
