/*
 * Gives a MaterialBatchListActivity its batch list, a batch map with String keys and its adapter,
 * each by a single independent field assignment.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialBatchInfoAdapter;

public final class MaterialBatchListActivityInjector {

  public static void setBatchList(MaterialBatchListActivity activity, List<MateriaBatch> batches) {
    activity.batchList = batches;
  }

  /**
   * This setter does not relate the map to the batch list; each value is stored on its own,
   * without copying or checking.
   */
  public static void setBatchMap(MaterialBatchListActivity activity, Map<String,MateriaBatch> map) {
    activity.batchMap = map;
  }


  public static void setAdapter(MaterialBatchListActivity activity, MaterialBatchInfoAdapter adapter) {
    activity.adapter = adapter;
  }


}
