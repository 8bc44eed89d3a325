/*
 * Builds the object graph for batch-level goods inventory and injects it into a
 * GoodBatchInventoryActivity. It needs a GoodBatchInventoryModule and an AppComponent. From the
 * module come the view, an inventory goods list, a map of batch lists keyed by string, a
 * string-to-string map and an adapter built over the goods list. The app component supplies the
 * RepositoryManager and RxErrorHandler. The presenter and the activity receive the same cached
 * list, maps and adapter, so changes the presenter makes to them are visible to the activity.
 */
package net.meldarix.app.inventory.component;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import net.meldarix.app.inventory.di.GoodBatchInventoryModule;
import net.meldarix.app.inventory.di.GoodBatchInventoryModule_ProvideAdapterFactory;
import net.meldarix.app.inventory.di.GoodBatchInventoryModule_ProvideBatchMapFactory;
import net.meldarix.app.inventory.di.GoodBatchInventoryModule_ProvideGoodsListFactory;
import net.meldarix.app.inventory.di.GoodBatchInventoryModule_ProvideModelFactory;
import net.meldarix.app.inventory.di.GoodBatchInventoryModule_ProvideStringMapFactory;
import net.meldarix.app.inventory.di.GoodBatchInventoryModule_ProvideViewFactory;
import net.meldarix.app.inventory.entity.BatchInfoEntity;
import net.meldarix.app.inventory.mvp.contract.InventoryGoodsContract;
import net.meldarix.app.inventory.mvp.model.GoodBatchInventoryModel;
import net.meldarix.app.inventory.mvp.model.GoodBatchInventoryModelProvider;
import net.meldarix.app.inventory.mvp.model.entity.InventoryGoodsEntity;
import net.meldarix.app.inventory.mvp.presenter.GoodBatchInventoryPresenter;
import net.meldarix.app.inventory.mvp.presenter.GoodBatchInventoryPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.GoodBatchInventoryActivity;
import net.meldarix.app.inventory.mvp.ui.activity.GoodBatchInventoryActivityInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.BatchInventoryAdapter;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;

public final class DaggerGoodBatchInventoryComponent implements GoodBatchInventoryComponent {
  /**
   * Concrete model over the RepositoryManager. Only the module's model factory reads it.
   */
  private Provider<GoodBatchInventoryModel> modelProvider;

  /**
   * InventoryGoodsContract model. This screen reuses the inventory goods contract rather than one
   * of its own.
   */
  private Provider<InventoryGoodsContract.InventoryGoodsModel> repositoryProvider;

  private Provider<InventoryGoodsContract.InventoryGoodsView> viewProvider;

  /**
   * Uncached lookup, repeated on every get against the app component.
   */
  private RxErrorHandlerProvider rxErrorHandlerProvider;

  /**
   * One ArrayList per component, shared by the adapter, presenter and activity.
   */
  private Provider<ArrayList<InventoryGoodsEntity>> inventoryGoodsListProvider;

  /**
   * Each key maps to a list of batches. The activity receives it through injectBatchesByKey, and
   * the presenter gets the same map.
   */
  private Provider<Map<String, List<BatchInfoEntity>>> batchMapProvider;

  private Provider<Map<String, String>> unitMapProvider;

  /**
   * Built over inventoryGoodsListProvider, so it renders the shared goods list.
   */
  private Provider<BatchInventoryAdapter> adapterProvider;

  private Provider<GoodBatchInventoryPresenter> presenterProvider;

  private AppComponentProvider appComponentProvider;

  private DaggerGoodBatchInventoryComponent(GoodBatchInventoryComponentBuilder builder) {
    initialize(builder);
  }

  public static GoodBatchInventoryComponentBuilder builder() {
    return new GoodBatchInventoryComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final GoodBatchInventoryComponentBuilder builder) {

    this.appComponentProvider = new AppComponentProvider(builder.appComponent);

    this.modelProvider =
        DoubleCheck.provider(GoodBatchInventoryModelProvider.create(appComponentProvider));

    this.repositoryProvider =
        DoubleCheck.provider(
            GoodBatchInventoryModule_ProvideModelFactory.create(
                builder.goodBatchInventoryModule, modelProvider));

    this.viewProvider =
        DoubleCheck.provider(
            GoodBatchInventoryModule_ProvideViewFactory.create(builder.goodBatchInventoryModule));

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    this.inventoryGoodsListProvider =
        DoubleCheck.provider(
            GoodBatchInventoryModule_ProvideGoodsListFactory.create(
                builder.goodBatchInventoryModule));

    this.batchMapProvider =
        DoubleCheck.provider(
            GoodBatchInventoryModule_ProvideBatchMapFactory.create(
                builder.goodBatchInventoryModule));

    // Built from ProvideStringMapFactory. The activity receives it through injectKeyLabels, and the
    // presenter gets the same instance.
    this.unitMapProvider =
        DoubleCheck.provider(
            GoodBatchInventoryModule_ProvideStringMapFactory.create(
                builder.goodBatchInventoryModule));

    // Depends only on the goods list, not on the batch or string maps.
    this.adapterProvider =
        DoubleCheck.provider(
            GoodBatchInventoryModule_ProvideAdapterFactory.create(
                builder.goodBatchInventoryModule, inventoryGoodsListProvider));

    // The argument order must match the factory's create signature. The two map providers have
    // different generic types, but erasure would not catch a swap at runtime if the factory's
    // types changed.
    this.presenterProvider =
        DoubleCheck.provider(
            GoodBatchInventoryPresenterFactory.create(
                repositoryProvider,
                viewProvider,
                rxErrorHandlerProvider,
                inventoryGoodsListProvider,
                batchMapProvider,
                unitMapProvider,
                adapterProvider));
  }

  @Override
  public void inject(GoodBatchInventoryActivity activity) {
    injectMembers(activity);
  }

  private GoodBatchInventoryActivity injectMembers(GoodBatchInventoryActivity instance) {
    // This first get builds the model chain, view and all shared collections. The later gets reuse
    // those cached instances.
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    GoodBatchInventoryActivityInjector.injectGoodsAdapter(instance, adapterProvider.get());
    GoodBatchInventoryActivityInjector.injectGoods(instance, inventoryGoodsListProvider.get());
    GoodBatchInventoryActivityInjector.injectBatchesByKey(instance, batchMapProvider.get());
    // The string map goes to the activity under the key-label name.
    GoodBatchInventoryActivityInjector.injectKeyLabels(instance, unitMapProvider.get());
    return instance;
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      // A null handler throws a NullPointerException with this message on each get, since nothing
      // caches it.
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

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

  public static final class GoodBatchInventoryComponentBuilder {
    private GoodBatchInventoryModule goodBatchInventoryModule;

    private AppComponent appComponent;

    private GoodBatchInventoryComponentBuilder() {}

    /**
     * Fails with an IllegalStateException naming the first missing input: the module is checked
     * before the app component.
     */
    public GoodBatchInventoryComponent build() {
      if (goodBatchInventoryModule == null) {
        throw new IllegalStateException(
            GoodBatchInventoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGoodBatchInventoryComponent(this);
    }

    public GoodBatchInventoryComponentBuilder goodBatchInventoryModule(
        GoodBatchInventoryModule goodBatchInventoryModule) {
      // Null is rejected at once with a NullPointerException, so build's check only catches a
      // setter that was never called.
      this.goodBatchInventoryModule = Preconditions.checkNotNull(goodBatchInventoryModule);
      return this;
    }

    public GoodBatchInventoryComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
