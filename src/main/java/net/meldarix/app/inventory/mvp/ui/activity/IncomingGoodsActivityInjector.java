/*
 * Stores the incoming goods adapter in IncomingGoodsActivity's adapter field by direct assignment.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import net.meldarix.app.inventory.mvp.ui.adapter.IncomingGoodsAdapter;

public final class IncomingGoodsActivityInjector {
  public static void injectAdapter(IncomingGoodsActivity instance, IncomingGoodsAdapter adapter) {
    instance.adapter = adapter;
  }
}
