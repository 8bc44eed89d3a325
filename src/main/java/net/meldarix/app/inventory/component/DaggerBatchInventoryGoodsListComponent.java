/*
 * Builds the object graph for BatchInventoryGoodsListActivity. A Builder collects a
 * BatchInventoryGoodsModule and an AppComponent, build() rejects a missing one, and initialize()
 * chains memoized providers from BatchInventoryGoodsListModelFactory through the module's
 * factories to the presenter. Two small nested Provider classes read the repository manager and
 * the error handler from the app component on every get(). inject() then sets the presenter, the
 * goods list and the adapter on the activity, all taken from the memoized providers.
 */
package net.meldarix.app.inventory.component;

import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.meldarix.app.inventory.di.BatchInventoryGoodsAdapterFactory;
import net.meldarix.app.inventory.di.BatchInventoryGoodsListFactory;
import net.meldarix.app.inventory.di.BatchInventoryGoodsModelFactory;
import net.meldarix.app.inventory.di.BatchInventoryGoodsModule;
import net.meldarix.app.inventory.di.BatchInventoryGoodsViewFactory;
import net.meldarix.app.inventory.mvp.contract.InventorGoodsContract;
import net.meldarix.app.inventory.mvp.model.BatchInventoryGoodsListModel;
import net.meldarix.app.inventory.mvp.model.BatchInventoryGoodsListModelFactory;
import net.meldarix.app.inventory.mvp.model.entity.InventoryGoodsEntity;
import net.meldarix.app.inventory.mvp.presenter.BatchInventoryGoodsListPresenter;
import net.meldarix.app.inventory.mvp.presenter.BatchInventoryGoodsListPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.BatchInventoryGoodsListActivity;
import net.meldarix.app.inventory.mvp.ui.activity.BatchInventoryGoodsListActivityInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.InventoryGoodsAdapter;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Wires the batch inventory goods list. The goods list is cached once per component, so the
 * adapter, the presenter and the activity share one list instance.
 */
public final class DaggerBatchInventoryGoodsListComponent implements BatchInventoryGoodsListComponent {
  private Provider<BatchInventoryGoodsListModel> modelProvider;

  private Provider<InventorGoodsContract.InventorGoodsModel> contractModelProvider;

  private Provider<InventorGoodsContract.InventorGoodsView> viewProvider;

  private Provider<List<InventoryGoodsEntity>> goodsListProvider;

  private Provider<InventoryGoodsAdapter> adapterProvider;

  private Provider<BatchInventoryGoodsListPresenter> presenterProvider;

  private DaggerBatchInventoryGoodsListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order follows dependencies: a provider must exist before it is passed to the next
   * factory, or that factory captures null. The repository manager provider is created inline here
   * and is not memoized.
   */
  private void initialize(final Builder builder) {
    this.modelProvider =
        DoubleCheck.provider(
            BatchInventoryGoodsListModelFactory.create(new RepositoryManagerProvider(builder.appComponent)));
    this.contractModelProvider =
        DoubleCheck.provider(
            BatchInventoryGoodsModelFactory.create(builder.batchInventoryGoodsModule, modelProvider));
    this.viewProvider =
        DoubleCheck.provider(BatchInventoryGoodsViewFactory.create(builder.batchInventoryGoodsModule));
    // This memoized list is shared three ways. The adapter factory, the presenter factory and
    // inject() all go through this provider, so a change to the list made through any of them is
    // seen by the others.
    this.goodsListProvider =
        DoubleCheck.provider(BatchInventoryGoodsListFactory.create(builder.batchInventoryGoodsModule));
    this.adapterProvider =
        DoubleCheck.provider(
            BatchInventoryGoodsAdapterFactory.create(builder.batchInventoryGoodsModule, goodsListProvider));
    // The error handler provider is built inline and not wrapped in DoubleCheck, so each get() on
    // it asks the app component again.
    this.presenterProvider =
        DoubleCheck.provider(
            BatchInventoryGoodsListPresenterFactory.create(
                contractModelProvider,
                viewProvider,
                new RxErrorHandlerProvider(builder.appComponent),
                adapterProvider,
                goodsListProvider));
  }

  @Override
  public void inject(BatchInventoryGoodsListActivity activity) {
    // Presenter first, then list and adapter. All three come from memoized providers, so the
    // activity holds the same list and adapter instances that were reachable through the providers
    // given to the presenter factory.
    BaseActivityInjector.injectPresenter(activity, presenterProvider.get());
    BatchInventoryGoodsListActivityInjector.setGoodsList(activity, goodsListProvider.get());
    BatchInventoryGoodsListActivityInjector.setAdapter(activity, adapterProvider.get());
  }

  public static final class Builder {
    private BatchInventoryGoodsModule batchInventoryGoodsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks the module before the app component, so when both are missing the message names the
     * module.
     */
    public BatchInventoryGoodsListComponent build() {
      if (batchInventoryGoodsModule == null) {
        throw new IllegalStateException(
            BatchInventoryGoodsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBatchInventoryGoodsListComponent(this);
    }

    public Builder batchInventoryGoodsModule(BatchInventoryGoodsModule batchInventoryGoodsModule) {
      this.batchInventoryGoodsModule = Preconditions.checkNotNull(batchInventoryGoodsModule);
      return this;
    }

    /**
     * Null is rejected with NullPointerException at once; calling again replaces the earlier
     * component.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Holds the app component rather than its result, so each get() calls repositoryManager() afresh
   * and throws NullPointerException with this message on null.
   */
  private static class RepositoryManagerProvider implements Provider<RepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern as RepositoryManagerProvider, applied to rxErrorHandler().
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
