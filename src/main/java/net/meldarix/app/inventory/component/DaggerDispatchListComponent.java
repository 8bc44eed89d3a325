/*
 * Wires DispatchListActivity with a presenter and a list adapter, both built from a
 * DispatchListModule and the AppComponent. The Builder insists on both inputs. initialize() then
 * creates the model chain (RepositoryManager, model, contract model), the contract view, the error
 * handler, one item list from the module, and an adapter over that list. The presenter gets the
 * model, view, handler, adapter and list. inject() places the presenter and the adapter on the
 * activity. The list and adapter are memoized, so one component gives all of them the same
 * objects.
 */
package net.meldarix.app.inventory.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.List;
import javax.inject.Provider;
import net.meldarix.app.inventory.di.DispatchListAdapterFactory;
import net.meldarix.app.inventory.di.DispatchListItemsFactory;
import net.meldarix.app.inventory.di.DispatchListModelFactory;
import net.meldarix.app.inventory.di.DispatchListModule;
import net.meldarix.app.inventory.di.DispatchListViewFactory;
import net.meldarix.app.inventory.mvp.contract.DispatchListContract;
import net.meldarix.app.inventory.mvp.model.DispatchListModel;
import net.meldarix.app.inventory.mvp.model.DispatchListModelProvider;
import net.meldarix.app.inventory.mvp.model.entity.DispatchListEntity;
import net.meldarix.app.inventory.mvp.presenter.DispatchListPresenter;
import net.meldarix.app.inventory.mvp.presenter.DispatchListPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.DispatchListActivity;
import net.meldarix.app.inventory.mvp.ui.activity.DispatchListActivityInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.DispatchListAdapter;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.integration.RepositoryManager;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class DaggerDispatchListComponent implements DispatchListComponent {
  private Provider<DispatchListModel> modelProvider;

  /**
   * This provider caches the contract model built by the module from the concrete
   * DispatchListModel. The presenter uses it for data access.
   */
  private Provider<DispatchListContract.DispatchListModel> dataSourceProvider;

  private Provider<DispatchListContract.DispatchListView> serviceProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  /**
   * This provider is memoized, so the adapter factory and the presenter draw the identical list.
   * Items the presenter adds or clears change what the adapter holds.
   */
  private Provider<List<DispatchListEntity.ListBean>> listProvider;

  /**
   * This provider is built from the module and listProvider and cached. The adapter placed on the
   * activity is the same one the presenter gets.
   */
  private Provider<DispatchListAdapter> adapterProvider;

  private Provider<DispatchListPresenter> presenterProvider;

  private DaggerDispatchListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * listProvider has to be assigned before adapterProvider, and both before presenterProvider.
   * Each factory keeps the provider it is given, so a later assignment would leave it holding
   * null.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.modelProvider =
        DoubleCheck.provider(DispatchListModelProvider.create(this.repositoryManagerProvider));
    this.dataSourceProvider =
        DoubleCheck.provider(
            DispatchListModelFactory.create(builder.dispatchListModule, modelProvider));
    this.serviceProvider =
        DoubleCheck.provider(DispatchListViewFactory.create(builder.dispatchListModule));
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.listProvider =
        DoubleCheck.provider(DispatchListItemsFactory.create(builder.dispatchListModule));
    this.adapterProvider =
        DoubleCheck.provider(
            DispatchListAdapterFactory.create(builder.dispatchListModule, listProvider));
    // The argument order matches the presenter factory: model, view, error handler, adapter, list.
    // The adapter comes before the list it wraps.
    this.presenterProvider =
        DoubleCheck.provider(
            DispatchListPresenterFactory.create(
                dataSourceProvider,
                serviceProvider,
                errorHandlerProvider,
                adapterProvider,
                listProvider));
  }

  @Override
  public void inject(DispatchListActivity activity) {
    injectActivity(activity);
  }

  private DispatchListActivity injectActivity(DispatchListActivity instance) {
    // The presenter is injected first, then the adapter. Both come from memoized providers, so the
    // activity and presenter share one adapter instance per component.
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    DispatchListActivityInjector.injectAdapter(instance, adapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private DispatchListModule dispatchListModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked first, then the AppComponent. Either missing throws
     * IllegalStateException naming that class.
     */
    public DispatchListComponent build() {
      if (dispatchListModule == null) {
        throw new IllegalStateException(
            DispatchListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDispatchListComponent(this);
    }

    public Builder dispatchListModule(DispatchListModule dispatchListModule) {
      // checkNotNull throws NullPointerException for a null argument, so the Builder never stores
      // null.
      this.dispatchListModule = Preconditions.checkNotNull(dispatchListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class RepositoryManagerProvider implements Provider<RepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      // With no caching here, repositoryManager() is queried on each get(). A null result throws
      // NullPointerException with this message.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      // A null rxErrorHandler() fails here with NullPointerException when the presenter is first
      // built.
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
