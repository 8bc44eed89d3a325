/*
 * Builds a CategoryAreaAdapter on each get() call: the Provider supplies a category list and
 * MaterialDetailModule.createCategoryAdapter wraps it.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.model.entity.CategoryListEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.CategoryAreaAdapter;

public final class ProvideCategoryAdapterFactory implements dagger.internal.Factory {
   private final MaterialDetailModule module;
   /**
    * Read anew for every adapter built, so two adapters share a list only if this Provider returns
    * the same one.
    */
   private final Provider<List<CategoryListEntity>> provider;

   public ProvideCategoryAdapterFactory(MaterialDetailModule module, Provider<List<CategoryListEntity>> provider) {
      this.module = module;
      this.provider = provider;
   }

   public CategoryAreaAdapter provideCategoryAdapter() {
      // Throws NullPointerException with this message if the module yields null.
      return dagger.internal.Preconditions.checkNotNull(this.module.createCategoryAdapter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static ProvideCategoryAdapterFactory create(MaterialDetailModule module, Provider<List<CategoryListEntity>> provider) {
      return new ProvideCategoryAdapterFactory(module, provider);
   }

   @Override
   public Object get() {
      return this.provideCategoryAdapter();
   }
}
