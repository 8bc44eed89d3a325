/*
 * Gives IncomBatchInfoActivity its batch adapter and a list of batch beans nested inside
 * IncomingGoodsEntity.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import java.util.ArrayList;

import net.meldarix.app.inventory.mvp.model.entity.IncomingGoodsEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.BatchInfoAdapter;

public final class IncomBatchInfoActivityInjector {
  public static void injectAdapter(IncomBatchInfoActivity instance, BatchInfoAdapter adapter) {
    instance.adapter = adapter;
  }

  /**
   * Takes an ArrayList of IncomingGoodsEntity.SuccessBean.ListBean.BatchInfoBean and stores the
   * reference unchanged.
   */
  public static void injectBatchInfos(IncomBatchInfoActivity instance,
      ArrayList<IncomingGoodsEntity.SuccessBean.ListBean.BatchInfoBean> batchInfos) {
    instance.batchInfos = batchInfos;
  }
}
