/*
 * Supplies DepartmentListActivity with a presenter built from a DepartmentListModule and the
 * shared AppComponent. The Builder validates both inputs. initialize() then links, in dependency
 * order, the RepositoryManager, the list model, the contract model, the contract view, the
 * RxErrorHandler and the presenter. inject() pulls the memoized presenter and places it on the
 * activity through BaseActivityInjector.
 */
package net.meldarix.app.inventory.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import net.meldarix.app.inventory.di.DepartmentListModelFactory;
import net.meldarix.app.inventory.di.DepartmentListModule;
import net.meldarix.app.inventory.di.DepartmentListViewFactory;
import net.meldarix.app.inventory.mvp.contract.DepartmentListContract;
import net.meldarix.app.inventory.mvp.model.DepartmentListModel;
import net.meldarix.app.inventory.mvp.model.DepartmentListModelProvider;
import net.meldarix.app.inventory.mvp.presenter.DepartmentListPresenter;
import net.meldarix.app.inventory.mvp.presenter.DepartmentListPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.DepartmentListActivity;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.integration.RepositoryManager;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class DaggerDepartmentListComponent implements DepartmentListComponent {
  private Provider<DepartmentListModel> modelProvider;

  /**
   * This provider wraps the module's mapping from the concrete DepartmentListModel to the contract
   * type. DoubleCheck caches it, so the presenter always sees one model per component.
   */
  private Provider<DepartmentListContract.Model> dataSourceProvider;

  private Provider<DepartmentListContract.View> serviceProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  /**
   * This provider reads rxErrorHandler() from the AppComponent on every get(), because it is not
   * wrapped in DoubleCheck.
   */
  private ErrorHandlerProvider errorHandlerProvider;

  private Provider<DepartmentListPresenter> presenterProvider;

  private DaggerDepartmentListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * The assignment order follows the dependencies. modelProvider needs repositoryManagerProvider,
   * dataSourceProvider needs modelProvider, and the presenter needs the three providers made
   * before it. Reordering would pass fields that are still null into the factories.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.modelProvider =
        DoubleCheck.provider(
            DepartmentListModelProvider.create(this.repositoryManagerProvider));
    this.dataSourceProvider =
        DoubleCheck.provider(
            DepartmentListModelFactory.create(builder.departmentListModule, modelProvider));
    this.serviceProvider =
        DoubleCheck.provider(DepartmentListViewFactory.create(builder.departmentListModule));
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.presenterProvider =
        DoubleCheck.provider(
            DepartmentListPresenterFactory.create(
                dataSourceProvider, serviceProvider, errorHandlerProvider));
  }

  @Override
  public void inject(DepartmentListActivity activity) {
    injectActivity(activity);
  }

  private DepartmentListActivity injectActivity(DepartmentListActivity instance) {
    // The first call creates the presenter and caches it. Any later inject on this same component
    // reuses that instance.
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private DepartmentListModule departmentListModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A Builder missing either the module or the AppComponent fails here with
     * IllegalStateException, before any provider exists.
     */
    public DepartmentListComponent build() {
      if (departmentListModule == null) {
        throw new IllegalStateException(
            DepartmentListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDepartmentListComponent(this);
    }

    public Builder departmentListModule(DepartmentListModule departmentListModule) {
      // checkNotNull rejects null at once with NullPointerException, so build() only ever sees
      // null for an unset field.
      this.departmentListModule = Preconditions.checkNotNull(departmentListModule);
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
      // A null from the AppComponent becomes a NullPointerException with this message on the first
      // model creation.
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
