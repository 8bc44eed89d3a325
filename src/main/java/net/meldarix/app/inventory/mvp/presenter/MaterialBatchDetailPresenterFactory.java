/*
 * Creates MaterialBatchDetailPresenter objects for Dagger: the model and view providers supply the
 * constructor arguments, and MaterialBatchDetailPresenterInjector then writes the error handler.
 * The constructor only stores the three providers, and create() is a static shortcut to it.
 */
package net.meldarix.app.inventory.mvp.presenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import net.meldarix.app.inventory.mvp.contract.MaterialBatchDetailContract;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class MaterialBatchDetailPresenterFactory implements Factory<MaterialBatchDetailPresenter> {
  private final Provider<MaterialBatchDetailContract.MaterialBatchDetailModel> modelProvider;

  private final Provider<MaterialBatchDetailContract.MaterialBatchDetailView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public MaterialBatchDetailPresenterFactory(
      Provider<MaterialBatchDetailContract.MaterialBatchDetailModel> modelProvider,
      Provider<MaterialBatchDetailContract.MaterialBatchDetailView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Three provider calls per presenter, model first, then view, then error handler; the
   * constructor runs before errorHandler is assigned here.
   */
  @Override
  public MaterialBatchDetailPresenter get() {
    MaterialBatchDetailPresenter instance =
        new MaterialBatchDetailPresenter(modelProvider.get(), viewProvider.get());
    MaterialBatchDetailPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }

  /**
   * Repeats get() step for step, so both paths yield presenters set up the same way.
   */
  public MaterialBatchDetailPresenter createPresenter() {
    MaterialBatchDetailPresenter instance =
        new MaterialBatchDetailPresenter(modelProvider.get(), viewProvider.get());
    MaterialBatchDetailPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }

  /**
   * No null checks; a null provider fails with a NullPointerException only once a presenter is
   * requested.
   */
  public static MaterialBatchDetailPresenterFactory create(
      Provider<MaterialBatchDetailContract.MaterialBatchDetailModel> modelProvider,
      Provider<MaterialBatchDetailContract.MaterialBatchDetailView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new MaterialBatchDetailPresenterFactory(modelProvider, viewProvider, errorHandlerProvider);
  }
}
