/*
 * Each get() call asks MaterialDetailModule for a new empty area list and returns it after a null
 * check.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import net.meldarix.app.inventory.entity.WareHouseEntity;

public final class ProvideAreaListFactory implements dagger.internal.Factory {
   private final MaterialDetailModule module;

   public ProvideAreaListFactory(MaterialDetailModule module) {
      this.module = module;
   }

   public List<WareHouseEntity.AreaBean> provideAreaList() {
      // A null from newAreaList would throw NullPointerException here instead of reaching the
      // caller.
      return dagger.internal.Preconditions.checkNotNull(this.module.newAreaList(), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static ProvideAreaListFactory create(MaterialDetailModule module) {
      return new ProvideAreaListFactory(module);
   }

   @Override
   public Object get() {
      return this.provideAreaList();
   }
}
