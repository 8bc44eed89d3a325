package net.meldarix.app.inventory.mvp.presenter;

import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * Static helpers that inject the fields of {@link DepartmentListPresenter}.
 */
public final class DepartmentListPresenterInjector {
  /**
   * Sets the package-visible field directly and overwrites any previous handler.
   */
  public static void setErrorHandler(DepartmentListPresenter _instance,
      RxErrorHandler errorHandler) {
    _instance.errorHandler = errorHandler;
  }
}
