/*
 * Stores a MaterialSelectAdapter, the same type MaterialActivity receives, in
 * MaterialAddListActivity's adapter field.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import net.meldarix.app.inventory.mvp.ui.adapter.MaterialSelectAdapter;

public final class MaterialAddListActivityInjector {
  public static void injectAdapter(MaterialAddListActivity instance,
      MaterialSelectAdapter adapter) {
    instance.adapter = adapter;
  }
}
