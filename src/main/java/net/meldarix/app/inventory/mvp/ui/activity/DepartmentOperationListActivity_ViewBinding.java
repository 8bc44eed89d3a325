/*
 * Connects DepartmentOperationListActivity's eleven @BindView fields to views found under an
 * inflated root, and later drops those references. The constructor looks up each id and casts the
 * view to its field's type, throwing if a view is missing or of another type. unbind nulls the
 * target and every field, and calling it a second time throws IllegalStateException.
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

import com.zhy.autolayout.AutoLinearLayout;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.CleanableEditText;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;

/**
 * Implements Unbinder so the owner can release all view references with one call.
 */
public class DepartmentOperationListActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, which is how a repeat call is detected.
   */
  private DepartmentOperationListActivity target;

  @UiThread
  public DepartmentOperationListActivity_ViewBinding(DepartmentOperationListActivity target,
      View source) {
    this.target = target;

    // The quoted field name only appears in the exception raised for a missing or mistyped view.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.menuRecyclerView = Utils.findRequiredViewAsType(source, R.id.menu_recyclerView, "field 'menuRecyclerView'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tvOperatorTime = Utils.findRequiredViewAsType(source, R.id.tv_operator_time, "field 'tvOperatorTime'", TextView.class);
    target.filterRlTime = Utils.findRequiredViewAsType(source, R.id.filter_rl_time, "field 'filterRlTime'", AutoLinearLayout.class);
    target.etOperator = Utils.findRequiredViewAsType(source, R.id.et_operator, "field 'etOperator'", CleanableEditText.class);
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", AutoLinearLayout.class);
    target.txvCancel = Utils.findRequiredViewAsType(source, R.id.txv_cancel, "field 'txvCancel'", TextView.class);
    target.txvConfirm = Utils.findRequiredViewAsType(source, R.id.txv_confirm, "field 'txvConfirm'", TextView.class);
    target.llFoot = Utils.findRequiredViewAsType(source, R.id.ll_foot, "field 'llFoot'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field before the field writes makes a second call
    // fail at the check above.
    DepartmentOperationListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the view references while the activity object itself may still be
    // reachable.
    target.titleView = null;
    target.menuRecyclerView = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvOperatorTime = null;
    target.filterRlTime = null;
    target.etOperator = null;
    target.llFilter = null;
    target.txvCancel = null;
    target.txvConfirm = null;
    target.llFoot = null;
  }
}
