/*
 * Binds ApplyInHouseActivity's form layout to its view fields using ButterKnife. The constructor
 * resolves each required view by id from source and assigns it to the matching activity field. It
 * attaches a debounced listener that forwards clicks to target.onViewClicked on seven views: the
 * warehouse row, the goods and material rows, add, save template, the submit text and the submit
 * container. Those seven are also remembered privately so unbind can detach them. Construct the
 * binding once, on the UI thread, before the activity uses its fields; unbind clears everything
 * and may run only once.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.meldarix.app.inventory.mvp.ui.widget.EditTextEx;

public class ApplyInHouseActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs. A null value means the binding has already been cleared.
   */
  private ApplyInHouseActivity target;

  /**
   * Each of the seven private View fields mirrors one clickable view. They let unbind clear the
   * listeners without reading the activity's fields, which unbind has already set to null by then.
   */
  private View inWarehouseView;

  private View goodView;

  private View materialView;

  private View addView;

  private View saveTemplateView;

  private View submitView;

  private View submitLayoutView;

  @UiThread
  public ApplyInHouseActivity_ViewBinding(final ApplyInHouseActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException with the quoted description. The three edit fields
    // must be EditTextEx, so a layout with a plain EditText at edt_reason, edt_code or edt_remark
    // fails its type check here.
    target.baseTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'baseTitleView'", BaseTitleView.class);
    target.txvInHouse = Utils.findRequiredViewAsType(source, R.id.txv_in_house, "field 'txvInHouse'", TextView.class);
    // The uncast view from findRequiredView is the one stored and given the listener. castView
    // only checks that it is a LinearLayout before assigning it to the activity field.
    view = Utils.findRequiredView(source, R.id.ll_in_warehouse, "field 'llInWarehouse' and method 'onViewClicked'");
    target.llInWarehouse = Utils.castView(view, R.id.ll_in_warehouse, "field 'llInWarehouse'", LinearLayout.class);
    inWarehouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.edtReason = Utils.findRequiredViewAsType(source, R.id.edt_reason, "field 'edtReason'", EditTextEx.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditTextEx.class);
    target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edtRemark'", EditTextEx.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.viewGood = Utils.findRequiredView(source, R.id.view_good, "field 'viewGood'");
    target.txvGoodListTitle = Utils.findRequiredViewAsType(source, R.id.txv_good_list_title, "field 'txvGoodListTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_good, "field 'llGood' and method 'onViewClicked'");
    target.llGood = Utils.castView(view, R.id.ll_good, "field 'llGood'", LinearLayout.class);
    goodView = view;
    // Every listener calls the same onViewClicked with the clicked view, so the activity must
    // branch on the view's id to tell the seven sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.viewMaterial = Utils.findRequiredView(source, R.id.view_material, "field 'viewMaterial'");
    target.txvMaterialListTitle = Utils.findRequiredViewAsType(source, R.id.txv_material_list_title, "field 'txvMaterialListTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_material, "field 'llMaterial' and method 'onViewClicked'");
    target.llMaterial = Utils.castView(view, R.id.ll_material, "field 'llMaterial'", LinearLayout.class);
    materialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llGoodListTitle = Utils.findRequiredViewAsType(source, R.id.ll_good_list_title, "field 'llGoodListTitle'", LinearLayout.class);
    // The field rvGoodMaterila is bound to the id rv_goodlists. A failed lookup therefore reports
    // the field name, while the layout must contain the rv_goodlists id.
    target.rvGoodMaterila = Utils.findRequiredViewAsType(source, R.id.rv_goodlists, "field 'rvGoodMaterila'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.txvNoData = Utils.findRequiredViewAsType(source, R.id.txv_no_data, "field 'txvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txv_add, "field 'txvAdd' and method 'onViewClicked'");
    target.txvAdd = Utils.castView(view, R.id.txv_add, "field 'txvAdd'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rcAdd = Utils.findRequiredViewAsType(source, R.id.rc_add, "field 'rcAdd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txv_save_template, "field 'txvSaveTemplate' and method 'onViewClicked'");
    target.txvSaveTemplate = Utils.castView(view, R.id.txv_save_template, "field 'txvSaveTemplate'", TextView.class);
    saveTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Both submit views forward to the same handler, so onViewClicked has to recognise both ids.
    // ButterKnife's debounce flag is shared across listeners, so two quick taps landing on both
    // views are dispatched only once until the re-enable runs.
    view = Utils.findRequiredView(source, R.id.txv_submit, "field 'txvSubmit' and method 'onViewClicked'");
    target.txvSubmit = Utils.castView(view, R.id.txv_submit, "field 'txvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'llSubmit' and method 'onViewClicked'");
    target.llSubmit = Utils.castView(view, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    submitLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyInHouseActivity target = this.target;
    // Calling unbind twice throws here. The target reference is cleared first so that the repeated
    // call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the views lets the layout be collected while the activity object lives on. Any
    // later access through these fields throws NullPointerException.
    target.baseTitleView = null;
    target.txvInHouse = null;
    target.llInWarehouse = null;
    target.edtReason = null;
    target.edtCode = null;
    target.edtRemark = null;
    target.llContent = null;
    target.viewGood = null;
    target.txvGoodListTitle = null;
    target.llGood = null;
    target.viewMaterial = null;
    target.txvMaterialListTitle = null;
    target.llMaterial = null;
    target.llGoodListTitle = null;
    target.rvGoodMaterila = null;
    target.ivNoData = null;
    target.txvNoData = null;
    target.llNoData = null;
    target.txvAdd = null;
    target.rcAdd = null;
    target.txvSaveTemplate = null;
    target.txvSubmit = null;
    target.llSubmit = null;

    // Each listener captures the activity through the final target parameter, so removing the
    // listeners drops the views' reference back to it. The private copies are used here because
    // the activity fields were already set to null above.
    inWarehouseView.setOnClickListener(null);
    inWarehouseView = null;
    goodView.setOnClickListener(null);
    goodView = null;
    materialView.setOnClickListener(null);
    materialView = null;
    addView.setOnClickListener(null);
    addView = null;
    saveTemplateView.setOnClickListener(null);
    saveTemplateView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    submitLayoutView.setOnClickListener(null);
    submitLayoutView = null;
  }
}
