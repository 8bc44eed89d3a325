/*
 * Connects views in a ProcessBomListActivity layout to the activity's fields and sends taps on the
 * cancel and commit buttons to its onViewClicked. unbind later undoes all of this. The constructor
 * runs once with the activity's root view. unbind may then run once: it nulls target and throws on
 * a second call. The two button views are kept here so their listeners can still be removed after
 * the activity's fields are nulled.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;

public class ProcessBomListActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value is how a repeated unbind is detected.
   */
  private ProcessBomListActivity target;

  /**
   * Kept separately from target.btnCancel so unbind can detach the listener after the target
   * fields are cleared.
   */
  private View btnCancelView;
  private View btnCommitView;

  @UiThread
  public ProcessBomListActivity_ViewBinding(ProcessBomListActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.rvBomList = Utils.findRequiredViewAsType(source, R.id.rv_bom_list, "field 'rvBomList'", RecyclerView.class);
    // The view is found untyped first because it serves both as a field and as a click source; the
    // message names both uses so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // Both buttons call the same onViewClicked, which has to tell them apart by the view passed
    // in; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOperateArea = Utils.findRequiredViewAsType(source, R.id.ll_operate_area, "field 'llOperateArea'", RelativeLayout.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcessBomListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rvBomList = null;
    target.btnCancel = null;
    target.btnCommit = null;
    target.llOperateArea = null;
    target.srlRefresh = null;

    // Removing the listeners releases the anonymous classes, which hold the activity through the
    // captured target.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
