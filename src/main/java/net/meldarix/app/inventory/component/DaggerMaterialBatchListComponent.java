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
import net.meldarix.app.inventory.mvp.contract.MaterialBatchListContracts;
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

/**
 * Wires the batch list screen. The presenter and the activity both draw the batch list, the batch
 * map and the adapter from the same providers.
 */
public final class DaggerMaterialBatchListComponent implements MaterialBatchListComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private javax.a.a_2<MaterialBatchListModel> materialBatchListModelProvider;

  private javax.a.a_2<MaterialBatchListContracts.MaterialBatchListContract> materialBatchListViewProvider;

  private javax.a.a_2<MaterialBatchListContracts.MaterialBatchListView> materialBatchListContractModelProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private javax.a.a_2<List<MateriaBatch>> materialBatchListProvider;

  private javax.a.a_2<MaterialBatchInfoAdapter> materialBatchListAdapterProvider;

  private javax.a.a_2<Map<String, MateriaBatch>> materialBatchMapProvider;

  private javax.a.a_2<MaterialBatchListPresenter> materialBatchListPresenterProvider;

  private DaggerMaterialBatchListComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is read when the next factory is created. materialBatchListProvider must
   * therefore be assigned before the adapter and the presenter, or they receive null.
   */
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);

    this.materialBatchListModelProvider =
        a.a.a_2.provider(MaterialBatchListModelFactory.create(repositoryManagerProvider));

    this.materialBatchListViewProvider =
        a.a.a_2.provider(
            ProvideMaterialBatchListModelFactory.create(builder.materialBatchListModule, materialBatchListModelProvider));

    this.materialBatchListContractModelProvider =
        a.a.a_2.provider(
            ProvideMaterialBatchListViewFactory.create(builder.materialBatchListModule));

    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(builder.appComponent);

    // This list provider backs the adapter, the presenter and the activity's setBatches.
    this.materialBatchListProvider =
        a.a.a_2.provider(ProvideMaterialBatchListFactory.create(builder.materialBatchListModule));

    this.materialBatchListAdapterProvider =
        a.a.a_2.provider(ProvideMaterialBatchAdapterFactory.create(builder.materialBatchListModule, materialBatchListProvider));

    // The map is created from the module alone. Nothing here links it to the list provider.
    this.materialBatchMapProvider =
        a.a.a_2.provider(ProvideMaterialBatchMapFactory.create(builder.materialBatchListModule));

    // Depends on six providers from above, so it must stay the final assignment.
    this.materialBatchListPresenterProvider =
        a.a.a_2.provider(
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
   * Order is presenter, then adapter, then list, then map. Each value comes from the provider
   * fields set in initialize.
   */
  private MaterialBatchListActivity injectMaterialBatchListActivity(MaterialBatchListActivity instance) {
    BaseActivityInjector.injectPresenter(instance, materialBatchListPresenterProvider.get());
    MaterialBatchListActivityInjector.setBatchAdapter(instance, materialBatchListAdapterProvider.get());
    MaterialBatchListActivityInjector.setBatches(instance, materialBatchListProvider.get());
    MaterialBatchListActivityInjector.setBatchMap(instance, materialBatchMapProvider.get());
    return instance;
  }

  /**
   * Holds only appComponent; each a() call asks it again.
   */
  private static class RepositoryManagerProvider implements javax.a.a_2<RepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      return a.a.d.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements javax.a.a_2<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return a.a.d.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * build() needs both the module and appComponent. A missing module is reported before a missing
   * appComponent.
   */
  public static final class Builder {
    private MaterialBatchListModule materialBatchListModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public MaterialBatchListComponent build() {
      if (materialBatchListModule == null) {
        throw new IllegalStateException(MaterialBatchListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMaterialBatchListComponent(this);
    }

    /**
     * Plain assignment: the last module passed is the one build() uses.
     */
    public Builder setMaterialBatchListModule(MaterialBatchListModule materialBatchListModule) {
      this.materialBatchListModule = a.a.d.checkNotNull(materialBatchListModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = a.a.d.checkNotNull(appComponent);
      return this;
    }
  }
}
