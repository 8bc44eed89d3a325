/*
 * Binds the activity's view fields to views found by id in the given root, and clears them again
 * later. The constructor looks up each id as a required view of the stated type and assigns it to
 * the matching field of the target. The description string names that field in the error raised
 * when a view is missing or has another type. unbind nulls every field and the stored target, so
 * it works once; a second call throws IllegalStateException.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.CleanableEditText;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;

public class GoodsBatchListActivity_ViewBinding implements Unbinder {
  /**
   * Set only between binding and unbind; null afterwards marks the bindings as cleared.
   */
  private GoodsBatchListActivity target;

  /**
   * Runs on the UI thread, as annotated; source is the view tree that holds the ids.
   */
  @UiThread
  public GoodsBatchListActivity_ViewBinding(GoodsBatchListActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.txvStock = Utils.findRequiredViewAsType(source, R.id.txv_stock, "field 'txvStock'", TextView.class);
    target.txvBatchNum = Utils.findRequiredViewAsType(source, R.id.txv_batch_num, "field 'txvBatchNum'", TextView.class);
    target.txvMore = Utils.findRequiredViewAsType(source, R.id.txv_more, "field 'txvMore'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.filterCreateTime = Utils.findRequiredViewAsType(source, R.id.filter_create_time, "field 'filterCreateTime'", TextView.class);
    target.filterRlTime = Utils.findRequiredViewAsType(source, R.id.filter_rl_time, "field 'filterRlTime'", LinearLayout.class);
    target.filterBatch = Utils.findRequiredViewAsType(source, R.id.filter_batch, "field 'filterBatch'", CleanableEditText.class);
    target.filterSupplier = Utils.findRequiredViewAsType(source, R.id.filter_supplier, "field 'filterSupplier'", CleanableEditText.class);
    target.filterCanel = Utils.findRequiredViewAsType(source, R.id.filter_canel, "field 'filterCanel'", Button.class);
    target.filterConfrim = Utils.findRequiredViewAsType(source, R.id.filter_confrim, "field 'filterConfrim'", Button.class);
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsBatchListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above fails on any later call.
    this.target = null;

    target.titleView = null;
    target.txvStock = null;
    target.txvBatchNum = null;
    target.txvMore = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.filterCreateTime = null;
    target.filterRlTime = null;
    target.filterBatch = null;
    target.filterSupplier = null;
    target.filterCanel = null;
    target.filterConfrim = null;
    target.llFilter = null;
    target.llHeader = null;
  }
}
