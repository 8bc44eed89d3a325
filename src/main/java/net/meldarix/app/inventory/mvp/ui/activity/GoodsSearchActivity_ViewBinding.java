/*
 * Attaches the twenty @BindView fields of GoodsSearchActivity to views found by id under a source
 * view and clears the same twenty on unbind.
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

public class GoodsSearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It stays set until unbind, and null afterwards marks the
   * bindings as cleared.
   */
  private GoodsSearchActivity target;

  /**
   * Each lookup is required: a missing id or a view of the wrong class raises an error naming the
   * field.
   */
  @UiThread
  public GoodsSearchActivity_ViewBinding(GoodsSearchActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llMaterial = Utils.findRequiredViewAsType(source, R.id.ll_material, "field 'llMaterial'", AutoLinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etMaterialName = Utils.findRequiredViewAsType(source, R.id.et_material_name, "field 'etMaterialName'", EditText.class);
    target.tvBarcode = Utils.findRequiredViewAsType(source, R.id.tv_barcode, "field 'tvBarcode'", TextView.class);
    target.etBarcode = Utils.findRequiredViewAsType(source, R.id.et_barcode, "field 'etBarcode'", EditText.class);
    target.llBarcode = Utils.findRequiredViewAsType(source, R.id.ll_barcode, "field 'llBarcode'", AutoLinearLayout.class);
    target.tvSubBarCode = Utils.findRequiredViewAsType(source, R.id.tv_sub_bar_code, "field 'tvSubBarCode'", TextView.class);
    target.etSubBarCode = Utils.findRequiredViewAsType(source, R.id.et_sub_bar_code, "field 'etSubBarCode'", EditText.class);
    target.llSubBarCode = Utils.findRequiredViewAsType(source, R.id.ll_sub_bar_code, "field 'llSubBarCode'", AutoLinearLayout.class);
    // viewBarcode and viewMaterialType are plain View fields, so they are looked up without a type
    // check. Every other field is checked against its declared class.
    target.viewBarcode = Utils.findRequiredView(source, R.id.view_barcode, "field 'viewBarcode'");
    target.tvMaterialType = Utils.findRequiredViewAsType(source, R.id.tv_material_type, "field 'tvMaterialType'", TextView.class);
    target.rvGoodsType = Utils.findRequiredViewAsType(source, R.id.rv_goods_type, "field 'rvGoodsType'", RecyclerView.class);
    target.filterCanel = Utils.findRequiredViewAsType(source, R.id.filter_canel, "field 'filterCanel'", TextView.class);
    target.filterConfrim = Utils.findRequiredViewAsType(source, R.id.filter_confrim, "field 'filterConfrim'", TextView.class);
    target.llFoot = Utils.findRequiredViewAsType(source, R.id.ll_foot, "field 'llFoot'", AutoLinearLayout.class);
    target.viewMaterialType = Utils.findRequiredView(source, R.id.view_material_type, "field 'viewMaterialType'");
    target.txvWarehouse = Utils.findRequiredViewAsType(source, R.id.txv_warehouse, "field 'txvWarehouse'", TextView.class);
    target.rvWarehouse = Utils.findRequiredViewAsType(source, R.id.rv_warehouse, "field 'rvWarehouse'", RecyclerView.class);
  }

  /**
   * Must be called at most once. Clearing the fields lets the views be released while the activity
   * object lives on.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsSearchActivity target = this.target;
    // A second call finds the target already nulled and throws instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so the check above catches any later
    // repeat call.
    this.target = null;

    target.titleView = null;
    target.tvTitle = null;
    target.llMaterial = null;
    target.tvName = null;
    target.etMaterialName = null;
    target.tvBarcode = null;
    target.etBarcode = null;
    target.llBarcode = null;
    target.tvSubBarCode = null;
    target.etSubBarCode = null;
    target.llSubBarCode = null;
    target.viewBarcode = null;
    target.tvMaterialType = null;
    target.rvGoodsType = null;
    target.filterCanel = null;
    target.filterConfrim = null;
    target.llFoot = null;
    target.viewMaterialType = null;
    target.txvWarehouse = null;
    target.rvWarehouse = null;
  }
}
