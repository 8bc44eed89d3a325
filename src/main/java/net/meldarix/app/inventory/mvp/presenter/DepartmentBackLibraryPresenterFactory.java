/*
 * Builds DepartmentBackLibraryPresenter instances: createPresenter constructs the presenter from
 * the model and view providers, then sets its error handler through
 * DepartmentBackLibraryPresenterInjector. The three providers are held for the life of the factory
 * and queried on each build, so any sharing between presenters comes from the providers' scope.
 * The handler arrives only after construction, so the presenter's constructor cannot use it.
 */
package net.meldarix.app.inventory.mvp.presenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import net.meldarix.app.inventory.mvp.contract.DepartmentBackLibraryContract;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * Factory for providing new {@link DepartmentBackLibraryPresenter} instances
 */
public final class DepartmentBackLibraryPresenterFactory implements Factory<DepartmentBackLibraryPresenter> {
  /**
   * Supplies the contract model passed as the first constructor argument.
   */
  private final Provider<DepartmentBackLibraryContract.Model> modelProvider;

  private final Provider<DepartmentBackLibraryContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public DepartmentBackLibraryPresenterFactory(
      Provider<DepartmentBackLibraryContract.Model> modelProvider,
      Provider<DepartmentBackLibraryContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Returns a fresh presenter on every call; nothing is cached here.
   */
  @Override
  public DepartmentBackLibraryPresenter get() {
    return createPresenter();
  }

  /**
   * The presenter is built before the injector writes its field, and the handler is stored without
   * a null check.
   */
  public DepartmentBackLibraryPresenter createPresenter() {
    DepartmentBackLibraryPresenter presenter =
        new DepartmentBackLibraryPresenter(modelProvider.get(), viewProvider.get());
    DepartmentBackLibraryPresenterInjector.setErrorHandler(presenter, errorHandlerProvider.get());
    return presenter;
  }

  /**
   * Static equivalent of the constructor; no provider is queried here.
   */
  public static DepartmentBackLibraryPresenterFactory create(
      Provider<DepartmentBackLibraryContract.Model> modelProvider,
      Provider<DepartmentBackLibraryContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new DepartmentBackLibraryPresenterFactory(modelProvider, viewProvider, errorHandlerProvider);
  }
}
