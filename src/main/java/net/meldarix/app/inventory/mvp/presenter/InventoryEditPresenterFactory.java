/*
 * Produces InventoryEditPresenter objects for Dagger from four stored providers. Model and view go
 * to the presenter's constructor; the error handler and then the AppManager are set afterwards
 * through InventoryEditPresenterInjector. get() and createPresenter() run the same steps, and the
 * static create() is a shorthand for the constructor.
 */
package net.meldarix.app.inventory.mvp.presenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import net.meldarix.app.inventory.mvp.contract.InventoryEditContract;
import net.shandian.arms.integration.AppManager;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class InventoryEditPresenterFactory implements Factory<InventoryEditPresenter> {
  private final Provider<InventoryEditContract.InventoryEditModel> modelProvider;

  private final Provider<InventoryEditContract.InventoryEditView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  public InventoryEditPresenterFactory(
      Provider<InventoryEditContract.InventoryEditModel> modelProvider,
      Provider<InventoryEditContract.InventoryEditView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * One call asks each of the four providers once: model, view, error handler, AppManager. Both
   * field writes follow construction, so the presenter's constructor runs before errorHandler and
   * appManager are assigned here.
   */
  @Override
  public InventoryEditPresenter get() {
    InventoryEditPresenter instance =
        new InventoryEditPresenter(modelProvider.get(), viewProvider.get());
    InventoryEditPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    InventoryEditPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public InventoryEditPresenter createPresenter() {
    InventoryEditPresenter instance =
        new InventoryEditPresenter(modelProvider.get(), viewProvider.get());
    InventoryEditPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    InventoryEditPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Same parameter order as the constructor; every provider has its own type, so passing two in
   * swapped positions does not compile.
   */
  public static InventoryEditPresenterFactory create(
      Provider<InventoryEditContract.InventoryEditModel> modelProvider,
      Provider<InventoryEditContract.InventoryEditView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider) {
    return new InventoryEditPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, appManagerProvider);
  }
}
