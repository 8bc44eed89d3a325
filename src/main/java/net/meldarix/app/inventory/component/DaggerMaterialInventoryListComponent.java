/*
 * Builds the object graph for the stocktaking list screen and injects it into
 * MaterialInventoryListActivity. initialize, run once from the constructor, turns the AppComponent
 * into uncached lambda providers. It caches the model, contract model, view, items list, adapter
 * and presenter with DoubleCheck. inject then hands the activity the presenter, the items list and
 * the adapter, all drawn from those cached providers, so the activity and the presenter share one
 * list and one adapter per component.
 */
package net.meldarix.app.inventory.component;

import android.app.Application;

import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.meldarix.app.inventory.di.MaterialInventoryListModule;
import net.meldarix.app.inventory.di.ProvideItemsListFactory;
import net.meldarix.app.inventory.di.ProvideMaterialInventoryAdapterFactory;
import net.meldarix.app.inventory.di.ProvideMaterialInventoryModelFactory;
import net.meldarix.app.inventory.di.ProvideMaterialInventoryViewFactory;
import net.meldarix.app.inventory.entity.ItemsBean;
import net.meldarix.app.inventory.mvp.contract.MaterialInventoryListContract;
import net.meldarix.app.inventory.mvp.model.MaterialInventoryListModel;
import net.meldarix.app.inventory.mvp.model.MaterialInventoryListModelFactory;
import net.meldarix.app.inventory.mvp.presenter.MaterialInventoryListPresenter;
import net.meldarix.app.inventory.mvp.presenter.MaterialInventoryListPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.MaterialInventoryListActivity;
import net.meldarix.app.inventory.mvp.ui.activity.MaterialInventoryListActivityInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.ItemsAdapter;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Wires the stocktaking log and template list. The items list is cached once per component, so the
 * adapter, the presenter and the activity share one list instance.
 */
@SuppressWarnings("unchecked")
public final class DaggerMaterialInventoryListComponent implements MaterialInventoryListComponent {
  private Provider<MaterialInventoryListModel> modelProvider;

  private Provider<MaterialInventoryListContract.Model> contractModelProvider;

  private Provider<MaterialInventoryListContract.View> viewProvider;

  private Provider<List<ItemsBean>> itemsProvider;

  private Provider<ItemsAdapter> adapterProvider;

  private Provider<MaterialInventoryListPresenter> presenterProvider;

  private DaggerMaterialInventoryListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Captured in a final local so the lambdas below can read it. Each lambda queries the app
    // component on every get and throws on a null result rather than passing null on.
    final AppComponent appComponent = builder.appComponent;
    Provider<RepositoryManager> repositoryManagerProvider = () -> Preconditions.checkNotNull(
        appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    Provider<Application> applicationProvider = () -> Preconditions.checkNotNull(
        appComponent.application(), "Cannot return null from a non-@Nullable component method");
    // The model takes a Gson it does not keep; the framework's AppComponent offers none.
    Provider<com.google.gson.Gson> gsonProvider = com.google.gson.Gson::new;
    // Passed straight to the presenter without caching.
    Provider<RxErrorHandler> errorHandlerProvider = () -> Preconditions.checkNotNull(
        appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");

    // The model is cached, so the model factory's get runs at most once per component, even though
    // the repository, Gson and application providers feeding it are not cached.
    this.modelProvider =
        DoubleCheck.provider(
            MaterialInventoryListModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.contractModelProvider =
        DoubleCheck.provider(
            ProvideMaterialInventoryModelFactory.create(builder.materialInventoryListModule, modelProvider));
    this.viewProvider =
        DoubleCheck.provider(ProvideMaterialInventoryViewFactory.create(builder.materialInventoryListModule));
    // Cached so that the adapter factory, the presenter factory and inject all draw the same list.
    // It must be assigned before adapterProvider, which takes its current value.
    this.itemsProvider =
        DoubleCheck.provider(ProvideItemsListFactory.create(builder.materialInventoryListModule));
    this.adapterProvider =
        DoubleCheck.provider(
            ProvideMaterialInventoryAdapterFactory.create(builder.materialInventoryListModule, itemsProvider));
    // Assigned last. It takes the contract model, view, error handler, items and adapter
    // providers, all of which must be set by now.
    this.presenterProvider =
        DoubleCheck.provider(
            MaterialInventoryListPresenterFactory.create(
                contractModelProvider, viewProvider, errorHandlerProvider, itemsProvider, adapterProvider));
  }

  @Override
  public void inject(MaterialInventoryListActivity activity) {
    // The presenter is fetched first, then the list and adapter. Since both are cached, the list
    // the activity receives is the one reachable through the providers given to the adapter
    // factory and the presenter factory.
    BaseActivityInjector.injectPresenter(activity, presenterProvider.get());
    MaterialInventoryListActivityInjector.setItemList(activity, itemsProvider.get());
    MaterialInventoryListActivityInjector.setAdapter(activity, adapterProvider.get());
  }

  public static final class Builder {
    private MaterialInventoryListModule materialInventoryListModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming whichever required input was never set. The module is
     * checked before the app component.
     */
    public MaterialInventoryListComponent build() {
      if (materialInventoryListModule == null) {
        throw new IllegalStateException(
            MaterialInventoryListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMaterialInventoryListComponent(this);
    }

    public Builder materialInventoryListModule(MaterialInventoryListModule materialInventoryListModule) {
      // Rejects null at once, so build only sees null here when this setter was skipped.
      this.materialInventoryListModule = Preconditions.checkNotNull(materialInventoryListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
