/*
 * Two setters for an InventoryEditPresenter, one for the RxErrorHandler and one for the
 * AppManager; each overwrites the field with whatever it is given, null included.
 */
package net.meldarix.app.inventory.mvp.presenter;

import net.shandian.arms.integration.AppManager;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class InventoryEditPresenterInjector {
  public static void injectErrorHandler(InventoryEditPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectAppManager(InventoryEditPresenter instance,
      AppManager appManager) {
    instance.appManager = appManager;
  }
}
