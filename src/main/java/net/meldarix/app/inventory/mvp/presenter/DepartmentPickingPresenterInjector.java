/*
 * Sets a DepartmentPickingPresenter's errorHandler field by direct assignment, replacing whatever
 * it held.
 */
package net.meldarix.app.inventory.mvp.presenter;

import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class DepartmentPickingPresenterInjector {
  public static void injectErrorHandler(DepartmentPickingPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
