/*
 * Builds and injects the objects for the incoming-batch info activity. The AppComponent supplies
 * only a RepositoryManager, which feeds the model. The module turns that model into the contract
 * model and supplies the view, an ArrayList of batch-info beans, and a BatchInfoAdapter whose
 * factory takes that list's provider. The presenter is built from contract model and view alone,
 * with no error handler, and inject() sets presenter, list and adapter on the activity. The
 * builder needs both a module and an AppComponent before build().
 */
package net.meldarix.app.inventory.component;

import java.util.ArrayList;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.meldarix.app.inventory.di.IncomingBatchAdapterFactory;
import net.meldarix.app.inventory.di.IncomingBatchListFactory;
import net.meldarix.app.inventory.di.IncomingBatchModelFactory;
import net.meldarix.app.inventory.di.IncomingBatchModule;
import net.meldarix.app.inventory.di.IncomingBatchViewFactory;
import net.meldarix.app.inventory.mvp.contract.IncomBatchInfoContract;
import net.meldarix.app.inventory.mvp.model.IncomBatchInfoModel;
import net.meldarix.app.inventory.mvp.model.IncomBatchInfoModelProvider;
import net.meldarix.app.inventory.mvp.model.entity.IncomingGoodsEntity;
import net.meldarix.app.inventory.mvp.presenter.IncomBatchInfoPresenter;
import net.meldarix.app.inventory.mvp.presenter.IncomBatchInfoPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.IncomBatchInfoActivity;
import net.meldarix.app.inventory.mvp.ui.activity.IncomBatchInfoActivityInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.BatchInfoAdapter;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.integration.RepositoryManager;

public final class DaggerIncomBatchInfoComponent implements IncomBatchInfoComponent {
  /**
   * Uncached, so every get() calls repositoryManager() on the AppComponent again.
   */
  private AppManagerProvider appManagerProvider;

  private Provider<IncomBatchInfoModel> modelProvider;

  private Provider<IncomBatchInfoContract.IncomBatchInfoModel> contractProvider;

  private Provider<IncomBatchInfoContract.IncomBatchInfoView> viewProvider;

  private Provider<IncomBatchInfoPresenter> presenterProvider;

  /**
   * Cached by DoubleCheck, so the list set on the activity is the same object the adapter factory
   * obtains through this provider.
   */
  private Provider<ArrayList<IncomingGoodsEntity.SuccessBean.ListBean.BatchInfoBean>> batchInfoProvider;

  private Provider<BatchInfoAdapter> adapterProvider;

  private DaggerIncomBatchInfoComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.modelProvider =
        DoubleCheck.provider(IncomBatchInfoModelProvider.create(appManagerProvider));
    this.contractProvider =
        DoubleCheck.provider(
            IncomingBatchModelFactory.create(builder.module, modelProvider));
    this.viewProvider =
        DoubleCheck.provider(IncomingBatchViewFactory.create(builder.module));
    this.presenterProvider =
        DoubleCheck.provider(
            IncomBatchInfoPresenterFactory.create(contractProvider, viewProvider));
    this.batchInfoProvider =
        DoubleCheck.provider(IncomingBatchListFactory.create(builder.module));
    this.adapterProvider =
        DoubleCheck.provider(
            IncomingBatchAdapterFactory.create(
                builder.module, batchInfoProvider));
  }

  @Override
  public void inject(IncomBatchInfoActivity activity) {
    injectActivity(activity);
  }

  private IncomBatchInfoActivity injectActivity(IncomBatchInfoActivity instance) {
    // Presenter, then list, then adapter; every provider caches, so the activity's list and the
    // list given to the adapter factory are one instance whichever is fetched first.
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    IncomBatchInfoActivityInjector.injectBatchInfos(instance, batchInfoProvider.get());
    IncomBatchInfoActivityInjector.injectAdapter(instance, adapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private IncomingBatchModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming whichever of the module or AppComponent was not
     * supplied.
     */
    public IncomBatchInfoComponent build() {
      if (module == null) {
        throw new IllegalStateException(IncomingBatchModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerIncomBatchInfoComponent(this);
    }

    public Builder module(IncomingBatchModule module) {
      // A null argument throws NullPointerException right away, so build() detects only a setter
      // that was never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * The only AppComponent bridge this component needs, since nothing here asks for an
   * RxErrorHandler; a null repositoryManager() result throws NullPointerException.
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
}
