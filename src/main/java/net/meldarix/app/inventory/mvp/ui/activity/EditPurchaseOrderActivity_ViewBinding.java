/*
 * Wires the purchase-order editing screen to its layout with ButterKnife. The constructor looks up
 * each required view in the given root and stores it in the matching field on the activity. On
 * seven of those views it attaches a debounced click listener that forwards to the activity's
 * single onViewClicked handler. Those seven views are also kept in this object's own fields so
 * that unbind can later detach their listeners. unbind clears both the activity's view fields and
 * those listeners, and it may succeed only once.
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

public class EditPurchaseOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private EditPurchaseOrderActivity target;

  /**
   * Held only so unbind can remove the click listener set on this view; the other view fields of
   * this class follow the same rule.
   */
  private View llInWarehouseView;

  private View llGoodView;

  private View llMaterialView;

  private View txvSaveTemplateView;

  private View txvAddView;

  private View txvSubmitView;

  private View llSubmitView;

  /**
   * Each required lookup below throws an IllegalStateException naming the quoted field if the id
   * is absent from source or the view has the wrong type, so the layout must contain every id
   * listed.
   */
  @UiThread
  public EditPurchaseOrderActivity_ViewBinding(final EditPurchaseOrderActivity target,
      View source) {
    this.target = target;

    View view;
    target.baseTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'baseTitleView'", BaseTitleView.class);
    target.txvInHouse = Utils.findRequiredViewAsType(source, R.id.txv_in_house, "field 'txvInHouse'", TextView.class);
    // A view that is both stored and clickable is found once as a plain View, cast separately into
    // the activity field, and remembered here, because unbind later clears the listener on this
    // same instance.
    view = Utils.findRequiredView(source, R.id.ll_in_warehouse, "field 'llInWarehouse' and method 'onViewClicked'");
    target.llInWarehouse = Utils.castView(view, R.id.ll_in_warehouse, "field 'llInWarehouse'", LinearLayout.class);
    llInWarehouseView = view;
    // The anonymous listener captures target, so until unbind removes it the view keeps the
    // activity reachable; DebouncingOnClickListener ignores further clicks until the main thread
    // has run the re-enable posted by the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edtReason = Utils.findRequiredViewAsType(source, R.id.edt_reason, "field 'edtReason'", EditTextEx.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditTextEx.class);
    target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edtRemark'", EditTextEx.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // viewGood and viewMaterial are stored as plain View, so no type check applies to them.
    target.viewGood = Utils.findRequiredView(source, R.id.view_good, "field 'viewGood'");
    target.txvGoodListTitle = Utils.findRequiredViewAsType(source, R.id.txv_good_list_title, "field 'txvGoodListTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_good, "field 'llGood' and method 'onViewClicked'");
    target.llGood = Utils.castView(view, R.id.ll_good, "field 'llGood'", LinearLayout.class);
    llGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewMaterial = Utils.findRequiredView(source, R.id.view_material, "field 'viewMaterial'");
    target.txvMaterialListTitle = Utils.findRequiredViewAsType(source, R.id.txv_material_list_title, "field 'txvMaterialListTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_material, "field 'llMaterial' and method 'onViewClicked'");
    target.llMaterial = Utils.castView(view, R.id.ll_material, "field 'llMaterial'", LinearLayout.class);
    llMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llGoodListTitle = Utils.findRequiredViewAsType(source, R.id.ll_good_list_title, "field 'llGoodListTitle'", LinearLayout.class);
    // The field rvGoodMaterila is bound to the rv_goodlists id; the quoted string names the field,
    // not the id.
    target.rvGoodMaterila = Utils.findRequiredViewAsType(source, R.id.rv_goodlists, "field 'rvGoodMaterila'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.txvNoData = Utils.findRequiredViewAsType(source, R.id.txv_no_data, "field 'txvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txv_add, "field 'txvAdd' and method 'onViewClicked'");
    target.txvAdd = Utils.castView(view, R.id.txv_add, "field 'txvAdd'", TextView.class);
    txvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rcAdd = Utils.findRequiredViewAsType(source, R.id.rc_add, "field 'rcAdd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txv_save_template, "field 'txvSaveTemplate' and method 'onViewClicked'");
    target.txvSaveTemplate = Utils.castView(view, R.id.txv_save_template, "field 'txvSaveTemplate'", TextView.class);
    txvSaveTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_submit, "field 'txvSubmit' and method 'onViewClicked'");
    target.txvSubmit = Utils.castView(view, R.id.txv_submit, "field 'txvSubmit'", TextView.class);
    txvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'llSubmit' and method 'onViewClicked'");
    target.llSubmit = Utils.castView(view, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    llSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Reads target into a local before nulling the field, so the rest of the method still reaches
   * the activity while a repeated call finds null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditPurchaseOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the bound view tree; any use of them
    // after unbind sees null.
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

    // Removing each listener before forgetting the view stops a later click from reaching
    // onViewClicked on an unbound activity and releases the captured target.
    llInWarehouseView.setOnClickListener(null);
    llInWarehouseView = null;
    llGoodView.setOnClickListener(null);
    llGoodView = null;
    llMaterialView.setOnClickListener(null);
    llMaterialView = null;
    txvAddView.setOnClickListener(null);
    txvAddView = null;
    txvSaveTemplateView.setOnClickListener(null);
    txvSaveTemplateView = null;
    txvSubmitView.setOnClickListener(null);
    txvSubmitView = null;
    llSubmitView.setOnClickListener(null);
    llSubmitView = null;
  }
}
