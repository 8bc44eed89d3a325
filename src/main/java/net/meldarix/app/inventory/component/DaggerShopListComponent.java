/*
 * Wires the shop-list fragment together. The Builder collects a ShopListModule and an
 * AppComponent. initialize builds memoized providers for the model chain, the view, an area list,
 * an adapter built over that list, and a shop map keyed by String, and passes them to one
 * presenter together with the app's RxErrorHandler. inject then gives the fragment the presenter
 * and the very same list, adapter and map instances. As a result, the presenter, adapter and
 * fragment all share one area list and one map per component.
 */
package net.meldarix.app.inventory.component;

import java.util.List;
import java.util.Map;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.meldarix.app.inventory.di.ShopAreaAdapterFactory;
import net.meldarix.app.inventory.di.ShopAreaListFactory;
import net.meldarix.app.inventory.di.ShopListModelFactory;
import net.meldarix.app.inventory.di.ShopListModule;
import net.meldarix.app.inventory.di.ShopListViewFactory;
import net.meldarix.app.inventory.di.ShopMapFactory;
import net.meldarix.app.inventory.entity.ShopInfo;
import net.meldarix.app.inventory.mvp.contract.ShopAreaContract;
import net.meldarix.app.inventory.mvp.model.ShopListModel;
import net.meldarix.app.inventory.mvp.model.ShopListModelProvider;
import net.meldarix.app.inventory.mvp.model.entity.ShopArea;
import net.meldarix.app.inventory.mvp.presenter.ShopListPresenter;
import net.meldarix.app.inventory.mvp.presenter.ShopListPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.adapter.ShopAreaAdapter;
import net.meldarix.app.inventory.mvp.ui.fragment.ShopListFragment;
import net.meldarix.app.inventory.mvp.ui.fragment.ShopListFragmentInjector;
import net.shandian.arms.base.BaseFragmentInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;

public final class DaggerShopListComponent implements ShopListComponent {

    /**
     * Not memoized. Only the memoized provider on the next line uses it, so repositoryManager() is
     * asked once per component.
     */
    private RepositoryManagerProvider repositoryManagerProvider;
    private Provider<ShopListModel> provideInventoryModelProvider;
    private Provider<ShopAreaContract.ShopAreaModel> provideModelProvider;
    private Provider<ShopAreaContract.ShopAreaView> provideViewProvider;
    /**
     * Not memoized. It is read once, when the memoized presenter is first created.
     */
    private ErrorHandlerProvider errorHandlerProvider;
    /**
     * Memoized so that the adapter, the presenter and the fragment all receive one shared list
     * object. Changes made through any of them are seen by the others.
     */
    private Provider<List<ShopArea>> provideAreaListProvider;
    private Provider<ShopAreaAdapter> provideAreaAdapterProvider;
    private Provider<Map<String, ShopInfo>> provideShopMapProvider;
    private Provider<ShopListPresenter> presenterProvider;

    private DaggerShopListComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * Dependents must come after their inputs. The area list must be assigned before the adapter
     * factory captures it, and all six inputs must be assigned before the presenter factory.
     */
    private void initialize(final Builder builder) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        this.provideInventoryModelProvider = DoubleCheck.provider(ShopListModelProvider.create(repositoryManagerProvider));
        this.provideModelProvider = DoubleCheck.provider(ShopListModelFactory.create(builder.shopListModule, provideInventoryModelProvider));
        this.provideViewProvider = DoubleCheck.provider(ShopListViewFactory.create(builder.shopListModule));
        this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
        this.provideAreaListProvider = DoubleCheck.provider(ShopAreaListFactory.create(builder.shopListModule));
        this.provideAreaAdapterProvider = DoubleCheck.provider(ShopAreaAdapterFactory.create(builder.shopListModule, provideAreaListProvider));
        this.provideShopMapProvider = DoubleCheck.provider(ShopMapFactory.create(builder.shopListModule));
        // The argument order follows ShopListPresenterFactory.create: model, view, error handler,
        // area list, adapter, shop map.
        this.presenterProvider = DoubleCheck.provider(ShopListPresenterFactory.create(provideModelProvider, provideViewProvider, errorHandlerProvider, provideAreaListProvider, provideAreaAdapterProvider, provideShopMapProvider));
    }

    @Override
    public void inject(ShopListFragment fragment) {
        injectShopListFragment(fragment);
    }

    /**
     * presenterProvider.get() runs first and creates the list, adapter and map on the way. The
     * three get() calls after it return those cached instances instead of creating new ones.
     */
    private ShopListFragment injectShopListFragment(ShopListFragment instance) {
        BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
        // The fragment receives the same list object the adapter was built over, so it and the
        // presenter see the same areas.
        ShopListFragmentInjector.setAreas(instance, provideAreaListProvider.get());
        ShopListFragmentInjector.setAreaAdapter(instance, provideAreaAdapterProvider.get());
        // The same map instance that the presenter received.
        ShopListFragmentInjector.setShopMap(instance, provideShopMapProvider.get());
        return instance;
    }

    /**
     * Both the module and the AppComponent are required. The setters reject null with
     * NullPointerException, and build rejects a missing one with IllegalStateException.
     */
    public static final class Builder {
        private ShopListModule shopListModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Every call creates a new component with its own list, adapter and map. Components built
         * from one builder therefore do not share them.
         */
        public ShopListComponent build() {
            if (shopListModule == null) {
                throw new IllegalStateException(ShopListModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerShopListComponent(this);
        }

        public Builder shopListModule(ShopListModule shopListModule) {
            this.shopListModule = Preconditions.checkNotNull(shopListModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Calls AppComponent.repositoryManager() on each get() and turns a null result into
     * NullPointerException.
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
     * Calls AppComponent.rxErrorHandler() on each get() and turns a null result into
     * NullPointerException.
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
