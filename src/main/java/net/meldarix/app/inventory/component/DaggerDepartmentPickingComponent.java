/*
 * Builds and injects the presenter for DepartmentPickingActivity. The Builder takes a
 * DepartmentPickingModule plus an AppComponent and refuses to build without either. initialize()
 * connects the providers in order: RepositoryManager, then the picking model, then the contract
 * model and view, then the RxErrorHandler, then the presenter. Every provider except the two that
 * read from the AppComponent is memoized, so one component gives one model and one presenter.
 */
package net.meldarix.app.inventory.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import net.meldarix.app.inventory.di.DepartmentPickingModelFactory;
import net.meldarix.app.inventory.di.DepartmentPickingModule;
import net.meldarix.app.inventory.di.DepartmentPickingViewFactory;
import net.meldarix.app.inventory.mvp.contract.DepartmentPickingContract;
import net.meldarix.app.inventory.mvp.model.DepartmentPickingModel;
import net.meldarix.app.inventory.mvp.model.DepartmentPickingModelProvider;
import net.meldarix.app.inventory.mvp.presenter.DepartmentPickingPresenter;
import net.meldarix.app.inventory.mvp.presenter.DepartmentPickingPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.DepartmentPickingActivity;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.integration.RepositoryManager;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class DaggerDepartmentPickingComponent implements DepartmentPickingComponent {
  private Provider<DepartmentPickingModel> modelProvider;

  /**
   * The concrete model is exposed as DepartmentPickingContract.Model through the module's factory.
   * It is cached, so repeated get() calls return one instance.
   */
  private Provider<DepartmentPickingContract.Model> dataSourceProvider;

  /**
   * This is the contract view the module supplies, cached like the model. The presenter receives
   * it through this provider.
   */
  private Provider<DepartmentPickingContract.View> serviceProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private Provider<DepartmentPickingPresenter> presenterProvider;

  private DaggerDepartmentPickingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Fields are assigned before they are handed to a factory, because each factory keeps the
   * provider reference it gets. Assigning a field after its consumer would leave that consumer
   * holding null.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.modelProvider =
        DoubleCheck.provider(
            DepartmentPickingModelProvider.create(this.repositoryManagerProvider));
    this.dataSourceProvider =
        DoubleCheck.provider(
            DepartmentPickingModelFactory.create(builder.departmentPickingModule, modelProvider));
    this.serviceProvider =
        DoubleCheck.provider(DepartmentPickingViewFactory.create(builder.departmentPickingModule));
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.presenterProvider =
        DoubleCheck.provider(
            DepartmentPickingPresenterFactory.create(
                dataSourceProvider, serviceProvider, errorHandlerProvider));
  }

  @Override
  public void inject(DepartmentPickingActivity activity) {
    injectActivity(activity);
  }

  private DepartmentPickingActivity injectActivity(DepartmentPickingActivity instance) {
    // This get() triggers creation of the whole chain on first use. Afterwards it returns the
    // cached presenter, so injecting twice through one component reuses the same presenter.
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private DepartmentPickingModule departmentPickingModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Validation happens only here. A missing module or AppComponent throws IllegalStateException
     * with its canonical class name, before any provider is created.
     */
    public DepartmentPickingComponent build() {
      if (departmentPickingModule == null) {
        throw new IllegalStateException(
            DepartmentPickingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDepartmentPickingComponent(this);
    }

    public Builder departmentPickingModule(DepartmentPickingModule departmentPickingModule) {
      // checkNotNull throws NullPointerException for a null module, so the field is either unset
      // or non-null.
      this.departmentPickingModule = Preconditions.checkNotNull(departmentPickingModule);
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
      // A null repositoryManager() surfaces as NullPointerException with this message on the first
      // model get(), not when build() runs.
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
      // This is uncached, so every get() calls rxErrorHandler() again and fails with this message
      // if it returns null.
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
