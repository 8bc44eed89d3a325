/*
 * Hands GoodBatchInventoryActivity its adapter, its goods and two maps by direct field assignment.
 * The parameter names differ from the fields they fill, and nothing is copied or checked.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.entity.BatchInfoEntity;
import net.meldarix.app.inventory.mvp.model.entity.InventoryGoodsEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.BatchInventoryAdapter;

public final class GoodBatchInventoryActivityInjector {
  public static void injectGoodsAdapter(GoodBatchInventoryActivity instance,
      BatchInventoryAdapter goodsAdapter) {
    instance.goodsAdapter = goodsAdapter;
  }

  /**
   * The nameMap argument lands in keyLabels, a String-to-String map.
   */
  public static void injectKeyLabels(GoodBatchInventoryActivity instance,
      Map<String, String> nameMap) {
    instance.keyLabels = nameMap;
  }

  public static void injectGoods(GoodBatchInventoryActivity instance,
      ArrayList<InventoryGoodsEntity> goods) {
    instance.goods = goods;
  }

  /**
   * The map argument becomes batchesByKey, mapping a String key to a list of BatchInfoEntity, and
   * is kept by reference.
   */
  public static void injectBatchesByKey(GoodBatchInventoryActivity instance,
      Map<String, List<BatchInfoEntity>> map) {
    instance.batchesByKey = map;
  }
}
