/*
 * Builds PickingMaterialPresenter instances from three providers. get fetches the model and then
 * the view for the constructor, then fetches the error handler and passes it to
 * PickingMaterialPresenterFieldInjector.setErrorHandler. The constructor and create only store the
 * providers, so no dependency is resolved until get runs, and every get call makes a new
 * presenter.
 */
package net.meldarix.app.inventory.mvp.presenter;

import dagger.internal.Factory;
import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.PickingMaterialContract;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class PickingMaterialPresenterFactory implements Factory<PickingMaterialPresenter> {
  private final Provider<PickingMaterialContract.PickMaterialModel> model;

  private final Provider<PickingMaterialContract.PickingMaterialView> rootView;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public PickingMaterialPresenterFactory(
      Provider<PickingMaterialContract.PickMaterialModel> model,
      Provider<PickingMaterialContract.PickingMaterialView> rootView,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.model = model;
    this.rootView = rootView;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public PickingMaterialPresenter get() {
    // The error handler is set only after the constructor returns, so the constructor cannot use
    // it.
    PickingMaterialPresenter instance = new PickingMaterialPresenter(model.get(), rootView.get());
    PickingMaterialPresenterFieldInjector.setErrorHandler(
        instance, errorHandlerProvider.get());
    return instance;
  }

  public static PickingMaterialPresenterFactory create(
      Provider<PickingMaterialContract.PickMaterialModel> model,
      Provider<PickingMaterialContract.PickingMaterialView> rootView,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new PickingMaterialPresenterFactory(model, rootView, errorHandlerProvider);
  }
}
