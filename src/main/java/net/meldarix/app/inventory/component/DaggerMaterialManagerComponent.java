/*
 * Builds the object graph for the material manager screen and injects it into
 * MaterialManagerActivity. initialize, run once from the constructor, creates uncached lookups for
 * the repository manager and the error handler. It also creates DoubleCheck-cached providers for
 * the model, contract model, view, picking list, adapter, presenter and layout manager. inject
 * gives the activity the presenter, a layout manager and the adapter. The adapter comes from the
 * same cached provider the presenter received, so both hold one instance.
 */
package net.meldarix.app.inventory.component;

import android.support.v7.widget.RecyclerView;

import java.util.List;
import net.meldarix.app.inventory.di.PickingAdapterFactory;
import net.meldarix.app.inventory.di.PickingLayoutManagerFactory;
import net.meldarix.app.inventory.di.PickingListFactory;
import net.meldarix.app.inventory.di.PickingModule;
import net.meldarix.app.inventory.di.PickingPresenterFactory;
import net.meldarix.app.inventory.di.PickingViewFactory;
import net.meldarix.app.inventory.entity.Picking;
import net.meldarix.app.inventory.mvp.contract.MaterialManagerContract;
import net.meldarix.app.inventory.mvp.model.MaterialManagerModel;
import net.meldarix.app.inventory.mvp.model.MaterialManagerModelFactory;
import net.meldarix.app.inventory.mvp.presenter.MaterialManagerPresenter;
import net.meldarix.app.inventory.mvp.presenter.MaterialManagerPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.MaterialManagerActivity;
import net.meldarix.app.inventory.mvp.ui.activity.MaterialManagerActivityInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.PickingAdapter;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Wires the takers list. The presenter and the activity share one picking list and one adapter.
 */
public final class DaggerMaterialManagerComponent implements MaterialManagerComponent {
  /**
   * Not cached. Every get goes back to the app component.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private javax.inject.Provider<MaterialManagerModel> materialManagerModelProvider;

  private javax.inject.Provider<MaterialManagerContract.Model> modelProvider;

  private javax.inject.Provider<MaterialManagerContract.MaterialManagerView> viewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  /**
   * Shared by the adapter and presenter factories through this one cached provider.
   */
  private javax.inject.Provider<List<Picking>> pickingListProvider;

  private javax.inject.Provider<PickingAdapter> pickingAdapterProvider;

  private javax.inject.Provider<MaterialManagerPresenter> materialManagerPresenterProvider;

  /**
   * Used only by inject. The presenter never receives it.
   */
  private javax.inject.Provider<RecyclerView.LayoutManager> layoutManagerProvider;

  private DaggerMaterialManagerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Created first because the model provider below is built from it.
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.materialManagerModelProvider =
        dagger.internal.DoubleCheck.provider(MaterialManagerModelFactory.create(repositoryManagerProvider));
    // Yields the contract model from the module, built from the cached concrete model and cached
    // again.
    this.modelProvider =
        dagger.internal.DoubleCheck.provider(PickingPresenterFactory.create(builder.pickingModule, materialManagerModelProvider));
    this.viewProvider = dagger.internal.DoubleCheck.provider(PickingViewFactory.create(builder.pickingModule));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    // Set before the adapter and presenter providers, which take this field's current value.
    // Assigning it later would hand them null.
    this.pickingListProvider = dagger.internal.DoubleCheck.provider(PickingListFactory.create(builder.pickingModule));
    this.pickingAdapterProvider =
        dagger.internal.DoubleCheck.provider(PickingAdapterFactory.create(builder.pickingModule, pickingListProvider));
    // Takes the model, view, error handler, list and adapter providers, all assigned above.
    this.materialManagerPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            MaterialManagerPresenterFactory.create(
                modelProvider, viewProvider, rxErrorHandlerProvider, pickingListProvider, pickingAdapterProvider));
    // It can be assigned after the presenter because nothing here depends on it. It is cached, so
    // repeated injects through one component return the same layout manager.
    this.layoutManagerProvider =
        dagger.internal.DoubleCheck.provider(PickingLayoutManagerFactory.create(builder.pickingModule));
  }

  @Override
  public void inject(MaterialManagerActivity activity) {
    // Each get creates its cached value on the first call and returns that value after it, so the
    // adapter set here is the one the presenter's adapter provider yields.
    BaseActivityInjector.injectPresenter(activity, materialManagerPresenterProvider.get());
    MaterialManagerActivityInjector.setLayoutManager(activity, layoutManagerProvider.get());
    MaterialManagerActivityInjector.setMaterialAdapter(activity, pickingAdapterProvider.get());
  }

  private static class RepositoryManagerProvider implements javax.inject.Provider<RepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      // Throws with the message below if the app component returns null.
      return dagger.internal.Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements javax.inject.Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      // Same check for the error handler, read anew on every get.
      return dagger.internal.Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private PickingModule pickingModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException for a missing picking module first, then for a missing app
     * component.
     */
    public MaterialManagerComponent build() {
      if (pickingModule == null) {
        throw new IllegalStateException(PickingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMaterialManagerComponent(this);
    }

    public Builder pickingModule(PickingModule pickingModule) {
      // A null module is refused here, before build.
      this.pickingModule = dagger.internal.Preconditions.checkNotNull(pickingModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
