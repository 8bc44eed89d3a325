/*
 * Builds the object graph for DepartmentBackLibraryActivity. A Builder gathers a
 * DepartmentBackLibraryModule and an AppComponent, build() rejects a missing one, and initialize()
 * links the app component's repository manager through DepartmentBackLibraryModelProvider and the
 * module's factories to DepartmentBackLibraryPresenterFactory. inject() gives the activity the
 * memoized presenter.
 */
package net.meldarix.app.inventory.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import net.meldarix.app.inventory.di.DepartmentBackLibraryModelFactory;
import net.meldarix.app.inventory.di.DepartmentBackLibraryModule;
import net.meldarix.app.inventory.di.DepartmentBackLibraryViewFactory;
import net.meldarix.app.inventory.mvp.contract.DepartmentBackLibraryContract;
import net.meldarix.app.inventory.mvp.model.DepartmentBackLibraryModel;
import net.meldarix.app.inventory.mvp.model.DepartmentBackLibraryModelProvider;
import net.meldarix.app.inventory.mvp.presenter.DepartmentBackLibraryPresenter;
import net.meldarix.app.inventory.mvp.presenter.DepartmentBackLibraryPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.DepartmentBackLibraryActivity;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Wires the DepartmentBackLibrary screen as its sibling components do: one model, view and presenter per
 * component; the repository manager and error handler come from the app component.
 */
public final class DaggerDepartmentBackLibraryComponent implements DepartmentBackLibraryComponent {
  private Provider<DepartmentBackLibraryModel> modelProvider;

  private Provider<DepartmentBackLibraryContract.Model> dataSourceProvider;

  private Provider<DepartmentBackLibraryContract.View> viewProvider;

  private Provider<DepartmentBackLibraryPresenter> presenterProvider;

  private DaggerDepartmentBackLibraryComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The two app component providers are locals, not fields, because only the factories built here
   * keep them. Each one is assigned before the first factory that takes it.
   */
  private void initialize(final Builder builder) {
    final AppComponent appComponent = builder.appComponent;
    // An unmemoized lambda over the final local. Every get() calls the app component again and
    // throws NullPointerException with this message when it returns null.
    Provider<RepositoryManager> repositoryManagerProvider = () -> Preconditions.checkNotNull(
        appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    Provider<RxErrorHandler> errorHandlerProvider = () -> Preconditions.checkNotNull(
        appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    this.modelProvider =
        DoubleCheck.provider(DepartmentBackLibraryModelProvider.create(repositoryManagerProvider));
    // Depends on modelProvider, so it must follow that assignment. DoubleCheck keeps the first
    // built instance for the component's lifetime.
    this.dataSourceProvider =
        DoubleCheck.provider(DepartmentBackLibraryModelFactory.create(builder.departmentBackLibraryModule, modelProvider));
    this.viewProvider = DoubleCheck.provider(DepartmentBackLibraryViewFactory.create(builder.departmentBackLibraryModule));
    // Built lazily on the first get(), which inject() performs, and reused afterwards, so two
    // activities injected through one component share a presenter.
    this.presenterProvider =
        DoubleCheck.provider(
            DepartmentBackLibraryPresenterFactory.create(
                dataSourceProvider, viewProvider, errorHandlerProvider));
  }

  @Override
  public void inject(DepartmentBackLibraryActivity activity) {
    BaseActivityInjector.injectPresenter(activity, presenterProvider.get());
  }

  public static final class Builder {
    private DepartmentBackLibraryModule departmentBackLibraryModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked before the app component, so with neither set the exception names the
     * module.
     */
    public DepartmentBackLibraryComponent build() {
      if (departmentBackLibraryModule == null) {
        throw new IllegalStateException(
            DepartmentBackLibraryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDepartmentBackLibraryComponent(this);
    }

    /**
     * A null module is rejected here with NullPointerException; a repeat call overwrites the
     * earlier one.
     */
    public Builder departmentBackLibraryModule(DepartmentBackLibraryModule departmentBackLibraryModule) {
      this.departmentBackLibraryModule = Preconditions.checkNotNull(departmentBackLibraryModule);
      return this;
    }

    /**
     * Stores the app component and returns the builder for chaining; null throws
     * NullPointerException straight away.
     */
    public Builder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
