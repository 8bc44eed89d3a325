/*
 * Connects DispatchDetailActivity's view fields to the inflated layout and wires three clickable
 * views to its onViewClicked. The constructor looks up each field by id, checking that it is
 * present and of the right type. It keeps the three clickable views in fields so that unbind can
 * detach their listeners later. unbind clears the target and every bound field and then removes
 * those listeners; it works once, and a second call throws IllegalStateException.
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

public class DispatchDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses it as its guard.
   */
  private DispatchDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor; the same holds for
   * the two fields below.
   */
  private View goodsListView;

  private View materielListView;

  private View changeView;

  /**
   * Must run on the main thread. Each findRequired call throws if the id is missing from source
   * and uses the quoted field description in its message; the AsType and castView forms also check
   * the view's class.
   */
  @UiThread
  public DispatchDetailActivity_ViewBinding(DispatchDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view looked up below.
    View view;
    target.baseTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'baseTitleView'", BaseTitleView.class);
    target.tvOddNumbers = Utils.findRequiredViewAsType(source, R.id.tv_odd_numbers, "field 'tvOddNumbers'", TextView.class);
    target.tvDispatchState = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_state, "field 'tvDispatchState'", TextView.class);
    target.tvOutWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_out_warehouse, "field 'tvOutWarehouse'", TextView.class);
    target.tvIntoWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_into_warehouse, "field 'tvIntoWarehouse'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.viewGoods = Utils.findRequiredView(source, R.id.view_goods, "field 'viewGoods'");
    target.tvGoodsList = Utils.findRequiredViewAsType(source, R.id.tv_goods_list, "field 'tvGoodsList'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_goods_list, "field 'llGoodsList' and method 'onViewClicked'");
    target.llGoodsList = Utils.castView(view, R.id.ll_goods_list, "field 'llGoodsList'", AutoLinearLayout.class);
    goodsListView = view;
    // DebouncingOnClickListener suppresses rapid repeated taps, then forwards the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewMateriel = Utils.findRequiredView(source, R.id.view_materiel, "field 'viewMateriel'");
    target.tvMaterialList = Utils.findRequiredViewAsType(source, R.id.tv_material_list, "field 'tvMaterialList'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_materiel_list, "field 'llMaterielList' and method 'onViewClicked'");
    target.llMaterielList = Utils.castView(view, R.id.ll_materiel_list, "field 'llMaterielList'", AutoLinearLayout.class);
    materielListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_change is both a bound field and a click source, like the two tab headers above.
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", AutoRelativeLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvLeftButton = Utils.findRequiredViewAsType(source, R.id.tv_left_button, "field 'tvLeftButton'", TextView.class);
    target.tvRightButton = Utils.findRequiredViewAsType(source, R.id.tv_right_button, "field 'tvRightButton'", TextView.class);
    target.recyclerDispatch = Utils.findRequiredViewAsType(source, R.id.recycler_dispatch, "field 'recyclerDispatch'", RecyclerView.class);
    target.rlDispatch = Utils.findRequiredViewAsType(source, R.id.rl_dispatch, "field 'rlDispatch'", AutoRelativeLayout.class);
    target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tvCreate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llFoot = Utils.findRequiredViewAsType(source, R.id.ll_foot, "field 'llFoot'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DispatchDetailActivity target = this.target;
    // Reading and then nulling the target first makes a second unbind fail at once instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views from the layout after unbinding.
    target.baseTitleView = null;
    target.tvOddNumbers = null;
    target.tvDispatchState = null;
    target.tvOutWarehouse = null;
    target.tvIntoWarehouse = null;
    target.tvMore = null;
    target.viewGoods = null;
    target.tvGoodsList = null;
    target.llGoodsList = null;
    target.viewMateriel = null;
    target.tvMaterialList = null;
    target.llMaterielList = null;
    target.tvChange = null;
    target.llMenu = null;
    target.recyclerview = null;
    target.tvLeftButton = null;
    target.tvRightButton = null;
    target.recyclerDispatch = null;
    target.rlDispatch = null;
    target.tvCreate = null;
    target.tvTime = null;
    target.llFoot = null;

    // Listeners are removed through the kept view references, because the target's fields are
    // already null at this point.
    goodsListView.setOnClickListener(null);
    goodsListView = null;
    materielListView.setOnClickListener(null);
    materielListView = null;
    changeView.setOnClickListener(null);
    changeView = null;
  }
}
