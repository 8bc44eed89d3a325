/*
 * Looks up each required view of a ProcessListMaterialActivity layout by id and stores it in the
 * matching field of the activity; unbind sets all of those fields back to null. No click listeners
 * are attached here, because the activity sets its own in initView, so unbind has only fields to
 * clear. unbind may run once after the constructor; a second call throws.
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

public class ProcessListMaterialActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value is how a repeated unbind is detected and rejected.
   */
  private ProcessListMaterialActivity target;

  @UiThread
  public ProcessListMaterialActivity_ViewBinding(ProcessListMaterialActivity target, View source) {
    this.target = target;

    // Each lookup throws, with a message naming the field, if the id is missing from the layout or
    // the view is not of the expected class. The string is used only for that message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.processRecyclerView = Utils.findRequiredViewAsType(source, R.id.process_recycler_view, "field 'processRecyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.filterCreateTime = Utils.findRequiredViewAsType(source, R.id.filter_create_time, "field 'filterCreateTime'", TextView.class);
    target.filterRlTime = Utils.findRequiredViewAsType(source, R.id.filter_rl_time, "field 'filterRlTime'", AutoLinearLayout.class);
    target.filterPeople = Utils.findRequiredViewAsType(source, R.id.filter_people, "field 'filterPeople'", EditText.class);
    target.filterRecordCode = Utils.findRequiredViewAsType(source, R.id.filter_record_code, "field 'filterRecordCode'", EditText.class);
    target.filterCanel = Utils.findRequiredViewAsType(source, R.id.filter_canel, "field 'filterCanel'", TextView.class);
    target.filterConfrim = Utils.findRequiredViewAsType(source, R.id.filter_confrim, "field 'filterConfrim'", TextView.class);
    target.llFoot = Utils.findRequiredViewAsType(source, R.id.ll_foot, "field 'llFoot'", AutoLinearLayout.class);
    // The view with this id must be an AutoRelativeLayout or a subclass of it, or binding fails
    // here before the activity can use the panel.
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", AutoRelativeLayout.class);
    target.tabSwitch = Utils.findRequiredViewAsType(source, R.id.tab_switch, "field 'tabSwitch'", TabSwitchView.class);
    target.filterTimeTitle = Utils.findRequiredViewAsType(source, R.id.filter_time_title, "field 'filterTimeTitle'", TextView.class);
    target.searchTitle = Utils.findRequiredViewAsType(source, R.id.search_title, "field 'searchTitle'", TextView.class);
    target.llTemplateName = Utils.findRequiredViewAsType(source, R.id.ll_template_name, "field 'llTemplateName'", AutoLinearLayout.class);
    target.btnPrsocess = Utils.findRequiredViewAsType(source, R.id.btn_prsocess, "field 'btnPrsocess'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcessListMaterialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call reaches the throw above.
    this.target = null;

    // After these assignments the activity no longer references its view tree, and any later use
    // of these fields in the activity throws a NullPointerException.
    target.titleView = null;
    target.processRecyclerView = null;
    target.swipeLayout = null;
    target.filterCreateTime = null;
    target.filterRlTime = null;
    target.filterPeople = null;
    target.filterRecordCode = null;
    target.filterCanel = null;
    target.filterConfrim = null;
    target.llFoot = null;
    target.llSearch = null;
    target.tabSwitch = null;
    target.filterTimeTitle = null;
    target.searchTitle = null;
    target.llTemplateName = null;
    target.btnPrsocess = null;
  }
}
