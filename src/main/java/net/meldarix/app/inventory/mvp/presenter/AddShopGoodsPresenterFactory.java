/*
 * Builds AddShopGoodsPresenter objects for the dependency graph. The model and view go to the
 * constructor, and the error handler is set afterwards through AddShopGoodsPresenterInjector.
 * get() delegates to createPresenter(), which calls new on each invocation, so every request
 * returns a new presenter.
 */
package net.meldarix.app.inventory.mvp.presenter;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.meldarix.app.inventory.mvp.contract.AddShopGoodsContract;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class AddShopGoodsPresenterFactory implements Factory<AddShopGoodsPresenter> {
  private final Provider<AddShopGoodsContract.Model> modelProvider;

  private final Provider<AddShopGoodsContract.AddShopGoodsView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  /**
   * Stores the three providers and does not call them here. Each one is queried only when a
   * presenter is built.
   */
  public AddShopGoodsPresenterFactory(Provider<AddShopGoodsContract.Model> modelProvider,
      Provider<AddShopGoodsContract.AddShopGoodsView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public AddShopGoodsPresenter get() {
    return createPresenter();
  }

  public AddShopGoodsPresenter createPresenter() {
    AddShopGoodsPresenter instance =
        new AddShopGoodsPresenter(modelProvider.get(), viewProvider.get());
    // Runs after the constructor returns, so the presenter's constructor does not yet have an
    // error handler. Whatever the provider yields is stored without a check.
    AddShopGoodsPresenterInjector.setErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }

  public static AddShopGoodsPresenterFactory create(
      Provider<AddShopGoodsContract.Model> modelProvider,
      Provider<AddShopGoodsContract.AddShopGoodsView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider) {
    return new AddShopGoodsPresenterFactory(modelProvider, viewProvider, errorHandlerProvider);
  }
}
