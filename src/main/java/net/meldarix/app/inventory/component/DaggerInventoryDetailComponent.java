/*
 * Builds and injects the objects for the inventory detail activity. The AppComponent supplies a
 * RepositoryManager, which feeds the model-package factory, and an RxErrorHandler. The module
 * provides the contract model, the view, a list of detail beans, and an adapter whose factory
 * takes that list's provider. The presenter receives only contract model, view and error handler,
 * while inject() sets presenter, detail list and adapter on the activity. Each DoubleCheck
 * provider creates its value once per component, on the first get().
 */
package net.meldarix.app.inventory.component;

import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.meldarix.app.inventory.di.InventoryDetailAdapterFactory;
import net.meldarix.app.inventory.di.InventoryDetailListFactory;
import net.meldarix.app.inventory.di.InventoryDetailModule;
import net.meldarix.app.inventory.di.InventoryDetailViewFactory;
import net.meldarix.app.inventory.mvp.contract.InventoryDetailContract;
import net.meldarix.app.inventory.mvp.model.InventoryDetailModel;
import net.meldarix.app.inventory.mvp.model.InventoryDetailModelFactory;
import net.meldarix.app.inventory.mvp.model.entity.InventoryDetailEntity;
import net.meldarix.app.inventory.mvp.presenter.InventoryDetailPresenter;
import net.meldarix.app.inventory.mvp.presenter.InventoryDetailPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.InventoryDetailActivity;
import net.meldarix.app.inventory.mvp.ui.activity.InventoryDetailActivityInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.InventoryDetailAdapter;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;

public final class DaggerInventoryDetailComponent implements InventoryDetailComponent {
  /**
   * Uncached; every get() asks the AppComponent for its RepositoryManager again.
   */
  private AppManagerProvider appManagerProvider;

  private Provider<InventoryDetailModel> modelProvider;

  private Provider<InventoryDetailContract.InventoryDetailModel> contractProvider;

  private Provider<InventoryDetailContract.InventoryDetailView> viewProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private Provider<InventoryDetailPresenter> presenterProvider;

  /**
   * Cached, so the list injected into the activity is the one the adapter factory obtains from
   * this provider.
   */
  private Provider<List<InventoryDetailEntity.ListBean>> detailListProvider;

  private Provider<InventoryDetailAdapter> adapterProvider;

  private DaggerInventoryDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.modelProvider =
        DoubleCheck.provider(InventoryDetailModelFactory.create(appManagerProvider));
    // Written with its full package because the same simple name, imported above, names the
    // model-package factory that built modelProvider; this one sits in the di package and takes
    // the module.
    this.contractProvider =
        DoubleCheck.provider(
            net.meldarix.app.inventory.di.InventoryDetailModelFactory.create(
                builder.module, modelProvider));
    this.viewProvider =
        DoubleCheck.provider(InventoryDetailViewFactory.create(builder.module));
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.presenterProvider =
        DoubleCheck.provider(
            InventoryDetailPresenterFactory.create(
                contractProvider, viewProvider, errorHandlerProvider));
    // Assigned before adapterProvider, whose factory captures this provider together with the
    // module.
    this.detailListProvider =
        DoubleCheck.provider(InventoryDetailListFactory.create(builder.module));
    this.adapterProvider =
        DoubleCheck.provider(
            InventoryDetailAdapterFactory.create(
                builder.module, detailListProvider));
  }

  @Override
  public void inject(InventoryDetailActivity activity) {
    injectActivity(activity);
  }

  /**
   * Presenter, then list, then adapter; with every provider cached, the activity and the adapter
   * factory end up with the same list instance.
   */
  private InventoryDetailActivity injectActivity(InventoryDetailActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    InventoryDetailActivityInjector.injectDetailItems(instance, detailListProvider.get());
    InventoryDetailActivityInjector.injectDetailAdapter(instance, adapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private InventoryDetailModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing module or AppComponent, before any provider
     * exists.
     */
    public InventoryDetailComponent build() {
      if (module == null) {
        throw new IllegalStateException(InventoryDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerInventoryDetailComponent(this);
    }

    /**
     * A null argument throws NullPointerException immediately, so build() catches only an unset
     * field.
     */
    public Builder module(InventoryDetailModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Calls repositoryManager() on each get() and throws NullPointerException with the message below
   * on a null return.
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
   * Fetches rxErrorHandler() on each get() and rejects null the same way; only the presenter
   * factory uses it.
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
