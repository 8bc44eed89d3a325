/*
 * Sets a PickingMaterialPresenter's error handler by direct assignment, with no null check.
 */
package net.meldarix.app.inventory.mvp.presenter;

import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class PickingMaterialPresenterFieldInjector {
  public static void setErrorHandler(PickingMaterialPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
