/*
 * Builds the main screen's object graph from a MainModule and an AppComponent, then fills a
 * MainActivity with a presenter, a menu adapter and a menu list. initialize links the providers so
 * that the presenter gets the model, the view, the error handler, the adapter, the menu list and
 * the AppManager. The menu list is cached per component and passed to the adapter, the presenter
 * and the activity, so all three hold the same LinkedList object. AppComponent-backed values are
 * looked up fresh on each request.
 */
package net.meldarix.app.inventory.component;

import java.util.LinkedList;
import net.meldarix.app.inventory.adapter.MenuAdapter;
import net.meldarix.app.inventory.di.MainModule;
import net.meldarix.app.inventory.di.ProvideMainModelFactory;
import net.meldarix.app.inventory.di.ProvideMainViewFactory;
import net.meldarix.app.inventory.di.ProvideMenuAdapterFactory;
import net.meldarix.app.inventory.di.ProvideMenuListFactory;
import net.meldarix.app.inventory.mvp.contract.MainContract;
import net.meldarix.app.inventory.mvp.model.MainModel;
import net.meldarix.app.inventory.mvp.model.MainModelFactory;
import net.meldarix.app.inventory.mvp.model.entity.MenuInfoEntity;
import net.meldarix.app.inventory.mvp.presenter.MainPresenter;
import net.meldarix.app.inventory.mvp.presenter.MainPresenterFactory;
import net.meldarix.app.inventory.mvp.ui.activity.MainActivity;
import net.meldarix.app.inventory.mvp.ui.activity.MainActivityInjector;
import net.shandian.arms.base.BaseActivityInjector;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.integration.AppManager;
import net.shandian.arms.integration.RepositoryManager;

public final class DaggerMainComponent implements MainComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private javax.inject.Provider<MainModel> mainModelProvider;

  private javax.inject.Provider<MainContract.MainModel> mainViewProvider;

  private javax.inject.Provider<MainContract.MainView> mainContractModelProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  /**
   * Cached by DoubleCheck, so one LinkedList per component; changes made through any holder are
   * seen by the others.
   */
  private javax.inject.Provider<LinkedList<MenuInfoEntity>> menuListProvider;

  /**
   * Holds the MenuAdapter built from the module and menuListProvider, so the adapter wraps the
   * same cached list.
   */
  private javax.inject.Provider<MenuAdapter> appProvider;

  /**
   * Supplies appComponent.appManager() to the presenter as its last argument.
   */
  private ImageLoaderProvider imageLoaderProvider;

  private javax.inject.Provider<MainPresenter> mainPresenterProvider;

  private DaggerMainComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each step uses only fields assigned above it: the model before the contract-model binding, and
   * the menu list before the adapter. Factories capture the provider values they are given at
   * creation, so reordering would pass nulls.
   */
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);

    this.mainModelProvider =
        dagger.internal.DoubleCheck.provider(MainModelFactory.create(repositoryManagerProvider));

    // Takes the module plus the cached MainModel provider; the result, typed
    // MainContract.MainModel, is the presenter's first argument.
    this.mainViewProvider =
        dagger.internal.DoubleCheck.provider(
            ProvideMainModelFactory.create(builder.mainModule, mainModelProvider));

    this.mainContractModelProvider =
        dagger.internal.DoubleCheck.provider(ProvideMainViewFactory.create(builder.mainModule));

    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(builder.appComponent);

    // Must come before appProvider and the presenter, which both capture this provider.
    this.menuListProvider =
        dagger.internal.DoubleCheck.provider(ProvideMenuListFactory.create(builder.mainModule));

    this.appProvider =
        dagger.internal.DoubleCheck.provider(ProvideMenuAdapterFactory.create(builder.mainModule, menuListProvider));

    this.imageLoaderProvider =
        new ImageLoaderProvider(builder.appComponent);

    // Six providers go in, in a fixed order; the menu list provider is passed both directly and
    // through the adapter provider, yet both paths yield the same cached list.
    this.mainPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            MainPresenterFactory.create(
                mainViewProvider,
                mainContractModelProvider,
                rxErrorHandlerProvider,
                appProvider,
                menuListProvider,
                imageLoaderProvider));
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  /**
   * Injection order is the presenter first, then the adapter, then the menu list.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    // Resolving the presenter first already creates the adapter and the list through their cached
    // providers, so the next two lines return those same objects.
    BaseActivityInjector.injectPresenter(instance, mainPresenterProvider.get());
    // Gives the activity the exact MenuAdapter instance the presenter holds, so updates the
    // presenter makes to the adapter show on this screen.
    MainActivityInjector.injectMenuAdapter(instance, appProvider.get());
    MainActivityInjector.injectMenuList(instance, menuListProvider.get());
    return instance;
  }

  private static class RepositoryManagerProvider implements javax.inject.Provider<RepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      // Throws NullPointerException with this message when AppComponent yields no repository
      // manager.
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
      // Same null rule for the error handler; each presenter build asks AppComponent again.
      return dagger.internal.Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Like the other nested providers, this asks appComponent afresh on each get() call and caches
   * nothing.
   */
  private static class ImageLoaderProvider implements javax.inject.Provider<AppManager> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      // A null AppManager from appComponent fails here with NullPointerException instead of
      // reaching the presenter.
      return dagger.internal.Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public MainComponent build() {
      // MainModule is checked first, so with both inputs unset the message names it.
      if (mainModule == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Builder fields are read once during construction; later setter calls do not affect this
      // component.
      return new DaggerMainComponent(this);
    }

    public Builder setMainModule(MainModule mainModule) {
      // Rejects null immediately; calling again replaces the stored module.
      this.mainModule = dagger.internal.Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // Null is refused here, so build only fails on an AppComponent that was never set.
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
