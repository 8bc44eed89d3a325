/*
 * Builds the object graph for the goods batch details screen and injects only a presenter into a
 * GoodsBatchDetailsActivity. The builder needs a GoodsBatchDetailsModule and an AppComponent. The
 * app component's RepositoryManager feeds GoodsBatchDetailsModel, which the module turns into the
 * GoodInfoContract model. The presenter combines that with the module's view and the app
 * component's RxErrorHandler. Unlike the other screens here, no lists or adapters are shared
 * between presenter and activity.
 */
package net.meldarix.app.inventory.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import net.meldarix.app.inventory.di.GoodsBatchDetailsModule;
import net.meldarix.app.inventory.di.GoodsBatchDetailsModule_ProvideModelFactory;
import net.meldarix.app.inventory.di.GoodsBatchDetailsModule_ProvideViewFactory;
import net.meldarix.app.inventory.mvp.contract.GoodInfoContract;
import net.meldarix.app.inventory.mvp.model.GoodsBatchDetailsModel;
import net.meldarix.app.inventory.mvp.model.GoodsBatchDetailsModelProvider;
import net.meldarix.app.inventory.mvp.presenter.GoodsBatchDetailsPresenter;
import net.meldarix.app.inventory.mvp.presenter.GoodsBatchDetailsPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.GoodsBatchDetailsActivity;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;

public final class DaggerGoodsBatchDetailsComponent implements GoodsBatchDetailsComponent {
  /**
   * Concrete model over the RepositoryManager, cached so the lookup runs once per component.
   */
  private Provider<GoodsBatchDetailsModel> modelProvider;

  /**
   * GoodInfoContract model passed to the presenter. This screen reuses the good info contract
   * types.
   */
  private Provider<GoodInfoContract.GoodInfoModel> repositoryProvider;

  private Provider<GoodInfoContract.GoodInfoView> viewProvider;

  /**
   * Not cached: each get queries the app component again.
   */
  private RxErrorHandlerProvider rxErrorHandlerProvider;

  /**
   * Cached, so injecting several activities through one component gives them one shared presenter.
   */
  private Provider<GoodsBatchDetailsPresenter> presenterProvider;

  private AppComponentProvider appComponentProvider;

  private DaggerGoodsBatchDetailsComponent(GoodsBatchDetailsComponentBuilder builder) {
    initialize(builder);
  }

  public static GoodsBatchDetailsComponentBuilder builder() {
    return new GoodsBatchDetailsComponentBuilder();
  }

  /**
   * Each provider must be assigned before the providers that use it, because create captures the
   * field value at call time. The presenter is therefore last.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final GoodsBatchDetailsComponentBuilder builder) {

    this.appComponentProvider = new AppComponentProvider(builder.appComponent);

    this.modelProvider =
        DoubleCheck.provider(GoodsBatchDetailsModelProvider.create(appComponentProvider));

    this.repositoryProvider =
        DoubleCheck.provider(
            GoodsBatchDetailsModule_ProvideModelFactory.create(
                builder.goodsBatchDetailsModule, modelProvider));

    this.viewProvider =
        DoubleCheck.provider(
            GoodsBatchDetailsModule_ProvideViewFactory.create(builder.goodsBatchDetailsModule));

    // Assigned after the view but before the presenter, which is the only consumer.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    // Three inputs, in the order the presenter factory's create expects: model, view, error
    // handler.
    this.presenterProvider =
        DoubleCheck.provider(
            GoodsBatchDetailsPresenterFactory.create(
                repositoryProvider, viewProvider, rxErrorHandlerProvider));
  }

  @Override
  public void inject(GoodsBatchDetailsActivity activity) {
    injectMembers(activity);
  }

  private GoodsBatchDetailsActivity injectMembers(GoodsBatchDetailsActivity instance) {
    // The only injection for this activity. The presenter get also builds the model chain and the
    // view.
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Wraps the app component's RxErrorHandler. A null result throws a NullPointerException with the
   * given message instead of reaching the presenter.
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

  /**
   * Wraps the RepositoryManager lookup with the same null check. Its result is cached indirectly
   * through modelProvider.
   */
  private static class AppComponentProvider implements Provider<RepositoryManager> {
    private final AppComponent appComponent;

    AppComponentProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class GoodsBatchDetailsComponentBuilder {
    private GoodsBatchDetailsModule goodsBatchDetailsModule;

    private AppComponent appComponent;

    private GoodsBatchDetailsComponentBuilder() {}

    /**
     * Both inputs are mandatory. A missing one throws an IllegalStateException naming its type,
     * with the module checked first.
     */
    public GoodsBatchDetailsComponent build() {
      if (goodsBatchDetailsModule == null) {
        throw new IllegalStateException(
            GoodsBatchDetailsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGoodsBatchDetailsComponent(this);
    }

    public GoodsBatchDetailsComponentBuilder goodsBatchDetailsModule(
        GoodsBatchDetailsModule goodsBatchDetailsModule) {
      // Rejects null immediately with a NullPointerException.
      this.goodsBatchDetailsModule = Preconditions.checkNotNull(goodsBatchDetailsModule);
      return this;
    }

    public GoodsBatchDetailsComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
