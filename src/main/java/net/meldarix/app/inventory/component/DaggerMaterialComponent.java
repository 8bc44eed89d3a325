/*
 * Provides one object graph that serves both the material screen and the material add-list screen.
 * From a MaterialModule and an AppComponent it builds a model, the contract bindings, a detail
 * list, an adapter over that list, and a MaterialPresenter. Because the presenter and the adapter
 * are cached per component, injecting both activities through one component gives them the same
 * presenter and the same adapter. Only the repository manager and the error handler are fetched
 * from AppComponent on each request.
 */
package net.meldarix.app.inventory.component;

import java.util.List;
import net.meldarix.app.inventory.di.EmptyMaterialDetailListFactory;
import net.meldarix.app.inventory.di.MaterialAdapterFactory;
import net.meldarix.app.inventory.di.MaterialModule;
import net.meldarix.app.inventory.di.MaterialViewFactory;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.contract.MaterialContract;
import net.meldarix.app.inventory.mvp.model.MaterialModel;
import net.meldarix.app.inventory.mvp.model.MaterialModelFactory;
import net.meldarix.app.inventory.mvp.presenter.MaterialPresenter;
import net.meldarix.app.inventory.mvp.presenter.MaterialPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.MaterialActivity;
import net.meldarix.app.inventory.mvp.ui.activity.MaterialActivityInjector;
import net.meldarix.app.inventory.mvp.ui.activity.MaterialAddListActivity;
import net.meldarix.app.inventory.mvp.ui.activity.MaterialAddListActivityInjector;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialSelectAdapter;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;

public final class DaggerMaterialComponent implements MaterialComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  /**
   * One MaterialModel per component, built with the repository manager from AppComponent.
   */
  private javax.inject.Provider<MaterialModel> materialModelProvider;

  /**
   * Holds the MaterialContract.Model binding, which the module builds from the cached
   * MaterialModel.
   */
  private javax.inject.Provider<MaterialContract.Model> materialViewProvider;

  /**
   * Holds the MaterialContract.MaterialView binding from the module.
   */
  private javax.inject.Provider<MaterialContract.MaterialView> materialContractModelProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  /**
   * Filled from EmptyMaterialDetailListFactory and cached, so the adapter and the presenter get
   * the same list object.
   */
  private javax.inject.Provider<List<MateriaDetail>> materialDetailListProvider;

  /**
   * Built from the detail list provider; both activities receive this one adapter instance.
   */
  private javax.inject.Provider<MaterialSelectAdapter> materialAdapterProvider;

  /**
   * Shared by both inject paths; whichever runs first creates the presenter, and the other reuses
   * it.
   */
  private javax.inject.Provider<MaterialPresenter> materialPresenterProvider;

  private DaggerMaterialComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order follows the dependencies: the model before its contract binding, and the detail list
   * before the adapter. Factories keep the provider values they are given at creation time, so
   * reordering would pass nulls.
   */
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);

    this.materialModelProvider =
        dagger.internal.DoubleCheck.provider(MaterialModelFactory.create(repositoryManagerProvider));

    // Written with its full package because the simple name MaterialPresenterFactory already means
    // the mvp.presenter import used for the presenter below.
    this.materialViewProvider =
        dagger.internal.DoubleCheck.provider(
            net.meldarix.app.inventory.di.MaterialPresenterFactory.create(
                builder.materialModule, materialModelProvider));

    this.materialContractModelProvider =
        dagger.internal.DoubleCheck.provider(MaterialViewFactory.create(builder.materialModule));

    // Uncached; each get() reads appComponent.rxErrorHandler() again.
    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(builder.appComponent);

    this.materialDetailListProvider =
        dagger.internal.DoubleCheck.provider(EmptyMaterialDetailListFactory.create(builder.materialModule));

    // Must follow the detail list provider it captures.
    this.materialAdapterProvider =
        dagger.internal.DoubleCheck.provider(MaterialAdapterFactory.create(builder.materialModule, materialDetailListProvider));

    // Five providers go in, in order: contract model, view, error handler, adapter, detail list.
    // The list reaches the presenter both directly and through the adapter as one cached object.
    this.materialPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            MaterialPresenterFactory.create(
                materialViewProvider,
                materialContractModelProvider,
                rxErrorHandlerProvider,
                materialAdapterProvider,
                materialDetailListProvider));
  }

  @Override
  public void injectMaterial(MaterialActivity activity) {
    // Fills a MaterialActivity; calling injectMaterialAddList on this same component then yields
    // the same presenter and adapter.
    injectMaterialActivity(activity);
  }

  @Override
  public void injectMaterialAddList(MaterialAddListActivity activity) {
    injectMaterialAddListActivity(activity);
  }

  /**
   * The presenter goes in first, then the adapter.
   */
  private MaterialActivity injectMaterialActivity(MaterialActivity instance) {
    // The presenter's first get() also creates the adapter and the list, so the next line returns
    // that cached adapter.
    BaseActivityInjector.injectPresenter(instance, materialPresenterProvider.get());
    MaterialActivityInjector.injectMaterialAdapter(instance, materialAdapterProvider.get());
    return instance;
  }

  /**
   * Same two steps as for MaterialActivity, through MaterialAddListActivityInjector; the presenter
   * and the adapter are the very ones given to the other screen.
   */
  private MaterialAddListActivity injectMaterialAddListActivity(MaterialAddListActivity instance) {
    BaseActivityInjector.injectPresenter(instance, materialPresenterProvider.get());
    MaterialAddListActivityInjector.injectAdapter(instance, materialAdapterProvider.get());
    return instance;
  }

  /**
   * Keeps no state besides appComponent; every get() call re-queries it.
   */
  private static class RepositoryManagerProvider implements javax.inject.Provider<RepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      // Throws NullPointerException with this message if AppComponent yields a null repository
      // manager.
      return dagger.internal.Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards each get() to appComponent.rxErrorHandler() and stores nothing.
   */
  private static class RxErrorHandlerProvider implements javax.inject.Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      // Null fails here rather than inside the presenter.
      return dagger.internal.Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Both inputs are required; the setters may be called in any order and return the builder for
   * chaining.
   */
  public static final class Builder {
    private MaterialModule materialModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public MaterialComponent build() {
      // The message names MaterialModule, the type setMaterialModule stores.
      if (materialModule == null) {
        throw new IllegalStateException(MaterialModule.class.getCanonicalName() + " must be set");
      }
      // Reached only once the module is set, so with both missing the message names
      // MaterialModule.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Reads the builder's fields once, so later setter calls do not affect the built component.
      return new DaggerMaterialComponent(this);
    }

    /**
     * Takes and stores the MaterialModule. A second call replaces the first.
     */
    public Builder setMaterialModule(MaterialModule materialModule) {
      this.materialModule = dagger.internal.Preconditions.checkNotNull(materialModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // Rejects null immediately; a repeat call replaces the stored AppComponent.
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
