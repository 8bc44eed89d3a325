/*
 * Connects PurchaseDetailActivity's fields to views in an inflated layout and routes taps on the
 * two tab rows and the detail toggle to its onViewClicked. The constructor looks up each view by
 * id under source and assigns it to the activity's package-visible field, throwing if a view is
 * missing or of the wrong type. The three clickable views are also kept in this object's own
 * fields so unbind can detach their listeners. unbind clears all fields on both sides and can
 * succeed only once.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;

public class PurchaseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses this to detect a second call.
   */
  private PurchaseDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View goodsListView;

  private View materielListView;

  private View changeView;

  @UiThread
  public PurchaseDetailActivity_ViewBinding(final PurchaseDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException carrying the quoted description if the id
    // is absent or the view has another type.
    target.baseTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'baseTitleView'", BaseTitleView.class);
    target.tvOddNumbers = Utils.findRequiredViewAsType(source, R.id.tv_odd_numbers, "field 'tvOddNumbers'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_warehouse, "field 'tvStatus'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_apply_people, "field 'tvTotalPrice'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.viewGoods = Utils.findRequiredView(source, R.id.view_goods, "field 'viewGoods'");
    target.tvGoodsList = Utils.findRequiredViewAsType(source, R.id.tv_goods_list, "field 'tvGoodsList'", TextView.class);
    // The view is found once and then cast, so the same instance is stored in the field, in
    // goodsListView, and gets the listener; the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.ll_goods_list, "field 'llGoodsList' and method 'onViewClicked'");
    target.llGoodsList = Utils.castView(view, R.id.ll_goods_list, "field 'llGoodsList'", AutoLinearLayout.class);
    goodsListView = view;
    // The debouncing listener drops a click that comes before its shared debounce resets, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewMateriel = Utils.findRequiredView(source, R.id.view_materiel, "field 'viewMateriel'");
    target.tvMaterialList = Utils.findRequiredViewAsType(source, R.id.tv_material_list, "field 'tvMaterialList'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_materiel_list, "field 'llMaterielList' and method 'onViewClicked'");
    target.llMaterielList = Utils.castView(view, R.id.ll_materiel_list, "field 'llMaterielList'", AutoLinearLayout.class);
    materielListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_change, "field 'txvChange' and method 'onViewClicked'");
    target.txvChange = Utils.castView(view, R.id.txv_change, "field 'txvChange'", TextView.class);
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", AutoRelativeLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvFootSu = Utils.findRequiredViewAsType(source, R.id.tv_foot_su, "field 'tvFootSu'", TextView.class);
    target.llFootSu = Utils.findRequiredViewAsType(source, R.id.ll_foot_su, "field 'llFootSu'", AutoLinearLayout.class);
    target.tvExamineNotThrough = Utils.findRequiredViewAsType(source, R.id.tv_examine_not_through, "field 'tvExamineNotThrough'", TextView.class);
    target.tvExamineThrough = Utils.findRequiredViewAsType(source, R.id.tv_examine_through, "field 'tvExamineThrough'", TextView.class);
    target.llExamine = Utils.findRequiredViewAsType(source, R.id.ll_examine, "field 'llExamine'", AutoLinearLayout.class);
    target.tvWarehousing = Utils.findRequiredViewAsType(source, R.id.tv_warehousing, "field 'tvWarehousing'", TextView.class);
    target.tvResubmit = Utils.findRequiredViewAsType(source, R.id.tv_resubmit, "field 'tvResubmit'", TextView.class);
    target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    target.llExamineThrough = Utils.findRequiredViewAsType(source, R.id.ll_examine_through, "field 'llExamineThrough'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseDetailActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases the views from the activity once it is unbound.
    target.baseTitleView = null;
    target.tvOddNumbers = null;
    target.tvStatus = null;
    target.tvTotalPrice = null;
    target.tvApplyTime = null;
    target.tvMore = null;
    target.viewGoods = null;
    target.tvGoodsList = null;
    target.llGoodsList = null;
    target.viewMateriel = null;
    target.tvMaterialList = null;
    target.llMaterielList = null;
    target.txvChange = null;
    target.llMenu = null;
    target.recyclerview = null;
    target.tvFootSu = null;
    target.llFootSu = null;
    target.tvExamineNotThrough = null;
    target.tvExamineThrough = null;
    target.llExamine = null;
    target.tvWarehousing = null;
    target.tvResubmit = null;
    target.tvWithdraw = null;
    target.llExamineThrough = null;

    // Removing each listener breaks the reference from the view back to the activity held by the
    // anonymous listener.
    goodsListView.setOnClickListener(null);
    goodsListView = null;
    materielListView.setOnClickListener(null);
    materielListView = null;
    changeView.setOnClickListener(null);
    changeView = null;
  }
}
