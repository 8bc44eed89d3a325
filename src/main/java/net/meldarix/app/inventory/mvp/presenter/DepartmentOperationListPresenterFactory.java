/*
 * Creates a DepartmentOperationListPresenter from a model supplier and a view supplier. The error
 * handler is not a constructor argument, so it is set afterwards through
 * DepartmentOperationListPresenterInjector. Every get() call builds a new presenter.
 */
package net.meldarix.app.inventory.mvp.presenter;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.meldarix.app.inventory.mvp.contract.DepartmentOperationListContract.Model;
import net.meldarix.app.inventory.mvp.contract.DepartmentOperationListContract.View;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class DepartmentOperationListPresenterFactory implements Factory<DepartmentOperationListPresenter> {
  private final Provider<Model> modelProvider;

  private final Provider<View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public DepartmentOperationListPresenterFactory(
      Provider<Model> modelProvider,
      Provider<View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public DepartmentOperationListPresenter get() {
    DepartmentOperationListPresenter instance = new DepartmentOperationListPresenter(modelProvider.get(), viewProvider.get());
    // This runs after construction, so errorHandler is still unset inside the presenter's
    // constructor.
    DepartmentOperationListPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }

  public static DepartmentOperationListPresenterFactory create(
      Provider<Model> modelProvider,
      Provider<View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    // Only calls the constructor, passing the same three suppliers in the same order.
    return new DepartmentOperationListPresenterFactory(modelProvider, viewProvider, errorHandlerProvider);
  }
}
