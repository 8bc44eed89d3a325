/*
 * Builds the object graph for BatchDispatchActivity. A Builder gathers a BatchDispatchModule and
 * an AppComponent, build() checks both, and the constructor's initialize() chains providers from
 * the app component's repository manager through BatchDispatchModelProvider and the module's
 * factories to BatchDispatchPresenterFactory. inject() gives the activity the memoized presenter,
 * so repeated injections through one component share it.
 */
package net.meldarix.app.inventory.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import net.meldarix.app.inventory.di.BatchDispatchModelFactory;
import net.meldarix.app.inventory.di.BatchDispatchModule;
import net.meldarix.app.inventory.di.BatchDispatchViewFactory;
import net.meldarix.app.inventory.mvp.contract.BatchDispatchContract;
import net.meldarix.app.inventory.mvp.model.BatchDispatchModel;
import net.meldarix.app.inventory.mvp.model.BatchDispatchModelProvider;
import net.meldarix.app.inventory.mvp.presenter.BatchDispatchPresenter;
import net.meldarix.app.inventory.mvp.presenter.BatchDispatchPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.BatchDispatchActivity;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Wires the batch dispatch screen: model, view and presenter, each created once per component.
 */
public final class DaggerBatchDispatchComponent implements BatchDispatchComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<BatchDispatchModel> batchDispatchModelProvider;

  private Provider<BatchDispatchContract.BatchDispatchModel> modelProvider;

  private Provider<BatchDispatchContract.BatchDispatchView> viewProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<BatchDispatchPresenter> presenterProvider;

  private DaggerBatchDispatchComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order because each factory receives the provider field
   * itself. The model chain needs repositoryManagerProvider set first, and the presenter needs the
   * three providers above it.
   */
  private void initialize(final Builder builder) {
    final AppComponent appComponent = builder.appComponent;
    this.repositoryManagerProvider = () -> Preconditions.checkNotNull(
        appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    this.batchDispatchModelProvider =
        DoubleCheck.provider(BatchDispatchModelProvider.create(repositoryManagerProvider));
    this.modelProvider = DoubleCheck.provider(
        BatchDispatchModelFactory.create(builder.batchDispatchModule, batchDispatchModelProvider));
    this.viewProvider =
        DoubleCheck.provider(BatchDispatchViewFactory.create(builder.batchDispatchModule));
    // Left unmemoized like the repository manager lambda, so every get() reads the app component's
    // handler and throws NullPointerException with this message on null.
    this.errorHandlerProvider = () -> Preconditions.checkNotNull(
        appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    // Memoized, so the presenter is built on the first get(), which inject() triggers, and is
    // reused for every later injection through this component.
    this.presenterProvider = DoubleCheck.provider(
        BatchDispatchPresenterFactory.create(modelProvider, viewProvider, errorHandlerProvider));
  }

  @Override
  public void inject(BatchDispatchActivity activity) {
    BaseActivityInjector.injectPresenter(activity, presenterProvider.get());
  }

  public static final class Builder {
    private BatchDispatchModule batchDispatchModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; a missing one raises IllegalStateException here rather than a null
     * failure during injection.
     */
    public BatchDispatchComponent build() {
      if (batchDispatchModule == null) {
        throw new IllegalStateException(BatchDispatchModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBatchDispatchComponent(this);
    }

    public Builder batchDispatchModule(BatchDispatchModule batchDispatchModule) {
      this.batchDispatchModule = Preconditions.checkNotNull(batchDispatchModule);
      return this;
    }

    /**
     * Stores the app component; null throws NullPointerException immediately, and a repeat call
     * replaces the earlier value.
     */
    public Builder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
