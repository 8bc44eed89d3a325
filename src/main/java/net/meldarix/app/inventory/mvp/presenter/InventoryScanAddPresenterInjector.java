/*
 * Writes an RxErrorHandler directly into an InventoryScanAddPresenter's errorHandler field; null
 * is stored unchecked.
 */
package net.meldarix.app.inventory.mvp.presenter;

import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class InventoryScanAddPresenterInjector {
  public static void injectErrorHandler(InventoryScanAddPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
