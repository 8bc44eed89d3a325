/*
 * Butter Knife binding for MaterialManagerActivity: the constructor assigns its three views by id
 * and type, and unbind nulls them.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;

public class MaterialManagerActivity_ViewBinding implements Unbinder {
  private MaterialManagerActivity target;

  @UiThread
  public MaterialManagerActivity_ViewBinding(MaterialManagerActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    // findRequiredViewAsType throws if the id is absent from the layout or has another type.
    target.rvMaterial = Utils.findRequiredViewAsType(source, R.id.rv_material, "field 'rvMaterial'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialManagerActivity target = this.target;
    // Allowed only once; target is cleared before the fields so the binding no longer references
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rvMaterial = null;
    target.swipeRefreshLayout = null;
  }
}
