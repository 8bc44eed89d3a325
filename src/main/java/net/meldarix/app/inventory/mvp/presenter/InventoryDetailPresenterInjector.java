/*
 * Writes an RxErrorHandler straight into the errorHandler field of an InventoryDetailPresenter,
 * with no null check.
 */
package net.meldarix.app.inventory.mvp.presenter;

import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class InventoryDetailPresenterInjector {
  public static void injectErrorHandler(InventoryDetailPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
