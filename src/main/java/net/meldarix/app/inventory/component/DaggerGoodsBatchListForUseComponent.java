/*
 * Builds and injects the objects for the goods-batch-for-use activity. The AppComponent supplies a
 * RepositoryManager, which feeds the model, and an RxErrorHandler. The module turns the model into
 * the contract model and supplies the view. The contract model, view and error handler then go
 * into the presenter. The Builder must receive both a module and an AppComponent before build(),
 * after which inject() sets the presenter on the activity; each DoubleCheck-wrapped provider
 * creates its object once per component, on the first get().
 */
package net.meldarix.app.inventory.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.meldarix.app.inventory.di.GoodsBatchListForUseModule;
import net.meldarix.app.inventory.di.GoodsBatchListForUseModule_ProvideModelFactory;
import net.meldarix.app.inventory.di.GoodsBatchListForUseModule_ProvideViewFactory;
import net.meldarix.app.inventory.mvp.contract.GoodsBatchListForUseContract;
import net.meldarix.app.inventory.mvp.model.GoodsBatchListForUseModel;
import net.meldarix.app.inventory.mvp.model.GoodsBatchListForUseModelProvider;
import net.meldarix.app.inventory.mvp.presenter.GoodsBatchListForUsePresenter;
import net.meldarix.app.inventory.mvp.presenter.GoodsBatchListForUsePresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.GoodsBatchListForUseActivity;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;

public final class DaggerGoodsBatchListForUseComponent implements GoodsBatchListForUseComponent {
  /**
   * Not cached, so each get() asks the AppComponent again; only the model provider that wraps it
   * keeps a single instance.
   */
  private AppManagerProvider appManagerProvider;

  private Provider<GoodsBatchListForUseModel> modelProvider;

  private Provider<GoodsBatchListForUseContract.GoodsBatchListForUseModel> contractProvider;

  private Provider<GoodsBatchListForUseContract.GoodsBatchListForUseView> viewProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private Provider<GoodsBatchListForUsePresenter> presenterProvider;

  private DaggerGoodsBatchListForUseComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.modelProvider =
        DoubleCheck.provider(GoodsBatchListForUseModelProvider.create(appManagerProvider));
    this.contractProvider =
        DoubleCheck.provider(
            GoodsBatchListForUseModule_ProvideModelFactory.create(
                builder.module, modelProvider));
    this.viewProvider =
        DoubleCheck.provider(GoodsBatchListForUseModule_ProvideViewFactory.create(builder.module));
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.presenterProvider =
        DoubleCheck.provider(
            GoodsBatchListForUsePresenterFactory.create(
                contractProvider, viewProvider, errorHandlerProvider));
  }

  @Override
  public void inject(GoodsBatchListForUseActivity activity) {
    injectActivity(activity);
  }

  private GoodsBatchListForUseActivity injectActivity(GoodsBatchListForUseActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private GoodsBatchListForUseModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both checks run here, so a missing dependency fails at build time with IllegalStateException
     * instead of on the first injection; the two setters may be called in either order.
     */
    public GoodsBatchListForUseComponent build() {
      if (module == null) {
        throw new IllegalStateException(GoodsBatchListForUseModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGoodsBatchListForUseComponent(this);
    }

    public Builder module(GoodsBatchListForUseModule module) {
      // A null argument fails at once with NullPointerException, so build() sees null only when
      // this setter was never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Reads repositoryManager() from the AppComponent on every get(); a null result throws
   * NullPointerException with the message below instead of reaching the model.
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
   * Same pattern as AppManagerProvider, fetching rxErrorHandler() anew on each get() and rejecting
   * null.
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
