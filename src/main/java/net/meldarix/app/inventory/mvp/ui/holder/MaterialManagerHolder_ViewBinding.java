/*
 * Binds the pickingName field of MaterialManagerHolder to the picking_name TextView under a row's
 * root view, and clears it again in unbind.
 */
package net.meldarix.app.inventory.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.meldarix.app.inventory.R;

public class MaterialManagerHolder_ViewBinding implements Unbinder {
  private MaterialManagerHolder target;

  @UiThread
  public MaterialManagerHolder_ViewBinding(MaterialManagerHolder target, View source) {
    this.target = target;

    target.pickingName = Utils.findRequiredViewAsType(source, R.id.picking_name, "field 'pickingName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialManagerHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickingName = null;
  }
}
