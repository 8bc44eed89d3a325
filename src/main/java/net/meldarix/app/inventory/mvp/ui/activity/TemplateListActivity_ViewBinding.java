/*
 * Binds TemplateListActivity's view fields and click handlers to views found under the given
 * source view, and undoes that in unbind. Required lookups throw if a view id is absent or the
 * view has the wrong type. Each clickable view is kept in its own field so unbind can remove its
 * listener. After one unbind the target is null, so a second call throws.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;

public class TemplateListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private TemplateListActivity target;

  private View goodSerchCancleView;

  private View goodSerchClearView;

  private View goodSerchRlView;

  private View rvTemplateListView;

  @UiThread
  public TemplateListActivity_ViewBinding(final TemplateListActivity target, View source) {
    this.target = target;

    View view;
    target.baseTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'baseTitleView'", BaseTitleView.class);
    // The description string is used only in the exception message if the view is missing.
    view = Utils.findRequiredView(source, R.id.good_serch_cancle, "field 'goodSerchCancle', method 'onViewClicked', and method 'onViewClicked'");
    target.goodSerchCancle = Utils.castView(view, R.id.good_serch_cancle, "field 'goodSerchCancle'", Button.class);
    goodSerchCancleView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so one tap runs
    // the handlers once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both overloads run in order: the View overload does the cancel work, then the
        // no-argument one.
        target.onViewClicked(v);
        target.onViewClicked();
      }
    });
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.good_serch_clear, "field 'goodSerchClear' and method 'onViewClicked'");
    target.goodSerchClear = Utils.castView(view, R.id.good_serch_clear, "field 'goodSerchClear'", RelativeLayout.class);
    goodSerchClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.good_serch_rl, "field 'goodSerchRl' and method 'onViewClicked'");
    target.goodSerchRl = Utils.castView(view, R.id.good_serch_rl, "field 'goodSerchRl'", RelativeLayout.class);
    goodSerchRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_template_list, "field 'rvTemplateList' and method 'onViewClicked'");
    target.rvTemplateList = Utils.castView(view, R.id.rv_template_list, "field 'rvTemplateList'", RecyclerView.class);
    rvTemplateListView = view;
    // The listener sits on the RecyclerView itself, not its rows; row taps go through the
    // adapter's item listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateListActivity target = this.target;
    // Fails fast on a second unbind instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the target's view references lets the views be released along with the layout.
    target.baseTitleView = null;
    target.goodSerchCancle = null;
    target.edtSearch = null;
    target.goodSerchClear = null;
    target.goodSerchRl = null;
    target.rvTemplateList = null;
    target.refreshLayout = null;

    // Removing listeners stops the views from holding anonymous listeners that reference the
    // target.
    goodSerchCancleView.setOnClickListener(null);
    goodSerchCancleView = null;
    goodSerchClearView.setOnClickListener(null);
    goodSerchClearView = null;
    goodSerchRlView.setOnClickListener(null);
    goodSerchRlView = null;
    rvTemplateListView.setOnClickListener(null);
    rvTemplateListView = null;
  }
}
