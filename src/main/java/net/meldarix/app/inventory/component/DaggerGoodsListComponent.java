/*
 * Builds and injects the objects for the goods-list activity. The AppComponent supplies a
 * RepositoryManager for the model and an RxErrorHandler. The module provides the contract model
 * over that model, the view, a goods list, and an adapter whose factory is given that list's
 * provider. The presenter receives contract model, view, error handler, adapter and list, and
 * inject() sets both the presenter and the adapter on the activity. Every DoubleCheck provider
 * yields one instance per component, so activity and presenter draw the same adapter and list.
 */
package net.meldarix.app.inventory.component;

import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.meldarix.app.inventory.di.GoodsListModelFactory;
import net.meldarix.app.inventory.di.GoodsListModule;
import net.meldarix.app.inventory.di.GoodsListModule_ProvideAdapterFactory;
import net.meldarix.app.inventory.di.GoodsListModule_ProvideGoodsListFactory;
import net.meldarix.app.inventory.di.GoodsListViewFactory;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.contract.SingleWarehouseContract;
import net.meldarix.app.inventory.mvp.model.GoodsListModel;
import net.meldarix.app.inventory.mvp.model.GoodsListModelProvider;
import net.meldarix.app.inventory.mvp.presenter.GoodsListPresenter;
import net.meldarix.app.inventory.mvp.presenter.GoodsListPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.GoodsListActivity;
import net.meldarix.app.inventory.mvp.ui.activity.GoodsListActivityInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.GoodsAdapter;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;

public final class DaggerGoodsListComponent implements GoodsListComponent {
  /**
   * Uncached bridge to the AppComponent; each get() calls repositoryManager() again.
   */
  private AppManagerProvider appManagerProvider;

  private Provider<GoodsListModel> modelProvider;

  private Provider<SingleWarehouseContract.SingleWarehouseModel> contractProvider;

  private Provider<SingleWarehouseContract.SingleWarehouseView> viewProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  /**
   * Wrapped in DoubleCheck, so the adapter factory and the presenter factory draw one and the same
   * list object for the life of this component.
   */
  private Provider<List<GoodInfoEntity>> goodsProvider;

  private Provider<GoodsAdapter> adapterProvider;

  private Provider<GoodsListPresenter> presenterProvider;

  private DaggerGoodsListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.modelProvider =
        DoubleCheck.provider(GoodsListModelProvider.create(appManagerProvider));
    this.contractProvider =
        DoubleCheck.provider(
            GoodsListModelFactory.create(
                builder.module, modelProvider));
    this.viewProvider =
        DoubleCheck.provider(GoodsListViewFactory.create(builder.module));
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    // Must precede adapterProvider, whose factory captures this provider together with the module.
    this.goodsProvider =
        DoubleCheck.provider(GoodsListModule_ProvideGoodsListFactory.create(builder.module));
    this.adapterProvider =
        DoubleCheck.provider(
            GoodsListModule_ProvideAdapterFactory.create(
                builder.module, goodsProvider));
    // The five inputs are passed positionally in this order, which the presenter factory's create
    // signature fixes.
    this.presenterProvider =
        DoubleCheck.provider(
            GoodsListPresenterFactory.create(
                contractProvider,
                viewProvider,
                errorHandlerProvider,
                adapterProvider,
                goodsProvider));
  }

  @Override
  public void inject(GoodsListActivity activity) {
    injectActivity(activity);
  }

  /**
   * Presenter first, then the adapter; both providers cache, so the adapter set on the activity is
   * the very instance the presenter factory was given through adapterProvider.
   */
  private GoodsListActivity injectActivity(GoodsListActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    GoodsListActivityInjector.injectGoodsAdapter(instance, adapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private GoodsListModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming the missing type; the setters themselves already
     * refuse null.
     */
    public GoodsListComponent build() {
      if (module == null) {
        throw new IllegalStateException(GoodsListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGoodsListComponent(this);
    }

    public Builder module(GoodsListModule module) {
      // checkNotNull throws NullPointerException on null, so this field stays null only if the
      // method is never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Calls repositoryManager() on every get() and converts a null return into a
   * NullPointerException carrying the message below.
   */
  private static class AppManagerProvider implements Provider<RepositoryManager> {
    private final AppComponent component;

    AppManagerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public RepositoryManager get() {
      return Preconditions.checkNotNull(
          component.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Fetches rxErrorHandler() on each get() with the same null check; the presenter factory
   * receives this provider unwrapped by DoubleCheck.
   */
  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent component;

    ErrorHandlerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          component.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
