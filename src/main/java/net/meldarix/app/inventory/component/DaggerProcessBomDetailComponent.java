/*
 * Builds the process-BOM detail screen's graph and injects four shared objects plus the presenter
 * into a ProcessBomDetailActivity. From the Builder's ProcessBomDetailModule and AppComponent,
 * initialize creates cached providers for the model, the service built on it, the view, a detail
 * list with its adapter, and a key-value list with its dialog adapter. The presenter receives both
 * adapters and both lists, and inject gives the activity the same adapters and lists. Changes made
 * to a list through one holder are therefore seen by the other holder and by the adapter built
 * over it.
 */
package net.meldarix.app.inventory.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import net.meldarix.app.inventory.di.ProcessBomDetailAdapterFactory;
import net.meldarix.app.inventory.di.ProcessBomDetailListFactory;
import net.meldarix.app.inventory.di.ProcessBomDetailModule;
import net.meldarix.app.inventory.di.ProcessBomDetailPresenterFactory;
import net.meldarix.app.inventory.di.ProcessBomDetailViewFactory;
import net.meldarix.app.inventory.di.ProcessBomKeyValueAdapterFactory;
import net.meldarix.app.inventory.di.ProcessBomKeyValueListFactory;
import net.meldarix.app.inventory.mvp.contract.ProcessBomDetailContract;
import net.meldarix.app.inventory.mvp.model.ProcessBomDetailModel;
import net.meldarix.app.inventory.mvp.model.ProcessBomDetailModelFactory;
import net.meldarix.app.inventory.mvp.model.entity.BaseKeyValue;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomDetail;
import net.meldarix.app.inventory.mvp.presenter.ProcessBomDetailPresenter;
import net.meldarix.app.inventory.mvp.ui.activity.ProcessBomDetailActivity;
import net.meldarix.app.inventory.mvp.ui.activity.ProcessBomDetailActivityInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.DialogKeyValueAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.ProcessBomDetailAdapter;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.integration.RepositoryManager;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * Each DoubleCheck field keeps its instance for this component's lifetime; only the two nested
 * provider fields query the AppComponent again on each get().
 */
public final class DaggerProcessBomDetailComponent implements ProcessBomDetailComponent {
  private AppManagerProvider appManagerProvider;

  private Provider<ProcessBomDetailModel> processBomDetailModelProvider;

  private Provider<ProcessBomDetailContract.ProcessBomDetailModel> processBomDetailServiceProvider;

  private Provider<ProcessBomDetailContract.ProcessBomDetailView> processBomDetailViewProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private Provider<List<ProcessBomDetail>> processBomDetailListProvider;

  /**
   * Built over the cached detail list, so this adapter, the presenter and setDetailItems all share
   * one list object.
   */
  private Provider<ProcessBomDetailAdapter> processBomDetailAdapterProvider;

  private Provider<List<BaseKeyValue>> baseKeyValueListProvider;

  /**
   * Dialog adapter over the cached key-value list from the module.
   */
  private Provider<DialogKeyValueAdapter> baseKeyValueAdapterProvider;

  /**
   * Cached, so one component serves the same presenter object to every activity it injects.
   */
  private Provider<ProcessBomDetailPresenter> processBomDetailPresenterProvider;

  private DaggerProcessBomDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order: the detail list precedes its adapter and the
   * key-value list precedes its dialog adapter, because a factory handed a not-yet-assigned field
   * would receive null.
   */
  private void initialize(final Builder builder) {

    this.appManagerProvider = new AppManagerProvider(builder.appComponent);

    this.processBomDetailModelProvider =
        DoubleCheck.provider(ProcessBomDetailModelFactory.create(appManagerProvider));

    // Turns the cached model into the contract's model through the module; the presenter receives
    // it, not the activity.
    this.processBomDetailServiceProvider =
        DoubleCheck.provider(
            ProcessBomDetailPresenterFactory.create(
                builder.appModule, processBomDetailModelProvider));

    // The view comes from the module alone, with no other dependencies.
    this.processBomDetailViewProvider =
        DoubleCheck.provider(ProcessBomDetailViewFactory.create(builder.appModule));

    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);

    this.processBomDetailListProvider =
        DoubleCheck.provider(ProcessBomDetailListFactory.create(builder.appModule));

    this.processBomDetailAdapterProvider =
        DoubleCheck.provider(
            ProcessBomDetailAdapterFactory.create(builder.appModule, processBomDetailListProvider));

    // This list is also cached, so the key-value adapter below, the presenter and setInfoItems all
    // get one list instance.
    this.baseKeyValueListProvider =
        DoubleCheck.provider(ProcessBomKeyValueListFactory.create(builder.appModule));

    this.baseKeyValueAdapterProvider =
        DoubleCheck.provider(
            ProcessBomKeyValueAdapterFactory.create(builder.appModule, baseKeyValueListProvider));

    // Arguments are positional and must follow the parameter order of
    // ProcessBomDetailPresenterFactory.create.
    this.processBomDetailPresenterProvider =
        DoubleCheck.provider(
            net.meldarix.app.inventory.mvp.presenter.ProcessBomDetailPresenterFactory.create(
                processBomDetailServiceProvider,
                processBomDetailViewProvider,
                errorHandlerProvider,
                processBomDetailAdapterProvider,
                baseKeyValueAdapterProvider,
                baseKeyValueListProvider,
                processBomDetailListProvider));
  }

  @Override
  public void inject(ProcessBomDetailActivity activity) {
    injectActivity(activity);
  }

  /**
   * Presenter first, then both adapters and both lists. Each get() returns this component's cached
   * instance, so a repeat inject hands out the same objects again.
   */
  private ProcessBomDetailActivity injectActivity(ProcessBomDetailActivity instance) {
    BaseActivityInjector.injectPresenter(
        instance, processBomDetailPresenterProvider.get());
    ProcessBomDetailActivityInjector.setDetailAdapter(
        instance, processBomDetailAdapterProvider.get());
    ProcessBomDetailActivityInjector.setInfoAdapter(
        instance, baseKeyValueAdapterProvider.get());
    ProcessBomDetailActivityInjector.setInfoItems(instance, baseKeyValueListProvider.get());
    ProcessBomDetailActivityInjector.setDetailItems(instance, processBomDetailListProvider.get());
    return instance;
  }

  public static final class Builder {
    private ProcessBomDetailModule appModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException for whichever input is missing, checking the module first; once
     * both are set, each call builds an independent component.
     */
    public ProcessBomDetailComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(
            ProcessBomDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProcessBomDetailComponent(this);
    }

    /**
     * Null is rejected here with NullPointerException; the builder returns itself so calls can be
     * chained before build.
     */
    public Builder appModule(ProcessBomDetailModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Fetches the error handler from the AppComponent on each get() with no caching; a null result
   * becomes a NullPointerException carrying the message below.
   */
  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.getErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same deferred, uncached lookup for the repository manager, which only the model factory
   * consumes.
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
}
