/*
 * Returns the LinkedList of menu entries from MainModule.provideMenuList on each get() call.
 */
package net.meldarix.app.inventory.di;

import java.util.LinkedList;

import net.meldarix.app.inventory.mvp.model.entity.MenuInfoEntity;

public final class ProvideMenuListFactory implements dagger.internal.Factory {
   private final MainModule module;

   public ProvideMenuListFactory(MainModule module) {
      this.module = module;
   }

   public LinkedList<MenuInfoEntity> provideMenuList() {
      // Whether calls share one list depends on provideMenuList; a null result throws
      // NullPointerException with this message.
      return dagger.internal.Preconditions.checkNotNull(this.module.provideMenuList(), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static ProvideMenuListFactory create(MainModule module) {
      return new ProvideMenuListFactory(module);
   }

   @Override
   public Object get() {
      return this.provideMenuList();
   }
}
