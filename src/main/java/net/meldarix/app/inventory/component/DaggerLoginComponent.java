package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.di.LoginLoadingFactory;
import net.meldarix.app.inventory.di.LoginModule;
import net.meldarix.app.inventory.di.LoginViewFactory;
import net.meldarix.app.inventory.di.module.ProvideLoginModelFactory;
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

/**
 * Wires the login screen: one LoginPresenter built from LoginModule and AppComponent, handed to
 * LoginActivity by inject. Only builder() can create it, because the constructor is private.
 */
public final class DaggerLoginComponent implements LoginComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private javax.a.a_2<LoginModel> loginModelProvider;

  private javax.a.a_2<LoginContract.LoginModel2> loginViewProvider;

  private javax.a.a_2<LoginContract.LoginView> loginContractModelProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private javax.a.a_2<com.a.a.b_2> contextProvider;

  private javax.a.a_2<LoginPresenter> loginPresenterProvider;

  private DaggerLoginComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each field is read at the moment the next factory is created. A provider must be assigned
   * before any line that passes it on, or that line hands null to its factory.
   */
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);

    this.loginModelProvider =
        a.a.a_2.provider(LoginModelFactory.create(repositoryManagerProvider));

    this.loginViewProvider =
        a.a.a_2.provider(
            ProvideLoginModelFactory.create(builder.loginModule, loginModelProvider));

    this.loginContractModelProvider =
        a.a.a_2.provider(LoginViewFactory.create(builder.loginModule));

    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(builder.appComponent);

    this.contextProvider =
        a.a.a_2.provider(LoginLoadingFactory.create(builder.loginModule));

    // This depends on every provider above, so it has to stay the last assignment.
    this.loginPresenterProvider =
        a.a.a_2.provider(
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

  /**
   * Returns the same instance it was given; inject discards the result.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseActivityInjector.injectPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  /**
   * Keeps only the AppComponent and asks it again on every a() call; nothing is stored between
   * calls.
   */
  private static class RepositoryManagerProvider implements javax.a.a_2<RepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      return a.a.d.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements javax.a.a_2<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return a.a.d.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * build() will not run until both setters have been called. Calling a setter a second time
   * replaces the earlier value.
   */
  public static final class Builder {
    private LoginModule loginModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public LoginComponent build() {
      // The module is checked before appComponent, so when neither is set the exception names
      // LoginModule.
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder setLoginModule(LoginModule loginModule) {
      this.loginModule = a.a.d.checkNotNull(loginModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = a.a.d.checkNotNull(appComponent);
      return this;
    }
  }
}
