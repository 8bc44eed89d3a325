/*
 * Binds the detail screen's views. The constructor looks up each view by its id inside the given
 * source view and assigns it to the matching field of the activity, and unbind sets those fields
 * back to null. The quoted field names are passed with each lookup as its description.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;

public class GoodsBatchDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private GoodsBatchDetailsActivity target;

  @UiThread
  public GoodsBatchDetailsActivity_ViewBinding(GoodsBatchDetailsActivity target, View source) {
    this.target = target;

    // The three view_right views are looked up as plain View, without a type check.
    target.baseTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'baseTitleView'", BaseTitleView.class);
    target.txvTitle1 = Utils.findRequiredViewAsType(source, R.id.txv_title1, "field 'txvTitle1'", TextView.class);
    target.viewRight1 = Utils.findRequiredView(source, R.id.view_right1, "field 'viewRight1'");
    target.txvTitle2 = Utils.findRequiredViewAsType(source, R.id.txv_title2, "field 'txvTitle2'", TextView.class);
    target.viewRight2 = Utils.findRequiredView(source, R.id.view_right2, "field 'viewRight2'");
    target.txvTitle3 = Utils.findRequiredViewAsType(source, R.id.txv_title3, "field 'txvTitle3'", TextView.class);
    target.viewRight3 = Utils.findRequiredView(source, R.id.view_right3, "field 'viewRight3'");
    target.rvGoodDetail = Utils.findRequiredViewAsType(source, R.id.rvGoodDetail, "field 'rvGoodDetail'", RecyclerView.class);
    target.rvBatchDetail = Utils.findRequiredViewAsType(source, R.id.rvBatchDetail, "field 'rvBatchDetail'", RecyclerView.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rvMenu, "field 'rvMenu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsBatchDetailsActivity target = this.target;
    // A second unbind call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.baseTitleView = null;
    target.txvTitle1 = null;
    target.viewRight1 = null;
    target.txvTitle2 = null;
    target.viewRight2 = null;
    target.txvTitle3 = null;
    target.viewRight3 = null;
    target.rvGoodDetail = null;
    target.rvBatchDetail = null;
    target.rvMenu = null;
  }
}
