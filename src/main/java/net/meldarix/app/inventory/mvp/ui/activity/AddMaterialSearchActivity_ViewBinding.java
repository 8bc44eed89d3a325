/*
 * Connects AddMaterialSearchActivity's bound fields to the views of its layout. The constructor
 * finds each view by id under the given root and assigns it, and unbind later sets every field
 * back to null. Each lookup is required, so a layout lacking one of these ids fails at
 * construction with a message naming the field. No listeners are attached here; the activity wires
 * its own clicks in initData.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;

public class AddMaterialSearchActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private AddMaterialSearchActivity target;

  @UiThread
  public AddMaterialSearchActivity_ViewBinding(AddMaterialSearchActivity target, View source) {
    this.target = target;

    // Fields declared as plain View use findRequiredView. The rest use findRequiredViewAsType,
    // which also casts to the declared class, so an id attached to a different widget type fails
    // here rather than at first use.
    target.viewMaterial = Utils.findRequiredView(source, R.id.view_material, "field 'viewMaterial'");
    target.txvMaterialListTitle = Utils.findRequiredViewAsType(source, R.id.txv_material_list_title, "field 'txvMaterialListTitle'", TextView.class);
    target.llMaterial = Utils.findRequiredViewAsType(source, R.id.ll_material, "field 'llMaterial'", AutoLinearLayout.class);
    target.rvWarehouse = Utils.findRequiredViewAsType(source, R.id.rv_warehouse, "field 'rvWarehouse'", RecyclerView.class);
    target.rvClassification = Utils.findRequiredViewAsType(source, R.id.rv_classification, "field 'rvClassification'", RecyclerView.class);
    target.filterCanel = Utils.findRequiredViewAsType(source, R.id.filter_canel, "field 'filterCanel'", TextView.class);
    target.filterConfrim = Utils.findRequiredViewAsType(source, R.id.filter_confrim, "field 'filterConfrim'", TextView.class);
    target.llFoot = Utils.findRequiredViewAsType(source, R.id.ll_foot, "field 'llFoot'", AutoLinearLayout.class);
    target.etMaterialName = Utils.findRequiredViewAsType(source, R.id.et_material_name, "field 'etMaterialName'", EditText.class);
    target.txvWarehouse = Utils.findRequiredViewAsType(source, R.id.txv_warehouse, "field 'txvWarehouse'", TextView.class);
    target.etBarcode = Utils.findRequiredViewAsType(source, R.id.et_barcode, "field 'etBarcode'", EditText.class);
    target.tvMaterialType = Utils.findRequiredViewAsType(source, R.id.tv_material_type, "field 'tvMaterialType'", TextView.class);
    target.rvMaterialType = Utils.findRequiredViewAsType(source, R.id.rv_material_type, "field 'rvMaterialType'", RecyclerView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.viewMaterialType = Utils.findRequiredView(source, R.id.view_material_type, "field 'viewMaterialType'");
    target.viewWarehouse = Utils.findRequiredView(source, R.id.view_warehouse, "field 'viewWarehouse'");
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    target.tvBarcode = Utils.findRequiredViewAsType(source, R.id.tv_barcode, "field 'tvBarcode'", TextView.class);
    target.llBarcode = Utils.findRequiredViewAsType(source, R.id.ll_barcode, "field 'llBarcode'", AutoLinearLayout.class);
    target.viewBarcode = Utils.findRequiredView(source, R.id.view_barcode, "field 'viewBarcode'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMaterialSearchActivity target = this.target;
    // A second call throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding stops holding the activity once
    // unbind has run.
    this.target = null;

    // Every field is nulled so the views are not kept through the activity; the activity must not
    // use these fields after unbind.
    target.viewMaterial = null;
    target.txvMaterialListTitle = null;
    target.llMaterial = null;
    target.rvWarehouse = null;
    target.rvClassification = null;
    target.filterCanel = null;
    target.filterConfrim = null;
    target.llFoot = null;
    target.etMaterialName = null;
    target.txvWarehouse = null;
    target.etBarcode = null;
    target.tvMaterialType = null;
    target.rvMaterialType = null;
    target.tvClass = null;
    target.viewMaterialType = null;
    target.viewWarehouse = null;
    target.titleView = null;
    target.txvName = null;
    target.tvBarcode = null;
    target.llBarcode = null;
    target.viewBarcode = null;
  }
}
