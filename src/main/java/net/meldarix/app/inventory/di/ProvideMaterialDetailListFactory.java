/*
 * Wraps MaterialListModule.newDetailList as a Factory. Nothing is cached, so each get() returns
 * whatever that call of the module returns.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import net.meldarix.app.inventory.entity.MateriaDetail;

/**
 * Supplies the material list screen's row list; every get() is a new empty list.
 */
public final class ProvideMaterialDetailListFactory implements dagger.internal.Factory<List<MateriaDetail>> {
   private final MaterialListModule module;

   public ProvideMaterialDetailListFactory(MaterialListModule module) {
      this.module = module;
   }

   public static ProvideMaterialDetailListFactory create(MaterialListModule module) {
      return new ProvideMaterialDetailListFactory(module);
   }

   @Override
   public List<MateriaDetail> get() {
      // A null from newDetailList throws NullPointerException here with this message.
      return dagger.internal.Preconditions.checkNotNull(this.module.newDetailList(), "Cannot return null from a non-@Nullable @Provides method");
   }
}
