/*
 * Builds DepartmentInventoryPresenter instances: the presenter is constructed from the model and
 * view providers, and its error handler is then set through DepartmentInventoryPresenterInjector.
 * On each build every provider is asked for a value again, so sharing of those objects between
 * presenters depends on the providers' scope. Because the handler is injected only after
 * construction, the constructor cannot rely on it.
 */
package net.meldarix.app.inventory.mvp.presenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import net.meldarix.app.inventory.mvp.contract.DepartmentInventoryContract;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * Factory for providing new {@link DepartmentInventoryPresenter} instances
 */
public final class DepartmentInventoryPresenterFactory implements Factory<DepartmentInventoryPresenter> {
  /**
   * Source of the model handed to the presenter's constructor.
   */
  private final Provider<DepartmentInventoryContract.Model> modelProvider;

  private final Provider<DepartmentInventoryContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public DepartmentInventoryPresenterFactory(
      Provider<DepartmentInventoryContract.Model> modelProvider,
      Provider<DepartmentInventoryContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Delegates to createPresenter, so no two calls return the same presenter.
   */
  @Override
  public DepartmentInventoryPresenter get() {
    return createPresenter();
  }

  /**
   * Construction precedes injection because the injector writes into an existing instance; the
   * handler is not checked for null.
   */
  public DepartmentInventoryPresenter createPresenter() {
    DepartmentInventoryPresenter presenter =
        new DepartmentInventoryPresenter(modelProvider.get(), viewProvider.get());
    DepartmentInventoryPresenterInjector.setErrorHandler(presenter, errorHandlerProvider.get());
    return presenter;
  }

  /**
   * Static equivalent of the constructor; the providers are stored, not queried.
   */
  public static DepartmentInventoryPresenterFactory create(
      Provider<DepartmentInventoryContract.Model> modelProvider,
      Provider<DepartmentInventoryContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new DepartmentInventoryPresenterFactory(modelProvider, viewProvider, errorHandlerProvider);
  }
}
