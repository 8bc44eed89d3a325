/*
 * Builds DepartmentListPresenter instances: each build constructs the presenter from the model and
 * view providers, then sets its error handler through DepartmentListPresenterInjector. All
 * providers are queried per build, so whether presenters share dependencies depends on how the
 * providers are scoped. The handler is set after the constructor returns, so the constructor must
 * not use it.
 */
package net.meldarix.app.inventory.mvp.presenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import net.meldarix.app.inventory.mvp.contract.DepartmentListContract;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * Factory for providing new {@link DepartmentListPresenter} instances
 */
public final class DepartmentListPresenterFactory implements Factory<DepartmentListPresenter> {
  /**
   * Supplies the model passed as the first constructor argument.
   */
  private final Provider<DepartmentListContract.Model> modelProvider;

  private final Provider<DepartmentListContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public DepartmentListPresenterFactory(
      Provider<DepartmentListContract.Model> modelProvider,
      Provider<DepartmentListContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Every call produces a new presenter via createPresenter.
   */
  @Override
  public DepartmentListPresenter get() {
    return createPresenter();
  }

  /**
   * The presenter must be built before its field can be injected; a null handler is stored without
   * a check.
   */
  public DepartmentListPresenter createPresenter() {
    DepartmentListPresenter presenter =
        new DepartmentListPresenter(modelProvider.get(), viewProvider.get());
    DepartmentListPresenterInjector.setErrorHandler(presenter, errorHandlerProvider.get());
    return presenter;
  }

  /**
   * Static form of the constructor with the same arguments; it calls no provider.
   */
  public static DepartmentListPresenterFactory create(
      Provider<DepartmentListContract.Model> modelProvider,
      Provider<DepartmentListContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new DepartmentListPresenterFactory(modelProvider, viewProvider, errorHandlerProvider);
  }
}
