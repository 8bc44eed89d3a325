/*
 * Wires the process-BOM screen. A ProcessBomModule and an AppComponent from the Builder become
 * cached providers for the model, service, view, item list, list adapter and presenter. The
 * repository manager flows into the model, the model into the module-built service, and the module
 * builds both the list and an adapter over that cached list. The presenter receives the same list
 * and adapter, and inject hands the activity that adapter, so presenter and screen share one
 * adapter and its backing list.
 */
package net.meldarix.app.inventory.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import net.meldarix.app.inventory.di.ProcessBomListAdapterFactory;
import net.meldarix.app.inventory.di.ProcessBomListFactory;
import net.meldarix.app.inventory.di.ProcessBomModule;
import net.meldarix.app.inventory.di.ProcessBomPresenterFactory;
import net.meldarix.app.inventory.di.ProcessBomViewFactory;
import net.meldarix.app.inventory.mvp.contract.ProcessBomContract;
import net.meldarix.app.inventory.mvp.model.ProcessBomModel;
import net.meldarix.app.inventory.mvp.model.ProcessBomModelFactory;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomListEntity;
import net.meldarix.app.inventory.mvp.presenter.ProcessBomPresenter;
import net.meldarix.app.inventory.mvp.ui.activity.ProcessBomActivity;
import net.meldarix.app.inventory.mvp.ui.activity.ProcessBomActivityInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.ProcessBomListAdapter;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.integration.RepositoryManager;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class DaggerProcessBomComponent implements ProcessBomComponent {
  private AppManagerProvider appManagerProvider;

  private Provider<ProcessBomModel> processBomModelProvider;

  private Provider<ProcessBomContract.ProcessBomModel> processBomServiceProvider;

  private Provider<ProcessBomContract.ProcessBomView> processBomViewProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  /**
   * The list behind the adapter; it is injected into the presenter but not into the activity.
   */
  private Provider<List<ProcessBomListEntity.ListBean>> processBomListProvider;

  private Provider<ProcessBomListAdapter> processBomAdapterProvider;

  private Provider<ProcessBomPresenter> processBomPresenterProvider;

  private DaggerProcessBomComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Assignment order follows dependencies: the list provider is set before the adapter built from
   * it, and everything is set before the presenter; swapping lines would pass a null provider.
   */
  private void initialize(final Builder builder) {

    this.appManagerProvider = new AppManagerProvider(builder.appComponent);

    this.processBomModelProvider =
        DoubleCheck.provider(ProcessBomModelFactory.create(appManagerProvider));

    // The model goes through the module factory to become the contract's model that the presenter
    // uses.
    this.processBomServiceProvider =
        DoubleCheck.provider(
            ProcessBomPresenterFactory.create(builder.appModule, processBomModelProvider));

    this.processBomViewProvider =
        DoubleCheck.provider(ProcessBomViewFactory.create(builder.appModule));

    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);

    this.processBomListProvider =
        DoubleCheck.provider(ProcessBomListFactory.create(builder.appModule));

    this.processBomAdapterProvider =
        DoubleCheck.provider(
            ProcessBomListAdapterFactory.create(builder.appModule, processBomListProvider));

    // Arguments are positional and must follow the parameter order of
    // ProcessBomPresenterFactory.create.
    this.processBomPresenterProvider =
        DoubleCheck.provider(
            net.meldarix.app.inventory.mvp.presenter.ProcessBomPresenterFactory.create(
                processBomServiceProvider,
                processBomViewProvider,
                errorHandlerProvider,
                processBomListProvider,
                processBomAdapterProvider));
  }

  @Override
  public void inject(ProcessBomActivity activity) {
    injectActivity(activity);
  }

  /**
   * Sets the presenter, then the adapter. Since both providers are cached, the adapter handed over
   * here is the same instance that any caller of processBomAdapterProvider receives, the presenter
   * included.
   */
  private ProcessBomActivity injectActivity(ProcessBomActivity instance) {
    BaseActivityInjector.injectPresenter(
        instance, processBomPresenterProvider.get());
    ProcessBomActivityInjector.setAdapter(instance, processBomAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ProcessBomModule appModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks the module first, then the AppComponent, and throws IllegalStateException with the
     * missing type's name; a fresh component is returned on each call.
     */
    public ProcessBomComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(ProcessBomModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProcessBomComponent(this);
    }

    /**
     * Fails fast with NullPointerException on null, so build only sees null when this setter was
     * skipped.
     */
    public Builder appModule(ProcessBomModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Looks the error handler up on every get() rather than caching it, and rejects a null result.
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
   * Defers the repository manager lookup to get(); a null result throws NullPointerException with
   * the given message.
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
