/*
 * Assembles the material batch detail screen: the builder takes a MaterialBatchDetailModule and an
 * AppComponent, and initialize chains providers that end in one MaterialBatchDetailPresenter per
 * component. inject passes that presenter to a MaterialBatchDetailActivity and does nothing else.
 * Module bindings are cached by DoubleCheck, while the repository manager and error handler come
 * from AppComponent each time they are needed.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.di.MaterialBatchDetailModule;
import net.meldarix.app.inventory.di.ProvideMaterialBatchDetailModelFactory;
import net.meldarix.app.inventory.di.ProvideMaterialBatchDetailViewFactory;
import net.meldarix.app.inventory.mvp.contract.MaterialBatchDetailContract;
import net.meldarix.app.inventory.mvp.model.MaterialBatchDetailModel;
import net.meldarix.app.inventory.mvp.model.MaterialBatchDetailModelFactory;
import net.meldarix.app.inventory.mvp.presenter.MaterialBatchDetailPresenter;
import net.meldarix.app.inventory.mvp.presenter.MaterialBatchDetailPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.MaterialBatchDetailActivity;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;

public final class DaggerMaterialBatchDetailComponent implements MaterialBatchDetailComponent {
  /**
   * Wraps builder.appComponent; its only consumer is the model factory below.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private javax.inject.Provider<MaterialBatchDetailModel> materialBatchDetailModelProvider;

  /**
   * Holds the MaterialBatchDetailContract.MaterialBatchDetailModel binding, which the module
   * builds from the cached MaterialBatchDetailModel.
   */
  private javax.inject.Provider<MaterialBatchDetailContract.MaterialBatchDetailModel> materialBatchDetailViewProvider;

  /**
   * Holds the MaterialBatchDetailContract.MaterialBatchDetailView binding from the module, cached
   * once per component.
   */
  private javax.inject.Provider<MaterialBatchDetailContract.MaterialBatchDetailView> materialBatchDetailContractModelProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  /**
   * The root of this graph; its first get() is what makes the model, the view binding and the
   * error handler be requested.
   */
  private javax.inject.Provider<MaterialBatchDetailPresenter> materialBatchDetailPresenterProvider;

  private DaggerMaterialBatchDetailComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order, because every factory captures the provider
   * references it receives at creation time; a provider used before its line ran would be null.
   */
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);

    // One MaterialBatchDetailModel per component, built with the repository manager from
    // AppComponent.
    this.materialBatchDetailModelProvider =
        dagger.internal.DoubleCheck.provider(MaterialBatchDetailModelFactory.create(repositoryManagerProvider));

    // Needs both the module and the model provider assigned above.
    this.materialBatchDetailViewProvider =
        dagger.internal.DoubleCheck.provider(
            ProvideMaterialBatchDetailModelFactory.create(builder.materialBatchDetailModule, materialBatchDetailModelProvider));

    this.materialBatchDetailContractModelProvider =
        dagger.internal.DoubleCheck.provider(ProvideMaterialBatchDetailViewFactory.create(builder.materialBatchDetailModule));

    // Left uncached, so each call reads appComponent.rxErrorHandler() again.
    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(builder.appComponent);

    // Three inputs, in order: the contract-model binding, the view binding, the error handler. The
    // cached result means a second inject on the same component reuses the presenter.
    this.materialBatchDetailPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            MaterialBatchDetailPresenterFactory.create(
                materialBatchDetailViewProvider,
                materialBatchDetailContractModelProvider,
                rxErrorHandlerProvider));
  }

  @Override
  public void inject(MaterialBatchDetailActivity activity) {
    injectMaterialBatchDetailActivity(activity);
  }

  private MaterialBatchDetailActivity injectMaterialBatchDetailActivity(MaterialBatchDetailActivity instance) {
    // Calling inject twice with one component gives both activities the same presenter object.
    BaseActivityInjector.injectPresenter(instance, materialBatchDetailPresenterProvider.get());
    return instance;
  }

  /**
   * Nothing is cached here; every get() call goes back to appComponent.repositoryManager().
   */
  private static class RepositoryManagerProvider implements javax.inject.Provider<RepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      // Returns the repository manager as it is now on AppComponent, or throws
      // NullPointerException with this message if that is null.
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
      // Same null check applied to the error handler; nothing is stored between calls.
      return dagger.internal.Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Both fields must be set before build; the setters may be called in either order and return the
   * builder for chaining.
   */
  public static final class Builder {
    private MaterialBatchDetailModule materialBatchDetailModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public MaterialBatchDetailComponent build() {
      // The module is checked before AppComponent, so its name appears in the message when both
      // are missing.
      if (materialBatchDetailModule == null) {
        throw new IllegalStateException(MaterialBatchDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The constructor copies what it needs from the builder right away; changing the builder
      // afterwards does not reach this component.
      return new DaggerMaterialBatchDetailComponent(this);
    }

    public Builder setMaterialBatchDetailModule(MaterialBatchDetailModule materialBatchDetailModule) {
      // Null fails here with NullPointerException, so an explicit null never reaches build.
      this.materialBatchDetailModule = dagger.internal.Preconditions.checkNotNull(materialBatchDetailModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // A second call replaces the stored AppComponent; null is refused.
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
