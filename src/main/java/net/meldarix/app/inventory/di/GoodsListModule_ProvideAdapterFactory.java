/*
 * Creates the GoodsAdapter binding. get() fetches a List<GoodInfoEntity> from its provider, hands
 * it to GoodsListModule.provideAdapter, and throws NullPointerException if the module returns
 * null. Each get() repeats the provider call and builds another adapter.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.GoodsAdapter;

public final class GoodsListModule_ProvideAdapterFactory implements Factory<GoodsAdapter> {
  private final GoodsListModule module;

  /**
   * Read once per get(); the list it returns becomes the adapter's data.
   */
  private final Provider<List<GoodInfoEntity>> goodsListProvider;

  public GoodsListModule_ProvideAdapterFactory(GoodsListModule module, Provider<List<GoodInfoEntity>> goodsListProvider) {
    this.module = module;
    this.goodsListProvider = goodsListProvider;
  }

  @Override
  public GoodsAdapter get() {
    return provideAdapter();
  }

  public GoodsAdapter provideAdapter() {
    return Preconditions.checkNotNull(
        module.provideAdapter(goodsListProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GoodsListModule_ProvideAdapterFactory create(GoodsListModule module, Provider<List<GoodInfoEntity>> goodsListProvider) {
    return new GoodsListModule_ProvideAdapterFactory(module, goodsListProvider);
  }
}
