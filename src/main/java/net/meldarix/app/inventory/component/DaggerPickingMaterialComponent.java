/*
 * Assembles the picking-material screen's dependencies and injects only its presenter into a
 * PickingMaterialActivity. The Builder supplies a PickingMaterialModule and an AppComponent.
 * initialize chains the repository manager into the model, the model into the module-built
 * service, and the service, view and error handler into the presenter. The model, service, view
 * and presenter providers are wrapped by DoubleCheck, so one component always returns the same
 * instance of each.
 */
package net.meldarix.app.inventory.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.meldarix.app.inventory.di.PickingMaterialModule;
import net.meldarix.app.inventory.di.PickingMaterialPresenterFactory;
import net.meldarix.app.inventory.di.PickingMaterialViewFactory;
import net.meldarix.app.inventory.mvp.contract.PickingMaterialContract;
import net.meldarix.app.inventory.mvp.model.PickingMaterialModel;
import net.meldarix.app.inventory.mvp.model.PickingMaterialModelFactory;
import net.meldarix.app.inventory.mvp.presenter.PickingMaterialPresenter;
import net.meldarix.app.inventory.mvp.ui.activity.PickingMaterialActivity;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.integration.RepositoryManager;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class DaggerPickingMaterialComponent implements PickingMaterialComponent {
  private AppManagerProvider appManagerProvider;

  private Provider<PickingMaterialModel> pickingMaterialModelProvider;

  private Provider<PickingMaterialContract.PickMaterialModel> pickingMaterialServiceProvider;

  private Provider<PickingMaterialContract.PickingMaterialView> pickingMaterialViewProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private Provider<PickingMaterialPresenter> pickingMaterialPresenterProvider;

  private DaggerPickingMaterialComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before it is passed on. The two factory classes both named
   * PickingMaterialPresenterFactory are told apart by the fully qualified name at the presenter
   * step.
   */
  private void initialize(final Builder builder) {

    this.appManagerProvider = new AppManagerProvider(builder.appComponent);

    this.pickingMaterialModelProvider =
        DoubleCheck.provider(PickingMaterialModelFactory.create(appManagerProvider));

    // Produces the contract's model from the module and the cached PickingMaterialModel; the
    // presenter receives this, not the model directly.
    this.pickingMaterialServiceProvider =
        DoubleCheck.provider(
            PickingMaterialPresenterFactory.create(builder.appModule, pickingMaterialModelProvider));

    this.pickingMaterialViewProvider =
        DoubleCheck.provider(PickingMaterialViewFactory.create(builder.appModule));

    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);

    // Takes the service, view and error handler providers; the error handler provider is passed
    // uncached, unlike the other two.
    this.pickingMaterialPresenterProvider =
        DoubleCheck.provider(
            net.meldarix.app.inventory.mvp.presenter.PickingMaterialPresenterFactory.create(
                pickingMaterialServiceProvider, pickingMaterialViewProvider, errorHandlerProvider));
  }

  @Override
  public void inject(PickingMaterialActivity activity) {
    injectActivity(activity);
  }

  /**
   * Only the presenter is set; a second activity injected by the same component receives the same
   * presenter object.
   */
  private PickingMaterialActivity injectActivity(PickingMaterialActivity instance) {
    BaseActivityInjector.injectPresenter(
        instance, pickingMaterialPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private PickingMaterialModule appModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException if either input was never set; otherwise returns a new
     * component whose caches start empty.
     */
    public PickingMaterialComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(
            PickingMaterialModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPickingMaterialComponent(this);
    }

    public Builder appModule(PickingMaterialModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Uncached bridge to the AppComponent: each get() repeats the getErrorHandler call and throws
   * NullPointerException if it gives null.
   */
  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.getErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for the repository manager, which only the model factory reads.
   */
  private static class AppManagerProvider implements Provider<RepositoryManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
