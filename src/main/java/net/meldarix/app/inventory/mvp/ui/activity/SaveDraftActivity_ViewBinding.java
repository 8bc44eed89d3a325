/*
 * Links SaveDraftActivity to its layout. The constructor looks up each view by id, stores it in
 * the activity's fields and routes taps on the inventory button to onViewClicked. unbind reverses
 * this so the activity no longer holds the views.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;

public class SaveDraftActivity_ViewBinding implements Unbinder {
  private SaveDraftActivity target;

  /**
   * Held so that unbind can detach the click listener that the constructor attached.
   */
  private View btnInventoryView;

  @UiThread
  public SaveDraftActivity_ViewBinding(final SaveDraftActivity target, View source) {
    this.target = target;

    View view;
    target.baseTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'baseTitleView'", BaseTitleView.class);
    target.tvOperator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tvOperator'", TextView.class);
    target.tvOperatorTime = Utils.findRequiredViewAsType(source, R.id.tv_operator_time, "field 'tvOperatorTime'", TextView.class);
    target.etAbbreviation = Utils.findRequiredViewAsType(source, R.id.et_abbreviation, "field 'etAbbreviation'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // This view is both stored as a field and given a click handler, which is why it is looked up
    // on its own and then cast.
    view = Utils.findRequiredView(source, R.id.btn_inventory, "field 'btnInventory' and method 'onViewClicked'");
    target.btnInventory = Utils.castView(view, R.id.btn_inventory, "field 'btnInventory'", TextView.class);
    btnInventoryView = view;
    // The debouncing listener drops taps that come in quick succession, which keeps a double tap
    // from saving the draft twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveDraftActivity target = this.target;
    // A second unbind call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleView = null;
    target.tvOperator = null;
    target.tvOperatorTime = null;
    target.etAbbreviation = null;
    target.etRemark = null;
    target.btnInventory = null;

    btnInventoryView.setOnClickListener(null);
    btnInventoryView = null;
  }
}
