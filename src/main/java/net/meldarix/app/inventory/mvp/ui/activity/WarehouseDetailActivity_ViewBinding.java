/*
 * Connects WarehouseDetailActivity's annotated fields to the views of its layout, and releases
 * them again. The constructor looks up each id in the source view, casts it and assigns it to the
 * activity field. It also gives the goods and materiel tab containers click listeners that forward
 * to onViewClicked. unbind nulls every field and detaches those two listeners, and it may run only
 * once per binding.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;

public class WarehouseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the same activity; it is set to null there to mark the binding as
   * spent.
   */
  private WarehouseDetailActivity target;

  /**
   * The two tab containers are kept separately because unbind must remove their click listeners
   * after the target fields are already nulled.
   */
  private View goodsListView;

  private View materielListView;

  @UiThread
  public WarehouseDetailActivity_ViewBinding(final WarehouseDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the layout lacks the id, so
    // a renamed or removed view is caught when the activity is created.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.tvWarehouseNumber = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_number, "field 'tvWarehouseNumber'", TextView.class);
    target.tvOddNumbers = Utils.findRequiredViewAsType(source, R.id.tv_odd_numbers, "field 'tvOddNumbers'", TextView.class);
    target.tvDispatchState = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_state, "field 'tvDispatchState'", TextView.class);
    target.tvOutWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_out_warehouse, "field 'tvOutWarehouse'", TextView.class);
    target.tvIntoWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_into_warehouse, "field 'tvIntoWarehouse'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.viewGoods = Utils.findRequiredView(source, R.id.view_goods, "field 'viewGoods'");
    target.tvGoodsList = Utils.findRequiredViewAsType(source, R.id.tv_goods_list, "field 'tvGoodsList'", TextView.class);
    // The lookup message names both the field and the method, because this view feeds the
    // llGoodsList field and also the onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.ll_goods_list, "field 'llGoodsList' and method 'onViewClicked'");
    target.llGoodsList = Utils.castView(view, R.id.ll_goods_list, "field 'llGoodsList'", LinearLayout.class);
    goodsListView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap cannot fire onViewClicked
    // twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewMateriel = Utils.findRequiredView(source, R.id.view_materiel, "field 'viewMateriel'");
    target.tvMaterialList = Utils.findRequiredViewAsType(source, R.id.tv_material_list, "field 'tvMaterialList'", TextView.class);
    // The materiel tab is bound the same way as the goods tab, and both route to the same
    // onViewClicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.ll_materiel_list, "field 'llMaterielList' and method 'onViewClicked'");
    target.llMaterielList = Utils.castView(view, R.id.ll_materiel_list, "field 'llMaterielList'", LinearLayout.class);
    materielListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The search and scan buttons get only their fields here; their click listeners are set in
    // initView.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarehouseDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvWarehouseNumber = null;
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
    target.ivSearch = null;
    target.ivScan = null;
    target.llMenu = null;
    target.recyclerView = null;
    target.srlRefresh = null;
    target.tvShare = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the destroyed activity.
    goodsListView.setOnClickListener(null);
    goodsListView = null;
    materielListView.setOnClickListener(null);
    materielListView = null;
  }
}
