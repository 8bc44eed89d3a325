/*
 * Static setters that write one dependency each into a field of GoodBatchInventoryPresenter,
 * called by GoodBatchInventoryPresenterFactory right after construction. Values are stored by
 * reference and without null checks.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.entity.BatchInfoEntity;
import net.meldarix.app.inventory.mvp.model.entity.InventoryGoodsEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.BatchInventoryAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class GoodBatchInventoryPresenterInjector {
  public static void injectErrorHandler(GoodBatchInventoryPresenter presenter, RxErrorHandler errorHandler) {
    presenter.errorHandler = errorHandler;
  }

  public static void injectGoodList(GoodBatchInventoryPresenter presenter, ArrayList<InventoryGoodsEntity> goodList) {
    presenter.goodList = goodList;
  }

  /**
   * The presenter keeps the same Map object, so changes made through any other holder of the map
   * are visible to the presenter.
   */
  public static void injectBatchMap(GoodBatchInventoryPresenter presenter, Map<String, List<BatchInfoEntity>> batchMap) {
    presenter.batchMap = batchMap;
  }

  /**
   * Like batchMap, the parameter map is stored by reference, not copied.
   */
  public static void injectParamMap(GoodBatchInventoryPresenter presenter, Map<String, String> paramMap) {
    presenter.paramMap = paramMap;
  }

  public static void injectAdapter(GoodBatchInventoryPresenter presenter, BatchInventoryAdapter adapter) {
    presenter.adapter = adapter;
  }
}
