/*
 * Binds the activity's view fields to views in the inflated layout and clears them again. The
 * constructor looks up each id under source and casts the view to the field's declared type. Every
 * field assigned here matches one @BindView field of the activity, so adding or removing a binding
 * there needs the same change in both the constructor and unbind. unbind nulls every field and the
 * stored target, and a second call throws IllegalStateException.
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
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.TabSwitchView;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;

public class PurchaseOrderListActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind. Null afterwards marks the bindings as cleared.
   */
  private PurchaseOrderListActivity target;

  @UiThread
  public PurchaseOrderListActivity_ViewBinding(PurchaseOrderListActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a mismatched view class throws instead of leaving
    // the field null.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.searchTitle = Utils.findRequiredViewAsType(source, R.id.search_title, "field 'searchTitle'", TextView.class);
    target.filterTimeTitle = Utils.findRequiredViewAsType(source, R.id.filter_time_title, "field 'filterTimeTitle'", TextView.class);
    target.filterCreateTime = Utils.findRequiredViewAsType(source, R.id.filter_create_time, "field 'filterCreateTime'", TextView.class);
    target.filterRlTime = Utils.findRequiredViewAsType(source, R.id.filter_rl_time, "field 'filterRlTime'", AutoLinearLayout.class);
    target.tvAuditTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_audit_time_title, "field 'tvAuditTimeTitle'", TextView.class);
    target.tvAuditTime = Utils.findRequiredViewAsType(source, R.id.tv_audit_time, "field 'tvAuditTime'", TextView.class);
    target.llAuditTime = Utils.findRequiredViewAsType(source, R.id.ll_audit_time, "field 'llAuditTime'", AutoLinearLayout.class);
    target.tvAuditStateTitle = Utils.findRequiredViewAsType(source, R.id.tv_audit_state_title, "field 'tvAuditStateTitle'", TextView.class);
    target.tvAuditState = Utils.findRequiredViewAsType(source, R.id.tv_audit_state, "field 'tvAuditState'", TextView.class);
    target.llAuditState = Utils.findRequiredViewAsType(source, R.id.ll_audit_state, "field 'llAuditState'", AutoLinearLayout.class);
    target.llfilterPeople = Utils.findRequiredViewAsType(source, R.id.ll_filter_people, "field 'llfilterPeople'", AutoLinearLayout.class);
    target.filterPeople = Utils.findRequiredViewAsType(source, R.id.filter_people, "field 'filterPeople'", EditText.class);
    target.etAuditName = Utils.findRequiredViewAsType(source, R.id.et_audit_name, "field 'etAuditName'", EditText.class);
    target.etTemplateName = Utils.findRequiredViewAsType(source, R.id.et_template_name, "field 'etTemplateName'", EditText.class);
    target.llTemplateName = Utils.findRequiredViewAsType(source, R.id.ll_template_name, "field 'llTemplateName'", AutoLinearLayout.class);
    target.llAuditName = Utils.findRequiredViewAsType(source, R.id.ll_audit_name, "field 'llAuditName'", AutoLinearLayout.class);
    target.etOperator = Utils.findRequiredViewAsType(source, R.id.et_operator, "field 'etOperator'", EditText.class);
    target.llOperate = Utils.findRequiredViewAsType(source, R.id.ll_operate, "field 'llOperate'", AutoLinearLayout.class);
    target.filterCanel = Utils.findRequiredViewAsType(source, R.id.filter_canel, "field 'filterCanel'", TextView.class);
    target.filterConfrim = Utils.findRequiredViewAsType(source, R.id.filter_confrim, "field 'filterConfrim'", TextView.class);
    target.llFoot = Utils.findRequiredViewAsType(source, R.id.ll_foot, "field 'llFoot'", AutoLinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", AutoRelativeLayout.class);
    target.tabSwitch = Utils.findRequiredViewAsType(source, R.id.tab_switch, "field 'tabSwitch'", TabSwitchView.class);
    target.processRecyclerView = Utils.findRequiredViewAsType(source, R.id.process_recycler_view, "field 'processRecyclerView'", RecyclerView.class);
    target.btnPrsocess = Utils.findRequiredViewAsType(source, R.id.btn_prsocess, "field 'btnPrsocess'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseOrderListActivity target = this.target;
    // Rejects a second unbind. target is nulled before the fields, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops each view reference so the activity no longer holds the inflated hierarchy. Code that
    // touches these fields after unbinding sees null.
    target.titleView = null;
    target.searchTitle = null;
    target.filterTimeTitle = null;
    target.filterCreateTime = null;
    target.filterRlTime = null;
    target.tvAuditTimeTitle = null;
    target.tvAuditTime = null;
    target.llAuditTime = null;
    target.tvAuditStateTitle = null;
    target.tvAuditState = null;
    target.llAuditState = null;
    target.llfilterPeople = null;
    target.filterPeople = null;
    target.etAuditName = null;
    target.etTemplateName = null;
    target.llTemplateName = null;
    target.llAuditName = null;
    target.etOperator = null;
    target.llOperate = null;
    target.filterCanel = null;
    target.filterConfrim = null;
    target.llFoot = null;
    target.llSearch = null;
    target.tabSwitch = null;
    target.processRecyclerView = null;
    target.btnPrsocess = null;
    target.swipeLayout = null;
  }
}
