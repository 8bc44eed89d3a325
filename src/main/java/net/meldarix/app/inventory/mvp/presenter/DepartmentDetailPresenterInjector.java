package net.meldarix.app.inventory.mvp.presenter;

import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * Static helpers that inject the fields of {@link DepartmentDetailPresenter}.
 */
public final class DepartmentDetailPresenterInjector {
  /**
   * Direct field write from this package. Any earlier handler is replaced.
   */
  public static void setErrorHandler(DepartmentDetailPresenter _instance,
      RxErrorHandler errorHandler) {
    _instance.errorHandler = errorHandler;
  }
}
