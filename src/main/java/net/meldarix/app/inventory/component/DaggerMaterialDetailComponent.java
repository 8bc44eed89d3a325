/*
 * Builds the object graph for the material detail screen and injects it into
 * MaterialDetailActivity. A Builder collects a MaterialDetailModule and an AppComponent. build
 * checks both and hands itself to the constructor, which runs initialize once to create every
 * provider. The repository manager and error handler are read from the AppComponent on each
 * request. The model, view, three lists, three adapters and the presenter are each cached per
 * component through DoubleCheck. inject then pulls the presenter and the three adapters from those
 * cached providers, so the activity and the presenter's providers yield the same adapter
 * instances.
 */
package net.meldarix.app.inventory.component;

import java.util.ArrayList;
import java.util.List;
import net.meldarix.app.inventory.di.MaterialDetailModule;
import net.meldarix.app.inventory.di.ProvideAreaAdapterFactory;
import net.meldarix.app.inventory.di.ProvideAreaListFactory;
import net.meldarix.app.inventory.di.ProvideCategoryAdapterFactory;
import net.meldarix.app.inventory.di.ProvideCategoryFactory;
import net.meldarix.app.inventory.di.ProvideMaterialDetailModelFactory;
import net.meldarix.app.inventory.di.ProvideMaterialDetailViewFactory;
import net.meldarix.app.inventory.di.ProvidePickingAdapterFactory;
import net.meldarix.app.inventory.di.ProvidePickingListFactory;
import net.meldarix.app.inventory.entity.PickingDetail;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.MaterialDetailContract;
import net.meldarix.app.inventory.mvp.model.MaterialDetailModel;
import net.meldarix.app.inventory.mvp.model.MaterialDetailModelFactory;
import net.meldarix.app.inventory.mvp.model.entity.CategoryListEntity;
import net.meldarix.app.inventory.mvp.presenter.MaterialDetailPresenter;
import net.meldarix.app.inventory.mvp.presenter.MaterialDetailPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.MaterialDetailActivity;
import net.meldarix.app.inventory.mvp.ui.activity.MaterialDetailActivityInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.AreaCategoryAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.CategoryAreaAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.PickingDetailAdapter;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Wires one taker's received materials. The presenter and the activity share each list and
 * adapter: the received rows, the category tree and the material type grid.
 */
public final class DaggerMaterialDetailComponent implements MaterialDetailComponent {
  /**
   * Not cached. Each get asks the app component again and throws if it returns null.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private javax.inject.Provider<MaterialDetailModel> materialDetailModelProvider;

  private javax.inject.Provider<MaterialDetailContract.Model> modelProvider;

  private javax.inject.Provider<MaterialDetailContract.View> viewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  /**
   * Typed as ArrayList rather than List, unlike the category and area lists.
   */
  private javax.inject.Provider<ArrayList<PickingDetail>> pickingListProvider;

  private javax.inject.Provider<PickingDetailAdapter> pickingAdapterProvider;

  private javax.inject.Provider<List<CategoryListEntity>> categoryListProvider;

  private javax.inject.Provider<CategoryAreaAdapter> categoryAdapterProvider;

  private javax.inject.Provider<List<WareHouseEntity.AreaBean>> areaListProvider;

  private javax.inject.Provider<AreaCategoryAdapter> areaAdapterProvider;

  private javax.inject.Provider<MaterialDetailPresenter> materialDetailPresenterProvider;

  private DaggerMaterialDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Created first because the model provider below is built from it. initialize runs once, from
    // the constructor.
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.materialDetailModelProvider =
        dagger.internal.DoubleCheck.provider(MaterialDetailModelFactory.create(repositoryManagerProvider));
    // Built by the module from the cached concrete model provider, and itself cached, so the
    // presenter gets one contract model per component.
    this.modelProvider =
        dagger.internal.DoubleCheck.provider(
            ProvideMaterialDetailModelFactory.create(builder.materialDetailModule, materialDetailModelProvider));
    this.viewProvider =
        dagger.internal.DoubleCheck.provider(ProvideMaterialDetailViewFactory.create(builder.materialDetailModule));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    // Each list provider is assigned before the adapter provider that takes it, because the
    // field's current value is passed to the factory. Assigning it later would pass null.
    this.pickingListProvider =
        dagger.internal.DoubleCheck.provider(ProvidePickingListFactory.create(builder.materialDetailModule));
    this.pickingAdapterProvider =
        dagger.internal.DoubleCheck.provider(
            ProvidePickingAdapterFactory.create(builder.materialDetailModule, pickingListProvider));
    this.categoryListProvider =
        dagger.internal.DoubleCheck.provider(ProvideCategoryFactory.create(builder.materialDetailModule));
    this.categoryAdapterProvider =
        dagger.internal.DoubleCheck.provider(
            ProvideCategoryAdapterFactory.create(builder.materialDetailModule, categoryListProvider));
    this.areaListProvider =
        dagger.internal.DoubleCheck.provider(ProvideAreaListFactory.create(builder.materialDetailModule));
    this.areaAdapterProvider =
        dagger.internal.DoubleCheck.provider(
            ProvideAreaAdapterFactory.create(builder.materialDetailModule, areaListProvider));
    // Assigned last since it takes nine of the providers above, and all must already be set. It
    // receives the same cached list and adapter providers that inject uses, so whatever it obtains
    // from them is the very instance the activity gets.
    this.materialDetailPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            MaterialDetailPresenterFactory.create(
                modelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                pickingAdapterProvider,
                pickingListProvider,
                categoryListProvider,
                categoryAdapterProvider,
                areaAdapterProvider,
                areaListProvider));
  }

  @Override
  public void inject(MaterialDetailActivity activity) {
    // The activity gets the three adapters but none of the lists. Each adapter get returns the
    // cached instance, the same one on every call.
    BaseActivityInjector.injectPresenter(activity, materialDetailPresenterProvider.get());
    MaterialDetailActivityInjector.setAdapter(activity, pickingAdapterProvider.get());
    MaterialDetailActivityInjector.setWarehouseAdapter(activity, areaAdapterProvider.get());
    MaterialDetailActivityInjector.setClassificationAdapter(activity, categoryAdapterProvider.get());
  }

  /**
   * Each get re-reads repositoryManager from the app component and fails fast on null. Caching,
   * where wanted, comes from the DoubleCheck wrapping the model.
   */
  private static class RepositoryManagerProvider implements javax.inject.Provider<RepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for the error handler, which the presenter receives uncached.
   */
  private static class RxErrorHandlerProvider implements javax.inject.Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private MaterialDetailModule materialDetailModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both inputs are required. A setter that was never called shows up here as an
     * IllegalStateException naming the missing type, while a null argument is already rejected by
     * the setter.
     */
    public MaterialDetailComponent build() {
      if (materialDetailModule == null) {
        throw new IllegalStateException(MaterialDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMaterialDetailComponent(this);
    }

    public Builder materialDetailModule(MaterialDetailModule materialDetailModule) {
      this.materialDetailModule = dagger.internal.Preconditions.checkNotNull(materialDetailModule);
      return this;
    }

    /**
     * Sets the app component despite its name. build fails unless it has been called.
     */
    public Builder initialize(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
