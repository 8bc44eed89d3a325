/*
 * Writes an RxErrorHandler into a SelectShopPresenter's errorHandler field by direct assignment,
 * with no null check.
 */
package net.meldarix.app.inventory.mvp.presenter;

import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * <p>
 * 此类是为 {@link SelectShopPresenter} 中的成员变量进行依赖注入的辅助类
 *
 */
public final class SelectShopPresenterInjector {
  public static void setErrorHandler(SelectShopPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

}
