/*
 * Assigns an RxErrorHandler straight into a presenter's errorHandler field after construction,
 * using field access that is allowed within this package.
 */
package net.meldarix.app.inventory.mvp.presenter;

import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * <p>
 * 此类是为 {@link AddShopGoodsPresenter} 中的成员变量进行依赖注入的辅助类
 *
 */
public final class AddShopGoodsPresenterInjector {
  public static void setErrorHandler(AddShopGoodsPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

}
