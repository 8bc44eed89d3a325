/*
 * Connects ProcessBomActivity's ten view fields to views in the inflated layout by ID. Each lookup
 * goes through findRequiredViewAsType, which throws if the ID is missing or the view has the wrong
 * type. unbind then clears every field exactly once.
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
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;

public class ProcessBomActivity_ViewBinding implements Unbinder {
  private ProcessBomActivity target;

  @UiThread
  public ProcessBomActivity_ViewBinding(ProcessBomActivity target, View source) {
    // The target is kept so that unbind can clear the same activity's fields later.
    this.target = target;

    // The description string appears only in the exception message when this view cannot be found
    // or cast.
    target.baseTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'baseTitleView'", BaseTitleView.class);
    target.rvProcessBom = Utils.findRequiredViewAsType(source, R.id.rv_process_bom, "field 'rvProcessBom'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.btnNewProcessBom = Utils.findRequiredViewAsType(source, R.id.btn_new_process_bom, "field 'btnNewProcessBom'", TextView.class);
    target.filterProduceMaterial = Utils.findRequiredViewAsType(source, R.id.filter_produce_material, "field 'filterProduceMaterial'", EditText.class);
    target.filterFounder = Utils.findRequiredViewAsType(source, R.id.filter_founder, "field 'filterFounder'", EditText.class);
    target.filterCanel = Utils.findRequiredViewAsType(source, R.id.filter_canel, "field 'filterCanel'", TextView.class);
    target.filterConfrim = Utils.findRequiredViewAsType(source, R.id.filter_confrim, "field 'filterConfrim'", TextView.class);
    target.llFoot = Utils.findRequiredViewAsType(source, R.id.ll_foot, "field 'llFoot'", AutoLinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcessBomActivity target = this.target;
    // A second unbind call throws, because the first call has already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call hits the guard above instead
    // of clearing twice.
    this.target = null;

    // Nulling the fields releases the views once unbinding is done. Any later use of them in the
    // activity will throw a NullPointerException.
    target.baseTitleView = null;
    target.rvProcessBom = null;
    target.swipeLayout = null;
    target.btnNewProcessBom = null;
    target.filterProduceMaterial = null;
    target.filterFounder = null;
    target.filterCanel = null;
    target.filterConfrim = null;
    target.llFoot = null;
    target.llSearch = null;
  }
}
