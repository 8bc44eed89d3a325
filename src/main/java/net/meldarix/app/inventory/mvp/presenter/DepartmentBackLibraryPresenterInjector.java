package net.meldarix.app.inventory.mvp.presenter;

import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * Static helpers that inject the fields of {@link DepartmentBackLibraryPresenter}.
 */
public final class DepartmentBackLibraryPresenterInjector {
  /**
   * Writes directly into the presenter's field from the same package, replacing any prior handler.
   */
  public static void setErrorHandler(DepartmentBackLibraryPresenter _instance,
      RxErrorHandler errorHandler) {
    _instance.errorHandler = errorHandler;
  }
}
