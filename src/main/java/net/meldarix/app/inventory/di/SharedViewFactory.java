/*
 * Returns the AddShopGoodsView obtained from AddShopGoodsModule.getView. get() and provideView
 * take the same path and add only a null check.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.contract.AddShopGoodsContract;

public final class SharedViewFactory implements Factory<AddShopGoodsContract.AddShopGoodsView> {
  private final AddShopGoodsModule module;
  
  public SharedViewFactory(AddShopGoodsModule paramAddShopGoodsModule) {
    this.module = paramAddShopGoodsModule;
  }
  
  public static SharedViewFactory create(AddShopGoodsModule paramAddShopGoodsModule) {
    return new SharedViewFactory(paramAddShopGoodsModule);
  }
  
  @Override
  public AddShopGoodsContract.AddShopGoodsView get() {
    return provideView();
  }
  
  public AddShopGoodsContract.AddShopGoodsView provideView() {
    // If getView yields null, this throws NullPointerException with the message when the view is
    // requested.
    return Preconditions.checkNotNull(this.module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
