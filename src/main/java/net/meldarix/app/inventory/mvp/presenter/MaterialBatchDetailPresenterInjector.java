/*
 * Writes an RxErrorHandler straight into a MaterialBatchDetailPresenter's errorHandler field,
 * storing null unchecked.
 */
package net.meldarix.app.inventory.mvp.presenter;

import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class MaterialBatchDetailPresenterInjector {
  public static void injectErrorHandler(MaterialBatchDetailPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
