/*
 * Turns GoodsListModule.provideGoodsList into a factory for List<GoodInfoEntity>. Each get() asks
 * the module for a new empty ArrayList and rejects null with NullPointerException.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.entity.GoodInfoEntity;

public final class GoodsListModule_ProvideGoodsListFactory implements Factory<List<GoodInfoEntity>> {
  private final GoodsListModule module;

  public GoodsListModule_ProvideGoodsListFactory(GoodsListModule module) {
    this.module = module;
  }

  @Override
  public List<GoodInfoEntity> get() {
    return provideGoodsList();
  }

  /**
   * Nothing is stored, so repeated calls return separate lists.
   */
  public List<GoodInfoEntity> provideGoodsList() {
    return Preconditions.checkNotNull(
        module.provideGoodsList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GoodsListModule_ProvideGoodsListFactory create(GoodsListModule module) {
    return new GoodsListModule_ProvideGoodsListFactory(module);
  }
}
