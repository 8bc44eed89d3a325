/*
 * Assembles the presenter and three list adapters for DispatchDetailActivity from a
 * DispatchDetailModule and an AppComponent. initialize() builds the model chain as in the other
 * components here. It also asks the module for three lists (material details, goods details,
 * invoices) and for an adapter built over each list. The presenter factory receives the model,
 * view, error handler, all three adapters and all three lists. Since every one of these providers
 * is memoized, the presenter and the activity share the same list and adapter objects within one
 * component.
 */
package net.meldarix.app.inventory.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.List;
import javax.inject.Provider;
import net.meldarix.app.inventory.di.DispatchDetailModelFactory;
import net.meldarix.app.inventory.di.DispatchDetailModule;
import net.meldarix.app.inventory.di.DispatchDetailViewFactory;
import net.meldarix.app.inventory.di.GoodsDetailAdapterFactory;
import net.meldarix.app.inventory.di.GoodsDetailListFactory;
import net.meldarix.app.inventory.di.InvoiceListAdapterFactory;
import net.meldarix.app.inventory.di.InvoiceListFactory;
import net.meldarix.app.inventory.di.MaterialDetailAdapterFactory;
import net.meldarix.app.inventory.di.DispatchDetailMaterialListFactory;
import net.meldarix.app.inventory.mvp.contract.DispatchDetailContract;
import net.meldarix.app.inventory.mvp.model.DispatchDetailModel;
import net.meldarix.app.inventory.mvp.model.DispatchDetailModelProvider;
import net.meldarix.app.inventory.mvp.model.entity.DispatchDetailEntity;
import net.meldarix.app.inventory.mvp.presenter.DispatchDetailPresenter;
import net.meldarix.app.inventory.mvp.presenter.DispatchDetailPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.DispatchDetailActivity;
import net.meldarix.app.inventory.mvp.ui.activity.DispatchDetailActivityInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.DispatchGoodsAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.DispatchMaterialAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.DispatchTextAdapter;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.integration.RepositoryManager;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class DaggerDispatchDetailComponent implements DispatchDetailComponent {
  private Provider<DispatchDetailModel> modelProvider;

  /**
   * This provider caches the contract model built by the module from the concrete model. The
   * presenter reads it through the contract type.
   */
  private Provider<DispatchDetailContract.DispatchDetailModel> dataSourceProvider;

  private Provider<DispatchDetailContract.DispatchDetailView> serviceProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  /**
   * This provider is memoized, so the material list the adapter factory resolves and the one the
   * presenter resolves are the same instance. A change made through the presenter is visible to
   * the adapter.
   */
  private Provider<List<DispatchDetailEntity.InvoiceListBean.ItemDetailBean.MaterialDetailBean>>
      materialDetailsProvider;

  /**
   * This provider is built from the module and materialDetailsProvider, and is cached. The
   * activity and presenter receive the identical adapter.
   */
  private Provider<DispatchMaterialAdapter> materialAdapterProvider;

  private Provider<List<DispatchDetailEntity.InvoiceListBean.ItemDetailBean.GoodsDetailBean>>
      goodsDetailsProvider;

  private Provider<DispatchGoodsAdapter> goodsAdapterProvider;

  /**
   * The invoice list is shared the same way as the other two lists: one cached instance per
   * component, seen by both its adapter and the presenter.
   */
  private Provider<List<DispatchDetailEntity.InvoiceListBean>> invoiceListProvider;

  private Provider<DispatchTextAdapter> invoiceAdapterProvider;

  private Provider<DispatchDetailPresenter> presenterProvider;

  private DaggerDispatchDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Each list provider is assigned before the adapter that wraps it, and all six are assigned
   * before the presenter. A factory given a field that is still unassigned would capture null.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.modelProvider =
        DoubleCheck.provider(DispatchDetailModelProvider.create(this.repositoryManagerProvider));
    this.dataSourceProvider =
        DoubleCheck.provider(
            DispatchDetailModelFactory.create(builder.dispatchDetailModule, modelProvider));
    this.serviceProvider =
        DoubleCheck.provider(DispatchDetailViewFactory.create(builder.dispatchDetailModule));
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.materialDetailsProvider =
        DoubleCheck.provider(DispatchDetailMaterialListFactory.create(builder.dispatchDetailModule));
    this.materialAdapterProvider =
        DoubleCheck.provider(
            MaterialDetailAdapterFactory.create(
                builder.dispatchDetailModule, materialDetailsProvider));
    this.goodsDetailsProvider =
        DoubleCheck.provider(GoodsDetailListFactory.create(builder.dispatchDetailModule));
    this.goodsAdapterProvider =
        DoubleCheck.provider(
            GoodsDetailAdapterFactory.create(
                builder.dispatchDetailModule, goodsDetailsProvider));
    this.invoiceListProvider =
        DoubleCheck.provider(InvoiceListFactory.create(builder.dispatchDetailModule));
    this.invoiceAdapterProvider =
        DoubleCheck.provider(
            InvoiceListAdapterFactory.create(
                builder.dispatchDetailModule, invoiceListProvider));
    // The arguments go in the order the presenter factory expects: model, view and error handler,
    // then the material, goods and invoice adapters, then the goods, material and invoice lists.
    // The lists are not in the same order as the adapters, so swapping two same-typed slots here
    // would mix up the data.
    this.presenterProvider =
        DoubleCheck.provider(
            DispatchDetailPresenterFactory.create(
                dataSourceProvider,
                serviceProvider,
                errorHandlerProvider,
                materialAdapterProvider,
                goodsAdapterProvider,
                invoiceAdapterProvider,
                goodsDetailsProvider,
                materialDetailsProvider,
                invoiceListProvider));
  }

  @Override
  public void inject(DispatchDetailActivity activity) {
    injectActivity(activity);
  }

  /**
   * The presenter is fetched first, then the three adapters. Because their providers are memoized,
   * the adapters placed on the activity are the same objects handed to the presenter by any get()
   * on those providers.
   */
  private DispatchDetailActivity injectActivity(DispatchDetailActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    DispatchDetailActivityInjector.injectMaterielAdapter(instance, materialAdapterProvider.get());
    DispatchDetailActivityInjector.injectGoodsAdapter(instance, goodsAdapterProvider.get());
    DispatchDetailActivityInjector.injectInvoiceAdapter(instance, invoiceAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private DispatchDetailModule dispatchDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and the AppComponent must be set. Otherwise this throws
     * IllegalStateException, module first, before any list or adapter is created.
     */
    public DispatchDetailComponent build() {
      if (dispatchDetailModule == null) {
        throw new IllegalStateException(
            DispatchDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDispatchDetailComponent(this);
    }

    public Builder dispatchDetailModule(DispatchDetailModule dispatchDetailModule) {
      // A null module is rejected here with NullPointerException instead of failing later in
      // build().
      this.dispatchDetailModule = Preconditions.checkNotNull(dispatchDetailModule);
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
      // A null repositoryManager() becomes a NullPointerException with this message when the model
      // is first resolved.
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
      // rxErrorHandler() is re-read on every get(), and a null result throws NullPointerException
      // with this message.
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
