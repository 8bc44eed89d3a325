package net.meldarix.app.inventory.mvp.presenter;

import com.a.a.b_2;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class LoginPresenterInjector {
  public static void injectErrorHandler(LoginPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  /**
   * Stores the b_2 argument in permissions. Null is accepted.
   */
  public static void injectHelper(LoginPresenter instance, b_2 permissions) {
    instance.permissions = permissions;
  }
}
