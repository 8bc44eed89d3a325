/*
 * Assigns the error handler, batch adapter and batch list of an InventoryMaterialStoragePresenter,
 * each by a single field write. Nothing is checked or copied: a null is stored as is, and a second
 * call replaces the first value.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialBatchAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class InventoryMaterialStoragePresenterInjector {
  public static void injectErrorHandler(InventoryMaterialStoragePresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectAdapter(InventoryMaterialStoragePresenter instance,
      MaterialBatchAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectBatches(InventoryMaterialStoragePresenter instance,
      List<MateriaBatch> batches) {
    instance.batches = batches;
  }
}
