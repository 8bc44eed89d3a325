/*
 * Builds InventoryScanAddPresenter objects for Dagger from three providers: each get() or
 * createPresenter() call constructs the presenter from the model and view, then lets
 * InventoryScanAddPresenterInjector set the error handler. create() is a static form of the
 * constructor.
 */
package net.meldarix.app.inventory.mvp.presenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import net.meldarix.app.inventory.mvp.contract.InventoryScanAddContract;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class InventoryScanAddPresenterFactory implements Factory<InventoryScanAddPresenter> {
  private final Provider<InventoryScanAddContract.InventoryScanAddModel> modelProvider;

  private final Provider<InventoryScanAddContract.InventoryScanAddView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  /**
   * Only stores the providers; none is called until a presenter is requested.
   */
  public InventoryScanAddPresenterFactory(
      Provider<InventoryScanAddContract.InventoryScanAddModel> modelProvider,
      Provider<InventoryScanAddContract.InventoryScanAddView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Three provider calls per presenter. The error handler is set after the constructor returns, so
   * the constructor runs before errorHandler is assigned here.
   */
  @Override
  public InventoryScanAddPresenter get() {
    InventoryScanAddPresenter instance =
        new InventoryScanAddPresenter(modelProvider.get(), viewProvider.get());
    InventoryScanAddPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }

  public InventoryScanAddPresenter createPresenter() {
    InventoryScanAddPresenter instance =
        new InventoryScanAddPresenter(modelProvider.get(), viewProvider.get());
    InventoryScanAddPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }

  /**
   * No null checks; a null provider surfaces only as a NullPointerException on the first request
   * for a presenter.
   */
  public static InventoryScanAddPresenterFactory create(
      Provider<InventoryScanAddContract.InventoryScanAddModel> modelProvider,
      Provider<InventoryScanAddContract.InventoryScanAddView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new InventoryScanAddPresenterFactory(modelProvider, viewProvider, errorHandlerProvider);
  }
}
