/*
 * Wires the objects for InventoryGoodsWithMaterialDetailActivity from an InventoryLogModule and an
 * AppComponent. It then injects the presenter, a log adapter and a list of log contents into the
 * activity. The log contents list is cached and passed to both the adapter factory and the
 * presenter factory, so the presenter, the adapter and the activity all draw on one provider for
 * it. DoubleCheck makes each module-backed object a single instance per component. The
 * RepositoryManager and RxErrorHandler providers instead query the AppComponent on each call.
 */
package net.meldarix.app.inventory.component;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.di.InventoryGoodsDetailModelFactory;
import net.meldarix.app.inventory.di.InventoryGoodsDetailViewFactory;
import net.meldarix.app.inventory.di.InventoryLogAdapterFactory;
import net.meldarix.app.inventory.di.InventoryLogContentListFactory;
import net.meldarix.app.inventory.di.InventoryLogModule;
import net.meldarix.app.inventory.entity.InventoryLogDetail;
import net.meldarix.app.inventory.mvp.contract.InventoryGoodsWithMaterialDetailContract;
import net.meldarix.app.inventory.mvp.contract.InventoryGoodsWithMaterialDetailContract.InventoryGoodsWithMaterialDetailView;
import net.meldarix.app.inventory.mvp.model.InventoryGoodsWithMaterialDetailModel;
import net.meldarix.app.inventory.mvp.model.InventoryGoodsWithMaterialDetailModelFactory;
import net.meldarix.app.inventory.mvp.presenter.InventoryGoodsWithMaterialDetailPresenter;
import net.meldarix.app.inventory.mvp.presenter.InventoryGoodsWithMaterialDetailPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.InventoryGoodsWithMaterialDetailActivity;
import net.meldarix.app.inventory.mvp.ui.activity.InventoryGoodsWithMaterialDetailActivityInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.InventoryLogDetailAdapter;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;

public final class InventoryGoodsWithMaterialDetailComponentImpl
    implements InventoryGoodsWithMaterialDetailComponent {
  private AppManagerProvider appManagerProvider;

  private Provider<InventoryGoodsWithMaterialDetailModel> inventoryGoodsModelProvider;

  /**
   * The contract-typed model that the presenter receives. The module supplies it from the cached
   * concrete model.
   */
  private Provider<InventoryGoodsWithMaterialDetailContract.InventoryGoodsWithMaterialDetailModel> inventoryGoodsModel2Provider;

  private Provider<InventoryGoodsWithMaterialDetailView> inventoryGoodsViewProvider;

  /**
   * Shared by the adapter factory, the presenter factory and the activity injection, so all three
   * read one cached list.
   */
  private Provider<List<InventoryLogDetail.LogContent>> logContentsProvider;

  private Provider<InventoryLogDetailAdapter> logAdapterProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private Provider<InventoryGoodsWithMaterialDetailPresenter> inventoryGoodsPresenterProvider;

  private InventoryGoodsWithMaterialDetailComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * logContentsProvider must be assigned before logAdapterProvider, and both must be assigned
   * before the presenter. Each create() reads the field values as they stand when it runs, so a
   * later assignment would pass null.
   */
  private void initialize(final Builder builder) {

    // This provider is uncached and queries appComponent on each get(). A null RepositoryManager throws
    // NullPointerException.
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);

    this.inventoryGoodsModelProvider =
        DoubleCheck.provider(
            InventoryGoodsWithMaterialDetailModelFactory.create(appManagerProvider));

    // Combines the module with the cached concrete model, so repeated requests reuse one concrete
    // model.
    this.inventoryGoodsModel2Provider =
        DoubleCheck.provider(
            InventoryGoodsDetailModelFactory.create(
                builder.inventoryLogModule, inventoryGoodsModelProvider));

    this.inventoryGoodsViewProvider =
        DoubleCheck.provider(InventoryGoodsDetailViewFactory.create(builder.inventoryLogModule));

    this.logContentsProvider =
        DoubleCheck.provider(InventoryLogContentListFactory.create(builder.inventoryLogModule));

    this.logAdapterProvider =
        DoubleCheck.provider(
            InventoryLogAdapterFactory.create(
                builder.inventoryLogModule, logContentsProvider));

    // Uncached, so the RxErrorHandler is fetched from the AppComponent each time get() runs.
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);

    // The presenter receives the same cached adapter and list providers that the activity is
    // injected from. Anything the presenter reads from them is the instance the activity holds.
    this.inventoryGoodsPresenterProvider =
        DoubleCheck.provider(
            InventoryGoodsWithMaterialDetailPresenterFactory.create(
                inventoryGoodsModel2Provider,
                inventoryGoodsViewProvider,
                logAdapterProvider,
                logContentsProvider,
                errorHandlerProvider));
  }

  @Override
  public void inject(InventoryGoodsWithMaterialDetailActivity activity) {
    injectMembers(activity);
  }

  /**
   * Presenter first, then adapter, then list. Since all three are cached, reordering these calls
   * only changes when each object is first built, not which instance is injected.
   */
  private InventoryGoodsWithMaterialDetailActivity injectMembers(
      InventoryGoodsWithMaterialDetailActivity instance) {
    BaseActivityInjector.injectPresenter(
        instance, inventoryGoodsPresenterProvider.get());
    InventoryGoodsWithMaterialDetailActivityInjector.injectDetailAdapter(
        instance, logAdapterProvider.get());
    InventoryGoodsWithMaterialDetailActivityInjector.injectLogContents(
        instance, logContentsProvider.get());
    return instance;
  }

  public static final class Builder {
    private InventoryLogModule inventoryLogModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked first. If both inputs are missing, only the module is reported in the
     * IllegalStateException.
     */
    public InventoryGoodsWithMaterialDetailComponent build() {
      if (inventoryLogModule == null) {
        throw new IllegalStateException(
            InventoryLogModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new InventoryGoodsWithMaterialDetailComponentImpl(this);
    }

    /**
     * Rejects null right away with a NullPointerException, and a repeated call keeps the last
     * module.
     */
    public Builder inventoryLogModule(InventoryLogModule inventoryLogModule) {
      this.inventoryLogModule = Preconditions.checkNotNull(inventoryLogModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Its only consumer is the concrete model factory in initialize.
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
   * Holds the AppComponent itself, so this class never caches the error handler, and only the
   * presenter factory uses it.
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
