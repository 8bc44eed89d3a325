/*
 * Butter Knife binding for DispatchListActivity. The constructor finds every annotated view in the
 * given source view, assigns it to the activity's fields, and gives each of the six filter
 * controls a debouncing click listener that forwards to onViewClicked. It keeps its own references
 * to those six views so that unbind can detach their listeners later. unbind nulls every bound
 * activity field, then removes the listeners, and a second call throws.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;

public class DispatchListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, where its null value marks bindings already cleared.
   */
  private DispatchListActivity target;

  /**
   * This and the five view fields below are kept only so that unbind can remove each click
   * listener; the activity's own fields for these views are nulled separately.
   */
  private View filterRlTimeView;

  private View dispatchStateView;

  private View outWarehouseView;

  private View warehouseView;

  private View filterCanelView;

  private View filterConfrimView;

  @UiThread
  public DispatchListActivity_ViewBinding(final DispatchListActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. It is found untyped first, then cast into the typed field
    // and given a listener.
    View view;
    // Fails with the quoted description if the id is missing or the view has another type, so a
    // mismatch with the layout shows up at bind time.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.tvOperatorTime = Utils.findRequiredViewAsType(source, R.id.tv_operator_time, "field 'tvOperatorTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.filter_rl_time, "field 'filterRlTime' and method 'onViewClicked'");
    target.filterRlTime = Utils.castView(view, R.id.filter_rl_time, "field 'filterRlTime'", AutoLinearLayout.class);
    filterRlTimeView = view;
    // Every clickable filter control goes to the single onViewClicked, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDispatchState = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_state, "field 'tvDispatchState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dispatch_state, "field 'llDispatchState' and method 'onViewClicked'");
    target.llDispatchState = Utils.castView(view, R.id.ll_dispatch_state, "field 'llDispatchState'", AutoLinearLayout.class);
    dispatchStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOutWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_out_warehouse, "field 'tvOutWarehouse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_out_warehouse, "field 'llOutWarehouse' and method 'onViewClicked'");
    target.llOutWarehouse = Utils.castView(view, R.id.ll_out_warehouse, "field 'llOutWarehouse'", AutoLinearLayout.class);
    outWarehouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_warehouse, "field 'tvWarehouse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_warehouse, "field 'llWarehouse' and method 'onViewClicked'");
    target.llWarehouse = Utils.castView(view, R.id.ll_warehouse, "field 'llWarehouse'", AutoLinearLayout.class);
    warehouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etDispatchNumber = Utils.findRequiredViewAsType(source, R.id.et_dispatch_number, "field 'etDispatchNumber'", EditText.class);
    target.etOperator = Utils.findRequiredViewAsType(source, R.id.et_operator, "field 'etOperator'", EditText.class);
    view = Utils.findRequiredView(source, R.id.filter_canel, "field 'filterCanel' and method 'onViewClicked'");
    target.filterCanel = Utils.castView(view, R.id.filter_canel, "field 'filterCanel'", TextView.class);
    filterCanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_confrim, "field 'filterConfrim' and method 'onViewClicked'");
    target.filterConfrim = Utils.castView(view, R.id.filter_confrim, "field 'filterConfrim'", TextView.class);
    filterConfrimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are bound without listeners; the activity sets up the swipe and list callbacks
    // itself in initData.
    target.llFoot = Utils.findRequiredViewAsType(source, R.id.ll_foot, "field 'llFoot'", AutoLinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", AutoRelativeLayout.class);
    target.rvApply = Utils.findRequiredViewAsType(source, R.id.rv_apply, "field 'rvApply'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DispatchListActivity target = this.target;
    // Nulling target right after the check turns a second call into this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references first, so it holds no bound views once unbind returns.
    target.titleView = null;
    target.tvOperatorTime = null;
    target.filterRlTime = null;
    target.tvDispatchState = null;
    target.llDispatchState = null;
    target.tvOutWarehouse = null;
    target.llOutWarehouse = null;
    target.tvWarehouse = null;
    target.llWarehouse = null;
    target.etDispatchNumber = null;
    target.etOperator = null;
    target.filterCanel = null;
    target.filterConfrim = null;
    target.llFoot = null;
    target.llSearch = null;
    target.rvApply = null;
    target.swipeLayout = null;

    // Removing each listener breaks the link from the view back to this binding and its former
    // target.
    filterRlTimeView.setOnClickListener(null);
    filterRlTimeView = null;
    dispatchStateView.setOnClickListener(null);
    dispatchStateView = null;
    outWarehouseView.setOnClickListener(null);
    outWarehouseView = null;
    warehouseView.setOnClickListener(null);
    warehouseView = null;
    filterCanelView.setOnClickListener(null);
    filterCanelView = null;
    filterConfrimView.setOnClickListener(null);
    filterConfrimView = null;
  }
}
