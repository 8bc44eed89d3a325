/*
 * Hands out the ShopAreaContract view by calling ShopListModule.getView() on each get(); a module
 * built with a null view makes get() throw NullPointerException rather than return null.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.mvp.contract.ShopAreaContract;

public final class ShopListViewFactory implements Factory<ShopAreaContract.ShopAreaView> {
  private final ShopListModule module;

  public ShopListViewFactory(ShopListModule module) {
    this.module = module;
  }

  @Override
  public ShopAreaContract.ShopAreaView get() {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ShopListViewFactory create(ShopListModule module) {
    return new ShopListViewFactory(module);
  }
}
