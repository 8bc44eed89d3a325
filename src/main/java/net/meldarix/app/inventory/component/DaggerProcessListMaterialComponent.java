/*
 * Builds and injects the objects ProcessListMaterialActivity needs, namely a presenter and a
 * ProcessMaterialAdapter over a list of ProcessMaterialListEntity.ListBean. Builder collects a
 * ProcessMaterialModule and an AppComponent, and build checks both. The constructor runs
 * initialize, which chains providers from the app's repository manager to the model, the two
 * contract objects, the list, the adapter and the presenter. Most providers are wrapped in
 * DoubleCheck, so one component creates each of those objects at most once. The repository manager
 * and error handler are fetched again from the AppComponent on every request.
 */
package net.meldarix.app.inventory.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.List;
import javax.inject.Provider;
import net.meldarix.app.inventory.di.ProcessMaterialAdapterFactory;
import net.meldarix.app.inventory.di.ProcessMaterialListFactory;
import net.meldarix.app.inventory.di.ProcessMaterialModule;
import net.meldarix.app.inventory.di.ProcessMaterialPresenterFactory;
import net.meldarix.app.inventory.di.ProcessMaterialViewFactory;
import net.meldarix.app.inventory.mvp.contract.ProcessListContract;
import net.meldarix.app.inventory.mvp.model.ProcessListMaterialModel;
import net.meldarix.app.inventory.mvp.model.ProcessListMaterialModelProvider;
import net.meldarix.app.inventory.mvp.model.entity.ProcessMaterialListEntity;
import net.meldarix.app.inventory.mvp.presenter.ProcessListMaterialPresenter;
import net.meldarix.app.inventory.mvp.presenter.ProcessListMaterialPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.ProcessListMaterialActivity;
import net.meldarix.app.inventory.mvp.ui.activity.ProcessListMaterialActivityInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.ProcessMaterialAdapter;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;

public final class DaggerProcessListMaterialComponent implements ProcessListMaterialComponent {
  private Provider<ProcessListMaterialModel> modelProvider;

  /**
   * Supplies the contract's model type, not a view, built by the module from the memoized
   * modelProvider.
   */
  private Provider<ProcessListContract.ProcessListMaterialModel> viewProvider;

  /**
   * Supplies the contract's view type, taken from the module alone.
   */
  private Provider<ProcessListContract.ProcessListMaterialView> modelContractProvider;

  /**
   * One memoized list per component; the adapter provider and the presenter factory both receive
   * this same provider.
   */
  private Provider<List<ProcessMaterialListEntity.ListBean>> listProvider;

  private Provider<ProcessMaterialAdapter> adapterProvider;

  private AppManagerProvider appManagerProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private Provider<ProcessListMaterialPresenter> presenterProvider;

  /**
   * Private, so instances come only from Builder.build, which has already rejected a missing
   * module or app component; initialize can therefore read both without null checks.
   */
  private DaggerProcessListMaterialComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before any create call that takes it. A field read before its
   * assignment is still null and would be passed into a factory as null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Wraps the app component instead of reading repositoryManager now, so the manager is
    // requested only when something calls get on this provider.
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // DoubleCheck caches the first result of get, guarded by locking, and returns that same object
    // on every later get.
    this.modelProvider =
        DoubleCheck.provider(ProcessListMaterialModelProvider.create(appManagerProvider));
    this.viewProvider =
        DoubleCheck.provider(
            ProcessMaterialPresenterFactory.create(builder.module, modelProvider));
    this.modelContractProvider =
        DoubleCheck.provider(ProcessMaterialViewFactory.create(builder.module));
    this.listProvider = DoubleCheck.provider(ProcessMaterialListFactory.create(builder.module));
    // Takes the memoized listProvider that the presenter also receives below, so both draw on one
    // list instance.
    this.adapterProvider =
        DoubleCheck.provider(ProcessMaterialAdapterFactory.create(builder.module, listProvider));
    // Not wrapped in DoubleCheck, so each get goes back to the app component.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    // Built last because it consumes five earlier providers; the arguments must follow the
    // factory's parameter order, with viewProvider carrying the contract model and
    // modelContractProvider the contract view.
    this.presenterProvider =
        DoubleCheck.provider(
            ProcessListMaterialPresenterFactory.create(
                viewProvider,
                modelContractProvider,
                adapterProvider,
                listProvider,
                rxErrorHandlerProvider));
  }

  @Override
  public void inject(ProcessListMaterialActivity activity) {
    injectActivity(activity);
  }

  /**
   * Presenter is set before the adapter. Both providers are memoized, so calling inject twice on
   * one component gives both activities the same presenter and the same adapter.
   */
  private ProcessListMaterialActivity injectActivity(ProcessListMaterialActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    ProcessListMaterialActivityInjector.setAdapter(instance, adapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ProcessMaterialModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks the module first, so when neither was set the exception names the module. For
     * example, builder().setAppComponent(app).build() throws IllegalStateException with the
     * module's canonical name followed by " must be set".
     */
    public ProcessListMaterialComponent build() {
      if (module == null) {
        throw new IllegalStateException(ProcessMaterialModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProcessListMaterialComponent(this);
    }

    /**
     * Null fails at once with a NullPointerException from Preconditions, so build's
     * IllegalStateException appears only if the setter was never called; a second call replaces
     * the earlier module.
     */
    public Builder setModule(ProcessMaterialModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Not memoized: every get asks the app component again and throws NullPointerException with the
   * given message if it returns null.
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
   * Same pattern for the error handler: no caching, and a null result is rejected on each get.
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
