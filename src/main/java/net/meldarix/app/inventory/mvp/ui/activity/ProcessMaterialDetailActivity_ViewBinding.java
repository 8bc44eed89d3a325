/*
 * Connects ProcessMaterialDetailActivity's fields to the views in a source layout. It sends the
 * expand, filter-cancel and filter-confirm views to the activity's onViewClicked handler, which
 * switches on the view id. The other views are bound as fields only. The constructor fetches each
 * view by id, and the required-view helpers throw if a view is missing or has the wrong type.
 * unbind drops the target, nulls every bound field and detaches the three listeners. Calling
 * unbind twice throws.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;

public class ProcessMaterialDetailActivity_ViewBinding implements Unbinder {
  private ProcessMaterialDetailActivity target;

  /**
   * These three views are kept so unbind can remove their click listeners after the activity's
   * fields are nulled.
   */
  private View txvAllExpandView;
  private View filterCanelView;
  private View filterConfrimView;

  @UiThread
  public ProcessMaterialDetailActivity_ViewBinding(final ProcessMaterialDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.baseTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'baseTitleView'", BaseTitleView.class);
    target.rvDetailInfo = Utils.findRequiredViewAsType(source, R.id.rv_detail_info, "field 'rvDetailInfo'", RecyclerView.class);
    // The view is fetched and then cast separately, because the uncast view is needed for the
    // listener and for unbind.
    view = Utils.findRequiredView(source, R.id.txv_all_expand, "field 'txvAllExpand' and method 'onViewClicked'");
    target.txvAllExpand = Utils.castView(view, R.id.txv_all_expand, "field 'txvAllExpand'", TextView.class);
    txvAllExpandView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a fast double tap does not flip
    // the expand state twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvBomsDetail = Utils.findRequiredViewAsType(source, R.id.rv_boms_detail, "field 'rvBomsDetail'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.txvTargetName = Utils.findRequiredViewAsType(source, R.id.txv_target_name, "field 'txvTargetName'", TextView.class);
    target.etTargetMaterialName = Utils.findRequiredViewAsType(source, R.id.et_target_material_name, "field 'etTargetMaterialName'", EditText.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    target.etMaterialName = Utils.findRequiredViewAsType(source, R.id.et_material_name, "field 'etMaterialName'", EditText.class);
    // Both filter buttons feed the same onViewClicked switch, which tells them apart by view id.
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
    // llFoot and llFilterContent are bound as fields only and get no click handlers.
    target.llFoot = Utils.findRequiredViewAsType(source, R.id.ll_foot, "field 'llFoot'", AutoLinearLayout.class);
    target.llFilterContent = Utils.findRequiredViewAsType(source, R.id.ll_filter_content, "field 'llFilterContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcessMaterialDetailActivity target = this.target;
    // target is null only after an earlier unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail fast.
    this.target = null;

    target.baseTitleView = null;
    target.rvDetailInfo = null;
    target.txvAllExpand = null;
    target.rvBomsDetail = null;
    target.llContent = null;
    target.txvTargetName = null;
    target.etTargetMaterialName = null;
    target.txvName = null;
    target.etMaterialName = null;
    target.filterCanel = null;
    target.filterConfrim = null;
    target.llFoot = null;
    target.llFilterContent = null;

    // Detaching the listeners stops the anonymous listeners from holding the activity after
    // unbinding.
    txvAllExpandView.setOnClickListener(null);
    txvAllExpandView = null;
    filterCanelView.setOnClickListener(null);
    filterCanelView = null;
    filterConfrimView.setOnClickListener(null);
    filterConfrimView = null;
  }
}
