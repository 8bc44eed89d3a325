/*
 * Connects MainActivity's view fields to the views of its inflated layout, and later disconnects
 * them. The constructor looks up each id in the given root view and stores the typed result in the
 * matching activity field. unbind reverses this by clearing those fields and its own reference to
 * the activity. One binding object therefore serves a single bind and unbind cycle.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.meldarix.app.inventory.mvp.ui.widget.SingleControlButton;

/**
 * Implements ButterKnife's Unbinder, so the owner can release every view reference with one unbind
 * call.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled; it becomes null once unbind has run, which is how a
   * second unbind is detected.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException with the given field text when an id is
    // missing from source or the view has another class. A layout lacking any of these views
    // therefore fails at bind time rather than leaving null fields for later.
    target.baseTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'baseTitleView'", BaseTitleView.class);
    target.goodTypeControl = Utils.findRequiredViewAsType(source, R.id.goodType_control, "field 'goodTypeControl'", SingleControlButton.class);
    target.tvTotalSumName = Utils.findRequiredViewAsType(source, R.id.tv_total_sum_name, "field 'tvTotalSumName'", TextView.class);
    target.tvTotalSum = Utils.findRequiredViewAsType(source, R.id.tv_total_sum, "field 'tvTotalSum'", TextView.class);
    target.tvShangjiaSumName = Utils.findRequiredViewAsType(source, R.id.tv_shangjia_sum_name, "field 'tvShangjiaSumName'", TextView.class);
    target.tvShelvesSum = Utils.findRequiredViewAsType(source, R.id.tv_shelves_sum, "field 'tvShelvesSum'", TextView.class);
    target.tvKucunSumName = Utils.findRequiredViewAsType(source, R.id.tv_kucun_sum_name, "field 'tvKucunSumName'", TextView.class);
    target.tvStockNum = Utils.findRequiredViewAsType(source, R.id.tv_stock_num, "field 'tvStockNum'", TextView.class);
    target.tvShangpinSumName = Utils.findRequiredViewAsType(source, R.id.tv_shangpin_sum_name, "field 'tvShangpinSumName'", TextView.class);
    target.tvGoodSort = Utils.findRequiredViewAsType(source, R.id.tv_good_sort, "field 'tvGoodSort'", TextView.class);
    target.menuNormalGood = Utils.findRequiredViewAsType(source, R.id.menu_normal_good, "field 'menuNormalGood'", LinearLayout.class);
    target.txvKgGood = Utils.findRequiredViewAsType(source, R.id.txvKgGood, "field 'txvKgGood'", TextView.class);
    target.txvKgTotalNum = Utils.findRequiredViewAsType(source, R.id.txvKgTotalNum, "field 'txvKgTotalNum'", TextView.class);
    target.txvKgSjNum = Utils.findRequiredViewAsType(source, R.id.txvKgSjNum, "field 'txvKgSjNum'", TextView.class);
    target.txvKgKcNum = Utils.findRequiredViewAsType(source, R.id.txvKgKcNum, "field 'txvKgKcNum'", TextView.class);
    target.txvKgTypeNum = Utils.findRequiredViewAsType(source, R.id.txvKgTypeNum, "field 'txvKgTypeNum'", TextView.class);
    target.txvGgood = Utils.findRequiredViewAsType(source, R.id.txvGgood, "field 'txvGgood'", TextView.class);
    target.txvgTotalNum = Utils.findRequiredViewAsType(source, R.id.txvgTotalNum, "field 'txvgTotalNum'", TextView.class);
    target.txvgSjNum = Utils.findRequiredViewAsType(source, R.id.txvgSjNum, "field 'txvgSjNum'", TextView.class);
    target.txvgKcNum = Utils.findRequiredViewAsType(source, R.id.txvgKcNum, "field 'txvgKcNum'", TextView.class);
    target.txvgTypeNum = Utils.findRequiredViewAsType(source, R.id.txvgTypeNum, "field 'txvgTypeNum'", TextView.class);
    // This panel is requested as AutoLinearLayout to match the field's type in MainActivity, so
    // the layout must use that class for the cast to pass.
    target.menuWeightGood = Utils.findRequiredViewAsType(source, R.id.menu_weight_good, "field 'menuWeightGood'", AutoLinearLayout.class);
    target.tvMaterialType = Utils.findRequiredViewAsType(source, R.id.tv_material_type, "field 'tvMaterialType'", TextView.class);
    target.tvBomSum = Utils.findRequiredViewAsType(source, R.id.tv_bom_sum, "field 'tvBomSum'", TextView.class);
    target.menuMaterial = Utils.findRequiredViewAsType(source, R.id.menu_material, "field 'menuMaterial'", LinearLayout.class);
    // Each lookup is independent of the others, so the order of these assignments does not change
    // the result.
    target.rvMenuList = Utils.findRequiredViewAsType(source, R.id.rvMenuList, "field 'rvMenuList'", RecyclerView.class);
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Target is read and cleared before any field is touched, so a repeated unbind throws instead
    // of quietly clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor goes back to null, so the activity no longer holds these
    // views; code that reads them after unbind gets null.
    target.baseTitleView = null;
    target.goodTypeControl = null;
    target.tvTotalSumName = null;
    target.tvTotalSum = null;
    target.tvShangjiaSumName = null;
    target.tvShelvesSum = null;
    target.tvKucunSumName = null;
    target.tvStockNum = null;
    target.tvShangpinSumName = null;
    target.tvGoodSort = null;
    target.menuNormalGood = null;
    target.txvKgGood = null;
    target.txvKgTotalNum = null;
    target.txvKgSjNum = null;
    target.txvKgKcNum = null;
    target.txvKgTypeNum = null;
    target.txvGgood = null;
    target.txvgTotalNum = null;
    target.txvgSjNum = null;
    target.txvgKcNum = null;
    target.txvgTypeNum = null;
    target.menuWeightGood = null;
    target.tvMaterialType = null;
    target.tvBomSum = null;
    target.menuMaterial = null;
    target.rvMenuList = null;
    target.llNormal = null;
    target.swipeRefreshLayout = null;
  }
}
