/*
 * Connects ApplyListActivity's @BindView fields and its onViewClicked handler to the views of the
 * inflated layout. The constructor finds each id under source, casts it to the field's type and
 * stores it on the target. The eight ids listed in the activity's @OnClick also get a listener
 * that forwards to onViewClicked, and those views are kept in this object's own fields. unbind
 * reverses both steps and may succeed only once.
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

public class ApplyListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which also marks the binding as cleared.
   */
  private ApplyListActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners after the target's fields
   * have been nulled.
   */
  private View llNextView;

  private View llDispatchStateView;

  private View filterRlTimeView;

  private View llAuditStateView;

  private View filterCanelView;

  private View llWarehouseView;

  private View txvApplyInHouseView;

  private View filterConfrimView;

  @UiThread
  public ApplyListActivity_ViewBinding(final ApplyListActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.rvApply = Utils.findRequiredViewAsType(source, R.id.rv_apply, "field 'rvApply'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // A clickable id is looked up once; the same view is cast for the field, saved, and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_next, "field 'llNext' and method 'onViewClicked'");
    target.llNext = Utils.castView(view, R.id.ll_next, "field 'llNext'", AutoLinearLayout.class);
    llNextView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are only found and cast into the activity's field.
    target.filterCreateTime = Utils.findRequiredViewAsType(source, R.id.filter_create_time, "field 'filterCreateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.filter_rl_time, "field 'filterRlTime' and method 'onViewClicked'");
    target.filterRlTime = Utils.castView(view, R.id.filter_rl_time, "field 'filterRlTime'", AutoLinearLayout.class);
    filterRlTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAuditState = Utils.findRequiredViewAsType(source, R.id.tv_audit_state, "field 'tvAuditState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_audit_state, "field 'llAuditState' and method 'onViewClicked'");
    target.llAuditState = Utils.castView(view, R.id.ll_audit_state, "field 'llAuditState'", AutoLinearLayout.class);
    llAuditStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDispatchState = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_state, "field 'tvDispatchState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dispatch_state, "field 'llDispatchState' and method 'onViewClicked'");
    target.llDispatchState = Utils.castView(view, R.id.ll_dispatch_state, "field 'llDispatchState'", AutoLinearLayout.class);
    llDispatchStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_warehouse, "field 'tvWarehouse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_warehouse, "field 'llWarehouse' and method 'onViewClicked'");
    target.llWarehouse = Utils.castView(view, R.id.ll_warehouse, "field 'llWarehouse'", AutoLinearLayout.class);
    llWarehouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two inputs get no listener; the confirm branch of onViewClicked reads their text.
    target.etApplicant = Utils.findRequiredViewAsType(source, R.id.et_applicant, "field 'etApplicant'", EditText.class);
    target.etRequestNo = Utils.findRequiredViewAsType(source, R.id.et_request_no, "field 'etRequestNo'", EditText.class);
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
    // llFoot is bound but has no click handler.
    target.llFoot = Utils.findRequiredViewAsType(source, R.id.ll_foot, "field 'llFoot'", AutoLinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txv_apply_in_house, "field 'txvApplyInHouse' and method 'onViewClicked'");
    target.txvApplyInHouse = Utils.castView(view, R.id.txv_apply_in_house, "field 'txvApplyInHouse'", TextView.class);
    txvApplyInHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws because the first one already set target to null.
    ApplyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's view references. The adapter, presenter and
    // filter fields are not touched.
    target.titleView = null;
    target.rvApply = null;
    target.swipeLayout = null;
    target.llNext = null;
    target.filterCreateTime = null;
    target.filterRlTime = null;
    target.tvAuditState = null;
    target.llAuditState = null;
    target.tvDispatchState = null;
    target.llDispatchState = null;
    target.tvWarehouse = null;
    target.llWarehouse = null;
    target.etApplicant = null;
    target.etRequestNo = null;
    target.filterCanel = null;
    target.filterConfrim = null;
    target.llFoot = null;
    target.llSearch = null;
    target.txvApplyInHouse = null;

    // Listeners are removed through the saved views rather than through target, since the target's
    // fields were nulled just above.
    llNextView.setOnClickListener(null);
    llNextView = null;
    filterRlTimeView.setOnClickListener(null);
    filterRlTimeView = null;
    llAuditStateView.setOnClickListener(null);
    llAuditStateView = null;
    llDispatchStateView.setOnClickListener(null);
    llDispatchStateView = null;
    llWarehouseView.setOnClickListener(null);
    llWarehouseView = null;
    filterCanelView.setOnClickListener(null);
    filterCanelView = null;
    filterConfrimView.setOnClickListener(null);
    filterConfrimView = null;
    txvApplyInHouseView.setOnClickListener(null);
    txvApplyInHouseView = null;
  }
}
