/*
 * Builds GoodsBatchDetailsPresenter objects for Dagger: each get call passes the provided model
 * and view to the constructor, then sets the error handler through
 * GoodsBatchDetailsPresenterInjector. The three providers are fixed when the factory is made and
 * are called again on every get.
 */
package net.meldarix.app.inventory.mvp.presenter;

import dagger.internal.Factory;
import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.GoodInfoContract;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class GoodsBatchDetailsPresenterFactory implements Factory<GoodsBatchDetailsPresenter> {
  private final Provider<GoodInfoContract.GoodInfoModel> modelProvider;

  private final Provider<GoodInfoContract.GoodInfoView> rootViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public GoodsBatchDetailsPresenterFactory(
      Provider<GoodInfoContract.GoodInfoModel> modelProvider, 
      Provider<GoodInfoContract.GoodInfoView> rootViewProvider, 
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public GoodsBatchDetailsPresenter get() {
    // The error handler is assigned after the constructor returns, so the constructor sees the
    // errorHandler field as null.
    GoodsBatchDetailsPresenter presenter = new GoodsBatchDetailsPresenter(modelProvider.get(), rootViewProvider.get());
    GoodsBatchDetailsPresenterInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
    return presenter;
  }

  /**
   * It does the same as the constructor and adds nothing else.
   */
  public static GoodsBatchDetailsPresenterFactory create(
      Provider<GoodInfoContract.GoodInfoModel> modelProvider, 
      Provider<GoodInfoContract.GoodInfoView> rootViewProvider, 
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new GoodsBatchDetailsPresenterFactory(modelProvider, rootViewProvider, errorHandlerProvider);
  }
}
