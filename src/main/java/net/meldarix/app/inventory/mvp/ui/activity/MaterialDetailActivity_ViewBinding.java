/*
 * Binds all 21 view fields of MaterialDetailActivity to the views with matching ids under the
 * source view, and clears every one of them on unbind. No listeners are attached here; the
 * activity sets its own click handlers on these views in initView. Each lookup is required, so a
 * layout that is missing any of these ids fails when binding rather than leaving a field null.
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
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;

public class MaterialDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards, which makes a second unbind throw.
   */
  private MaterialDetailActivity target;

  @UiThread
  public MaterialDetailActivity_ViewBinding(MaterialDetailActivity target, View source) {
    this.target = target;

    // Typed lookups cast each found view to its field's class and fail on a mismatch between the
    // layout and the field.
    target.baseTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'baseTitleView'", BaseTitleView.class);
    target.idIndexBatch = Utils.findRequiredViewAsType(source, R.id.id_index_batch, "field 'idIndexBatch'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.idRlGoods = Utils.findRequiredViewAsType(source, R.id.id_rl_goods, "field 'idRlGoods'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.btnCheck = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'btnCheck'", TextView.class);
    // Looked up without a cast because the field is a plain View.
    target.viewMaterial = Utils.findRequiredView(source, R.id.view_material, "field 'viewMaterial'");
    target.txvMaterialListTitle = Utils.findRequiredViewAsType(source, R.id.txv_material_list_title, "field 'txvMaterialListTitle'", TextView.class);
    target.llMaterial = Utils.findRequiredViewAsType(source, R.id.ll_material, "field 'llMaterial'", AutoLinearLayout.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    // The name and barcode inputs here are the ones the activity's reset clears and its confirm
    // reads into the query.
    target.etMaterialName = Utils.findRequiredViewAsType(source, R.id.et_material_name, "field 'etMaterialName'", EditText.class);
    target.tvMaterialBarcode = Utils.findRequiredViewAsType(source, R.id.tv_material_barcode, "field 'tvMaterialBarcode'", TextView.class);
    target.etMaterialBarcode = Utils.findRequiredViewAsType(source, R.id.et_material_barcode, "field 'etMaterialBarcode'", EditText.class);
    target.txvWarehouse = Utils.findRequiredViewAsType(source, R.id.txv_warehouse, "field 'txvWarehouse'", TextView.class);
    // The warehouse and classification lists receive their layout managers and adapters from the
    // activity itself.
    target.rvWarehouse = Utils.findRequiredViewAsType(source, R.id.rv_warehouse, "field 'rvWarehouse'", RecyclerView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.rvClassification = Utils.findRequiredViewAsType(source, R.id.rv_classification, "field 'rvClassification'", RecyclerView.class);
    target.filterCanel = Utils.findRequiredViewAsType(source, R.id.filter_canel, "field 'filterCanel'", TextView.class);
    target.filterConfrim = Utils.findRequiredViewAsType(source, R.id.filter_confrim, "field 'filterConfrim'", TextView.class);
    target.llFoot = Utils.findRequiredViewAsType(source, R.id.ll_foot, "field 'llFoot'", AutoLinearLayout.class);
    // The search panel whose visibility the activity toggles from the title icon and checks in
    // closePage.
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field nulled before clearing, so a repeated unbind throws
    // instead of clearing twice.
    MaterialDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no view references. Any of its handlers still running would
    // then see null fields.
    target.baseTitleView = null;
    target.idIndexBatch = null;
    target.tvDetail = null;
    target.idRlGoods = null;
    target.refreshLayout = null;
    target.btnCheck = null;
    target.viewMaterial = null;
    target.txvMaterialListTitle = null;
    target.llMaterial = null;
    target.txvName = null;
    target.etMaterialName = null;
    target.tvMaterialBarcode = null;
    target.etMaterialBarcode = null;
    target.txvWarehouse = null;
    target.rvWarehouse = null;
    target.tvClass = null;
    target.rvClassification = null;
    target.filterCanel = null;
    target.filterConfrim = null;
    target.llFoot = null;
    target.llSearch = null;
  }
}
