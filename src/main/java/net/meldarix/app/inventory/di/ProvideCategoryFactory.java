/*
 * Returns, on each get() call, the new empty category list from
 * MaterialDetailModule.newCategoryList, checked for null.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.CategoryListEntity;

public final class ProvideCategoryFactory implements dagger.internal.Factory {
   private final MaterialDetailModule module;

   public ProvideCategoryFactory(MaterialDetailModule module) {
      this.module = module;
   }

   public List<CategoryListEntity> provideCategory() {
      // Because newCategoryList makes a new ArrayList every time, repeated get() calls never hand
      // out the same list.
      return dagger.internal.Preconditions.checkNotNull(this.module.newCategoryList(), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static ProvideCategoryFactory create(MaterialDetailModule module) {
      return new ProvideCategoryFactory(module);
   }

   @Override
   public Object get() {
      return this.provideCategory();
   }
}
