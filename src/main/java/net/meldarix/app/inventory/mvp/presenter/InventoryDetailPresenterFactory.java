/*
 * Builds InventoryDetailPresenter objects through Dagger's Factory interface. The constructor only
 * stores three providers. Each get() or createPresenter() call asks the model and view providers
 * for the constructor arguments, then has InventoryDetailPresenterInjector set the error handler,
 * so a presenter is complete only when the method returns.
 */
package net.meldarix.app.inventory.mvp.presenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import net.meldarix.app.inventory.mvp.contract.InventoryDetailContract;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class InventoryDetailPresenterFactory implements Factory<InventoryDetailPresenter> {
  private final Provider<InventoryDetailContract.InventoryDetailModel> modelProvider;

  private final Provider<InventoryDetailContract.InventoryDetailView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public InventoryDetailPresenterFactory(
      Provider<InventoryDetailContract.InventoryDetailModel> modelProvider,
      Provider<InventoryDetailContract.InventoryDetailView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Each call reads all three providers once, model before view by Java's left-to-right argument
   * order; whether two presenters share a model, view or handler depends on how those providers
   * are bound.
   */
  @Override
  public InventoryDetailPresenter get() {
    InventoryDetailPresenter instance =
        new InventoryDetailPresenter(modelProvider.get(), viewProvider.get());
    InventoryDetailPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }

  public InventoryDetailPresenter createPresenter() {
    InventoryDetailPresenter instance =
        new InventoryDetailPresenter(modelProvider.get(), viewProvider.get());
    InventoryDetailPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }

  public static InventoryDetailPresenterFactory create(
      Provider<InventoryDetailContract.InventoryDetailModel> modelProvider,
      Provider<InventoryDetailContract.InventoryDetailView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new InventoryDetailPresenterFactory(modelProvider, viewProvider, errorHandlerProvider);
  }
}
