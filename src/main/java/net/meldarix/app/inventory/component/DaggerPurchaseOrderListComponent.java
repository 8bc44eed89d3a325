/*
 * Prepares PurchaseOrderListActivity with a presenter and two adapters: a PurchaseOrderAdapter
 * over a list of PurchaseOrderListEntity.ListBean, and a PurchaseTemplateAdapter over a list of
 * PurchaseTemplatesEntity. Callers obtain a Builder, set a PurchaseOrderListModule and an
 * AppComponent, and call build, which fails if either is missing. The constructor then links every
 * provider in initialize. Both list-and-adapter pairs and the presenter are memoized per
 * component, whereas the repository manager and error handler are read again from the AppComponent
 * whenever they are asked for.
 */
package net.meldarix.app.inventory.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.List;
import javax.inject.Provider;
import net.meldarix.app.inventory.di.PurchaseOrderListAdapterFactory;
import net.meldarix.app.inventory.di.PurchaseOrderListFactory;
import net.meldarix.app.inventory.di.PurchaseOrderListModelFactory;
import net.meldarix.app.inventory.di.PurchaseOrderListModule;
import net.meldarix.app.inventory.di.PurchaseOrderListViewFactory;
import net.meldarix.app.inventory.di.PurchaseTemplatesAdapterFactory;
import net.meldarix.app.inventory.di.PurchaseTemplatesListFactory;
import net.meldarix.app.inventory.entity.PurchaseTemplatesEntity;
import net.meldarix.app.inventory.mvp.contract.PurchaseOrderListContract;
import net.meldarix.app.inventory.mvp.model.PurchaseOrderListModel;
import net.meldarix.app.inventory.mvp.model.PurchaseOrderListModelProvider;
import net.meldarix.app.inventory.mvp.model.entity.PurchaseOrderListEntity;
import net.meldarix.app.inventory.mvp.presenter.PurchaseOrderListPresenter;
import net.meldarix.app.inventory.mvp.presenter.PurchaseOrderListPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.PurchaseOrderListActivity;
import net.meldarix.app.inventory.mvp.ui.activity.PurchaseOrderListActivityInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseOrderAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseTemplateAdapter;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;

public final class DaggerPurchaseOrderListComponent implements PurchaseOrderListComponent {
  private Provider<PurchaseOrderListModel> modelProvider;

  /**
   * Contract model type, built from the module and modelProvider.
   */
  private Provider<PurchaseOrderListContract.PurchaseOrderListModel> viewProvider;

  /**
   * Contract view type, built from the module alone.
   */
  private Provider<PurchaseOrderListContract.PurchaseOrderListView> modelContractProvider;

  /**
   * Order rows; one memoized instance reaches both the order adapter provider and the presenter
   * factory.
   */
  private Provider<List<PurchaseOrderListEntity.ListBean>> listProvider;

  private Provider<PurchaseOrderAdapter> adapterProvider;

  private AppManagerProvider appManagerProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  /**
   * Template rows, a second list independent of the order list.
   */
  private Provider<List<PurchaseTemplatesEntity>> templateListProvider;

  /**
   * Built over templateListProvider only, never over the order list.
   */
  private Provider<PurchaseTemplateAdapter> templateAdapterProvider;

  private Provider<PurchaseOrderListPresenter> presenterProvider;

  /**
   * Private constructor: build has already rejected null inputs before initialize runs.
   */
  private DaggerPurchaseOrderListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Two independent chains hang off the module: order list to order adapter, and template list to
   * template adapter. Each list provider must be assigned before its adapter provider, and all
   * providers before the presenter.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Memoized, so the model factory runs once per component even though appManagerProvider does
    // not cache.
    this.modelProvider = DoubleCheck.provider(PurchaseOrderListModelProvider.create(appManagerProvider));
    this.viewProvider =
        DoubleCheck.provider(PurchaseOrderListModelFactory.create(builder.module, modelProvider));
    this.modelContractProvider =
        DoubleCheck.provider(PurchaseOrderListViewFactory.create(builder.module));
    this.listProvider = DoubleCheck.provider(PurchaseOrderListFactory.create(builder.module));
    this.adapterProvider =
        DoubleCheck.provider(PurchaseOrderListAdapterFactory.create(builder.module, listProvider));
    // Unwrapped: each get returns whatever the app component gives at that moment.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.templateListProvider =
        DoubleCheck.provider(PurchaseTemplatesListFactory.create(builder.module));
    // Receives the memoized templateListProvider, so the presenter and this adapter share one
    // template list.
    this.templateAdapterProvider =
        DoubleCheck.provider(
            PurchaseTemplatesAdapterFactory.create(builder.module, templateListProvider));
    // Seven providers in the factory's parameter order; the order adapter precedes its list, while
    // the template adapter precedes the template list after the error handler.
    this.presenterProvider =
        DoubleCheck.provider(
            PurchaseOrderListPresenterFactory.create(
                viewProvider,
                modelContractProvider,
                adapterProvider,
                listProvider,
                rxErrorHandlerProvider,
                templateAdapterProvider,
                templateListProvider));
  }

  @Override
  public void inject(PurchaseOrderListActivity activity) {
    // Delegates to injectActivity and discards the returned instance.
    injectActivity(activity);
  }

  /**
   * The order adapter goes in through setOrderAdapter and the template adapter through setTemplateAdapter,
   * both the instances the presenter holds. The lists are not set on the activity here.
   */
  private PurchaseOrderListActivity injectActivity(PurchaseOrderListActivity instance) {
    // The presenter provider is memoized too, so a second inject on this component hands over the
    // same presenter.
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    PurchaseOrderListActivityInjector.setOrderAdapter(instance, adapterProvider.get());
    PurchaseOrderListActivityInjector.setTemplateAdapter(instance, templateAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private PurchaseOrderListModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A builder with neither value set fails on the module first; each failure is an
     * IllegalStateException with that class's canonical name plus " must be set".
     */
    public PurchaseOrderListComponent build() {
      if (module == null) {
        throw new IllegalStateException(PurchaseOrderListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPurchaseOrderListComponent(this);
    }

    /**
     * Null fails immediately with a NullPointerException; a later call replaces the stored module.
     */
    public Builder setModule(PurchaseOrderListModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Same immediate null check for the app component; the last value set wins.
     */
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * No caching: every get calls repositoryManager() and throws NullPointerException with the given
   * message if it returns null.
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
   * Same uncached lookup for rxErrorHandler(), with a null result rejected on each get.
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
}
