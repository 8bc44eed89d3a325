/*
 * Binds MaterialBatchListActivity's title, batch list and its two buttons to their views by id.
 * Clicks on both buttons go to onViewClicked through debouncing listeners. The two button views
 * are also kept here so that unbind can detach their listeners as well as clear the activity's
 * fields.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;

public class MaterialBatchListActivity_ViewBinding implements Unbinder {
  private MaterialBatchListActivity target;

  /**
   * Kept apart from the activity's typed button field so that unbind can still reach the view
   * after it nulls that field.
   */
  private View btnCancelView;

  private View btnCommitView;

  @UiThread
  public MaterialBatchListActivity_ViewBinding(final MaterialBatchListActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.rvBatchList = Utils.findRequiredViewAsType(source, R.id.rv_batch_list, "field 'rvBatchList'", RecyclerView.class);
    // The lookup and the cast are done separately because the same view also receives a listener.
    // The description names both the field and the method, for the error raised when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself on the
    // main thread, so a rapid double tap on commit gives a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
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
    MaterialBatchListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rvBatchList = null;
    target.btnCancel = null;
    target.btnCommit = null;

    // The listeners are removed so the button views stop referring to the activity through the
    // anonymous listeners after unbind.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
