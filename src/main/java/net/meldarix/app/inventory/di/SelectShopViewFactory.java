/*
 * Hands out the SelectShopContract view by calling SelectShopModule.getView() on each get(); a
 * module built with a null view makes get() throw NullPointerException rather than return null.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.mvp.contract.SelectShopContract;

public final class SelectShopViewFactory implements Factory<SelectShopContract.SelectShopView> {
  private final SelectShopModule module;

  public SelectShopViewFactory(SelectShopModule module) {
    this.module = module;
  }

  @Override
  public SelectShopContract.SelectShopView get() {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SelectShopViewFactory create(SelectShopModule module) {
    return new SelectShopViewFactory(module);
  }
}
