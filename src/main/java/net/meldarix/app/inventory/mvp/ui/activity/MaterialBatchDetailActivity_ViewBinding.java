/*
 * Binds MaterialBatchDetailActivity's title view and its three RecyclerView fields to the views
 * with matching ids under the given source view, and clears those fields again on unbind. Each
 * lookup is required, so a layout that lacks one of these ids fails at bind time instead of
 * leaving a null field behind.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;

public class MaterialBatchDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; it is null afterwards, which is how a
   * second unbind is detected.
   */
  private MaterialBatchDetailActivity target;

  @UiThread
  public MaterialBatchDetailActivity_ViewBinding(MaterialBatchDetailActivity target, View source) {
    this.target = target;

    target.baseTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'baseTitleView'", BaseTitleView.class);
    target.rvGoodDetail = Utils.findRequiredViewAsType(source, R.id.rvGoodDetail, "field 'rvGoodDetail'", RecyclerView.class);
    target.rvBatchDetail = Utils.findRequiredViewAsType(source, R.id.rvBatchDetail, "field 'rvBatchDetail'", RecyclerView.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rvMenu, "field 'rvMenu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled before the views are cleared, so a
    // repeated call finds null and throws instead of clearing twice.
    MaterialBatchDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleView = null;
    target.rvGoodDetail = null;
    target.rvBatchDetail = null;
    target.rvMenu = null;
  }
}
