/*
 * Builds a GoodsOutAdapter on each get() by fetching an ArrayList<GoodInfoEntity> from
 * providerProvider and passing it to NewDispatchModule.provideGoodAdapter.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.GoodsOutAdapter;

public final class GoodInfoAdapterFactory implements Factory<GoodsOutAdapter> {
  private final NewDispatchModule module;
  private final Provider<ArrayList<GoodInfoEntity>> providerProvider;

  public GoodInfoAdapterFactory(
      NewDispatchModule module, Provider<ArrayList<GoodInfoEntity>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public GoodsOutAdapter get() {
    // The list is fetched before the module runs, and the module is called again for every get();
    // a null adapter from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideGoodAdapter(providerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GoodInfoAdapterFactory create(
      NewDispatchModule module, Provider<ArrayList<GoodInfoEntity>> providerProvider) {
    return new GoodInfoAdapterFactory(module, providerProvider);
  }
}
