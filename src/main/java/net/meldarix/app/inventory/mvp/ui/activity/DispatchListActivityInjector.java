/*
 * Stores the given adapter in DispatchListActivity's adapter field by direct assignment, with no
 * null check.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import net.meldarix.app.inventory.mvp.ui.adapter.DispatchListAdapter;

public final class DispatchListActivityInjector {
  public static void injectAdapter(DispatchListActivity instance, DispatchListAdapter adapter) {
    instance.adapter = adapter;
  }
}
