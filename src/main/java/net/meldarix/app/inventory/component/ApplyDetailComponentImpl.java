/*
 * Wires the apply-detail screen, which has three parallel sections: goods, material and dispatch.
 * Each section is a module-supplied list wrapped by an adapter. initialize chains memoized
 * providers from the model and contract bindings through the three list and adapter pairs into the
 * presenter, which takes all six. inject then pushes the presenter, the three adapters and two of
 * the lists into the activity. Because every binding except the repository manager and the error
 * handler is cached per component, the presenter, the adapters and the activity share the same
 * list objects.
 */
package net.meldarix.app.inventory.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import net.meldarix.app.inventory.di.ApplyDetailModule;
import net.meldarix.app.inventory.di.ApplyDetailViewFactory;
import net.meldarix.app.inventory.di.ApplyDispatchAdapterFactory;
import net.meldarix.app.inventory.di.ApplyDispatchListFactory;
import net.meldarix.app.inventory.di.ApplyGoodsAdapterFactory;
import net.meldarix.app.inventory.di.ApplyGoodsListFactory;
import net.meldarix.app.inventory.di.ApplyMaterialAdapterFactory;
import net.meldarix.app.inventory.di.ApplyMaterialListFactory;
import net.meldarix.app.inventory.mvp.contract.ApplyDetailContract;
import net.meldarix.app.inventory.mvp.model.ApplyDetailModel;
import net.meldarix.app.inventory.mvp.model.ApplyDetailModelProvider;
import net.meldarix.app.inventory.mvp.model.entity.ApplyDispatchEntity;
import net.meldarix.app.inventory.mvp.model.entity.ApplyGoodsEntity;
import net.meldarix.app.inventory.mvp.model.entity.ApplyMaterialEntity;
import net.meldarix.app.inventory.mvp.presenter.ApplyDetailPresenter;
import net.meldarix.app.inventory.mvp.presenter.ApplyDetailPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.ApplyDetailActivity;
import net.meldarix.app.inventory.mvp.ui.activity.ApplyDetailActivityInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.ApplyDetailAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.ApplyGoodsDetailAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.ApplyMaterialAdapter;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;

// Builds the providers for ApplyDetailActivity and injects them into it.
public final class ApplyDetailComponentImpl implements ApplyDetailComponent {
  private Provider<ApplyDetailModel> applyDetailModelProvider;

  /**
   * Yields the contract model, which the module derives from the memoized ApplyDetailModel.
   */
  private Provider<ApplyDetailContract.ApplyDetailModel> applyDetailViewProvider;

  private Provider<ApplyDetailContract.ApplyDetailView> applyDetailRepositoryProvider;

  /**
   * The same goods list goes to the goods adapter, to the presenter and, through setGoodsList, to the
   * activity.
   */
  private Provider<List<ApplyGoodsEntity.ListBean>> goodsListProvider;

  private Provider<ApplyGoodsDetailAdapter> goodsAdapterProvider;

  /**
   * Shared the same way as the goods list: its adapter, the presenter and setMaterialList all get
   * this instance.
   */
  private Provider<List<ApplyMaterialEntity.ListBean>> materialListProvider;

  private Provider<ApplyMaterialAdapter> materialAdapterProvider;

  /**
   * The dispatch list reaches only its adapter and the presenter; injectActivity sets no dispatch
   * list on the activity.
   */
  private Provider<List<ApplyDispatchEntity.ListBean>> dispatchListProvider;

  private Provider<ApplyDetailAdapter> dispatchAdapterProvider;

  private Provider<ApplyDetailPresenter> presenterProvider;

  private AppManagerProvider appManagerProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ApplyDetailComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each create call captures the current field values: every list must be
   * assigned before its adapter, and all of them before presenterProvider, or nulls would be
   * captured.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.appManagerProvider = new AppManagerProvider(builder.appComponent);

    this.applyDetailModelProvider =
        DoubleCheck.provider(ApplyDetailModelProvider.create(appManagerProvider));

    // Fully qualified because the presenter package's ApplyDetailPresenterFactory, imported for
    // presenterProvider, has the same simple name.
    this.applyDetailViewProvider =
        DoubleCheck.provider(
            net.meldarix.app.inventory.di.ApplyDetailPresenterFactory.create(
                builder.applyDetailModule, applyDetailModelProvider));

    this.applyDetailRepositoryProvider =
        DoubleCheck.provider(ApplyDetailViewFactory.create(builder.applyDetailModule));

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    this.goodsListProvider =
        DoubleCheck.provider(ApplyGoodsListFactory.create(builder.applyDetailModule));

    this.goodsAdapterProvider =
        DoubleCheck.provider(
            ApplyGoodsAdapterFactory.create(builder.applyDetailModule, goodsListProvider));

    this.materialListProvider =
        DoubleCheck.provider(ApplyMaterialListFactory.create(builder.applyDetailModule));

    this.materialAdapterProvider =
        DoubleCheck.provider(
            ApplyMaterialAdapterFactory.create(builder.applyDetailModule, materialListProvider));

    this.dispatchListProvider =
        DoubleCheck.provider(ApplyDispatchListFactory.create(builder.applyDetailModule));

    this.dispatchAdapterProvider =
        DoubleCheck.provider(
            ApplyDispatchAdapterFactory.create(builder.applyDetailModule, dispatchListProvider));

    // Takes nine providers, so it must come after all of them. The argument order, three adapters
    // and then three lists, has to match the factory's create parameters.
    this.presenterProvider =
        DoubleCheck.provider(
            ApplyDetailPresenterFactory.create(
                applyDetailViewProvider,
                applyDetailRepositoryProvider,
                rxErrorHandlerProvider,
                goodsAdapterProvider,
                materialAdapterProvider,
                dispatchAdapterProvider,
                goodsListProvider,
                materialListProvider,
                dispatchListProvider));
  }

  /**
   * Returns nothing and discards the instance injectActivity returns. A second activity injected
   * from the same component gets the same presenter, adapters and lists.
   */
  @Override
  public void inject(ApplyDetailActivity activity) {
    injectActivity(activity);
  }

  /**
   * All reads are memoized; for example, goodsListProvider.get() in setGoodsList returns the list
   * the goods adapter was built over, not a new one.
   */
  private ApplyDetailActivity injectActivity(ApplyDetailActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    ApplyDetailActivityInjector.setGoodsAdapter(instance, goodsAdapterProvider.get());
    ApplyDetailActivityInjector.setMaterielAdapter(instance, materialAdapterProvider.get());
    ApplyDetailActivityInjector.setDispatchAdapter(instance, dispatchAdapterProvider.get());
    ApplyDetailActivityInjector.setGoodsList(instance, goodsListProvider.get());
    ApplyDetailActivityInjector.setMaterialList(instance, materialListProvider.get());
    return instance;
  }

  public static final class Builder {
    private ApplyDetailModule applyDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Example: with only appComponent set, build throws IllegalStateException naming
     * ApplyDetailModule; the module is checked first.
     */
    public ApplyDetailComponent build() {
      if (applyDetailModule == null) {
        throw new IllegalStateException(ApplyDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ApplyDetailComponentImpl(this);
    }

    /**
     * Null throws NullPointerException immediately, so build's checks only catch setters that were
     * never called.
     */
    public Builder applyDetailModule(ApplyDetailModule applyDetailModule) {
      this.applyDetailModule = Preconditions.checkNotNull(applyDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Not memoized. Each get() asks the AppComponent again, and a null RepositoryManager raises
   * NullPointerException.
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
   * Not memoized either; each get() calls appComponent.rxErrorHandler() and throws
   * NullPointerException on null.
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
