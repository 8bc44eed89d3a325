/*
 * Stores a MaterialBatchAdapter, received as materialBatchAdapter, in
 * InventoryMaterialStorageActivity's field named adapter, without any check.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import net.meldarix.app.inventory.mvp.ui.adapter.MaterialBatchAdapter;

public final class InventoryMaterialStorageActivityInjector {
  public static void injectAdapter(InventoryMaterialStorageActivity instance,
      MaterialBatchAdapter materialBatchAdapter) {
    instance.adapter = materialBatchAdapter;
  }
}
