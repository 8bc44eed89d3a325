/*
 * Returns a new empty ArrayList of picking details from MaterialDetailModule.newPickingList on
 * each get() call.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;

import net.meldarix.app.inventory.entity.PickingDetail;

public final class ProvidePickingListFactory implements dagger.internal.Factory {
   private final MaterialDetailModule module;

   public ProvidePickingListFactory(MaterialDetailModule module) {
      this.module = module;
   }

   public ArrayList<PickingDetail> providePickingList() {
      // newPickingList always builds a new list, so no two get() results share storage; a null
      // would throw NullPointerException.
      return dagger.internal.Preconditions.checkNotNull(this.module.newPickingList(), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static ProvidePickingListFactory create(MaterialDetailModule module) {
      return new ProvidePickingListFactory(module);
   }

   @Override
   public Object get() {
      return this.providePickingList();
   }
}
