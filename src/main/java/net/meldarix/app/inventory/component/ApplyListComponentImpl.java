/*
 * Wires the apply-list screen. One module-supplied list of ApplyListEntity.ListBean, wrapped by
 * ApplyListAdapter, flows with the contract model and view into the presenter. inject sets the
 * presenter and the adapter on the activity, so the list reaches the activity only through those
 * two. Bindings apart from the repository manager and the error handler are memoized, so the
 * presenter and the adapter share one list instance.
 */
package net.meldarix.app.inventory.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import net.meldarix.app.inventory.di.ApplyListAdapterFactory;
import net.meldarix.app.inventory.di.ApplyListFactory;
import net.meldarix.app.inventory.di.ApplyListModelFactory;
import net.meldarix.app.inventory.di.ApplyListModule;
import net.meldarix.app.inventory.di.ApplyListViewFactory;
import net.meldarix.app.inventory.mvp.contract.ApplyListContract;
import net.meldarix.app.inventory.mvp.model.ApplyListModel;
import net.meldarix.app.inventory.mvp.model.ApplyListModelProvider;
import net.meldarix.app.inventory.mvp.model.entity.ApplyListEntity;
import net.meldarix.app.inventory.mvp.presenter.ApplyListPresenter;
import net.meldarix.app.inventory.mvp.presenter.ApplyListPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.ApplyListActivity;
import net.meldarix.app.inventory.mvp.ui.activity.ApplyListActivityInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.ApplyListAdapter;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;

// Builds the providers for ApplyListActivity and injects them into it.
public final class ApplyListComponentImpl implements ApplyListComponent {
  private Provider<ApplyListModel> applyListModelProvider;

  /**
   * Gives the contract model, made by ApplyListModelFactory from the module and the memoized
   * model; ApplyListModelProvider, above it, builds that model itself.
   */
  private Provider<ApplyListContract.ApplyListModel> applyListViewProvider;

  private Provider<ApplyListContract.ApplyListView> applyListRepositoryProvider;

  private Provider<List<ApplyListEntity.ListBean>> applyListProvider;

  private Provider<ApplyListAdapter> applyListAdapterProvider;

  private Provider<ApplyListPresenter> presenterProvider;

  private AppManagerProvider appManagerProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ApplyListComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters since each create call captures current field values: the list must
   * precede its adapter, and both must precede presenterProvider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.appManagerProvider = new AppManagerProvider(builder.appComponent);

    this.applyListModelProvider =
        DoubleCheck.provider(ApplyListModelProvider.create(appManagerProvider));

    this.applyListViewProvider =
        DoubleCheck.provider(
            ApplyListModelFactory.create(builder.applyListModule, applyListModelProvider));

    this.applyListRepositoryProvider =
        DoubleCheck.provider(ApplyListViewFactory.create(builder.applyListModule));

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    this.applyListProvider =
        DoubleCheck.provider(ApplyListFactory.create(builder.applyListModule));

    this.applyListAdapterProvider =
        DoubleCheck.provider(
            ApplyListAdapterFactory.create(builder.applyListModule, applyListProvider));

    // Receives the adapter and then the list. Both are memoized, so this adapter is the one
    // setAdapter later puts on the activity.
    this.presenterProvider =
        DoubleCheck.provider(
            ApplyListPresenterFactory.create(
                applyListViewProvider,
                applyListRepositoryProvider,
                rxErrorHandlerProvider,
                applyListAdapterProvider,
                applyListProvider));
  }

  @Override
  public void inject(ApplyListActivity activity) {
    injectActivity(activity);
  }

  /**
   * On a fresh component nothing exists before this method; each memoized provider builds its
   * instance on its first get() and returns it from then on.
   */
  private ApplyListActivity injectActivity(ApplyListActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    ApplyListActivityInjector.setAdapter(instance, applyListAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ApplyListModule applyListModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Example: build() with neither setter called throws IllegalStateException naming
     * ApplyListModule, because the module is checked first.
     */
    public ApplyListComponent build() {
      if (applyListModule == null) {
        throw new IllegalStateException(ApplyListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ApplyListComponentImpl(this);
    }

    /**
     * Null throws NullPointerException at once; build's check only catches a setter that was never
     * called.
     */
    public Builder applyListModule(ApplyListModule applyListModule) {
      this.applyListModule = Preconditions.checkNotNull(applyListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Not memoized. Each get() asks the AppComponent again, and a null RepositoryManager raises
   * NullPointerException.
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
   * Each get() re-queries rxErrorHandler() and throws NullPointerException if it returns null.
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
