/*
 * Builds a PickingDetailAdapter on each get() call from the ArrayList of picking details the
 * Provider supplies, through MaterialDetailModule.createPickingAdapter.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;

import javax.inject.Provider;

import net.meldarix.app.inventory.entity.PickingDetail;
import net.meldarix.app.inventory.mvp.ui.adapter.PickingDetailAdapter;

public final class ProvidePickingAdapterFactory implements dagger.internal.Factory {
   private final MaterialDetailModule module;
   /**
    * Typed ArrayList to match the parameter of createPickingAdapter; ProvidePickingListFactory
    * yields that type, a new empty list on each call.
    */
   private final Provider<ArrayList<PickingDetail>> provider;

   public ProvidePickingAdapterFactory(MaterialDetailModule module, Provider<ArrayList<PickingDetail>> provider) {
      this.module = module;
      this.provider = provider;
   }

   public PickingDetailAdapter providePickingAdapter() {
      // Throws NullPointerException with this message if the module returns null.
      return dagger.internal.Preconditions.checkNotNull(this.module.createPickingAdapter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static ProvidePickingAdapterFactory create(MaterialDetailModule module, Provider<ArrayList<PickingDetail>> provider) {
      return new ProvidePickingAdapterFactory(module, provider);
   }

   @Override
   public Object get() {
      return this.providePickingAdapter();
   }
}
