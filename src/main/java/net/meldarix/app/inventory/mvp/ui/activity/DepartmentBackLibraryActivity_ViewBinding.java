/*
 * Fills DepartmentBackLibraryActivity's five view fields from a root view and nulls them again in
 * unbind. Each lookup uses Butterknife's findRequiredViewAsType, which throws if the id is missing
 * or the view has another type, and names the field in its message.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.meldarix.app.inventory.R;

public class DepartmentBackLibraryActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null here marks that unbind has already run.
   */
  private DepartmentBackLibraryActivity target;

  @UiThread
  public DepartmentBackLibraryActivity_ViewBinding(DepartmentBackLibraryActivity target,
      View source) {
    this.target = target;

    target.tvSurplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tvSurplus'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.tvWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_warehouse, "field 'tvWarehouse'", TextView.class);
    target.llWarehouse = Utils.findRequiredViewAsType(source, R.id.ll_warehouse, "field 'llWarehouse'", LinearLayout.class);
    target.fragmentSelect = Utils.findRequiredViewAsType(source, R.id.fragment_select, "field 'fragmentSelect'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentBackLibraryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second unbind call fails at the check above
    // instead of running again.
    this.target = null;

    target.tvSurplus = null;
    target.checkBox = null;
    target.tvWarehouse = null;
    target.llWarehouse = null;
    target.fragmentSelect = null;
  }
}
