/*
 * Assigns the inventory success screen's five display views to the activity's fields and gives the
 * save draft and submit views debounced listeners that call onViewClicked. Those two views are
 * looked up only for their clicks and have no field in the activity; they are kept here so that
 * unbind can detach their listeners. unbind nulls the fields and clears both listeners, and throws
 * if it is called a second time.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;

public class InventorySuccessActivity_ViewBinding implements Unbinder {
  private InventorySuccessActivity target;

  /**
   * These two fields are the only references to the clicked views, because the activity has no
   * fields for them.
   */
  private View saveDraftView;

  private View submitView;

  @UiThread
  public InventorySuccessActivity_ViewBinding(final InventorySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.baseTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'baseTitleView'", BaseTitleView.class);
    target.tvOddNumbers = Utils.findRequiredViewAsType(source, R.id.tv_odd_numbers, "field 'tvOddNumbers'", TextView.class);
    // The ids and field names differ here: tv_out_warehouse fills txvOperatePerson and
    // tv_into_warehouse fills txvOperateDateTime. The quoted description uses the field name.
    target.txvOperatePerson = Utils.findRequiredViewAsType(source, R.id.tv_out_warehouse, "field 'txvOperatePerson'", TextView.class);
    target.txvOperateDateTime = Utils.findRequiredViewAsType(source, R.id.tv_into_warehouse, "field 'txvOperateDateTime'", TextView.class);
    target.tvTitleInventory = Utils.findRequiredViewAsType(source, R.id.tv_title_inventory, "field 'tvTitleInventory'", TextView.class);
    // No castView is needed because the view only receives a listener; it still fails if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.txv_save_draft, "method 'onViewClicked'");
    saveDraftView = view;
    // Both listeners call the same method, which branches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_txv_submit, "method 'onViewClicked'");
    submitView = view;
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
    InventorySuccessActivity target = this.target;
    // Nulling target before clearing makes a repeated unbind throw instead of touching views that
    // are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleView = null;
    target.tvOddNumbers = null;
    target.txvOperatePerson = null;
    target.txvOperateDateTime = null;
    target.tvTitleInventory = null;

    // The listeners capture target, so they are removed together with the stored views.
    saveDraftView.setOnClickListener(null);
    saveDraftView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
