/*
 * Builds LoginPresenter objects for Dagger: four providers stored at construction are each called
 * once per request, model and view for the constructor, then the error handler and the
 * RxPermissions, which LoginPresenterInjector writes into the presenter in that order.
 */
package net.meldarix.app.inventory.mvp.presenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import com.tbruyelle.rxpermissions2.RxPermissions;
import net.meldarix.app.inventory.mvp.contract.LoginContract;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * Sets an error handler and an RxPermissions instance after construction. get() and createPresenter() must
 * stay identical.
 */
public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  private final Provider<LoginContract.LoginModel> modelProvider;

  private final Provider<LoginContract.LoginView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<RxPermissions> permissionsProvider;

  /**
   * The providers are only stored; nothing is resolved until get() or createPresenter() runs.
   */
  public LoginPresenterFactory(
      Provider<LoginContract.LoginModel> modelProvider,
      Provider<LoginContract.LoginView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<RxPermissions> permissionsProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.permissionsProvider = permissionsProvider;
  }

  /**
   * Four provider calls per presenter. Whether successive presenters share one RxPermissions or
   * error handler depends on how those providers are bound, not on this class.
   */
  @Override
  public LoginPresenter get() {
    LoginPresenter instance = new LoginPresenter(modelProvider.get(), viewProvider.get());
    LoginPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    LoginPresenterInjector.injectPermissions(instance, permissionsProvider.get());
    return instance;
  }

  public LoginPresenter createPresenter() {
    LoginPresenter instance = new LoginPresenter(modelProvider.get(), viewProvider.get());
    LoginPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    LoginPresenterInjector.injectPermissions(instance, permissionsProvider.get());
    return instance;
  }

  /**
   * No null checks; a null provider fails with a NullPointerException only when a presenter is
   * requested.
   */
  public static LoginPresenterFactory create(
      Provider<LoginContract.LoginModel> modelProvider,
      Provider<LoginContract.LoginView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<RxPermissions> permissionsProvider) {
    return new LoginPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, permissionsProvider);
  }
}
