/*
 * Builds the object graph for DepartmentDetailActivity. A Builder takes a DepartmentDetailModule
 * and an AppComponent, build() checks both, and initialize() chains DepartmentDetailModelProvider,
 * the module's model and view factories and DepartmentDetailPresenterFactory. inject() passes the
 * memoized presenter to the activity.
 */
package net.meldarix.app.inventory.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import net.meldarix.app.inventory.di.DepartmentDetailModelFactory;
import net.meldarix.app.inventory.di.DepartmentDetailModule;
import net.meldarix.app.inventory.di.DepartmentDetailViewFactory;
import net.meldarix.app.inventory.mvp.contract.DepartmentDetailContract;
import net.meldarix.app.inventory.mvp.model.DepartmentDetailModel;
import net.meldarix.app.inventory.mvp.model.DepartmentDetailModelProvider;
import net.meldarix.app.inventory.mvp.presenter.DepartmentDetailPresenter;
import net.meldarix.app.inventory.mvp.presenter.DepartmentDetailPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.DepartmentDetailActivity;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Wires the DepartmentDetail screen as its sibling components do: one model, view and presenter per
 * component; the repository manager and error handler come from the app component.
 */
public final class DaggerDepartmentDetailComponent implements DepartmentDetailComponent {
  private Provider<DepartmentDetailModel> modelProvider;

  private Provider<DepartmentDetailContract.Model> dataSourceProvider;

  private Provider<DepartmentDetailContract.View> viewProvider;

  private Provider<DepartmentDetailPresenter> presenterProvider;

  private DaggerDepartmentDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once, from the constructor. Each provider is created before the factory that receives it;
   * the error handler local is used only by the presenter factory at the end.
   */
  private void initialize(final Builder builder) {
    final AppComponent appComponent = builder.appComponent;
    // These lambdas capture the final local rather than the builder and are not cached, so each
    // get() reaches the app component and fails with NullPointerException and this message on
    // null.
    Provider<RepositoryManager> repositoryManagerProvider = () -> Preconditions.checkNotNull(
        appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    Provider<RxErrorHandler> errorHandlerProvider = () -> Preconditions.checkNotNull(
        appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    this.modelProvider =
        DoubleCheck.provider(DepartmentDetailModelProvider.create(repositoryManagerProvider));
    // Wraps the module's factory over modelProvider. It is memoized, so the presenter factory sees
    // one data source per component.
    this.dataSourceProvider =
        DoubleCheck.provider(DepartmentDetailModelFactory.create(builder.departmentDetailModule, modelProvider));
    // The view comes from the module alone and is cached like the rest.
    this.viewProvider = DoubleCheck.provider(DepartmentDetailViewFactory.create(builder.departmentDetailModule));
    this.presenterProvider =
        DoubleCheck.provider(
            DepartmentDetailPresenterFactory.create(
                dataSourceProvider, viewProvider, errorHandlerProvider));
  }

  @Override
  public void inject(DepartmentDetailActivity activity) {
    // The first get() happens here; later injections through this component receive the same
    // presenter.
    BaseActivityInjector.injectPresenter(activity, presenterProvider.get());
  }

  public static final class Builder {
    private DepartmentDetailModule departmentDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException for whichever input is missing, checking the module first.
     */
    public DepartmentDetailComponent build() {
      if (departmentDetailModule == null) {
        throw new IllegalStateException(
            DepartmentDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDepartmentDetailComponent(this);
    }

    public Builder departmentDetailModule(DepartmentDetailModule departmentDetailModule) {
      this.departmentDetailModule = Preconditions.checkNotNull(departmentDetailModule);
      return this;
    }

    /**
     * Stores the app component; null throws NullPointerException, and a second call replaces the
     * first.
     */
    public Builder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
