/*
 * Builds the material batch list screen. A MaterialBatchListModule and an AppComponent feed
 * providers for the model, the contract bindings, a batch list, an adapter over that list, and a
 * String-keyed batch map. All of these go into a MaterialBatchListPresenter. inject then hands the
 * presenter, the adapter, the list and the map to a MaterialBatchListActivity. Because each
 * module-backed provider is cached per component, the activity and the presenter share one list,
 * one map and one adapter. Only the repository manager and the error handler are looked up again
 * on each request.
 */
package net.meldarix.app.inventory.component;

import java.util.List;
import java.util.Map;
import net.meldarix.app.inventory.di.MaterialBatchListModule;
import net.meldarix.app.inventory.di.ProvideMaterialBatchAdapterFactory;
import net.meldarix.app.inventory.di.ProvideMaterialBatchListFactory;
import net.meldarix.app.inventory.di.ProvideMaterialBatchListModelFactory;
import net.meldarix.app.inventory.di.ProvideMaterialBatchListViewFactory;
import net.meldarix.app.inventory.di.ProvideMaterialBatchMapFactory;
import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.mvp.contract.MaterialBatchListContract;
import net.meldarix.app.inventory.mvp.model.MaterialBatchListModel;
import net.meldarix.app.inventory.mvp.model.MaterialBatchListModelFactory;
import net.meldarix.app.inventory.mvp.presenter.MaterialBatchListPresenter;
import net.meldarix.app.inventory.mvp.presenter.MaterialBatchListPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.MaterialBatchListActivity;
import net.meldarix.app.inventory.mvp.ui.activity.MaterialBatchListActivityInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialBatchInfoAdapter;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;

public final class DaggerMaterialBatchListComponent implements MaterialBatchListComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  /**
   * Single MaterialBatchListModel per component, made from the repository manager.
   */
  private javax.inject.Provider<MaterialBatchListModel> materialBatchListModelProvider;

  /**
   * Holds the MaterialBatchListContract.Model binding, built by the module from the cached model.
   */
  private javax.inject.Provider<MaterialBatchListContract.Model> materialBatchListViewProvider;

  /**
   * Holds the MaterialBatchListContract.View binding from the module.
   */
  private javax.inject.Provider<MaterialBatchListContract.View> materialBatchListContractModelProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private javax.inject.Provider<List<MateriaBatch>> materialBatchListProvider;

  /**
   * The adapter is built from materialBatchListProvider, so it wraps the same list object the
   * presenter and activity receive.
   */
  private javax.inject.Provider<MaterialBatchInfoAdapter> materialBatchListAdapterProvider;

  /**
   * One map per component, keyed by String; both the presenter and the activity get this same
   * object.
   */
  private javax.inject.Provider<Map<String, MateriaBatch>> materialBatchMapProvider;

  private javax.inject.Provider<MaterialBatchListPresenter> materialBatchListPresenterProvider;

  private DaggerMaterialBatchListComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order follows the dependencies: the model before its contract binding, and the list
   * before the adapter. Each factory captures the provider fields passed to it when it is created,
   * so a provider used before its own line runs would be null.
   */
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);

    // DoubleCheck caches the first result; later requests get the same model.
    this.materialBatchListModelProvider =
        dagger.internal.DoubleCheck.provider(MaterialBatchListModelFactory.create(repositoryManagerProvider));

    this.materialBatchListViewProvider =
        dagger.internal.DoubleCheck.provider(
            ProvideMaterialBatchListModelFactory.create(builder.materialBatchListModule, materialBatchListModelProvider));

    // Depends only on the module, so its place among these steps is free as long as it stays above
    // the presenter.
    this.materialBatchListContractModelProvider =
        dagger.internal.DoubleCheck.provider(
            ProvideMaterialBatchListViewFactory.create(builder.materialBatchListModule));

    // Not cached; every get() asks appComponent for the error handler again.
    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(builder.appComponent);

    // This list provider backs the adapter, the presenter and the activity's setBatchList.
    this.materialBatchListProvider =
        dagger.internal.DoubleCheck.provider(ProvideMaterialBatchListFactory.create(builder.materialBatchListModule));

    // Must follow the list provider it captures.
    this.materialBatchListAdapterProvider =
        dagger.internal.DoubleCheck.provider(ProvideMaterialBatchAdapterFactory.create(builder.materialBatchListModule, materialBatchListProvider));

    this.materialBatchMapProvider =
        dagger.internal.DoubleCheck.provider(ProvideMaterialBatchMapFactory.create(builder.materialBatchListModule));

    // Six providers go in, in this order: contract model, view, error handler, adapter, list, map.
    // The list reaches the presenter both directly and through the adapter, and both paths give
    // the same cached object.
    this.materialBatchListPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            MaterialBatchListPresenterFactory.create(
                materialBatchListViewProvider,
                materialBatchListContractModelProvider,
                rxErrorHandlerProvider,
                materialBatchListAdapterProvider,
                materialBatchListProvider,
                materialBatchMapProvider));
  }

  @Override
  public void inject(MaterialBatchListActivity activity) {
    injectMaterialBatchListActivity(activity);
  }

  /**
   * The presenter is resolved first, which already creates the adapter, list and map; the three
   * injector calls then receive those cached instances. A second inject on the same component
   * gives another activity the same four objects.
   */
  private MaterialBatchListActivity injectMaterialBatchListActivity(MaterialBatchListActivity instance) {
    BaseActivityInjector.injectPresenter(instance, materialBatchListPresenterProvider.get());
    MaterialBatchListActivityInjector.setAdapter(instance, materialBatchListAdapterProvider.get());
    // Passes the same list object the adapter wraps, so changes the activity makes to it are what
    // the adapter holds.
    MaterialBatchListActivityInjector.setBatchList(instance, materialBatchListProvider.get());
    MaterialBatchListActivityInjector.setBatchMap(instance, materialBatchMapProvider.get());
    return instance;
  }

  /**
   * Holds only appComponent; each get() call asks it again.
   */
  private static class RepositoryManagerProvider implements javax.inject.Provider<RepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      // Throws NullPointerException with this message when AppComponent yields a null repository
      // manager.
      return dagger.internal.Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to appComponent.rxErrorHandler() on each call, with the same null check as the
   * provider above.
   */
  private static class RxErrorHandlerProvider implements javax.inject.Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      // Null here fails fast rather than reaching the presenter.
      return dagger.internal.Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the module and the AppComponent; build refuses to run until both are present.
   */
  public static final class Builder {
    private MaterialBatchListModule materialBatchListModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public MaterialBatchListComponent build() {
      // Checked before AppComponent, so its name is reported when both are unset.
      if (materialBatchListModule == null) {
        throw new IllegalStateException(MaterialBatchListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Builder fields are read only during construction; later setter calls have no effect on
      // this component.
      return new DaggerMaterialBatchListComponent(this);
    }

    public Builder setMaterialBatchListModule(MaterialBatchListModule materialBatchListModule) {
      // Null is rejected immediately; a repeat call replaces the stored module.
      this.materialBatchListModule = dagger.internal.Preconditions.checkNotNull(materialBatchListModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // Null is refused, so build only catches a setter that was never called.
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
