/*
 * Supplies PurchaseDetailActivity with its presenter and a PurchaseDetailAdapter over a list of
 * PurchaseDetail items. Builder requires a PurchaseDetailModule and an AppComponent. initialize
 * then creates the model from the app's repository manager, the two contract objects from the
 * module, the list and its adapter, and finally the presenter from five of these providers.
 * Memoizing wrappers make each of those objects a single instance per component, while the
 * repository manager and error handler are looked up on every request.
 */
package net.meldarix.app.inventory.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.List;
import javax.inject.Provider;
import net.meldarix.app.inventory.di.PurchaseDetailAdapterFactory;
import net.meldarix.app.inventory.di.PurchaseDetailListFactory;
import net.meldarix.app.inventory.di.PurchaseDetailModelFactory;
import net.meldarix.app.inventory.di.PurchaseDetailModule;
import net.meldarix.app.inventory.di.PurchaseDetailViewFactory;
import net.meldarix.app.inventory.mvp.contract.PurchaseDetailContract;
import net.meldarix.app.inventory.mvp.model.PurchaseDetailModel;
import net.meldarix.app.inventory.mvp.model.PurchaseDetailModelProvider;
import net.meldarix.app.inventory.mvp.model.entity.PurchaseDetail;
import net.meldarix.app.inventory.mvp.presenter.PurchaseDetailPresenter;
import net.meldarix.app.inventory.mvp.presenter.PurchaseDetailPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.PurchaseDetailActivity;
import net.meldarix.app.inventory.mvp.ui.activity.PurchaseDetailActivityInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseDetailAdapter;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;

public final class DaggerPurchaseDetailComponent implements PurchaseDetailComponent {
  private Provider<PurchaseDetailModel> modelProvider;

  /**
   * Contract model type, built by the module from modelProvider.
   */
  private Provider<PurchaseDetailContract.PurchaseDetailModel> viewProvider;

  /**
   * Contract view type, built by the module alone.
   */
  private Provider<PurchaseDetailContract.PurchaseDetailView> modelContractProvider;

  /**
   * Backing list, memoized so the adapter provider and the presenter factory share one instance.
   */
  private Provider<List<PurchaseDetail>> listProvider;

  private Provider<PurchaseDetailAdapter> adapterProvider;

  private AppManagerProvider appManagerProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private Provider<PurchaseDetailPresenter> presenterProvider;

  /**
   * Only Builder.build calls this, after both inputs have been checked.
   */
  private DaggerPurchaseDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The error handler provider is made before the list pair here; neither depends on the other, so
   * their relative order is free, but the presenter must stay last.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // DoubleCheck means the first get builds the model and every later get returns it.
    this.modelProvider = DoubleCheck.provider(PurchaseDetailModelProvider.create(appManagerProvider));
    this.viewProvider =
        DoubleCheck.provider(PurchaseDetailModelFactory.create(builder.module, modelProvider));
    this.modelContractProvider =
        DoubleCheck.provider(PurchaseDetailViewFactory.create(builder.module));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    // Depends on the module alone, and must be assigned before the adapter provider that takes it.
    this.listProvider = DoubleCheck.provider(PurchaseDetailListFactory.create(builder.module));
    this.adapterProvider =
        DoubleCheck.provider(PurchaseDetailAdapterFactory.create(builder.module, listProvider));
    // Error handler third, then adapter, then list; the arguments must track the factory's
    // parameter order exactly, since the two contract providers are easy to swap by name.
    this.presenterProvider =
        DoubleCheck.provider(
            PurchaseDetailPresenterFactory.create(
                viewProvider,
                modelContractProvider,
                rxErrorHandlerProvider,
                adapterProvider,
                listProvider));
  }

  @Override
  public void inject(PurchaseDetailActivity activity) {
    injectActivity(activity);
  }

  /**
   * Only the presenter and the adapter are set; the list itself is not injected into the activity.
   */
  private PurchaseDetailActivity injectActivity(PurchaseDetailActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    PurchaseDetailActivityInjector.setAdapter(instance, adapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private PurchaseDetailModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks the module, then the app component; a missing value throws IllegalStateException with
     * that class's canonical name followed by " must be set".
     */
    public PurchaseDetailComponent build() {
      if (module == null) {
        throw new IllegalStateException(PurchaseDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPurchaseDetailComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException; a repeat call overwrites the module.
     */
    public Builder setModule(PurchaseDetailModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Same null rule for the app component.
     */
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Asks the app component for its repository manager on every get and throws NullPointerException
   * with the shown message if none is returned.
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
   * Uncached as well: each get calls rxErrorHandler() and rejects null.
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
