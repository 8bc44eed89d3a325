/*
 * Sets ChooseStorePresenter's errorHandler and retryErrorHandler fields by direct package-level
 * access, storing each argument as given, null included.
 */
package net.meldarix.app.inventory.mvp.presenter;

import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * Static helpers that inject the fields of {@link ChooseStorePresenter}.
 */
public final class ChooseStorePresenterInjector {
  public static void setErrorHandler(ChooseStorePresenter _instance, RxErrorHandler errorHandler) {
    _instance.errorHandler = errorHandler;
  }

  public static void setRetryErrorHandler(ChooseStorePresenter _instance,
      RxErrorHandler retryErrorHandler) {
    _instance.retryErrorHandler = retryErrorHandler;
  }
}
