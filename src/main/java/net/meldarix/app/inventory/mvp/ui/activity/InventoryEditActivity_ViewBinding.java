/*
 * Binds the views of InventoryEditActivity from its layout by id and routes clicks on the
 * save-draft and submit buttons to onViewClicked; unbind reverses all of it. The two button views
 * are also kept in fields so their listeners can be removed later. unbind may run only once per
 * binding.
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

import com.zhy.autolayout.AutoLinearLayout;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;

public class InventoryEditActivity_ViewBinding implements Unbinder {
  private InventoryEditActivity target;

  private View txvSaveDraftView;

  private View txvTxvSubmitView;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing from source or the
   * view has the wrong type, naming the field in the message.
   */
  @UiThread
  public InventoryEditActivity_ViewBinding(final InventoryEditActivity target, View source) {
    this.target = target;

    View view;
    target.baseTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'baseTitleView'", BaseTitleView.class);
    target.txvTitleName = Utils.findRequiredViewAsType(source, R.id.txv_title_name, "field 'txvTitleName'", TextView.class);
    target.txvTitleNum = Utils.findRequiredViewAsType(source, R.id.txv_title_num, "field 'txvTitleNum'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", AutoLinearLayout.class);
    target.rvGood = Utils.findRequiredViewAsType(source, R.id.rv_good, "field 'rvGood'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txv_save_draft, "field 'txvSaveDraft' and method 'onViewClicked'");
    target.txvSaveDraft = Utils.castView(view, R.id.txv_save_draft, "field 'txvSaveDraft'", TextView.class);
    txvSaveDraftView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs, so a
    // quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_txv_submit, "field 'txvTxvSubmit' and method 'onViewClicked'");
    target.txvTxvSubmit = Utils.castView(view, R.id.txv_txv_submit, "field 'txvTxvSubmit'", TextView.class);
    txvTxvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNext = Utils.findRequiredViewAsType(source, R.id.ll_next, "field 'llNext'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second call fail with IllegalStateException. After that, every
    // bound field is nulled and both button listeners are detached.
    InventoryEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleView = null;
    target.txvTitleName = null;
    target.txvTitleNum = null;
    target.llTitle = null;
    target.rvGood = null;
    target.txvSaveDraft = null;
    target.txvTxvSubmit = null;
    target.llNext = null;

    txvSaveDraftView.setOnClickListener(null);
    txvSaveDraftView = null;
    txvTxvSubmitView.setOnClickListener(null);
    txvTxvSubmitView = null;
  }
}
