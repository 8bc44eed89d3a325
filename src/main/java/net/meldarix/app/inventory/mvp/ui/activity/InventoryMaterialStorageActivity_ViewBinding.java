/*
 * Connects the material storage screen's layout to InventoryMaterialStorageActivity by finding
 * five required views under source by id and assigning them to the activity's fields. None get
 * listeners here; the activity sets its own click handlers in initData. unbind nulls those fields
 * and throws if called a second time.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;

public class InventoryMaterialStorageActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which treats null as bindings already cleared.
   */
  private InventoryMaterialStorageActivity target;

  @UiThread
  public InventoryMaterialStorageActivity_ViewBinding(InventoryMaterialStorageActivity target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view is not the
    // requested class.
    target.baseTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'baseTitleView'", BaseTitleView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.filterCanel = Utils.findRequiredViewAsType(source, R.id.filter_canel, "field 'filterCanel'", TextView.class);
    target.filterConfrim = Utils.findRequiredViewAsType(source, R.id.filter_confrim, "field 'filterConfrim'", TextView.class);
    target.llFoot = Utils.findRequiredViewAsType(source, R.id.ll_foot, "field 'llFoot'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryMaterialStorageActivity target = this.target;
    // Reading the field into a local and nulling it before clearing means a repeat call fails here
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleView = null;
    target.rvProduct = null;
    target.filterCanel = null;
    target.filterConfrim = null;
    target.llFoot = null;
  }
}
