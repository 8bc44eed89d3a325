/*
 * Connects IncomBatchInfoActivity's @BindView fields to views in a given layout and releases them
 * again. The constructor looks up each field's id in the source view, checks its type and stores
 * it on the activity. unbind clears the same fields and may be called only once per binding.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;

public class IncomBatchInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null to mark the binding as cleared.
   */
  private IncomBatchInfoActivity target;

  @UiThread
  public IncomBatchInfoActivity_ViewBinding(IncomBatchInfoActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    // viewGoods uses the untyped lookup because its field is declared as a plain View.
    target.viewGoods = Utils.findRequiredView(source, R.id.view_goods, "field 'viewGoods'");
    target.tvGoodsList = Utils.findRequiredViewAsType(source, R.id.tv_goods_list, "field 'tvGoodsList'", TextView.class);
    target.llGoodsList = Utils.findRequiredViewAsType(source, R.id.ll_goods_list, "field 'llGoodsList'", AutoLinearLayout.class);
    target.tvShipments = Utils.findRequiredViewAsType(source, R.id.tv_shipments, "field 'tvShipments'", TextView.class);
    target.tvIncoming = Utils.findRequiredViewAsType(source, R.id.tv_incoming, "field 'tvIncoming'", TextView.class);
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", AutoRelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvLeftButton = Utils.findRequiredViewAsType(source, R.id.tv_left_button, "field 'tvLeftButton'", TextView.class);
    target.tvRightButton = Utils.findRequiredViewAsType(source, R.id.tv_right_button, "field 'tvRightButton'", TextView.class);
    target.llFoot = Utils.findRequiredViewAsType(source, R.id.ll_foot, "field 'llFoot'", AutoLinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.filterRlTime = Utils.findRequiredViewAsType(source, R.id.filter_rl_time, "field 'filterRlTime'", AutoLinearLayout.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.filterCanel = Utils.findRequiredViewAsType(source, R.id.filter_canel, "field 'filterCanel'", TextView.class);
    target.filterConfrim = Utils.findRequiredViewAsType(source, R.id.filter_confrim, "field 'filterConfrim'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomBatchInfoActivity target = this.target;
    // A second unbind call fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind sees null and
    // throws.
    this.target = null;

    // Every field set in the constructor is nulled, so the activity holds no views after
    // unbinding.
    target.titleView = null;
    target.viewGoods = null;
    target.tvGoodsList = null;
    target.llGoodsList = null;
    target.tvShipments = null;
    target.tvIncoming = null;
    target.llMenu = null;
    target.recyclerView = null;
    target.tvLeftButton = null;
    target.tvRightButton = null;
    target.llFoot = null;
    target.tvTime = null;
    target.filterRlTime = null;
    target.etNumber = null;
    target.filterCanel = null;
    target.filterConfrim = null;
    target.llSearch = null;
  }
}
