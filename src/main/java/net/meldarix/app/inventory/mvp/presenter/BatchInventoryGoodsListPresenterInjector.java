/*
 * Assigns BatchInventoryGoodsListPresenter's goodsList, errorHandler and goodsAdapter fields by
 * direct access, which needs those fields to be reachable from this package. Each setter keeps its
 * argument unchanged, including null, and replaces any earlier value; the list setter stores the
 * reference without copying.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.InventoryGoodsEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.InventoryGoodsAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * Static helpers that inject the fields of {@link BatchInventoryGoodsListPresenter}.
 */
public final class BatchInventoryGoodsListPresenterInjector {
  public static void setGoodsList(BatchInventoryGoodsListPresenter _instance,
      List<InventoryGoodsEntity> list) {
    _instance.goodsList = list;
  }

  public static void setErrorHandler(BatchInventoryGoodsListPresenter _instance,
      RxErrorHandler errorHandler) {
    _instance.errorHandler = errorHandler;
  }

  public static void setGoodsAdapter(BatchInventoryGoodsListPresenter _instance,
      InventoryGoodsAdapter adapter) {
    _instance.goodsAdapter = adapter;
  }
}
