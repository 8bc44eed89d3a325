/*
 * Static setters that write the goods list, the error handler and the goods adapter into
 * GoodsListPresenter fields, without any null checks.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.GoodsAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class GoodsListPresenterInjector {
  /**
   * The presenter keeps the passed list itself, so changes made through any other holder of the
   * list are visible to it.
   */
  public static void injectGoodsList(GoodsListPresenter presenter, List<GoodInfoEntity> goodsList) {
    presenter.goodsList = goodsList;
  }

  public static void injectErrorHandler(GoodsListPresenter presenter, RxErrorHandler errorHandler) {
    presenter.errorHandler = errorHandler;
  }

  public static void injectGoodsAdapter(GoodsListPresenter presenter, GoodsAdapter goodsAdapter) {
    presenter.goodsAdapter = goodsAdapter;
  }
}
