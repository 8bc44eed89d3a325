package net.meldarix.app.inventory.mvp.presenter;

import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * Static helpers that inject the fields of {@link BatchDispatchPresenter}.
 */
public final class BatchDispatchPresenterInjector {
  /**
   * Assigns the package-visible field directly, replacing any earlier handler.
   */
  public static void setErrorHandler(BatchDispatchPresenter _instance, RxErrorHandler errorHandler) {
    _instance.errorHandler = errorHandler;
  }
}
