/*
 * Wires the login screen's object graph. The builder takes a LoginModule and an AppComponent,
 * initialize chains them into providers, and inject hands a LoginActivity its presenter. Bindings
 * from the module and the model factory are wrapped in DoubleCheck, so each is made once per
 * component instance. The repository manager and the error handler are fetched from AppComponent
 * each time they are asked for.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.di.LoginLoadingFactory;
import net.meldarix.app.inventory.di.LoginModule;
import net.meldarix.app.inventory.di.LoginViewFactory;
import net.meldarix.app.inventory.mvp.contract.LoginContract;
import net.meldarix.app.inventory.mvp.model.LoginModel;
import net.meldarix.app.inventory.mvp.model.LoginModelFactory;
import net.meldarix.app.inventory.mvp.presenter.LoginPresenter;
import net.meldarix.app.inventory.mvp.presenter.LoginPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.LoginActivity;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;

public final class DaggerLoginComponent implements LoginComponent {
  /**
   * Not wrapped in DoubleCheck, because it only forwards to appComponent; the model factory below
   * is what calls it.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private javax.inject.Provider<LoginModel> loginModelProvider;

  private javax.inject.Provider<LoginContract.LoginModel> loginViewProvider;

  private javax.inject.Provider<LoginContract.LoginView> loginContractModelProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  /**
   * Holds the RxPermissions binding from LoginLoadingFactory, cached once per component like the
   * other module bindings.
   */
  private javax.inject.Provider<com.tbruyelle.rxpermissions2.RxPermissions> contextProvider;

  private javax.inject.Provider<LoginPresenter> loginPresenterProvider;

  private DaggerLoginComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each factory receives the provider fields as they stand when it is
   * created, so a field must be assigned before a later line passes it on. Moving the presenter
   * step up would hand it null providers.
   */
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);

    // DoubleCheck keeps the first get() result, so one LoginModel serves this component however
    // often it is asked for.
    this.loginModelProvider =
        dagger.internal.DoubleCheck.provider(LoginModelFactory.create(repositoryManagerProvider));

    // Written with its full package because the simple name LoginModelFactory already refers to
    // the mvp.model import used one step above.
    this.loginViewProvider =
        dagger.internal.DoubleCheck.provider(
            net.meldarix.app.inventory.di.LoginModelFactory.create(builder.loginModule, loginModelProvider));

    this.loginContractModelProvider =
        dagger.internal.DoubleCheck.provider(LoginViewFactory.create(builder.loginModule));

    // Plain provider with no caching, so each get() re-reads appComponent.rxErrorHandler().
    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(builder.appComponent);

    this.contextProvider =
        dagger.internal.DoubleCheck.provider(LoginLoadingFactory.create(builder.loginModule));

    // Passes, in order, the LoginContract.LoginModel, the LoginContract.LoginView, the error
    // handler and RxPermissions; because this provider is cached, repeated inject calls on one
    // component share one presenter.
    this.loginPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            LoginPresenterFactory.create(
                loginViewProvider,
                loginContractModelProvider,
                rxErrorHandlerProvider,
                contextProvider));
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    // The first get() resolves the whole chain, from the presenter down to the repository manager
    // from AppComponent; later calls return the cached presenter.
    BaseActivityInjector.injectPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  /**
   * Keeps only the AppComponent and asks it again on every get() call; nothing is stored between
   * calls.
   */
  private static class RepositoryManagerProvider implements javax.inject.Provider<RepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      // If AppComponent returns null, checkNotNull throws NullPointerException with this message,
      // so the failure shows up when the graph is resolved rather than later.
      return dagger.internal.Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements javax.inject.Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private LoginModule loginModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public LoginComponent build() {
      // The module is checked first, so when neither input was set the exception names
      // LoginModule.
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // initialize reads the builder's fields only once, here, so setter calls made on this
      // builder afterwards leave the built component unchanged.
      return new DaggerLoginComponent(this);
    }

    public Builder setLoginModule(LoginModule loginModule) {
      // Null is rejected at once, so build's own check only catches a setter that was never
      // called.
      this.loginModule = dagger.internal.Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
