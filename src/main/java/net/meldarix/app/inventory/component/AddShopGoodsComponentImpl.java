/*
 * Wires the add-shop-goods screen from an AddShopGoodsModule and an AppComponent supplied through
 * the Builder. initialize chains memoized providers from the model, through the contract model and
 * view, to the presenter. inject hands only the presenter to the activity. Every binding but the
 * repository manager and the error handler is cached per component instance and is created lazily
 * on its first get() during inject.
 */
package net.meldarix.app.inventory.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.meldarix.app.inventory.di.AddShopGoodsModule;
import net.meldarix.app.inventory.di.SharedViewFactory;
import net.meldarix.app.inventory.mvp.contract.AddShopGoodsContract;
import net.meldarix.app.inventory.mvp.model.AddShopGoodsModel;
import net.meldarix.app.inventory.mvp.model.AddShopGoodsModelProvider;
import net.meldarix.app.inventory.mvp.presenter.AddShopGoodsPresenter;
import net.meldarix.app.inventory.mvp.presenter.AddShopGoodsPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.AddShopGoodsActivity;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;

// Builds the providers for AddShopGoodsActivity and injects them into it.
public final class AddShopGoodsComponentImpl implements AddShopGoodsComponent {
  private Provider<AddShopGoodsModel> addShopGoodsModelProvider;

  private Provider<AddShopGoodsContract.Model> addShopGoodsViewProvider;

  private Provider<AddShopGoodsContract.AddShopGoodsView> addShopGoodsRepositoryProvider;

  private Provider<AddShopGoodsPresenter> presenterProvider;

  private AppManagerProvider appManagerProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private AddShopGoodsComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.appManagerProvider = new AppManagerProvider(builder.appComponent);

    this.addShopGoodsModelProvider =
        DoubleCheck.provider(AddShopGoodsModelProvider.create(appManagerProvider));

    // Fully qualified because the presenter package's AddShopGoodsPresenterFactory, imported for
    // presenterProvider, has the same simple name; this di factory yields the contract Model from
    // the module and the memoized model.
    this.addShopGoodsViewProvider =
        DoubleCheck.provider(
            net.meldarix.app.inventory.di.AddShopGoodsPresenterFactory.create(
                builder.addShopGoodsModule, addShopGoodsModelProvider));

    // The contract view comes from the module alone, with no other provider inputs.
    this.addShopGoodsRepositoryProvider =
        DoubleCheck.provider(SharedViewFactory.create(builder.addShopGoodsModule));

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    // Assigned last since it captures the three providers above; placed earlier, it would capture
    // nulls.
    this.presenterProvider =
        DoubleCheck.provider(
            AddShopGoodsPresenterFactory.create(
                addShopGoodsViewProvider, addShopGoodsRepositoryProvider, rxErrorHandlerProvider));
  }

  @Override
  public void inject(AddShopGoodsActivity activity) {
    injectActivity(activity);
  }

  /**
   * Only the presenter is set on the activity; this graph builds no adapters or lists.
   */
  private AddShopGoodsActivity injectActivity(AddShopGoodsActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private AddShopGoodsModule addShopGoodsModule;

    private Builder() {}

    /**
     * The module is checked before the AppComponent, so with neither one set the message names
     * AddShopGoodsModule.
     */
    public AddShopGoodsComponent build() {
      if (addShopGoodsModule == null) {
        throw new IllegalStateException(AddShopGoodsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new AddShopGoodsComponentImpl(this);
    }

    /**
     * Null throws NullPointerException here instead of being deferred to build.
     */
    public Builder addShopGoodsModule(AddShopGoodsModule addShopGoodsModule) {
      this.addShopGoodsModule = Preconditions.checkNotNull(addShopGoodsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each get() re-queries the AppComponent; a null result throws NullPointerException with the
   * message shown.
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
   * Each get() calls rxErrorHandler() afresh and rejects null the same way.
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
