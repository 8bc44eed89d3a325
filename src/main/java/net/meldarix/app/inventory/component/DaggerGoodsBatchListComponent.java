/*
 * Builds the object graph for the goods batch list screen and injects it into a
 * GoodsBatchListActivity. The builder needs a GoodsBatchListModule and an AppComponent. The
 * RepositoryManager feeds GoodsBatchListModel, which the module wraps as the BatchInfoContract
 * model. The module also supplies the view, a batch list and an adapter built from that list's
 * provider. The presenter takes the model, view, RxErrorHandler, batch list and adapter. Because
 * the list and adapter are cached per component, the presenter and the activity hold the same
 * instances, so data the presenter loads into the list is what the activity's adapter shows.
 */
package net.meldarix.app.inventory.component;

import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import net.meldarix.app.inventory.di.GoodsBatchListModule;
import net.meldarix.app.inventory.di.GoodsBatchListModule_ProvideAdapterFactory;
import net.meldarix.app.inventory.di.GoodsBatchListModule_ProvideBatchListFactory;
import net.meldarix.app.inventory.di.GoodsBatchListModule_ProvideModelFactory;
import net.meldarix.app.inventory.di.GoodsBatchListModule_ProvideViewFactory;
import net.meldarix.app.inventory.entity.BatchInfoEntity;
import net.meldarix.app.inventory.mvp.contract.BatchInfoContract;
import net.meldarix.app.inventory.mvp.model.GoodsBatchListModel;
import net.meldarix.app.inventory.mvp.model.GoodsBatchListModelProvider;
import net.meldarix.app.inventory.mvp.presenter.GoodsBatchListPresenter;
import net.meldarix.app.inventory.mvp.presenter.GoodsBatchListPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.GoodsBatchListActivity;
import net.meldarix.app.inventory.mvp.ui.activity.GoodsBatchListActivityInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.BatchInfoAdapter2;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;

public final class DaggerGoodsBatchListComponent implements GoodsBatchListComponent {
  /**
   * Concrete model over the RepositoryManager. Only the module's model factory uses it.
   */
  private Provider<GoodsBatchListModel> modelProvider;

  /**
   * BatchInfoContract model handed to the presenter.
   */
  private Provider<BatchInfoContract.BatchInfoModel> repositoryProvider;

  private Provider<BatchInfoContract.BatchInfoView> viewProvider;

  /**
   * Queried from the app component on every get, without caching.
   */
  private RxErrorHandlerProvider rxErrorHandlerProvider;

  /**
   * One batch list per component, shared by the adapter, presenter and activity.
   */
  private Provider<List<BatchInfoEntity>> batchInfoListProvider;

  /**
   * Built over batchInfoListProvider, so it displays the shared batch list.
   */
  private Provider<BatchInfoAdapter2> adapterProvider;

  /**
   * Cached, so repeated inject calls reuse one presenter.
   */
  private Provider<GoodsBatchListPresenter> presenterProvider;

  private AppComponentProvider appComponentProvider;

  private DaggerGoodsBatchListComponent(GoodsBatchListComponentBuilder builder) {
    initialize(builder);
  }

  public static GoodsBatchListComponentBuilder builder() {
    return new GoodsBatchListComponentBuilder();
  }

  /**
   * The order follows dependencies because create captures each field's current value. Placing the
   * adapter before the batch list, for example, would give its factory a null provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final GoodsBatchListComponentBuilder builder) {

    this.appComponentProvider = new AppComponentProvider(builder.appComponent);

    this.modelProvider =
        DoubleCheck.provider(GoodsBatchListModelProvider.create(appComponentProvider));

    this.repositoryProvider =
        DoubleCheck.provider(
            GoodsBatchListModule_ProvideModelFactory.create(
                builder.goodsBatchListModule, modelProvider));

    this.viewProvider =
        DoubleCheck.provider(
            GoodsBatchListModule_ProvideViewFactory.create(builder.goodsBatchListModule));

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    // Must precede both the adapter and the presenter, which each take this provider.
    this.batchInfoListProvider =
        DoubleCheck.provider(
            GoodsBatchListModule_ProvideBatchListFactory.create(builder.goodsBatchListModule));

    this.adapterProvider =
        DoubleCheck.provider(
            GoodsBatchListModule_ProvideAdapterFactory.create(
                builder.goodsBatchListModule, batchInfoListProvider));

    // Five providers in the order the factory's create expects. Passing the list and adapter here
    // is what ties the presenter to the activity's instances.
    this.presenterProvider =
        DoubleCheck.provider(
            GoodsBatchListPresenterFactory.create(
                repositoryProvider,
                viewProvider,
                rxErrorHandlerProvider,
                batchInfoListProvider,
                adapterProvider));
  }

  @Override
  public void inject(GoodsBatchListActivity activity) {
    injectMembers(activity);
  }

  private GoodsBatchListActivity injectMembers(GoodsBatchListActivity instance) {
    // This get builds the model chain, view, list and adapter. The two gets below then return the
    // cached list and adapter.
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    // The list is injected before the adapter, but both are already cached by the presenter get
    // above, so this order does not change which instances arrive.
    GoodsBatchListActivityInjector.injectBatchList(instance, batchInfoListProvider.get());
    GoodsBatchListActivityInjector.injectBatchAdapter(instance, adapterProvider.get());
    return instance;
  }

  /**
   * Null results from the app component throw a NullPointerException with this message on each
   * get.
   */
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Null-checked RepositoryManager lookup. It is reached once per component through the cached
   * modelProvider.
   */
  private static class AppComponentProvider implements Provider<RepositoryManager> {
    private final AppComponent appComponent;

    AppComponentProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class GoodsBatchListComponentBuilder {
    private GoodsBatchListModule goodsBatchListModule;

    private AppComponent appComponent;

    private GoodsBatchListComponentBuilder() {}

    /**
     * The module is checked before the app component, so the error names whichever input is
     * missing first.
     */
    public GoodsBatchListComponent build() {
      if (goodsBatchListModule == null) {
        throw new IllegalStateException(
            GoodsBatchListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGoodsBatchListComponent(this);
    }

    public GoodsBatchListComponentBuilder goodsBatchListModule(
        GoodsBatchListModule goodsBatchListModule) {
      // Null is rejected at once, so build only fails on a setter that was never called.
      this.goodsBatchListModule = Preconditions.checkNotNull(goodsBatchListModule);
      return this;
    }

    public GoodsBatchListComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
