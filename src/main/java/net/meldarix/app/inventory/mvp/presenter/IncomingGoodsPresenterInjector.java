/*
 * Assigns the error handler, the adapter and the list of displayed items of an
 * IncomingGoodsPresenter; each method stores its argument as is, null included, and overwrites any
 * earlier value.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.IncomingGoodsEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.IncomingGoodsAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class IncomingGoodsPresenterInjector {
  public static void injectErrorHandler(IncomingGoodsPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectAdapter(IncomingGoodsPresenter instance, IncomingGoodsAdapter adapter) {
    instance.adapter = adapter;
  }

  /**
   * The list reference itself is stored, so the caller and the presenter refer to the same list
   * object.
   */
  public static void injectDisplayedItems(IncomingGoodsPresenter instance,
      List<IncomingGoodsEntity.SuccessBean.ListBean> goodsList) {
    instance.displayedItems = goodsList;
  }
}
