/*
 * Connects MaterialAddListActivity's annotated fields to the views in its layout and forwards
 * clicks on the cancel and confirm buttons to onViewClicked. The constructor looks up each view by
 * id, failing if a required view is missing or of the wrong type. It keeps the two clickable views
 * so unbind can detach their listeners. unbind may run only once; a second call throws.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;

public class MaterialAddListActivity_ViewBinding implements Unbinder {
  private MaterialAddListActivity target;

  /**
   * Kept only so unbind can remove the listeners set on the cancel and confirm views.
   */
  private View cancelView;
  private View commitView;

  @UiThread
  public MaterialAddListActivity_ViewBinding(final MaterialAddListActivity target, View source) {
    this.target = target;

    View view;
    target.baseTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'baseTitleView'", BaseTitleView.class);
    target.rvMaterial = Utils.findRequiredViewAsType(source, R.id.rv_material, "field 'rvMaterial'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.txv_cancel, "field 'txvCancel' and method 'onViewClicked'");
    target.txvCancel = Utils.castView(view, R.id.txv_cancel, "field 'txvCancel'", TextView.class);
    cancelView = view;
    // The debouncing listener ignores a click arriving before the previous one has been handled,
    // so a fast double tap on confirm does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_commit, "field 'txvCommit' and method 'onViewClicked'");
    target.txvCommit = Utils.castView(view, R.id.txv_commit, "field 'txvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llOperateArea = Utils.findRequiredViewAsType(source, R.id.ll_operate_area, "field 'llOperateArea'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialAddListActivity target = this.target;
    // A null target means unbind already ran; this check turns a second call into an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleView = null;
    target.rvMaterial = null;
    target.refreshLayout = null;
    target.txvCancel = null;
    target.txvCommit = null;
    target.llOperateArea = null;

    // Detaching the listeners drops their references to the activity, so it can be collected after
    // unbinding.
    cancelView.setOnClickListener(null);
    cancelView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
