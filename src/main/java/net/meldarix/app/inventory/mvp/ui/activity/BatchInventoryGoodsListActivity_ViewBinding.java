/*
 * Connects BatchInventoryGoodsListActivity's annotated fields to views looked up by id in the
 * inflated layout, and sends clicks on cancel, commit and select-all to its onViewClicked. The
 * constructor does all the binding in one pass, and unbind undoes it exactly once.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;

public class BatchInventoryGoodsListActivity_ViewBinding implements Unbinder {
  private BatchInventoryGoodsListActivity target;

  /**
   * Keeps the clickable views so unbind can still remove their listeners after the target's fields
   * are set to null.
   */
  private View viewBtnCancel;

  private View viewBtnCommit;

  private View viewTxvSelectAll;

  /**
   * findRequiredView throws when an id is missing from the layout, and castView throws when the
   * view has another type. A bad layout therefore fails here rather than later.
   */
  @UiThread
  public BatchInventoryGoodsListActivity_ViewBinding(final BatchInventoryGoodsListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    viewBtnCancel = view;
    // Debouncing listener: a rapid second click is dropped, so commit cannot send two results from
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are only looked up and cast in one step.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.txv_select_all, "field 'txvSelectAll' and method 'onViewClicked'");
    target.txvSelectAll = Utils.castView(view, R.id.txv_select_all, "field 'txvSelectAll'", TextView.class);
    viewTxvSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
    target.llOperateArea = Utils.findRequiredViewAsType(source, R.id.ll_operate_area, "field 'llOperateArea'", RelativeLayout.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
  }

  /**
   * Can run only once: a second call finds target null and throws. It nulls the target's view
   * fields and detaches the three click listeners so the views stop referring back to the
   * activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    BatchInventoryGoodsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.btnCommit = null;
    target.titleView = null;
    target.txvSelectAll = null;
    target.rvGoodsList = null;
    target.llOperateArea = null;
    target.srlRefresh = null;

    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewTxvSelectAll.setOnClickListener(null);
    viewTxvSelectAll = null;
  }
}
