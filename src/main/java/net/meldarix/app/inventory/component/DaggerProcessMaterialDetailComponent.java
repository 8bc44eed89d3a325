/*
 * Builds the graph for ProcessMaterialDetailActivity, which uses two separate list-and-adapter
 * pairs: BaseKeyValue rows shown through a DialogKeyValueAdapter, and
 * ProcessBomLogDetailEntity.ListBean log entries shown through a ProcessBomLogAdapter.
 * Builder.build checks that a ProcessMaterialDetailModule and an AppComponent were supplied. The
 * constructor's initialize call links the providers in dependency order. inject gives the activity
 * the presenter and both adapters. Apart from the two providers that read from the AppComponent,
 * each provider is DoubleCheck-wrapped, so one component holds one instance of each object.
 */
package net.meldarix.app.inventory.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.List;
import javax.inject.Provider;
import net.meldarix.app.inventory.di.BaseKeyValueAdapterFactory;
import net.meldarix.app.inventory.di.ProcessMaterialDetailKeyValueListFactory;
import net.meldarix.app.inventory.di.BomLogDetailAdapterFactory;
import net.meldarix.app.inventory.di.BomLogDetailListFactory;
import net.meldarix.app.inventory.di.ProcessMaterialDetailModelFactory;
import net.meldarix.app.inventory.di.ProcessMaterialDetailModule;
import net.meldarix.app.inventory.di.ProcessMaterialDetailViewFactory;
import net.meldarix.app.inventory.mvp.contract.ProcessMaterialDetailContract;
import net.meldarix.app.inventory.mvp.model.ProcessMaterialDetailModel;
import net.meldarix.app.inventory.mvp.model.ProcessMaterialDetailModelProvider;
import net.meldarix.app.inventory.mvp.model.entity.BaseKeyValue;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomLogDetailEntity;
import net.meldarix.app.inventory.mvp.presenter.ProcessMaterialDetailPresenter;
import net.meldarix.app.inventory.mvp.presenter.ProcessMaterialDetailPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.ProcessMaterialDetailActivity;
import net.meldarix.app.inventory.mvp.ui.activity.ProcessMaterialDetailActivityInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.DialogKeyValueAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.ProcessBomLogAdapter;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;

public final class DaggerProcessMaterialDetailComponent implements ProcessMaterialDetailComponent {
  private Provider<ProcessMaterialDetailModel> modelProvider;

  /**
   * Holds the contract's model type, made by the module from modelProvider.
   */
  private Provider<ProcessMaterialDetailContract.ProcessMaterialDetailModel> viewProvider;

  /**
   * Holds the contract's view type, made by the module alone.
   */
  private Provider<ProcessMaterialDetailContract.ProcessMaterialDetailView> modelContractProvider;

  /**
   * Key-value rows; a single memoized list that both bomAdapterProvider and the presenter factory
   * receive.
   */
  private Provider<List<BaseKeyValue>> listProvider;

  /**
   * Built over listProvider, not logListProvider, and passed by inject to setDetailAdapter.
   */
  private Provider<DialogKeyValueAdapter> bomAdapterProvider;

  /**
   * A list separate from listProvider; only logAdapterProvider and the presenter factory take it.
   */
  private Provider<List<ProcessBomLogDetailEntity.ListBean>> logListProvider;

  /**
   * Built over logListProvider and passed by inject to setBomDetailAdapter.
   */
  private Provider<ProcessBomLogAdapter> logAdapterProvider;

  private AppManagerProvider appManagerProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private Provider<ProcessMaterialDetailPresenter> presenterProvider;

  /**
   * Reachable only through Builder.build, so the module and app component read by initialize are
   * never null.
   */
  private DaggerProcessMaterialDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds in this order: model, contract objects, key-value pair, log pair, error handler,
   * presenter. Each list provider must exist before its adapter provider, and all of them before
   * the presenter.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // On the first get the model factory runs once, and later gets return that object even though
    // appManagerProvider never caches.
    this.modelProvider =
        DoubleCheck.provider(ProcessMaterialDetailModelProvider.create(appManagerProvider));
    this.viewProvider =
        DoubleCheck.provider(
            ProcessMaterialDetailModelFactory.create(builder.module, modelProvider));
    this.modelContractProvider =
        DoubleCheck.provider(ProcessMaterialDetailViewFactory.create(builder.module));
    // Memoized so the key-value adapter and the presenter share one list.
    this.listProvider = DoubleCheck.provider(ProcessMaterialDetailKeyValueListFactory.create(builder.module));
    this.bomAdapterProvider =
        DoubleCheck.provider(BaseKeyValueAdapterFactory.create(builder.module, listProvider));
    // Second, independent list; nothing in the key-value chain depends on it.
    this.logListProvider = DoubleCheck.provider(BomLogDetailListFactory.create(builder.module));
    this.logAdapterProvider =
        DoubleCheck.provider(BomLogDetailAdapterFactory.create(builder.module, logListProvider));
    // Left unwrapped, so every get asks the app component again.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    // Seven providers; the key-value list precedes its adapter, while the log adapter precedes the
    // log list, so keep to the factory's parameter order when editing.
    this.presenterProvider =
        DoubleCheck.provider(
            ProcessMaterialDetailPresenterFactory.create(
                viewProvider,
                modelContractProvider,
                listProvider,
                bomAdapterProvider,
                logAdapterProvider,
                logListProvider,
                rxErrorHandlerProvider));
  }

  @Override
  public void inject(ProcessMaterialDetailActivity activity) {
    injectActivity(activity);
  }

  /**
   * The presenter goes in first, then the key-value adapter and the log adapter. Neither list is
   * set on the activity directly, and because every provider used here is memoized, a repeated
   * inject on this component reuses the same three objects.
   */
  private ProcessMaterialDetailActivity injectActivity(ProcessMaterialDetailActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    ProcessMaterialDetailActivityInjector.setDetailAdapter(instance, bomAdapterProvider.get());
    ProcessMaterialDetailActivityInjector.setBomDetailAdapter(instance, logAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ProcessMaterialDetailModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Validates the module before the app component; a missing one throws IllegalStateException
     * naming that class's canonical name plus " must be set".
     */
    public ProcessMaterialDetailComponent build() {
      if (module == null) {
        throw new IllegalStateException(ProcessMaterialDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProcessMaterialDetailComponent(this);
    }

    /**
     * Null fails immediately with a NullPointerException; a later call replaces the stored module.
     */
    public Builder setModule(ProcessMaterialDetailModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Null fails immediately; build never sees a null app component once this setter has been
     * called.
     */
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Not memoized: every get calls appComponent.repositoryManager() again and rejects a null result.
   */
  private static class AppManagerProvider implements Provider<RepositoryManager> {
    /**
     * Stored as given; build has already ensured the app component is not null.
     */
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
   * Like the repository manager provider, no caching: each get calls rxErrorHandler() and throws
   * NullPointerException with the given message on null.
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
