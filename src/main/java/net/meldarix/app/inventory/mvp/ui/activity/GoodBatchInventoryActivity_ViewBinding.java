/*
 * Binds the batch stock-count screen's views to its activity with ButterKnife. The constructor
 * fills nine fields on the activity from the root view. It routes clicks on three of them (the add
 * row, the save-template text and the submit row) to the activity's onViewClicked through
 * debounced listeners. Those three views are kept here so that unbind can detach their listeners,
 * and unbind may succeed only once.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;

public class GoodBatchInventoryActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; a second unbind sees this and throws.
   */
  private GoodBatchInventoryActivity target;

  private View rcAddView;

  private View txvSaveTemplateView;

  private View llSubmitView;

  /**
   * Each required lookup throws an IllegalStateException naming the field if the id is absent or
   * the view is of another type, so the layout needs every id below.
   */
  @UiThread
  public GoodBatchInventoryActivity_ViewBinding(final GoodBatchInventoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.baseTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'baseTitleView'", BaseTitleView.class);
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
    target.txvAdd = Utils.findRequiredViewAsType(source, R.id.txv_add, "field 'txvAdd'", TextView.class);
    // Found as a plain View first, so the same instance can take the listener and be remembered
    // for unbind.
    view = Utils.findRequiredView(source, R.id.rc_add, "field 'rcAdd' and method 'onViewClicked'");
    target.rcAdd = Utils.castView(view, R.id.rc_add, "field 'rcAdd'", LinearLayout.class);
    rcAddView = view;
    // The listener captures target, which keeps the activity reachable until unbind clears the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_save_template, "field 'txvSaveTemplate' and method 'onViewClicked'");
    target.txvSaveTemplate = Utils.castView(view, R.id.txv_save_template, "field 'txvSaveTemplate'", TextView.class);
    txvSaveTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txvSubmit = Utils.findRequiredViewAsType(source, R.id.txv_submit, "field 'txvSubmit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'llSubmit' and method 'onViewClicked'");
    target.llSubmit = Utils.castView(view, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    llSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.tvSurplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tvSurplus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the method keep clearing fields after the guard field is nulled.
    GoodBatchInventoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleView = null;
    target.rvGoodsList = null;
    target.txvAdd = null;
    target.rcAdd = null;
    target.txvSaveTemplate = null;
    target.txvSubmit = null;
    target.llSubmit = null;
    target.checkBox = null;
    target.tvSurplus = null;

    // Detaching the listeners stops clicks from reaching the activity after unbind and releases
    // the captured reference.
    rcAddView.setOnClickListener(null);
    rcAddView = null;
    txvSaveTemplateView.setOnClickListener(null);
    txvSaveTemplateView = null;
    llSubmitView.setOnClickListener(null);
    llSubmitView = null;
  }
}
