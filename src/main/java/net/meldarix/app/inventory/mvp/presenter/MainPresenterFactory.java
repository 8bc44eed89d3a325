/*
 * Builds MainPresenter objects for Dagger from six providers. The model and view feed the
 * constructor; MainPresenterInjector then sets the error handler, the MenuAdapter, the LinkedList
 * of MenuInfoEntity entries and the AppManager, in that order. get() and createPresenter() do the
 * same, and create() is a static form of the constructor.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.LinkedList;

import javax.inject.Provider;

import dagger.internal.Factory;
import net.meldarix.app.inventory.adapter.MenuAdapter;
import net.meldarix.app.inventory.mvp.contract.MainContract;
import net.meldarix.app.inventory.mvp.model.entity.MenuInfoEntity;
import net.shandian.arms.integration.AppManager;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class MainPresenterFactory implements Factory<MainPresenter> {
  private final Provider<MainContract.MainModel> modelProvider;

  private final Provider<MainContract.MainView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<MenuAdapter> menuAdapterProvider;

  /**
   * Typed as LinkedList rather than List to match injectMenuList's parameter, so the binding has
   * to supply a LinkedList and not some other List.
   */
  private final Provider<LinkedList<MenuInfoEntity>> menuListProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Only stores the six providers; none is called before a presenter is requested.
   */
  public MainPresenterFactory(
      Provider<MainContract.MainModel> modelProvider,
      Provider<MainContract.MainView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<MenuAdapter> menuAdapterProvider,
      Provider<LinkedList<MenuInfoEntity>> menuListProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.menuAdapterProvider = menuAdapterProvider;
    this.menuListProvider = menuListProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Six provider calls per presenter. The adapter and the menu list come from separate providers,
   * so this class does not connect them; any link is left to the providers or to the presenter.
   */
  @Override
  public MainPresenter get() {
    MainPresenter instance = new MainPresenter(modelProvider.get(), viewProvider.get());
    MainPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MainPresenterInjector.injectMenuAdapter(instance, menuAdapterProvider.get());
    MainPresenterInjector.injectMenuList(instance, menuListProvider.get());
    MainPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Same calls in the same order as get(); keep both methods in step when a field is added.
   */
  public MainPresenter createPresenter() {
    MainPresenter instance = new MainPresenter(modelProvider.get(), viewProvider.get());
    MainPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MainPresenterInjector.injectMenuAdapter(instance, menuAdapterProvider.get());
    MainPresenterInjector.injectMenuList(instance, menuListProvider.get());
    MainPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static MainPresenterFactory create(
      Provider<MainContract.MainModel> modelProvider,
      Provider<MainContract.MainView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<MenuAdapter> menuAdapterProvider,
      Provider<LinkedList<MenuInfoEntity>> menuListProvider,
      Provider<AppManager> appManagerProvider) {
    return new MainPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, menuAdapterProvider, menuListProvider, appManagerProvider);
  }
}
