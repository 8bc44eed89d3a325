/*
 * Hands out a new empty ItemsBean list from MaterialInventoryListModule.newItemsList on each get()
 * call, failing on null.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import net.meldarix.app.inventory.entity.ItemsBean;

public final class ProvideItemsListFactory implements dagger.internal.Factory {
   private final MaterialInventoryListModule module;

   public ProvideItemsListFactory(MaterialInventoryListModule module) {
      this.module = module;
   }

   public List<ItemsBean> provideItemsList() {
      // newItemsList builds a new ArrayList per call, so every get() returns a distinct empty
      // list.
      return dagger.internal.Preconditions.checkNotNull(this.module.newItemsList(), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static ProvideItemsListFactory create(MaterialInventoryListModule module) {
      return new ProvideItemsListFactory(module);
   }

   @Override
   public Object get() {
      return this.provideItemsList();
   }
}
