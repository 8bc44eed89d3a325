/*
 * Connects ApplyDetailActivity's layout to its view fields and its click handler using
 * ButterKnife. The constructor looks up each required view in source by resource id and stores it
 * on the target activity. Clicks on four of those views are routed to target.onViewClicked, and
 * those four views are also kept in private fields so unbind can remove their listeners. The
 * constructor must run once, on the UI thread, before the activity reads any of its bound fields.
 * Calling unbind clears everything, and it may be called only once.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;

public class ApplyDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null and uses that null state to detect a second
   * call.
   */
  private ApplyDetailActivity target;

  /**
   * totalListView, dispatchListView, goodsListView and materielListView each hold a view whose
   * click is forwarded. They are kept only so unbind can remove those listeners.
   */
  private View totalListView;

  private View dispatchListView;

  private View goodsListView;

  private View materielListView;

  @UiThread
  public ApplyDetailActivity_ViewBinding(final ApplyDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException, naming the quoted field, if the id is
    // absent from source. A layout missing any of these ids therefore fails here instead of
    // leaving a null field to crash later.
    target.baseTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'baseTitleView'", BaseTitleView.class);
    target.tvOddNumbers = Utils.findRequiredViewAsType(source, R.id.tv_odd_numbers, "field 'tvOddNumbers'", TextView.class);
    target.tvWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_warehouse, "field 'tvWarehouse'", TextView.class);
    target.tvApplyPeople = Utils.findRequiredViewAsType(source, R.id.tv_apply_people, "field 'tvApplyPeople'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    // For clickable views the lookup and the type check are done separately. findRequiredView
    // returns the raw View, castView checks it against TextView, and the same raw view is stored
    // for unbinding and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_total_list, "field 'tvTotalList' and method 'onViewClicked'");
    target.tvTotalList = Utils.castView(view, R.id.tv_total_list, "field 'tvTotalList'", TextView.class);
    totalListView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
    // re-enable, so a rapid double tap reaches onViewClicked once. The clicked view is passed
    // through so the activity can tell by its id which of the four was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dispatch_list, "field 'tvDispatchList' and method 'onViewClicked'");
    target.tvDispatchList = Utils.castView(view, R.id.tv_dispatch_list, "field 'tvDispatchList'", TextView.class);
    dispatchListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // viewGoods and viewMateriel are bound as plain View with no cast, so any view type under
    // these ids is accepted.
    target.viewGoods = Utils.findRequiredView(source, R.id.view_goods, "field 'viewGoods'");
    target.tvGoodsList = Utils.findRequiredViewAsType(source, R.id.tv_goods_list, "field 'tvGoodsList'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_goods_list, "field 'llGoodsList' and method 'onViewClicked'");
    // Here the click target is the row container rather than its label, so a tap anywhere in the
    // goods row calls onViewClicked with the container's id.
    target.llGoodsList = Utils.castView(view, R.id.ll_goods_list, "field 'llGoodsList'", AutoLinearLayout.class);
    goodsListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.viewMateriel = Utils.findRequiredView(source, R.id.view_materiel, "field 'viewMateriel'");
    target.tvMaterialList = Utils.findRequiredViewAsType(source, R.id.tv_material_list, "field 'tvMaterialList'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_materiel_list, "field 'llMaterielList' and method 'onViewClicked'");
    target.llMaterielList = Utils.castView(view, R.id.ll_materiel_list, "field 'llMaterielList'", AutoLinearLayout.class);
    materielListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvCancelApply = Utils.findRequiredViewAsType(source, R.id.tv_cancel_apply, "field 'tvCancelApply'", TextView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", AutoLinearLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.llFoot = Utils.findRequiredViewAsType(source, R.id.ll_foot, "field 'llFoot'", AutoLinearLayout.class);
    target.txvAdd = Utils.findRequiredViewAsType(source, R.id.txv_add, "field 'txvAdd'", TextView.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", AutoLinearLayout.class);
    target.txvContinueAdd = Utils.findRequiredViewAsType(source, R.id.txv_continue_add, "field 'txvContinueAdd'", TextView.class);
    target.txvSubmit = Utils.findRequiredViewAsType(source, R.id.txv_submit, "field 'txvSubmit'", TextView.class);
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", AutoLinearLayout.class);
    target.tvLeftButton = Utils.findRequiredViewAsType(source, R.id.tv_left_button, "field 'tvLeftButton'", TextView.class);
    target.tvRightButton = Utils.findRequiredViewAsType(source, R.id.tv_right_button, "field 'tvRightButton'", TextView.class);
    target.llFootSu = Utils.findRequiredViewAsType(source, R.id.ll_foot_su, "field 'llFootSu'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing. The target reference is cleared
    // before the fields so that a repeated call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null stops the activity from keeping the view tree alive after
    // unbinding. Any later use of them in the activity will throw NullPointerException.
    target.baseTitleView = null;
    target.tvOddNumbers = null;
    target.tvWarehouse = null;
    target.tvApplyPeople = null;
    target.tvApplyTime = null;
    target.tvMore = null;
    target.tvTotalList = null;
    target.tvDispatchList = null;
    target.viewGoods = null;
    target.tvGoodsList = null;
    target.llGoodsList = null;
    target.viewMateriel = null;
    target.tvMaterialList = null;
    target.llMaterielList = null;
    target.recyclerview = null;
    target.tvCancelApply = null;
    target.tvUpdate = null;
    target.llMenu = null;
    target.swipeLayout = null;
    target.llFoot = null;
    target.txvAdd = null;
    target.llAdd = null;
    target.txvContinueAdd = null;
    target.txvSubmit = null;
    target.llSubmit = null;
    target.tvLeftButton = null;
    target.tvRightButton = null;
    target.llFootSu = null;

    // Each anonymous listener captures the activity through the final target parameter. If the
    // listeners were left in place, the activity would stay reachable from its views.
    totalListView.setOnClickListener(null);
    totalListView = null;
    dispatchListView.setOnClickListener(null);
    dispatchListView = null;
    goodsListView.setOnClickListener(null);
    goodsListView = null;
    materielListView.setOnClickListener(null);
    materielListView = null;
  }
}
