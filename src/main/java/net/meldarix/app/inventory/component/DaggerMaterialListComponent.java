/*
 * Builds the object graph for the material list screen and injects it into MaterialListActivity.
 * initialize, run once from the constructor, wraps three AppComponent lookups in uncached lambdas.
 * It caches the model, contract model, view, detail list, both adapters and the presenter per
 * component with DoubleCheck. Both adapter factories receive the same cached detail list provider.
 * inject gives the activity the presenter and the two adapters, the same instances the presenter's
 * providers yield.
 */
package net.meldarix.app.inventory.component;

import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.meldarix.app.inventory.di.MaterialListModule;
import net.meldarix.app.inventory.di.MaterialListPresenterFactory;
import net.meldarix.app.inventory.di.MaterialListViewFactory;
import net.meldarix.app.inventory.di.ProvideMaterialDetailListFactory;
import net.meldarix.app.inventory.di.ProvideMaterialListAdapterFactory;
import net.meldarix.app.inventory.di.ProvideMaterialListDetailAdapterFactory;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.contract.MaterialListContract;
import net.meldarix.app.inventory.mvp.model.MaterialListModel;
import net.meldarix.app.inventory.mvp.model.MaterialListModelFactory;
import net.meldarix.app.inventory.mvp.presenter.MaterialListPresenter;
import net.meldarix.app.inventory.mvp.ui.activity.MaterialListActivity;
import net.meldarix.app.inventory.mvp.ui.activity.MaterialListActivityInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialDetailAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialListAdapter;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.AppManager;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Wires the material stocktaking screen. One row list backs both adapters at first; the presenter
 * and the activity share the adapters built here.
 */
@SuppressWarnings("unchecked")
public final class DaggerMaterialListComponent implements MaterialListComponent {
  private Provider<MaterialListModel> modelProvider;

  private Provider<MaterialListContract.Model> contractModelProvider;

  private Provider<MaterialListContract.View> viewProvider;

  private Provider<List<MateriaDetail>> detailListProvider;

  private Provider<MaterialListAdapter> listAdapterProvider;

  private Provider<MaterialDetailAdapter> detailAdapterProvider;

  private Provider<MaterialListPresenter> presenterProvider;

  private DaggerMaterialListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    final AppComponent appComponent = builder.appComponent;
    Provider<RepositoryManager> repositoryManagerProvider = () -> Preconditions.checkNotNull(
        appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    // Each lambda asks the app component again on every get and throws instead of returning null.
    // None of them is cached.
    Provider<RxErrorHandler> errorHandlerProvider = () -> Preconditions.checkNotNull(
        appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    // Only the presenter uses the app manager.
    Provider<AppManager> appManagerProvider = () -> Preconditions.checkNotNull(
        appComponent.appManager(), "Cannot return null from a non-@Nullable component method");

    this.modelProvider = DoubleCheck.provider(MaterialListModelFactory.create(repositoryManagerProvider));
    // Yields the contract model, built from the cached concrete model provider and itself cached.
    this.contractModelProvider =
        DoubleCheck.provider(MaterialListPresenterFactory.create(builder.materialListModule, modelProvider));
    this.viewProvider = DoubleCheck.provider(MaterialListViewFactory.create(builder.materialListModule));
    // Must be assigned before both adapter providers, which take its current value. Both get the
    // same cached provider, so any list they obtain from it is one instance.
    this.detailListProvider =
        DoubleCheck.provider(ProvideMaterialDetailListFactory.create(builder.materialListModule));
    // listAdapterProvider comes from ProvideMaterialListDetailAdapterFactory and
    // detailAdapterProvider from ProvideMaterialListAdapterFactory. Keep each pairing as written,
    // since the field types fix which adapter each factory must return.
    this.listAdapterProvider =
        DoubleCheck.provider(
            ProvideMaterialListDetailAdapterFactory.create(builder.materialListModule, detailListProvider));
    this.detailAdapterProvider =
        DoubleCheck.provider(
            ProvideMaterialListAdapterFactory.create(builder.materialListModule, detailListProvider));
    // Assigned last. The presenter factory from the presenter package takes seven providers, all
    // set above, and the list adapter is passed before the detail list and the detail adapter.
    this.presenterProvider =
        DoubleCheck.provider(
            net.meldarix.app.inventory.mvp.presenter.MaterialListPresenterFactory.create(
                contractModelProvider,
                viewProvider,
                errorHandlerProvider,
                listAdapterProvider,
                detailListProvider,
                detailAdapterProvider,
                appManagerProvider));
  }

  @Override
  public void inject(MaterialListActivity activity) {
    // The activity's product adapter is the cached detail adapter and its goods adapter is the
    // cached list adapter, the same instances the presenter's providers return.
    BaseActivityInjector.injectPresenter(activity, presenterProvider.get());
    MaterialListActivityInjector.setProductAdapter(activity, detailAdapterProvider.get());
    MaterialListActivityInjector.setGoodsAdapter(activity, listAdapterProvider.get());
  }

  public static final class Builder {
    private MaterialListModule materialListModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the first missing input, checking the module before the
     * app component. The setters already reject null.
     */
    public MaterialListComponent build() {
      if (materialListModule == null) {
        throw new IllegalStateException(MaterialListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMaterialListComponent(this);
    }

    public Builder materialListModule(MaterialListModule materialListModule) {
      this.materialListModule = Preconditions.checkNotNull(materialListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
