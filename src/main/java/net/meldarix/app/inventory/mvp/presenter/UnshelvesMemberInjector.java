/*
 * Sets only the error handler field of an UnshelvesPresenter, overwriting whatever reference it
 * held.
 */
package net.meldarix.app.inventory.mvp.presenter;

import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class UnshelvesMemberInjector {
  public static void injectErrorHandler(
      UnshelvesPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
