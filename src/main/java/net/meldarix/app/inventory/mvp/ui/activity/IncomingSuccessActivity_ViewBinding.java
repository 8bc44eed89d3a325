/*
 * Binds IncomingSuccessActivity's @BindView fields to views found in the inflated layout, and
 * routes clicks on four views to its onViewClicked. The constructor looks up each id in source and
 * assigns the activity's fields. The four clickable views are also kept in private fields so
 * unbind can detach their listeners. unbind nulls every bound field and removes every listener,
 * and a second call throws.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;

public class IncomingSuccessActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null also marks the bindings as already cleared.
   */
  private IncomingSuccessActivity target;

  /**
   * This and the next three fields are held only so unbind can remove the click listeners set in
   * the constructor.
   */
  private View llGoodsListView;

  private View llMaterielListView;

  private View saveDraftView;

  private View submitView;

  @UiThread
  public IncomingSuccessActivity_ViewBinding(final IncomingSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // absent from source or the view has another type. Every id listed here must therefore exist
    // in the layout.
    target.baseTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'baseTitleView'", BaseTitleView.class);
    target.successTv = Utils.findRequiredViewAsType(source, R.id.success_tv, "field 'successTv'", TextView.class);
    target.successLl1 = Utils.findRequiredViewAsType(source, R.id.success_ll_1, "field 'successLl1'", LinearLayout.class);
    // Fields of plain View type use findRequiredView, with no cast.
    target.v1 = Utils.findRequiredView(source, R.id.v_1, "field 'v1'");
    target.tvOddNumbers = Utils.findRequiredViewAsType(source, R.id.tv_odd_numbers, "field 'tvOddNumbers'", TextView.class);
    target.tvOutWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_out_warehouse, "field 'tvOutWarehouse'", TextView.class);
    target.tvIntoWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_into_warehouse, "field 'tvIntoWarehouse'", TextView.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", AutoLinearLayout.class);
    target.v2 = Utils.findRequiredView(source, R.id.v_2, "field 'v2'");
    target.tvIncoming = Utils.findRequiredViewAsType(source, R.id.tv_incoming, "field 'tvIncoming'", TextView.class);
    target.viewGoods = Utils.findRequiredView(source, R.id.view_goods, "field 'viewGoods'");
    target.tvGoodsList = Utils.findRequiredViewAsType(source, R.id.tv_goods_list, "field 'tvGoodsList'", TextView.class);
    // Each clickable view is looked up once, cast for its field, stored for unbind, and then given
    // a listener. The description names both the field and the method, for use in the missing-view
    // error.
    view = Utils.findRequiredView(source, R.id.ll_goods_list, "field 'llGoodsList' and method 'onViewClicked'");
    target.llGoodsList = Utils.castView(view, R.id.ll_goods_list, "field 'llGoodsList'", AutoLinearLayout.class);
    llGoodsListView = view;
    // The debouncing listener ignores further clicks until the main thread has handled a re-enable
    // posted after the first click. This keeps a double tap from calling onViewClicked twice.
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
    llMaterielListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", AutoRelativeLayout.class);
    target.rvIncoming = Utils.findRequiredViewAsType(source, R.id.rv_incoming, "field 'rvIncoming'", RecyclerView.class);
    // The draft and submit buttons both route to onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.txv_save_draft, "field 'txvSaveDraft' and method 'onViewClicked'");
    target.txvSaveDraft = Utils.castView(view, R.id.txv_save_draft, "field 'txvSaveDraft'", TextView.class);
    saveDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_txv_submit, "field 'txvTxvSubmit' and method 'onViewClicked'");
    target.txvTxvSubmit = Utils.castView(view, R.id.txv_txv_submit, "field 'txvTxvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNext = Utils.findRequiredViewAsType(source, R.id.ll_next, "field 'llNext'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomingSuccessActivity target = this.target;
    // Rejects a second unbind once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity's view fields are null, so any use of them after unbind hits
    // null.
    target.baseTitleView = null;
    target.successTv = null;
    target.successLl1 = null;
    target.v1 = null;
    target.tvOddNumbers = null;
    target.tvOutWarehouse = null;
    target.tvIntoWarehouse = null;
    target.llData = null;
    target.v2 = null;
    target.tvIncoming = null;
    target.viewGoods = null;
    target.tvGoodsList = null;
    target.llGoodsList = null;
    target.viewMateriel = null;
    target.tvMaterialList = null;
    target.llMaterielList = null;
    target.llMenu = null;
    target.rvIncoming = null;
    target.txvSaveDraft = null;
    target.txvTxvSubmit = null;
    target.llNext = null;

    // The listeners are removed so the stored views can no longer call back into the activity.
    llGoodsListView.setOnClickListener(null);
    llGoodsListView = null;
    llMaterielListView.setOnClickListener(null);
    llMaterielListView = null;
    saveDraftView.setOnClickListener(null);
    saveDraftView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
