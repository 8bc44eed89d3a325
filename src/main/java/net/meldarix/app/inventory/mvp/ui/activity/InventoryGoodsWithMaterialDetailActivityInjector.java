/*
 * Gives InventoryGoodsWithMaterialDetailActivity a log detail adapter and a list of log entries.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import java.util.List;

import net.meldarix.app.inventory.entity.InventoryLogDetail;
import net.meldarix.app.inventory.mvp.ui.adapter.InventoryLogDetailAdapter;

public final class InventoryGoodsWithMaterialDetailActivityInjector {
  public static void injectDetailAdapter(InventoryGoodsWithMaterialDetailActivity instance,
      InventoryLogDetailAdapter detailAdapter) {
    instance.detailAdapter = detailAdapter;
  }

  /**
   * The logList argument fills logContents; entries are InventoryLogDetail.LogContent and the list
   * is kept by reference.
   */
  public static void injectLogContents(InventoryGoodsWithMaterialDetailActivity instance,
      List<InventoryLogDetail.LogContent> logList) {
    instance.logContents = logList;
  }
}
