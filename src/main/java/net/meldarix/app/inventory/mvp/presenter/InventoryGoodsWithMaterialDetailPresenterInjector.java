/*
 * Assigns the log adapter, the log content list and the error handler of an
 * InventoryGoodsWithMaterialDetailPresenter. Each method is a single field write with no checks,
 * so calling one twice keeps only the last value, and the fields must be reachable from this
 * package.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import net.meldarix.app.inventory.entity.InventoryLogDetail;
import net.meldarix.app.inventory.mvp.ui.adapter.InventoryLogDetailAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class InventoryGoodsWithMaterialDetailPresenterInjector {
  public static void injectLogAdapter(InventoryGoodsWithMaterialDetailPresenter instance,
      InventoryLogDetailAdapter logAdapter) {
    instance.logAdapter = logAdapter;
  }

  public static void injectLogContents(InventoryGoodsWithMaterialDetailPresenter instance,
      List<InventoryLogDetail.LogContent> logList) {
    instance.logContents = logList;
  }

  public static void injectErrorHandler(InventoryGoodsWithMaterialDetailPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
