/*
 * Builds the dependency graph for InventoryListActivity from an InventoryListModule and an
 * AppComponent, then injects six members: the presenter, RxPermissions, an error handler, a layout
 * manager, a list adapter and a draft adapter. The module supplies two list and adapter pairs. The
 * ListBean list feeds InventoryListAdapter, and the OperationRecord list feeds
 * InventoryDraftAdapter. The presenter factory receives all four cached providers, so it draws
 * from the same instances the activity is given. The AppComponent is also kept as a field so that
 * injection can read the error handler directly.
 */
package net.meldarix.app.inventory.component;

import android.support.v7.widget.RecyclerView;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.di.InventoryListAdapterFactory;
import net.meldarix.app.inventory.di.InventoryListDataAdapterFactory;
import net.meldarix.app.inventory.di.InventoryListDataFactory;
import net.meldarix.app.inventory.di.InventoryListItemsFactory;
import net.meldarix.app.inventory.di.InventoryListLayoutManagerFactory;
import net.meldarix.app.inventory.di.InventoryListModule;
import net.meldarix.app.inventory.di.InventoryListLoadingHelperFactory;
import net.meldarix.app.inventory.di.InventoryListViewFactory;
import net.meldarix.app.inventory.mvp.contract.InventoryListContract;
import net.meldarix.app.inventory.mvp.contract.InventoryListContract.InventoryListView;
import net.meldarix.app.inventory.mvp.model.InventoryListModel;
import net.meldarix.app.inventory.mvp.model.InventoryListModelFactory;
import net.meldarix.app.inventory.mvp.model.entity.InventoryList;
import net.meldarix.app.inventory.mvp.presenter.InventoryListPresenter;
import net.meldarix.app.inventory.mvp.presenter.InventoryListPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.InventoryListActivity;
import net.meldarix.app.inventory.mvp.ui.activity.InventoryListActivityInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.InventoryDraftAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.InventoryListAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.OperationRecord;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;

public final class InventoryListComponentImpl implements InventoryListComponent {
  private Provider<InventoryListAdapter> listAdapterProvider;

  private Provider<InventoryDraftAdapter> draftAdapterProvider;

  /**
   * Read only in injectMembers, to fetch the error handler. It is assigned near the end of
   * initialize because no factory depends on it.
   */
  private AppComponent appComponent;

  private AppManagerProvider appManagerProvider;

  private Provider<InventoryListModel> inventoryListModelProvider;

  /**
   * Contract-typed model built by the di-package factory from the module and the cached concrete
   * model. It is the model the presenter receives.
   */
  private Provider<InventoryListContract.InventoryListModel> inventoryListModel2Provider;

  private Provider<InventoryListView> inventoryListViewProvider;

  /**
   * Cached RxPermissions from InventoryListLoadingHelperFactory. The same instance goes to the
   * presenter factory and, through injectAppManager, to the activity.
   */
  private Provider<RxPermissions> rxPermissionsProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  /**
   * Backs InventoryListAdapter and is also given to the presenter factory.
   */
  private Provider<List<InventoryList.ListBean>> listBeansProvider;

  /**
   * Backs InventoryDraftAdapter and is also given to the presenter factory.
   */
  private Provider<List<OperationRecord>> listDataProvider;

  private Provider<InventoryListPresenter> inventoryListPresenterProvider;

  /**
   * Used only for the activity; the presenter factory does not receive it.
   */
  private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

  private InventoryListComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each list provider must be assigned before its adapter, and all four must be assigned before
   * the presenter, because every create() reads field values at call time. The layout manager and
   * appComponent come last since nothing here depends on them.
   */
  private void initialize(final Builder builder) {

    this.appManagerProvider = new AppManagerProvider(builder.appComponent);

    this.inventoryListModelProvider =
        DoubleCheck.provider(InventoryListModelFactory.create(appManagerProvider));

    // Fully qualified because the model-package InventoryListModelFactory already uses the same
    // simple name. This one wraps the module and the concrete model provider.
    this.inventoryListModel2Provider =
        DoubleCheck.provider(
            net.meldarix.app.inventory.di.InventoryListModelFactory.create(
                builder.inventoryListModule, inventoryListModelProvider));

    this.inventoryListViewProvider =
        DoubleCheck.provider(InventoryListViewFactory.create(builder.inventoryListModule));

    this.rxPermissionsProvider =
        DoubleCheck.provider(InventoryListLoadingHelperFactory.create(builder.inventoryListModule));

    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);

    this.listBeansProvider =
        DoubleCheck.provider(InventoryListItemsFactory.create(builder.inventoryListModule));

    this.listAdapterProvider =
        DoubleCheck.provider(
            InventoryListAdapterFactory.create(
                builder.inventoryListModule, listBeansProvider));

    this.listDataProvider =
        DoubleCheck.provider(InventoryListDataFactory.create(builder.inventoryListModule));

    this.draftAdapterProvider =
        DoubleCheck.provider(
            InventoryListDataAdapterFactory.create(
                builder.inventoryListModule, listDataProvider));

    // Eight providers go in. Because the lists and adapters are cached per component, whatever the
    // presenter pulls from them matches the objects later injected into the activity.
    this.inventoryListPresenterProvider =
        DoubleCheck.provider(
            InventoryListPresenterFactory.create(
                inventoryListModel2Provider,
                inventoryListViewProvider,
                rxPermissionsProvider,
                errorHandlerProvider,
                listAdapterProvider,
                listBeansProvider,
                listDataProvider,
                draftAdapterProvider));

    this.appComponent = builder.appComponent;
    this.layoutManagerProvider =
        DoubleCheck.provider(
            InventoryListLayoutManagerFactory.create(builder.inventoryListModule));
  }

  @Override
  public void inject(InventoryListActivity activity) {
    injectMembers(activity);
  }

  /**
   * The error handler here comes straight from appComponent rather than from errorHandlerProvider.
   * The checkNotNull throws the same NullPointerException on a null result that the nested
   * providers throw. injectAppManager receives the cached RxPermissions.
   */
  private InventoryListActivity injectMembers(InventoryListActivity instance) {
    BaseActivityInjector.injectPresenter(
        instance, inventoryListPresenterProvider.get());
    InventoryListActivityInjector.injectAppManager(
        instance, rxPermissionsProvider.get());
    InventoryListActivityInjector.injectErrorHandler(
        instance, Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    InventoryListActivityInjector.injectLayoutManager(
        instance, layoutManagerProvider.get());
    InventoryListActivityInjector.injectInventoryAdapter(
        instance, listAdapterProvider.get());
    InventoryListActivityInjector.injectDraftAdapter(
        instance, draftAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private InventoryListModule inventoryListModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks the module before the AppComponent. A missing input causes an IllegalStateException
     * naming that type, and no component is built.
     */
    public InventoryListComponent build() {
      if (inventoryListModule == null) {
        throw new IllegalStateException(
            InventoryListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new InventoryListComponentImpl(this);
    }

    /**
     * Fails fast with a NullPointerException on null. Calling it again keeps the last module set.
     */
    public Builder inventoryListModule(InventoryListModule inventoryListModule) {
      this.inventoryListModule = Preconditions.checkNotNull(inventoryListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Supplies the RepositoryManager, used only by the concrete model factory, and queries the
   * AppComponent on each get().
   */
  private static class AppManagerProvider implements Provider<RepositoryManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only the presenter factory uses this. injectMembers bypasses it and calls appComponent itself,
   * applying the same null check.
   */
  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
