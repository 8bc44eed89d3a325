/*
 * Writes dependencies straight into MaterialBatchListPresenter fields, with one static setter per
 * field, so those fields must stay visible within this package. Each method overwrites its field
 * with the given reference, making no copy and no null check. A setter can be called again later
 * to replace the value.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;
import java.util.Map;
import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialBatchInfoAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class MaterialBatchListPresenterInjector {
  public static void injectErrorHandler(MaterialBatchListPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectAdapter(MaterialBatchListPresenter instance,
      MaterialBatchInfoAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectBatches(MaterialBatchListPresenter instance,
      List<MateriaBatch> batches) {
    instance.batches = batches;
  }

  public static void injectBatchesById(MaterialBatchListPresenter instance,
      Map<String, MateriaBatch> batchesById) {
    instance.batchesById = batchesById;
  }
}
