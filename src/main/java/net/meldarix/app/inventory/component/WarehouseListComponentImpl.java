/*
 * Builds the object graph for WarehouseListActivity from a WarehouseListModule and an AppComponent
 * given to Builder. Builder.build checks that both are set, and initialize then chains the
 * providers: the repository manager feeds the WarehouseListModel, which feeds the
 * WareHouseFilterContract model, while the module supplies the view, a warehouse list with its
 * WarehouseAdapter2 and a shop filter list with its ShopFilterAdapter2. All of these feed the
 * presenter, and injection sets the presenter and both adapters on the activity. The module-backed
 * providers are cached, so each component instance builds at most one of each.
 */
package net.meldarix.app.inventory.component;

import java.util.List;

import net.meldarix.app.inventory.di.ShopFilterAdapterFactory;
import net.meldarix.app.inventory.di.ShopFilterListFactory;
import net.meldarix.app.inventory.di.WarehouseAdapterFactory.WareHouseAdapterFactory;
import net.meldarix.app.inventory.di.WarehouseListFactory.WareHouseListFactory;
import net.meldarix.app.inventory.di.WarehouseListModule;
import net.meldarix.app.inventory.di.WarehouseListViewFactory;
import net.meldarix.app.inventory.entity.ShopFilterEntity;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.WareHouseFilterContract;
import net.meldarix.app.inventory.mvp.model.WarehouseListModel;
import net.meldarix.app.inventory.mvp.model.WarehouseListModelProvider;
import net.meldarix.app.inventory.mvp.presenter.WarehouseListPresenter;
import net.meldarix.app.inventory.mvp.presenter.WarehouseListPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.WarehouseListActivity;
import net.meldarix.app.inventory.mvp.ui.activity.WarehouseListActivityInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.ShopFilterAdapter2;
import net.meldarix.app.inventory.mvp.ui.adapter.WarehouseAdapter2;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.integration.RepositoryManager;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Description : 仓库
 */

public final class WarehouseListComponentImpl implements WarehouseListComponent {
    private AppManagerProvider appManagerProvider;
    private Provider<WarehouseListModel> modelProvider;
    private Provider<WareHouseFilterContract.WareHouseFilterModel> contractModelProvider;
    private Provider<WareHouseFilterContract.WareHouseFilterView> viewProvider;
    private ErrorHandlerProvider errorHandlerProvider;
    /**
     * Passed to both the warehouse adapter factory and the presenter factory; the DoubleCheck
     * gives both the same list object.
     */
    private Provider<List<WareHouseEntity>> warehouseListProvider;
    private Provider<WarehouseAdapter2> adapterProvider;
    /**
     * Shared in the same way between the shop filter adapter factory and the presenter factory.
     */
    private Provider<List<ShopFilterEntity>> shopFilterProvider;
    private Provider<ShopFilterAdapter2> listAdapterProvider;
    private Provider<WarehouseListPresenter> presenterProvider;

    /**
     * Private so that only Builder.build, after checking module and appComponent, can create the
     * component.
     */
    private WarehouseListComponentImpl(Builder builder) {
        initialize(builder);
    }

    /**
     * A new Builder has neither input set, and both must be supplied before build succeeds.
     */
    public static Builder builder() {
        return new Builder();
    }

    // Builds the provider graph; every module binding is wrapped in a DoubleCheck.
    @SuppressWarnings("unchecked")
    private void initialize(Builder builder) {
        // Each create call reads the field values as they are now, so every provider is assigned
        // before the factories that take it; reordering these lines would pass null into a
        // factory.
        this.appManagerProvider = new AppManagerProvider(builder.appComponent);
        this.modelProvider =
                DoubleCheck.provider(WarehouseListModelProvider.create(appManagerProvider));
        // The full package name is needed because the simple name WarehouseListPresenterFactory
        // refers to the imported presenter factory used for presenterProvider; this one, from the
        // di package, builds the WareHouseFilterContract model from the module and modelProvider.
        this.contractModelProvider =
                DoubleCheck.provider(
                        net.meldarix.app.inventory.di.WarehouseListPresenterFactory.create(builder.module, modelProvider));
        this.viewProvider =
                DoubleCheck.provider(WarehouseListViewFactory.create(builder.module));
        // Not cached, so each get asks appComponent for the error handler again.
        this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
        this.warehouseListProvider =
                DoubleCheck.provider(WareHouseListFactory.create(builder.module));
        this.adapterProvider =
                DoubleCheck.provider(
                        WareHouseAdapterFactory.create(builder.module, warehouseListProvider));
        this.shopFilterProvider =
                DoubleCheck.provider(ShopFilterListFactory.create(builder.module));
        this.listAdapterProvider =
                DoubleCheck.provider(
                        ShopFilterAdapterFactory.create(builder.module, shopFilterProvider));
        // Assigned last because its factory takes seven of the providers above; the DoubleCheck
        // makes every get on this component return the first presenter built.
        this.presenterProvider =
                DoubleCheck.provider(
                        WarehouseListPresenterFactory.create(
                                contractModelProvider,
                                viewProvider,
                                errorHandlerProvider,
                                adapterProvider,
                                warehouseListProvider,
                                listAdapterProvider,
                                shopFilterProvider));
    }

    @Override
    public void inject(WarehouseListActivity activity) {
        injectWarehouseListActivity(activity);
    }

    /**
     * The WarehouseAdapter2 goes in through setWarehouseAdapter and the ShopFilterAdapter2 through
     * setClassificationAdapter; inject ignores the returned instance.
     */
    private WarehouseListActivity injectWarehouseListActivity(
            WarehouseListActivity instance) {
        BaseActivityInjector.injectPresenter(
                instance, presenterProvider.get());
        WarehouseListActivityInjector.setWarehouseAdapter(
                instance, adapterProvider.get());
        WarehouseListActivityInjector.setClassificationAdapter(
                instance, listAdapterProvider.get());
        return instance;
    }

    /**
     * Setters reject null at once through Preconditions.checkNotNull, which throws
     * NullPointerException; calling a setter again replaces the earlier value.
     */
    public static final class Builder {
        private WarehouseListModule module;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * A missing input fails here, e.g. builder().appComponent(c).build() throws
         * IllegalStateException naming WarehouseListModule's canonical name followed by " must be
         * set". Each build returns a new component with its own caches.
         */
        public WarehouseListComponent build() {
            if (module == null) {
                throw new IllegalStateException(
                        WarehouseListModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(
                        AppComponent.class.getCanonicalName() + " must be set");
            }
            return new WarehouseListComponentImpl(this);
        }

        public Builder module(WarehouseListModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Each get re-reads repositoryManager from appComponent; a null result throws NullPointerException.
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

    /**
     * Adapts AppComponent.errorHandler() to the Provider interface the presenter factory takes,
     * without caching.
     */
    private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        ErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            // A null error handler throws NullPointerException with this message instead of
            // reaching the presenter.
            return Preconditions.checkNotNull(
                    appComponent.errorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
