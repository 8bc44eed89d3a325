/*
 * A static setter that assigns the error handler to GoodsBatchListForUsePresenter after
 * construction, without checking for null.
 */
package net.meldarix.app.inventory.mvp.presenter;

import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class GoodsBatchListForUsePresenterInjector {
  public static void injectErrorHandler(GoodsBatchListForUsePresenter presenter, RxErrorHandler errorHandler) {
    presenter.errorHandler = errorHandler;
  }
}
