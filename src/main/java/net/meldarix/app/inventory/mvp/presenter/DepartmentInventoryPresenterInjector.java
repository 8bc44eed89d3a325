package net.meldarix.app.inventory.mvp.presenter;

import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * Static helpers that inject the fields of {@link DepartmentInventoryPresenter}.
 */
public final class DepartmentInventoryPresenterInjector {
  /**
   * Replaces the presenter's handler directly. The field must stay visible within this package.
   */
  public static void setErrorHandler(DepartmentInventoryPresenter _instance,
      RxErrorHandler errorHandler) {
    _instance.errorHandler = errorHandler;
  }
}
