/*
 * Connects DepartmentPickingActivity's seven @BindView fields to views found under an inflated
 * root, and later nulls them again. Each lookup casts the view to its field's type and throws if
 * the id is absent or the type differs. unbind clears the target before the fields, and calling it
 * a second time throws IllegalStateException.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.CleanableEditText;

public class DepartmentPickingActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeat call is detected.
   */
  private DepartmentPickingActivity target;

  @UiThread
  public DepartmentPickingActivity_ViewBinding(DepartmentPickingActivity target, View source) {
    this.target = target;

    // The quoted field name only appears in the exception for a missing or mistyped view.
    target.tvWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_warehouse, "field 'tvWarehouse'", TextView.class);
    target.llWarehouse = Utils.findRequiredViewAsType(source, R.id.ll_warehouse, "field 'llWarehouse'", LinearLayout.class);
    target.tvBarcode = Utils.findRequiredViewAsType(source, R.id.tv_barcode, "field 'tvBarcode'", CleanableEditText.class);
    target.llBarcode = Utils.findRequiredViewAsType(source, R.id.ll_barcode, "field 'llBarcode'", LinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", CleanableEditText.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    target.fragmentSelect = Utils.findRequiredViewAsType(source, R.id.fragment_select, "field 'fragmentSelect'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentPickingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the field writes makes any later unbind fail at the check above,
    // without touching the activity.
    this.target = null;

    target.tvWarehouse = null;
    target.llWarehouse = null;
    target.tvBarcode = null;
    target.llBarcode = null;
    target.tvRemark = null;
    target.llRemark = null;
    target.fragmentSelect = null;
  }
}
