/*
 * Sets GoodsBatchListActivity's batch adapter and batch list.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import java.util.List;

import net.meldarix.app.inventory.entity.BatchInfoEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.BatchInfoAdapter2;

public final class GoodsBatchListActivityInjector {
  public static void injectBatchAdapter(GoodsBatchListActivity instance,
      BatchInfoAdapter2 batchAdapter) {
    instance.batchAdapter = batchAdapter;
  }

  /**
   * The list reference is stored as-is, so the activity and the caller see the same list and any
   * later edits to it.
   */
  public static void injectBatchList(GoodsBatchListActivity instance,
      List<BatchInfoEntity> batchList) {
    instance.batchList = batchList;
  }
}
