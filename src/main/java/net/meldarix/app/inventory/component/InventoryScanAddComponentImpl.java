/*
 * Wires the objects for InventoryScanAddActivity from an InventoryScanAddModule and an
 * AppComponent, and injects seven members: the presenter, RxPermissions, an error handler, a goods
 * adapter, a goods list, a goods map and a CaptureFragment. The presenter receives only the
 * contract model, the view and the error handler. The list, adapter, map, permissions and fragment
 * go straight to the activity. The adapter is built from the cached goods list, so the activity's
 * list and adapter come from one list provider. DoubleCheck caches each module-backed object per
 * component.
 */
package net.meldarix.app.inventory.component;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.di.InventoryScanAdapterFactory;
import net.meldarix.app.inventory.di.InventoryScanAddModule;
import net.meldarix.app.inventory.di.InventoryScanDataFactory;
import net.meldarix.app.inventory.di.InventoryScanHandlerFactory;
import net.meldarix.app.inventory.di.InventoryScanMapFactory;
import net.meldarix.app.inventory.di.InventoryScanModelFactory;
import net.meldarix.app.inventory.di.InventoryScanLoadingFactory;
import net.meldarix.app.inventory.di.InventoryScanViewFactory;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.contract.InventoryScanAddContract;
import net.meldarix.app.inventory.mvp.contract.InventoryScanAddContract.InventoryScanAddView;
import net.meldarix.app.inventory.mvp.model.InventoryScanAddModel;
import net.meldarix.app.inventory.mvp.presenter.InventoryScanAddPresenter;
import net.meldarix.app.inventory.mvp.presenter.InventoryScanAddPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.InventoryScanAddActivity;
import net.meldarix.app.inventory.mvp.ui.activity.InventoryScanAddActivityInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.GoodsAddAdapter;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

public final class InventoryScanAddComponentImpl implements InventoryScanAddComponent {
  /**
   * Read only in injectMembers to fetch the error handler. It is assigned after the providers
   * since no factory needs it.
   */
  private AppComponent appComponent;

  private AppManagerProvider appManagerProvider;

  private Provider<InventoryScanAddModel> inventoryScanAddModelProvider;

  /**
   * The contract-typed model that the presenter receives, built from the module and the cached
   * concrete model.
   */
  private Provider<InventoryScanAddContract.InventoryScanAddModel> inventoryScanAddModel2Provider;

  private Provider<InventoryScanAddView> inventoryScanAddViewProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private Provider<InventoryScanAddPresenter> inventoryScanAddPresenterProvider;

  private Provider<RxPermissions> rxPermissionsProvider;

  /**
   * Cached ArrayList used both for the adapter factory and for the activity's list injection.
   */
  private Provider<ArrayList<GoodInfoEntity>> goodListProvider;

  private Provider<GoodsAddAdapter> goodAdapterProvider;

  /**
   * Cached map from String to GoodInfoEntity. It goes only to the activity, and no other provider
   * here depends on it.
   */
  private Provider<Map<String, GoodInfoEntity>> goodMapProvider;

  /**
   * One CaptureFragment per component. Injecting a second activity from the same component would
   * hand it this same fragment object.
   */
  private Provider<CaptureFragment> captureFragmentProvider;

  private InventoryScanAddComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * goodListProvider must be assigned before goodAdapterProvider, and the model, view and error
   * handler providers before the presenter. Each create() reads the fields as they are at that
   * moment.
   */
  private void initialize(final Builder builder) {

    this.appManagerProvider = new AppManagerProvider(builder.appComponent);

    // This is the model-package factory. It is distinct from the di-package
    // InventoryScanModelFactory, which takes this model provider to supply InventoryScanAddContract.InventoryScanAddModel.
    this.inventoryScanAddModelProvider =
        DoubleCheck.provider(net.meldarix.app.inventory.mvp.model.InventoryScanAddModelFactory.create(appManagerProvider));

    // Combines the module with the cached concrete model, so one concrete model is reused.
    this.inventoryScanAddModel2Provider =
        DoubleCheck.provider(
            InventoryScanModelFactory.create(
                builder.inventoryScanAddModule, inventoryScanAddModelProvider));

    this.inventoryScanAddViewProvider =
        DoubleCheck.provider(InventoryScanViewFactory.create(builder.inventoryScanAddModule));

    // Uncached: every get() asks the AppComponent for the RxErrorHandler again.
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);

    // Only three inputs, unlike the adapter and list wiring, which bypasses the presenter
    // entirely.
    this.inventoryScanAddPresenterProvider =
        DoubleCheck.provider(
            InventoryScanAddPresenterFactory.create(
                inventoryScanAddModel2Provider,
                inventoryScanAddViewProvider,
                errorHandlerProvider));

    // Cached RxPermissions from InventoryScanLoadingFactory, injected only into the activity.
    this.rxPermissionsProvider =
        DoubleCheck.provider(InventoryScanLoadingFactory.create(builder.inventoryScanAddModule));

    this.appComponent = builder.appComponent;
    this.goodListProvider =
        DoubleCheck.provider(InventoryScanDataFactory.create(builder.inventoryScanAddModule));

    // Built from the cached goods list, so this adapter and the list injected into the activity
    // share one list provider.
    this.goodAdapterProvider =
        DoubleCheck.provider(
            InventoryScanAdapterFactory.create(
                builder.inventoryScanAddModule, goodListProvider));

    this.goodMapProvider =
        DoubleCheck.provider(InventoryScanMapFactory.create(builder.inventoryScanAddModule));

    this.captureFragmentProvider =
        DoubleCheck.provider(InventoryScanHandlerFactory.create(builder.inventoryScanAddModule));
  }

  @Override
  public void inject(InventoryScanAddActivity activity) {
    injectMembers(activity);
  }

  /**
   * The presenter is injected first, then the six activity members. The error handler is read
   * straight from appComponent, with the same NullPointerException on null as the nested
   * providers. All other members come from cached providers.
   */
  private InventoryScanAddActivity injectMembers(InventoryScanAddActivity instance) {
    BaseActivityInjector.injectPresenter(
        instance, inventoryScanAddPresenterProvider.get());
    InventoryScanAddActivityInjector.injectRxPermissions(
        instance, rxPermissionsProvider.get());
    InventoryScanAddActivityInjector.injectErrorHandler(
        instance, Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    InventoryScanAddActivityInjector.injectGoodAdapter(
        instance, goodAdapterProvider.get());
    InventoryScanAddActivityInjector.injectGoodList(
        instance, goodListProvider.get());
    InventoryScanAddActivityInjector.injectGoodMap(
        instance, goodMapProvider.get());
    InventoryScanAddActivityInjector.injectCaptureFragment(
        instance, captureFragmentProvider.get());
    return instance;
  }

  public static final class Builder {
    private InventoryScanAddModule inventoryScanAddModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked before the AppComponent. A missing one throws an IllegalStateException
     * naming that type.
     */
    public InventoryScanAddComponent build() {
      if (inventoryScanAddModule == null) {
        throw new IllegalStateException(
            InventoryScanAddModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new InventoryScanAddComponentImpl(this);
    }

    /**
     * Rejects null immediately, and a second call replaces the stored module.
     */
    public Builder inventoryScanAddModule(InventoryScanAddModule inventoryScanAddModule) {
      this.inventoryScanAddModule = Preconditions.checkNotNull(inventoryScanAddModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Used only by the concrete model factory, and it re-queries the AppComponent on each get().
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
   * Only the presenter factory consumes this. injectMembers reads the error handler from
   * appComponent directly.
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
