/*
 * Assigns the activity's bound view fields from views looked up by id under the given root, and
 * clears them again on unbind. Each lookup is required and typed, so a missing id or a view of
 * another class fails in the constructor rather than at first use.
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
import butterknife.internal.Utils;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;

public class DispatchSelectActivity_ViewBinding implements Unbinder {
  private DispatchSelectActivity target;

  @UiThread
  public DispatchSelectActivity_ViewBinding(DispatchSelectActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the exception message when the view is missing or of the
    // wrong type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    target.llOperateArea = Utils.findRequiredViewAsType(source, R.id.ll_operate_area, "field 'llOperateArea'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DispatchSelectActivity target = this.target;
    // Clearing target first makes it a once-only guard: a second unbind throws instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
    target.srlRefresh = null;
    target.btnCancel = null;
    target.btnCommit = null;
    target.llOperateArea = null;
  }
}
