/*
 * Connects twelve views of a WarehouseListActivity layout to the activity's fields and later
 * disconnects them. The constructor looks up each view by id under the given root view and casts
 * it to its field type. unbind then nulls the same fields and the stored target, and may run only
 * once per binding.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;

/**
 * Keeps the target so unbind can clear the same activity that the constructor filled.
 */
public class WarehouseListActivity_ViewBinding implements Unbinder {
  private WarehouseListActivity target;

  /**
   * Must run on the main thread, after the layout holding every id below has been inflated under
   * source.
   */
  @UiThread
  public WarehouseListActivity_ViewBinding(WarehouseListActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type stops binding with an exception that quotes the given
    // field description, so renaming a field means updating its description string too.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.rvWarehouse = Utils.findRequiredViewAsType(source, R.id.rv_warehouse, "field 'rvWarehouse'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.llMaterial = Utils.findRequiredViewAsType(source, R.id.ll_material, "field 'llMaterial'", AutoLinearLayout.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    target.etMaterialName = Utils.findRequiredViewAsType(source, R.id.et_material_name, "field 'etMaterialName'", EditText.class);
    target.rvClassification = Utils.findRequiredViewAsType(source, R.id.rv_classification, "field 'rvClassification'", RecyclerView.class);
    // The id filter_canel is bound to the field filterCancel; renaming either one must keep them
    // paired.
    target.filterCancel = Utils.findRequiredViewAsType(source, R.id.filter_canel, "field 'filterCancel'", TextView.class);
    target.filterConfrim = Utils.findRequiredViewAsType(source, R.id.filter_confrim, "field 'filterConfrim'", TextView.class);
    target.llFoot = Utils.findRequiredViewAsType(source, R.id.ll_foot, "field 'llFoot'", AutoLinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.llWarehouse = Utils.findRequiredViewAsType(source, R.id.ll_warehouse, "field 'llWarehouse'", LinearLayout.class);
  }

  /**
   * A subclass that overrides this must call it, or these fields stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    WarehouseListActivity target = this.target;
    // A second call finds the target already nulled and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the null check above catches any later call.
    this.target = null;

    // Nulling each field means the activity no longer holds references into the released view
    // tree.
    target.titleView = null;
    target.rvWarehouse = null;
    target.srlRefresh = null;
    target.llMaterial = null;
    target.txvName = null;
    target.etMaterialName = null;
    target.rvClassification = null;
    target.filterCancel = null;
    target.filterConfrim = null;
    target.llFoot = null;
    target.llSearch = null;
    target.llWarehouse = null;
  }
}
