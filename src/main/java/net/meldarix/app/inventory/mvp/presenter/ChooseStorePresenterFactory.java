/*
 * Builds ChooseStorePresenter instances from UpdateContract's model and view. After construction,
 * ChooseStorePresenterInjector sets both the errorHandler and retryErrorHandler fields, each from
 * a separate call to the same error handler provider. Whether those two fields end up holding one
 * object or two depends on how that provider is scoped.
 */
package net.meldarix.app.inventory.mvp.presenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import net.meldarix.app.inventory.mvp.contract.UpdateContract;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * Factory for providing new {@link ChooseStorePresenter} instances
 */
public final class ChooseStorePresenterFactory implements Factory<ChooseStorePresenter> {
  /**
   * Model of type UpdateContract.UpdateModel, passed as the presenter's first constructor
   * argument.
   */
  private final Provider<UpdateContract.UpdateModel> modelProvider;

  private final Provider<UpdateContract.UpdateView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public ChooseStorePresenterFactory(
      Provider<UpdateContract.UpdateModel> modelProvider,
      Provider<UpdateContract.UpdateView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Each call builds and returns a new presenter through createPresenter.
   */
  @Override
  public ChooseStorePresenter get() {
    return createPresenter();
  }

  /**
   * Construction must come first so that the injector has an object to write into.
   */
  public ChooseStorePresenter createPresenter() {
    ChooseStorePresenter presenter =
        new ChooseStorePresenter(modelProvider.get(), viewProvider.get());
    ChooseStorePresenterInjector.setErrorHandler(presenter, errorHandlerProvider.get());
    // The provider is queried a second time here, so this field gets whatever that call returns,
    // which is not necessarily the instance given to errorHandler.
    ChooseStorePresenterInjector.setRetryErrorHandler(presenter, errorHandlerProvider.get());
    return presenter;
  }

  /**
   * Static form of the constructor with the same three providers.
   */
  public static ChooseStorePresenterFactory create(
      Provider<UpdateContract.UpdateModel> modelProvider,
      Provider<UpdateContract.UpdateView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new ChooseStorePresenterFactory(modelProvider, viewProvider, errorHandlerProvider);
  }
}
