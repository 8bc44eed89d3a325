/*
 * Two static setters for a LoginPresenter, one for its error handler and one for its
 * RxPermissions; each is a single field write, so a later call replaces an earlier value.
 */
package net.meldarix.app.inventory.mvp.presenter;

import com.tbruyelle.rxpermissions2.RxPermissions;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class LoginPresenterInjector {
  public static void injectErrorHandler(LoginPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  /**
   * Stores the RxPermissions argument in permissions. Null is accepted.
   */
  public static void injectPermissions(LoginPresenter instance, RxPermissions permissions) {
    instance.permissions = permissions;
  }
}
