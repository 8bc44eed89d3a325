/*
 * Builds the object graph for ChooseStoreActivity. A Builder collects a ChooseStoreModule and an
 * AppComponent, and build() rejects either one being missing. initialize() chains memoized
 * providers: a ChooseStoreModel from the repository manager, the module's
 * UpdateContract.UpdateModel and UpdateView, then the presenter, which also gets the app
 * component's error handler. inject() hands the activity that one presenter.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.di.ChooseStoreModelFactory;
import net.meldarix.app.inventory.di.ChooseStoreModule;
import net.meldarix.app.inventory.di.ChooseStoreViewFactory;
import net.meldarix.app.inventory.mvp.contract.UpdateContract;
import net.meldarix.app.inventory.mvp.model.ChooseStoreModel;
import net.meldarix.app.inventory.mvp.presenter.ChooseStorePresenter;
import net.meldarix.app.inventory.mvp.presenter.ChooseStorePresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.ChooseStoreActivity;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.RepositoryManager;

/**
 * Wires the store chooser: one ChooseStorePresenter built from ChooseStoreModule and AppComponent,
 * handed to ChooseStoreActivity by inject.
 */
public final class DaggerChooseStoreComponent implements ChooseStoreComponent {
  private javax.inject.Provider<ChooseStoreModel> chooseStoreModelProvider;

  private javax.inject.Provider<UpdateContract.UpdateModel> updateModelProvider;

  private javax.inject.Provider<UpdateContract.UpdateView> updateViewProvider;

  private javax.inject.Provider<ChooseStorePresenter> chooseStorePresenterProvider;

  private DaggerChooseStoreComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Reads appComponent once into a final local so both inline providers share it; build() has
   * already checked that it is non-null.
   */
  private void initialize(final Builder builder) {
    final AppComponent appComponent = builder.appComponent;
    // Fully qualified because the imported ChooseStoreModelFactory is the one from the di package.
    // This one yields the ChooseStoreModel from the repository manager.
    this.chooseStoreModelProvider =
        dagger.internal.DoubleCheck.provider(
            net.meldarix.app.inventory.mvp.model.ChooseStoreModelFactory.create(
                new RepositoryManagerProvider(appComponent)));

    // This is the imported di factory. It takes the module and the memoized model provider above,
    // so it must be assigned after that provider.
    this.updateModelProvider =
        dagger.internal.DoubleCheck.provider(
            ChooseStoreModelFactory.create(builder.chooseStoreModule, chooseStoreModelProvider));

    this.updateViewProvider =
        dagger.internal.DoubleCheck.provider(ChooseStoreViewFactory.create(builder.chooseStoreModule));

    // The error handler provider is made inline and is not memoized. The presenter itself is
    // memoized, so inject() returns the same presenter each time.
    this.chooseStorePresenterProvider =
        dagger.internal.DoubleCheck.provider(
            ChooseStorePresenterFactory.create(
                updateModelProvider, updateViewProvider, new RxErrorHandlerProvider(appComponent)));
  }

  @Override
  public void inject(ChooseStoreActivity activity) {
    BaseActivityInjector.injectPresenter(activity, chooseStorePresenterProvider.get());
  }

  /**
   * Keeps the app component and asks it on every get(); a null repository manager raises
   * NullPointerException with this message.
   */
  private static class RepositoryManagerProvider implements javax.inject.Provider<RepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern, applied to rxErrorHandler().
   */
  private static class RxErrorHandlerProvider implements javax.inject.Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private ChooseStoreModule chooseStoreModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A missing module or app component fails here with IllegalStateException naming that class,
     * before initialize() runs.
     */
    public ChooseStoreComponent build() {
      if (chooseStoreModule == null) {
        throw new IllegalStateException(ChooseStoreModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChooseStoreComponent(this);
    }

    public Builder chooseStoreModule(ChooseStoreModule chooseStoreModule) {
      this.chooseStoreModule = dagger.internal.Preconditions.checkNotNull(chooseStoreModule);
      return this;
    }

    /**
     * Null throws NullPointerException immediately; a later call replaces the stored component.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
