/*
 * Builds and injects the objects for the incoming-goods activity. The AppComponent supplies a
 * RepositoryManager, which feeds the model-package factory, and an RxErrorHandler. The module then
 * supplies the contract model, the view, a list of incoming goods beans, and an adapter whose
 * factory takes that list's provider. The presenter receives contract model, view, error handler,
 * adapter and list, and inject() sets the presenter and the adapter on the activity. DoubleCheck
 * gives one instance per provider per component, so activity and presenter share the adapter.
 */
package net.meldarix.app.inventory.component;

import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.meldarix.app.inventory.di.IncomingGoodsAdapterFactory;
import net.meldarix.app.inventory.di.IncomingGoodsListFactory;
import net.meldarix.app.inventory.di.IncomingGoodsModule;
import net.meldarix.app.inventory.di.IncomingGoodsViewFactory;
import net.meldarix.app.inventory.mvp.contract.IncomingGoodsContract;
import net.meldarix.app.inventory.mvp.model.IncomingGoodsModel;
import net.meldarix.app.inventory.mvp.model.IncomingGoodsModelFactory;
import net.meldarix.app.inventory.mvp.model.entity.IncomingGoodsEntity;
import net.meldarix.app.inventory.mvp.presenter.IncomingGoodsPresenter;
import net.meldarix.app.inventory.mvp.presenter.IncomingGoodsPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.IncomingGoodsActivity;
import net.meldarix.app.inventory.mvp.ui.activity.IncomingGoodsActivityInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.IncomingGoodsAdapter;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;

public final class DaggerIncomingGoodsComponent implements IncomingGoodsComponent {
  /**
   * Uncached; each get() calls repositoryManager() on the AppComponent again.
   */
  private AppManagerProvider appManagerProvider;

  private Provider<IncomingGoodsModel> modelProvider;

  private Provider<IncomingGoodsContract.IncomingGoodsModelContract> contractProvider;

  private Provider<IncomingGoodsContract.IncomingGoodsViewContract> viewProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  /**
   * Cached, so the adapter factory and the presenter factory both draw this one list instance.
   */
  private Provider<List<IncomingGoodsEntity.SuccessBean.ListBean>> goodsListProvider;

  private Provider<IncomingGoodsAdapter> adapterProvider;

  private Provider<IncomingGoodsPresenter> presenterProvider;

  private DaggerIncomingGoodsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.modelProvider =
        DoubleCheck.provider(IncomingGoodsModelFactory.create(appManagerProvider));
    // Fully qualified because the model package also has a class named IncomingGoodsModelFactory.
    // That one builds the model from the RepositoryManager; this one turns it into the contract via the
    // module.
    this.contractProvider =
        DoubleCheck.provider(
            net.meldarix.app.inventory.di.IncomingGoodsModelFactory.create(
                builder.module, modelProvider));
    this.viewProvider =
        DoubleCheck.provider(IncomingGoodsViewFactory.create(builder.module));
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    // Assigned before adapterProvider, whose factory takes this provider along with the module.
    this.goodsListProvider =
        DoubleCheck.provider(IncomingGoodsListFactory.create(builder.module));
    this.adapterProvider =
        DoubleCheck.provider(
            IncomingGoodsAdapterFactory.create(builder.module, goodsListProvider));
    // Arguments are positional: error handler third, then adapter, then list, matching the
    // presenter factory's create signature.
    this.presenterProvider =
        DoubleCheck.provider(
            IncomingGoodsPresenterFactory.create(
                contractProvider,
                viewProvider,
                errorHandlerProvider,
                adapterProvider,
                goodsListProvider));
  }

  @Override
  public void inject(IncomingGoodsActivity activity) {
    injectActivity(activity);
  }

  /**
   * Presenter first, then adapter; both come from caching providers, so the activity's adapter is
   * the instance the presenter factory was given.
   */
  private IncomingGoodsActivity injectActivity(IncomingGoodsActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    IncomingGoodsActivityInjector.injectAdapter(instance, adapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private IncomingGoodsModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException if either dependency is missing, before any provider is
     * wired.
     */
    public IncomingGoodsComponent build() {
      if (module == null) {
        throw new IllegalStateException(IncomingGoodsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerIncomingGoodsComponent(this);
    }

    public Builder module(IncomingGoodsModule module) {
      // checkNotNull throws NullPointerException for a null module, so the field is null only if
      // this method was never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Calls repositoryManager() on every get() and turns a null result into a NullPointerException
   * carrying the message below.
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
   * Fetches rxErrorHandler() on each get(), rejecting null the same way.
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
