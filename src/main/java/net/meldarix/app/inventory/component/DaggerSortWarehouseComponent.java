/*
 * Wires the warehouse-sorting screen together. The Builder collects a SortWarehouseModule and an
 * AppComponent. initialize builds memoized providers for the model chain, the view, a list of
 * WareHouseEntity and a WarehouseSortAdapter built over that list, and hands them to one presenter
 * together with the app's RxErrorHandler. inject gives a SortWarehouseActivity that presenter and
 * the same adapter and list instances, so the activity, adapter and presenter work on one shared
 * list per component.
 */
package net.meldarix.app.inventory.component;

import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.meldarix.app.inventory.di.SortWarehouseModelFactory;
import net.meldarix.app.inventory.di.SortWarehouseModule;
import net.meldarix.app.inventory.di.SortWarehouseViewFactory;
import net.meldarix.app.inventory.di.WarehouseAdapterFactory;
import net.meldarix.app.inventory.di.WarehouseListFactory;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.WareHouseContract;
import net.meldarix.app.inventory.mvp.model.SortWarehouseModel;
import net.meldarix.app.inventory.mvp.model.SortWarehouseModelProvider;
import net.meldarix.app.inventory.mvp.presenter.SortWarehousePresenter;
import net.meldarix.app.inventory.mvp.presenter.SortWarehousePresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.SortWarehouseActivity;
import net.meldarix.app.inventory.mvp.ui.activity.SortWarehouseActivityInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.WarehouseSortAdapter;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;

public final class DaggerSortWarehouseComponent implements SortWarehouseComponent {

    /**
     * Not memoized. Only the memoized provider below reads it, so the AppComponent is asked for
     * the RepositoryManager once per component.
     */
    private RepositoryManagerProvider repositoryManagerProvider;
    private Provider<SortWarehouseModel> provideUnshelvesModelProvider;
    private Provider<WareHouseContract.WareHouseModel> provideLossModelProvider;
    private Provider<WareHouseContract.WareHouseView> provideLossViewProvider;
    /**
     * Not memoized. It is read once, when the memoized presenter is first built.
     */
    private ErrorHandlerProvider errorHandlerProvider;
    /**
     * Memoized so that the adapter, the presenter and the activity hold the same list object. An
     * entry added through one of them is visible to the others.
     */
    private Provider<List<WareHouseEntity>> provideWarehouseListProvider;
    private Provider<WarehouseSortAdapter> provideWarehouseAdapterProvider;
    private Provider<SortWarehousePresenter> presenterProvider;

    private DaggerSortWarehouseComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * Keep this order. Each factory captures the provider fields assigned above it, and the
     * adapter needs the list provider, so swapping those two lines would give it a null provider.
     */
    private void initialize(final Builder builder) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        this.provideUnshelvesModelProvider = DoubleCheck.provider(SortWarehouseModelProvider.create(repositoryManagerProvider));
        this.provideLossModelProvider = DoubleCheck.provider(SortWarehouseModelFactory.create(builder.sortWarehouseModule, provideUnshelvesModelProvider));
        this.provideLossViewProvider = DoubleCheck.provider(SortWarehouseViewFactory.create(builder.sortWarehouseModule));
        this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
        this.provideWarehouseListProvider = DoubleCheck.provider(WarehouseListFactory.create(builder.sortWarehouseModule));
        this.provideWarehouseAdapterProvider = DoubleCheck.provider(WarehouseAdapterFactory.create(builder.sortWarehouseModule, provideWarehouseListProvider));
        // The argument order follows SortWarehousePresenterFactory.create, where the adapter comes
        // before the list, unlike the order in which they were initialized.
        this.presenterProvider = DoubleCheck.provider(SortWarehousePresenterFactory.create(provideLossModelProvider, provideLossViewProvider, errorHandlerProvider, provideWarehouseAdapterProvider, provideWarehouseListProvider));
    }

    @Override
    public void inject(SortWarehouseActivity activity) {
        injectSortWarehouseActivity(activity);
    }

    /**
     * presenterProvider.get() goes first and creates the list and adapter as a side effect. The
     * two later get() calls return those cached instances.
     */
    private SortWarehouseActivity injectSortWarehouseActivity(SortWarehouseActivity instance) {
        BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
        // The same adapter the presenter holds, so both drive one view of the shared list.
        SortWarehouseActivityInjector.setWarehouseAdapter(instance, provideWarehouseAdapterProvider.get());
        SortWarehouseActivityInjector.setWarehouses(instance, provideWarehouseListProvider.get());
        return instance;
    }

    /**
     * Both the module and the AppComponent are required. The setters throw NullPointerException on
     * null, and build throws IllegalStateException on a missing value.
     */
    public static final class Builder {
        private SortWarehouseModule sortWarehouseModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * sortWarehouseModule is checked first, so when both are missing only its name appears in
         * the message. Each call yields a new component with new memoized instances.
         */
        public SortWarehouseComponent build() {
            if (sortWarehouseModule == null) {
                throw new IllegalStateException(SortWarehouseModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSortWarehouseComponent(this);
        }

        public Builder sortWarehouseModule(SortWarehouseModule sortWarehouseModule) {
            this.sortWarehouseModule = Preconditions.checkNotNull(sortWarehouseModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Asks the AppComponent for the RepositoryManager on each get() and throws
     * NullPointerException if it returns null.
     */
    private static class RepositoryManagerProvider implements Provider<RepositoryManager> {
        private final AppComponent appComponent;

        @Override
        public RepositoryManager get() {
            return provideRepositoryManager();
        }

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public RepositoryManager provideRepositoryManager() {
            return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Asks the AppComponent for the RxErrorHandler on each get() and throws NullPointerException
     * if it returns null.
     */
    private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        @Override
        public RxErrorHandler get() {
            return provideErrorHandler();
        }

        ErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public RxErrorHandler provideErrorHandler() {
            return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
