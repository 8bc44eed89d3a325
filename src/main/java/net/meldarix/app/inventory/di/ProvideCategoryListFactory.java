/*
 * Returns the result of CategoryListModule.provideCategoryList on each get() call, after a null
 * check.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.CategoryListEntity;

public final class ProvideCategoryListFactory implements dagger.internal.Factory {
   /**
    * Unlike ProvideCategoryFactory, this factory draws from CategoryListModule rather than
    * MaterialDetailModule, though both yield List<CategoryListEntity>.
    */
   private final CategoryListModule module;

   public ProvideCategoryListFactory(CategoryListModule module) {
      this.module = module;
   }

   public List<CategoryListEntity> provideCategoryList() {
      // A null from the module becomes a NullPointerException carrying this message.
      return dagger.internal.Preconditions.checkNotNull(this.module.provideCategoryList(), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static ProvideCategoryListFactory create(CategoryListModule module) {
      return new ProvideCategoryListFactory(module);
   }

   @Override
   public Object get() {
      return this.provideCategoryList();
   }
}
