/*
 * Produces the presenter for DepartmentOperationListActivity. The Builder requires a
 * DepartmentOperationListModule and an AppComponent, then the private constructor calls
 * initialize() exactly once. initialize() wires RepositoryManager into the model, then into the
 * module's contract model. Together with the module's contract view and the AppComponent's
 * RxErrorHandler, these feed the presenter factory. inject() hands the cached presenter to the
 * activity. The component keeps no other state, so all sharing between calls comes from the
 * DoubleCheck caches.
 */
package net.meldarix.app.inventory.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import net.meldarix.app.inventory.di.DepartmentOperationListModelFactory;
import net.meldarix.app.inventory.di.DepartmentOperationListModule;
import net.meldarix.app.inventory.di.DepartmentOperationListViewFactory;
import net.meldarix.app.inventory.mvp.contract.DepartmentOperationListContract;
import net.meldarix.app.inventory.mvp.model.DepartmentOperationListModel;
import net.meldarix.app.inventory.mvp.model.DepartmentOperationListModelProvider;
import net.meldarix.app.inventory.mvp.presenter.DepartmentOperationListPresenter;
import net.meldarix.app.inventory.mvp.presenter.DepartmentOperationListPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.DepartmentOperationListActivity;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.integration.RepositoryManager;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class DaggerDepartmentOperationListComponent implements DepartmentOperationListComponent {
    private Provider<DepartmentOperationListModel> modelProvider;

    /**
     * This provider holds the module's view of the model as the contract interface. It is cached,
     * so the model and its RepositoryManager lookup happen at most once per component.
     */
    private Provider<DepartmentOperationListContract.Model> dataSourceProvider;

    private Provider<DepartmentOperationListContract.View> serviceProvider;

    /**
     * This provider delegates to the AppComponent on every get() with no caching of its own. Only
     * the memoized modelProvider above keeps the call count to one.
     */
    private RepositoryManagerProvider repositoryManagerProvider;

    private ErrorHandlerProvider errorHandlerProvider;

    private Provider<DepartmentOperationListPresenter> presenterProvider;

    private DaggerDepartmentOperationListComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Each create() call keeps the provider references it receives. The fields must be filled in
     * this order, so every dependency exists before it is passed along; otherwise a factory would
     * capture a null field.
     */
    private void initialize(final Builder builder) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        this.modelProvider =
                DoubleCheck.provider(
                        DepartmentOperationListModelProvider.create(this.repositoryManagerProvider));
        this.dataSourceProvider =
                DoubleCheck.provider(
                        DepartmentOperationListModelFactory.create(builder.departmentOperationListModule, modelProvider));
        this.serviceProvider =
                DoubleCheck.provider(DepartmentOperationListViewFactory.create(builder.departmentOperationListModule));
        this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
        // The presenter takes exactly three providers: the contract model, the view and the error
        // handler. The RepositoryManager reaches it only through the model.
        this.presenterProvider =
                DoubleCheck.provider(
                        DepartmentOperationListPresenterFactory.create(
                                dataSourceProvider, serviceProvider, errorHandlerProvider));
    }

    @Override
    public void inject(DepartmentOperationListActivity activity) {
        injectActivity(activity);
    }

    private DepartmentOperationListActivity injectActivity(DepartmentOperationListActivity instance) {
        // presenterProvider.get() builds the whole chain lazily on its first call. Activities
        // injected later through the same component receive that same presenter.
        BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private DepartmentOperationListModule departmentOperationListModule;

        private AppComponent appComponent;

        private Builder() {}

        /**
         * Each missing input fails with an IllegalStateException naming its class. The module is
         * checked first, so with both unset the message names DepartmentOperationListModule.
         */
        public DepartmentOperationListComponent build() {
            if (departmentOperationListModule == null) {
                throw new IllegalStateException(
                        DepartmentOperationListModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerDepartmentOperationListComponent(this);
        }

        public Builder departmentOperationListModule(
                DepartmentOperationListModule departmentOperationListModule) {
            // A null argument throws NullPointerException here, so build()'s null checks catch
            // only setters that were never called.
            this.departmentOperationListModule = Preconditions.checkNotNull(departmentOperationListModule);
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
            // If repositoryManager() returns null, this throws NullPointerException with this
            // message when the model is first requested.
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
            // rxErrorHandler() is called on each get(). A null from it fails the same way as the
            // repository lookup above.
            return Preconditions.checkNotNull(
                    appComponent.rxErrorHandler(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
