/*
 * Exposes EditPurchaseOrderModule.provideGoodsList as a Dagger factory. Each get() calls the
 * module, which makes a new empty ArrayList, and a null result is turned into a
 * NullPointerException.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.entity.GoodInfoEntity;

public final class EditPurchaseOrderModule_ProvideGoodsListFactory implements Factory<ArrayList<GoodInfoEntity>> {
  private final EditPurchaseOrderModule module;

  public EditPurchaseOrderModule_ProvideGoodsListFactory(EditPurchaseOrderModule module) {
    this.module = module;
  }

  @Override
  public ArrayList<GoodInfoEntity> get() {
    return provideGoodsList();
  }

  /**
   * No caching happens here, so two calls give two distinct lists.
   */
  public ArrayList<GoodInfoEntity> provideGoodsList() {
    return Preconditions.checkNotNull(
        module.provideGoodsList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes only the module, because the list needs no other dependency.
   */
  public static EditPurchaseOrderModule_ProvideGoodsListFactory create(
      EditPurchaseOrderModule module) {
    return new EditPurchaseOrderModule_ProvideGoodsListFactory(module);
  }
}
