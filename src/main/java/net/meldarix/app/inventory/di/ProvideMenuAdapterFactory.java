/*
 * On each get() call, takes a LinkedList of menu entries from the Provider and returns the
 * MenuAdapter that MainModule.provideMenuAdapter builds from it.
 */
package net.meldarix.app.inventory.di;

import java.util.LinkedList;

import javax.inject.Provider;

import net.meldarix.app.inventory.adapter.MenuAdapter;
import net.meldarix.app.inventory.mvp.model.entity.MenuInfoEntity;

public final class ProvideMenuAdapterFactory implements dagger.internal.Factory {
   private final MainModule module;
   /**
    * Typed LinkedList, not List, to match what provideMenuAdapter accepts; ProvideMenuListFactory
    * yields this type.
    */
   private final Provider<LinkedList<MenuInfoEntity>> provider;

   public ProvideMenuAdapterFactory(MainModule module, Provider<LinkedList<MenuInfoEntity>> provider) {
      this.module = module;
      this.provider = provider;
   }

   public MenuAdapter provideMenuAdapter() {
      // A null adapter from the module throws NullPointerException here.
      return dagger.internal.Preconditions.checkNotNull(this.module.provideMenuAdapter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static ProvideMenuAdapterFactory create(MainModule module, Provider<LinkedList<MenuInfoEntity>> provider) {
      return new ProvideMenuAdapterFactory(module, provider);
   }

   @Override
   public Object get() {
      return this.provideMenuAdapter();
   }
}
