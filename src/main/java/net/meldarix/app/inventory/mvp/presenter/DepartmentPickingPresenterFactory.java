/*
 * Produces a new DepartmentPickingPresenter on each get() call. The model and view suppliers feed
 * its constructor, and the error handler supplier is applied afterwards through
 * DepartmentPickingPresenterInjector.
 */
package net.meldarix.app.inventory.mvp.presenter;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.meldarix.app.inventory.mvp.contract.DepartmentPickingContract.Model;
import net.meldarix.app.inventory.mvp.contract.DepartmentPickingContract.View;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class DepartmentPickingPresenterFactory implements Factory<DepartmentPickingPresenter> {
  private final Provider<Model> modelProvider;

  private final Provider<View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public DepartmentPickingPresenterFactory(Provider<Model> modelProvider,
      Provider<View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public DepartmentPickingPresenter get() {
    DepartmentPickingPresenter instance = new DepartmentPickingPresenter(modelProvider.get(), viewProvider.get());
    // This is a field assignment made after construction, so the presenter's constructor cannot
    // use errorHandler yet.
    DepartmentPickingPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }

  public static DepartmentPickingPresenterFactory create(
      Provider<Model> modelProvider,
      Provider<View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    // Passes the three suppliers unchanged to the constructor, in the same order.
    return new DepartmentPickingPresenterFactory(modelProvider, viewProvider, errorHandlerProvider);
  }
}
