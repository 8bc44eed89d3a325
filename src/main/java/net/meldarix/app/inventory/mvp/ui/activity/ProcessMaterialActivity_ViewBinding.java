/*
 * Connects ProcessMaterialActivity's fields to the views in a source layout and sends five
 * clickable views to the activity's single onViewClicked handler, which switches on the view id.
 * The constructor looks up each view by id. The required-view helpers throw if a view is missing
 * or has the wrong type. unbind reverses the setup: it drops the target, nulls the activity's view
 * fields and detaches the click listeners. A second call to unbind throws.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;

public class ProcessMaterialActivity_ViewBinding implements Unbinder {
  private ProcessMaterialActivity target;

  /**
   * These views are kept so unbind can detach their listeners after the activity's fields have
   * been nulled.
   */
  private View rcAddView;
  private View txvSaveTemplateView;
  private View txvSubmitView;
  private View txvAllResetView;
  private View tvShipmentsView;

  @UiThread
  public ProcessMaterialActivity_ViewBinding(final ProcessMaterialActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.rvBoms = Utils.findRequiredViewAsType(source, R.id.rv_boms, "field 'rvBoms'", RecyclerView.class);
    target.txvAdd = Utils.findRequiredViewAsType(source, R.id.txv_add, "field 'txvAdd'", TextView.class);
    // The view is fetched and then cast separately, because the uncast view is also needed for the
    // listener and for unbind.
    view = Utils.findRequiredView(source, R.id.rc_add, "field 'rcAdd' and method 'onViewClicked'");
    target.rcAdd = Utils.castView(view, R.id.rc_add, "field 'rcAdd'", LinearLayout.class);
    rcAddView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap cannot, for example,
    // launch the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_save_template, "field 'txvSaveTemplate' and method 'onViewClicked'");
    target.txvSaveTemplate = Utils.castView(view, R.id.txv_save_template, "field 'txvSaveTemplate'", TextView.class);
    txvSaveTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_submit, "field 'txvSubmit' and method 'onViewClicked'");
    target.txvSubmit = Utils.castView(view, R.id.txv_submit, "field 'txvSubmit'", TextView.class);
    txvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llSubmit and the three views above it are bound as fields only and get no click handler.
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txv_all_reset, "field 'txvAllReset' and method 'onViewClicked'");
    target.txvAllReset = Utils.castView(view, R.id.txv_all_reset, "field 'txvAllReset'", TextView.class);
    txvAllResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shipments, "field 'tvShipments' and method 'onViewClicked'");
    target.tvShipments = Utils.castView(view, R.id.tv_shipments, "field 'tvShipments'", TextView.class);
    tvShipmentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcessMaterialActivity target = this.target;
    // target is null only after an earlier unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail fast.
    this.target = null;

    target.titleView = null;
    target.rvBoms = null;
    target.txvAdd = null;
    target.rcAdd = null;
    target.txvSaveTemplate = null;
    target.txvSubmit = null;
    target.llSubmit = null;
    target.txvAllReset = null;
    target.tvShipments = null;

    // Detaching the listeners stops the anonymous listeners from holding the activity once the
    // bindings are released.
    rcAddView.setOnClickListener(null);
    rcAddView = null;
    txvSaveTemplateView.setOnClickListener(null);
    txvSaveTemplateView = null;
    txvSubmitView.setOnClickListener(null);
    txvSubmitView = null;
    txvAllResetView.setOnClickListener(null);
    txvAllResetView = null;
    tvShipmentsView.setOnClickListener(null);
    tvShipmentsView = null;
  }
}
