/*
 * Builds the object graph for WarehouseDetailActivity and DispatchSelectActivity from a
 * WarehouseDetailModule and an AppComponent given to Builder. Builder.build checks that both are
 * set, and the constructor then runs initialize, which chains the providers: the repository
 * manager feeds the model, the model feeds the contract model, and the module supplies the view,
 * two lists and an adapter over each list, all of which feed the presenter. Because the
 * module-backed providers are cached, one component instance hands the same presenter and adapters
 * to every activity it injects.
 */
package net.meldarix.app.inventory.component;

import java.util.List;

import net.meldarix.app.inventory.di.WarehouseGoodsAdapterFactory;
import net.meldarix.app.inventory.di.GoodInfoListFactory;
import net.meldarix.app.inventory.di.WarehouseMaterielAdapterFactory;
import net.meldarix.app.inventory.di.MateriaDetailListFactory;
import net.meldarix.app.inventory.di.WarehouseDetailModelFactory;
import net.meldarix.app.inventory.di.WarehouseDetailModule;
import net.meldarix.app.inventory.di.WarehouseDetailViewFactory;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.contract.GoodsListContract;
import net.meldarix.app.inventory.mvp.model.WarehouseDetailModel;
import net.meldarix.app.inventory.mvp.model.WarehouseDetailModelProvider;
import net.meldarix.app.inventory.mvp.presenter.WarehouseDetailPresenter;
import net.meldarix.app.inventory.mvp.presenter.WarehouseDetailPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.DispatchSelectActivity;
import net.meldarix.app.inventory.mvp.ui.activity.DispatchSelectActivityInjector;
import net.meldarix.app.inventory.mvp.ui.activity.WarehouseDetailActivity;
import net.meldarix.app.inventory.mvp.ui.activity.WarehouseDetailActivityInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterielAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.WarehouseGoodsAdapter;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.integration.RepositoryManager;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Description : 仓库详情
 */

public final class WarehouseDetailComponentImpl implements WarehouseDetailComponent {
    /**
     * Not cached: each get asks appComponent for the repository manager again.
     */
    private AppManagerProvider appManagerProvider;
    private Provider<WarehouseDetailModel> modelProvider;
    private Provider<GoodsListContract.GoodsListModel> contractModelProvider;
    private Provider<GoodsListContract.GoodsListView> viewProvider;
    private ErrorHandlerProvider errorHandlerProvider;
    /**
     * The adapter factory and the presenter factory both receive this cached provider, so a get
     * from either yields the same list object.
     */
    private Provider<List<MateriaDetail>> materialDetailsProvider;
    private Provider<MaterielAdapter> adapterProvider;
    private Provider<List<GoodInfoEntity>> goodInfoProvider;
    private Provider<WarehouseGoodsAdapter> listAdapterProvider;
    private Provider<WarehouseDetailPresenter> presenterProvider;

    /**
     * Private so that only Builder.build, which has already rejected a missing module or
     * appComponent, can create the component.
     */
    private WarehouseDetailComponentImpl(Builder builder) {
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
        // Each create call reads the field values as they are at that moment, so a provider must
        // be assigned before any factory that takes it; moving the modelProvider assignment below
        // contractModelProvider would hand null to WarehouseDetailModelFactory.
        this.appManagerProvider = new AppManagerProvider(builder.appComponent);
        this.modelProvider =
                DoubleCheck.provider(WarehouseDetailModelProvider.create(appManagerProvider));
        this.contractModelProvider =
                DoubleCheck.provider(
                        WarehouseDetailModelFactory.create(builder.module, modelProvider));
        this.viewProvider =
                DoubleCheck.provider(WarehouseDetailViewFactory.create(builder.module));
        // Left unwrapped, so every get goes back to appComponent.errorHandler().
        this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
        this.materialDetailsProvider =
                DoubleCheck.provider(MateriaDetailListFactory.create(builder.module));
        this.adapterProvider =
                DoubleCheck.provider(
                        WarehouseMaterielAdapterFactory.create(
                                builder.module, materialDetailsProvider));
        this.goodInfoProvider = DoubleCheck.provider(GoodInfoListFactory.create(builder.module));
        this.listAdapterProvider =
                DoubleCheck.provider(
                        WarehouseGoodsAdapterFactory.create(builder.module, goodInfoProvider));
        // Assigned last because its factory takes seven of the providers above; the DoubleCheck
        // makes every presenterProvider.get() on this component return the first presenter built.
        this.presenterProvider =
                DoubleCheck.provider(
                        WarehouseDetailPresenterFactory.create(
                                contractModelProvider,
                                viewProvider,
                                errorHandlerProvider,
                                adapterProvider,
                                materialDetailsProvider,
                                listAdapterProvider,
                                goodInfoProvider));
    }

    @Override
    public void inject(WarehouseDetailActivity activity) {
        injectWarehouseDetailActivity(activity);
    }

    @Override
    public void inject(DispatchSelectActivity activity) {
        injectDispatchSelectActivity(activity);
    }

    /**
     * Sets the presenter and both adapters on the activity; inject ignores the returned instance.
     */
    private WarehouseDetailActivity injectWarehouseDetailActivity(
            WarehouseDetailActivity instance) {
        BaseActivityInjector.injectPresenter(
                instance, presenterProvider.get());
        WarehouseDetailActivityInjector.setMaterielAdapter(
                instance, adapterProvider.get());
        WarehouseDetailActivityInjector.setGoodsAdapter(
                instance, listAdapterProvider.get());
        return instance;
    }

    /**
     * Same three injections as for WarehouseDetailActivity; since the providers are cached,
     * injecting both activities through one component gives them the same presenter and adapter
     * objects.
     */
    private DispatchSelectActivity injectDispatchSelectActivity(DispatchSelectActivity instance) {
        BaseActivityInjector.injectPresenter(
                instance, presenterProvider.get());
        DispatchSelectActivityInjector.injectMaterialAdapter(
                instance, adapterProvider.get());
        DispatchSelectActivityInjector.injectGoodsAdapter(
                instance, listAdapterProvider.get());
        return instance;
    }

    /**
     * Setters reject null at once through Preconditions.checkNotNull, which throws
     * NullPointerException; calling a setter again replaces the earlier value.
     */
    public static final class Builder {
        private WarehouseDetailModule module;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * A missing input fails here, e.g. builder().module(m).build() throws
         * IllegalStateException naming AppComponent's canonical name followed by " must be set".
         * Each build returns a new component with its own caches.
         */
        public WarehouseDetailComponent build() {
            if (module == null) {
                throw new IllegalStateException(
                        WarehouseDetailModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(
                        AppComponent.class.getCanonicalName() + " must be set");
            }
            return new WarehouseDetailComponentImpl(this);
        }

        public Builder module(WarehouseDetailModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Adapts AppComponent.repositoryManager() to the Provider interface that the model provider's
     * create method takes.
     */
    private static class AppManagerProvider implements Provider<RepositoryManager> {
        private final AppComponent appComponent;

        AppManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RepositoryManager get() {
            // A null repository manager throws NullPointerException with this message instead of
            // being passed on to the model.
            return Preconditions.checkNotNull(
                    appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter as AppManagerProvider, for AppComponent.errorHandler(), and also uncached.
     */
    private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        ErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNull(
                    appComponent.errorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
