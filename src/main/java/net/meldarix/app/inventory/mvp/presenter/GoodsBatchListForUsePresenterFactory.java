/*
 * Builds GoodsBatchListForUsePresenter objects for Dagger from a model provider, a view provider
 * and an error-handler provider. Each get call constructs the presenter from the model and the
 * view, then injects the error handler through GoodsBatchListForUsePresenterInjector.
 */
package net.meldarix.app.inventory.mvp.presenter;

import dagger.internal.Factory;
import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.GoodsBatchListForUseContract;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class GoodsBatchListForUsePresenterFactory implements Factory<GoodsBatchListForUsePresenter> {
  private final Provider<GoodsBatchListForUseContract.GoodsBatchListForUseModel> modelProvider;

  private final Provider<GoodsBatchListForUseContract.GoodsBatchListForUseView> rootViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  /**
   * The providers are stored without being called; any failure to resolve them shows up only when
   * get runs.
   */
  public GoodsBatchListForUsePresenterFactory(Provider<GoodsBatchListForUseContract.GoodsBatchListForUseModel> modelProvider,
      Provider<GoodsBatchListForUseContract.GoodsBatchListForUseView> rootViewProvider, Provider<RxErrorHandler> errorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public GoodsBatchListForUsePresenter get() {
    // The constructor runs before the error handler is set, so errorHandler is still null inside
    // the constructor.
    GoodsBatchListForUsePresenter presenter = new GoodsBatchListForUsePresenter(modelProvider.get(), rootViewProvider.get());
    GoodsBatchListForUsePresenterInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
    return presenter;
  }

  /**
   * It does the same as the constructor with identical argument order.
   */
  public static GoodsBatchListForUsePresenterFactory create(
      Provider<GoodsBatchListForUseContract.GoodsBatchListForUseModel> modelProvider,
      Provider<GoodsBatchListForUseContract.GoodsBatchListForUseView> rootViewProvider, Provider<RxErrorHandler> errorHandlerProvider) {
    return new GoodsBatchListForUsePresenterFactory(modelProvider, rootViewProvider, errorHandlerProvider);
  }
}
