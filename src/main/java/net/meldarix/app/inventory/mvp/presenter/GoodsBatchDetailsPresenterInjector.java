/*
 * A static setter that writes the error handler into GoodsBatchDetailsPresenter after
 * construction, without a null check.
 */
package net.meldarix.app.inventory.mvp.presenter;

import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class GoodsBatchDetailsPresenterInjector {
  public static void injectErrorHandler(GoodsBatchDetailsPresenter presenter, RxErrorHandler errorHandler) {
    presenter.errorHandler = errorHandler;
  }
}
