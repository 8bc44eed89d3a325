/*
 * Connects ProcessBomDetailActivity's six view fields to the layout by ID. Both footer buttons
 * also get a click listener that forwards to target.onViewClicked. The two button views are kept
 * in fields so that unbind can detach those listeners as well as null the activity's fields.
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

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;

public class ProcessBomDetailActivity_ViewBinding implements Unbinder {
  private ProcessBomDetailActivity target;

  /**
   * Kept only so that unbind can remove the listener set on this view.
   */
  private View leftButtonView;

  private View rightButtonView;

  @UiThread
  public ProcessBomDetailActivity_ViewBinding(final ProcessBomDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.baseTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'baseTitleView'", BaseTitleView.class);
    target.rvBomInfo = Utils.findRequiredViewAsType(source, R.id.rv_bom_info, "field 'rvBomInfo'", RecyclerView.class);
    target.rvBomDetail = Utils.findRequiredViewAsType(source, R.id.rv_bom_detail, "field 'rvBomDetail'", RecyclerView.class);
    // The view is looked up and then cast in two steps, because the same view object also gets a
    // listener and is stored in leftButtonView.
    view = Utils.findRequiredView(source, R.id.tv_left_button, "field 'tvLeftButton' and method 'onViewClicked'");
    target.tvLeftButton = Utils.castView(view, R.id.tv_left_button, "field 'tvLeftButton'", TextView.class);
    leftButtonView = view;
    // DebouncingOnClickListener ignores taps that come in quick succession, so a double tap does
    // not run a delete or open the edit screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons share one handler, which tells them apart by view ID.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_button, "field 'tvRightButton' and method 'onViewClicked'");
    target.tvRightButton = Utils.castView(view, R.id.tv_right_button, "field 'tvRightButton'", TextView.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llFoot = Utils.findRequiredViewAsType(source, R.id.ll_foot, "field 'llFoot'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcessBomDetailActivity target = this.target;
    // Unbinding twice throws instead of acting a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleView = null;
    target.rvBomInfo = null;
    target.rvBomDetail = null;
    target.tvLeftButton = null;
    target.tvRightButton = null;
    target.llFoot = null;

    // Removing the listeners stops the anonymous classes, which capture the target, from keeping
    // the activity reachable through the views.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
  }
}
