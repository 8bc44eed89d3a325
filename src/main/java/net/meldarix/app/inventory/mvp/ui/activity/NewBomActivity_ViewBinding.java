/*
 * Binds NewBomActivity's @BindView fields to views in its layout and clears them again. The
 * constructor looks up each id under source and assigns the matching field, and unbind sets them
 * all to null. Binding must happen before the activity's init methods touch these fields.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;

public class NewBomActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  private NewBomActivity target;

  /**
   * Butter Knife's findRequiredViewAsType throws if an id is missing or the view has a different
   * type; the quoted field text names the field in that error.
   */
  @UiThread
  public NewBomActivity_ViewBinding(NewBomActivity target, View source) {
    this.target = target;

    // An id change in the layout or a changed field type must match here, or binding fails as the
    // screen opens.
    target.baseTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'baseTitleView'", BaseTitleView.class);
    target.filterPeople = Utils.findRequiredViewAsType(source, R.id.filter_people, "field 'filterPeople'", EditText.class);
    target.rvMaterialType = Utils.findRequiredViewAsType(source, R.id.rv_material_type, "field 'rvMaterialType'", RecyclerView.class);
    target.filterCanel = Utils.findRequiredViewAsType(source, R.id.filter_canel, "field 'filterCanel'", TextView.class);
    target.filterConfrim = Utils.findRequiredViewAsType(source, R.id.filter_confrim, "field 'filterConfrim'", TextView.class);
    target.llFoot = Utils.findRequiredViewAsType(source, R.id.ll_foot, "field 'llFoot'", AutoLinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", AutoRelativeLayout.class);
    target.txvSelectAll = Utils.findRequiredViewAsType(source, R.id.txv_select_all, "field 'txvSelectAll'", TextView.class);
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    target.llOperateArea = Utils.findRequiredViewAsType(source, R.id.ll_operate_area, "field 'llOperateArea'", AutoRelativeLayout.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.llMaterialList = Utils.findRequiredViewAsType(source, R.id.ll_material_list, "field 'llMaterialList'", AutoLinearLayout.class);
    target.txvOutHouse = Utils.findRequiredViewAsType(source, R.id.txv_out_house, "field 'txvOutHouse'", TextView.class);
    target.llOutWarehouse = Utils.findRequiredViewAsType(source, R.id.ll_out_warehouse, "field 'llOutWarehouse'", AutoLinearLayout.class);
    target.tvMaterial = Utils.findRequiredViewAsType(source, R.id.tv_material, "field 'tvMaterial'", TextView.class);
    target.llMaterial = Utils.findRequiredViewAsType(source, R.id.ll_material, "field 'llMaterial'", AutoLinearLayout.class);
    target.txvInHouse = Utils.findRequiredViewAsType(source, R.id.txv_in_house, "field 'txvInHouse'", TextView.class);
    target.llInWarehouse = Utils.findRequiredViewAsType(source, R.id.ll_in_warehouse, "field 'llInWarehouse'", AutoLinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", AutoLinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", AutoLinearLayout.class);
    target.tvMaterialSize = Utils.findRequiredViewAsType(source, R.id.tv_material_size, "field 'tvMaterialSize'", TextView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.txvAdd = Utils.findRequiredViewAsType(source, R.id.txv_add, "field 'txvAdd'", TextView.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", AutoLinearLayout.class);
    target.txvSubmit = Utils.findRequiredViewAsType(source, R.id.txv_submit, "field 'txvSubmit'", TextView.class);
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", AutoRelativeLayout.class);
    target.rlMaterial = Utils.findRequiredViewAsType(source, R.id.rl_material, "field 'rlMaterial'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewBomActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so a repeat call hits the check above.
    this.target = null;

    // After this, the activity no longer references its views; any later access to these fields
    // sees null.
    target.baseTitleView = null;
    target.filterPeople = null;
    target.rvMaterialType = null;
    target.filterCanel = null;
    target.filterConfrim = null;
    target.llFoot = null;
    target.llSearch = null;
    target.txvSelectAll = null;
    target.rvGoodsList = null;
    target.btnCancel = null;
    target.btnCommit = null;
    target.llOperateArea = null;
    target.srlRefresh = null;
    target.llMaterialList = null;
    target.txvOutHouse = null;
    target.llOutWarehouse = null;
    target.tvMaterial = null;
    target.llMaterial = null;
    target.txvInHouse = null;
    target.llInWarehouse = null;
    target.checkBox = null;
    target.llOther = null;
    target.llContent = null;
    target.tvMaterialSize = null;
    target.rvProduct = null;
    target.txvAdd = null;
    target.llAdd = null;
    target.txvSubmit = null;
    target.llSubmit = null;
    target.rlMaterial = null;
  }
}
