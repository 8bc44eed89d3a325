/*
 * Static setters that write the error handler, the batch list and the batch adapter into
 * GoodsBatchListPresenter fields, with no null checks.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import net.meldarix.app.inventory.entity.BatchInfoEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.BatchInfoAdapter2;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class GoodsBatchListPresenterInjector {
  public static void injectErrorHandler(GoodsBatchListPresenter presenter, RxErrorHandler errorHandler) {
    presenter.errorHandler = errorHandler;
  }

  /**
   * The list is stored by reference, so the presenter works on the very object the provider
   * returned.
   */
  public static void injectBatchInfos(GoodsBatchListPresenter presenter, List<BatchInfoEntity> batchInfos) {
    presenter.batchInfos = batchInfos;
  }

  public static void injectBatchAdapter(GoodsBatchListPresenter presenter, BatchInfoAdapter2 batchAdapter) {
    presenter.batchAdapter = batchAdapter;
  }
}
