/*
 * Finds the six views of InventoryGoodsWithMaterialDetailActivity by id and stores them in its
 * fields; unbind nulls them again. No click listeners are set here.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;

public class InventoryGoodsWithMaterialDetailActivity_ViewBinding implements Unbinder {
  private InventoryGoodsWithMaterialDetailActivity target;

  /**
   * Each lookup throws if the id is missing from source or the view has another type, naming the
   * field in the message.
   */
  @UiThread
  public InventoryGoodsWithMaterialDetailActivity_ViewBinding(
      InventoryGoodsWithMaterialDetailActivity target, View source) {
    this.target = target;

    target.baseTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'baseTitleView'", BaseTitleView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvOperatorTime = Utils.findRequiredViewAsType(source, R.id.tv_operator_time, "field 'tvOperatorTime'", TextView.class);
    target.tvOperator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tvOperator'", TextView.class);
    target.rvInventoryDetail = Utils.findRequiredViewAsType(source, R.id.rv_inventory_detail, "field 'rvInventoryDetail'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a repeat unbind throw IllegalStateException. Then every bound
    // field is set to null so the activity drops its view references.
    InventoryGoodsWithMaterialDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleView = null;
    target.tvNumber = null;
    target.tvOperatorTime = null;
    target.tvOperator = null;
    target.rvInventoryDetail = null;
    target.srlRefresh = null;
  }
}
