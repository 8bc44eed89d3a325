/*
 * Wires DepartmentInventoryActivity to its presenter. A Builder gathers a
 * DepartmentInventoryModule and an AppComponent, and build() checks both before the constructor
 * runs initialize(). initialize() chains providers in this order: the AppComponent's
 * RepositoryManager, the model, the contract model and view, the RxErrorHandler, and finally the
 * presenter. inject() takes one presenter from that chain and stores it on the activity.
 */
package net.meldarix.app.inventory.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import net.meldarix.app.inventory.di.DepartmentInventoryModelFactory;
import net.meldarix.app.inventory.di.DepartmentInventoryModule;
import net.meldarix.app.inventory.di.InventoryViewFactory;
import net.meldarix.app.inventory.mvp.contract.DepartmentInventoryContract;
import net.meldarix.app.inventory.mvp.model.DepartmentInventoryModel;
import net.meldarix.app.inventory.mvp.model.DepartmentInventoryModelProvider;
import net.meldarix.app.inventory.mvp.presenter.DepartmentInventoryPresenter;
import net.meldarix.app.inventory.mvp.presenter.DepartmentInventoryPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.DepartmentInventoryActivity;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.integration.RepositoryManager;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class DaggerDepartmentInventoryComponent implements DepartmentInventoryComponent {
  /**
   * DoubleCheck memoizes this provider, so the first get() builds the model and every later get()
   * on this component returns the same object.
   */
  private Provider<DepartmentInventoryModel> modelProvider;

  private Provider<DepartmentInventoryContract.Model> dataSourceProvider;

  private Provider<DepartmentInventoryContract.View> serviceProvider;

  /**
   * This provider is not memoized, so each get() calls the AppComponent again and any caching is
   * up to repositoryManager() itself.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private Provider<DepartmentInventoryPresenter> presenterProvider;

  private DaggerDepartmentInventoryComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Each factory keeps the provider references it is given at creation. A field must therefore be
   * assigned before any line that passes it on. For example, moving the presenter line above
   * errorHandlerProvider would hand the factory a null.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.modelProvider =
        DoubleCheck.provider(
            DepartmentInventoryModelProvider.create(this.repositoryManagerProvider));
    this.dataSourceProvider =
        DoubleCheck.provider(
            DepartmentInventoryModelFactory.create(
                builder.departmentInventoryModule, modelProvider));
    this.serviceProvider =
        DoubleCheck.provider(InventoryViewFactory.create(builder.departmentInventoryModule));
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.presenterProvider =
        DoubleCheck.provider(
            DepartmentInventoryPresenterFactory.create(
                dataSourceProvider, serviceProvider, errorHandlerProvider));
  }

  @Override
  public void inject(DepartmentInventoryActivity activity) {
    injectActivity(activity);
  }

  private DepartmentInventoryActivity injectActivity(DepartmentInventoryActivity instance) {
    // The presenter provider is memoized, so two activities injected through the same component
    // share one presenter. Separate presenters need separate components.
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private DepartmentInventoryModule departmentInventoryModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required, and a missing one fails here with an IllegalStateException naming
     * its class.
     */
    public DepartmentInventoryComponent build() {
      if (departmentInventoryModule == null) {
        throw new IllegalStateException(
            DepartmentInventoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDepartmentInventoryComponent(this);
    }

    public Builder departmentInventoryModule(
        DepartmentInventoryModule departmentInventoryModule) {
      // A null argument throws NullPointerException immediately, so build() only ever sees null
      // for a setter that was never called.
      this.departmentInventoryModule = Preconditions.checkNotNull(departmentInventoryModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class RepositoryManagerProvider implements Provider<RepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      // A null repositoryManager() becomes a NullPointerException with this message when the model
      // is first built, not when the component is built.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
