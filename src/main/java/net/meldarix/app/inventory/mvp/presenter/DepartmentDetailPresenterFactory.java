/*
 * Builds DepartmentDetailPresenter instances. Each build passes the model and view from their
 * providers to the constructor, then assigns the error handler through
 * DepartmentDetailPresenterInjector. Providers are queried again for every presenter, so the
 * providers' scoping decides whether presenters share a model, view or handler. The handler is set
 * after the constructor returns and is not available inside it.
 */
package net.meldarix.app.inventory.mvp.presenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import net.meldarix.app.inventory.mvp.contract.DepartmentDetailContract;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * Factory for providing new {@link DepartmentDetailPresenter} instances
 */
public final class DepartmentDetailPresenterFactory implements Factory<DepartmentDetailPresenter> {
  /**
   * Supplies the model given to the presenter's constructor.
   */
  private final Provider<DepartmentDetailContract.Model> modelProvider;

  private final Provider<DepartmentDetailContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public DepartmentDetailPresenterFactory(
      Provider<DepartmentDetailContract.Model> modelProvider,
      Provider<DepartmentDetailContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Each call creates a new presenter through createPresenter.
   */
  @Override
  public DepartmentDetailPresenter get() {
    return createPresenter();
  }

  /**
   * The object has to exist before its error handler field can be set; a null handler is stored as
   * is.
   */
  public DepartmentDetailPresenter createPresenter() {
    DepartmentDetailPresenter presenter =
        new DepartmentDetailPresenter(modelProvider.get(), viewProvider.get());
    DepartmentDetailPresenterInjector.setErrorHandler(presenter, errorHandlerProvider.get());
    return presenter;
  }

  /**
   * Static form of the constructor; it only keeps the providers.
   */
  public static DepartmentDetailPresenterFactory create(
      Provider<DepartmentDetailContract.Model> modelProvider,
      Provider<DepartmentDetailContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new DepartmentDetailPresenterFactory(modelProvider, viewProvider, errorHandlerProvider);
  }
}
