/*
 * Connects AuditListActivity's view fields to the views in its inflated layout, and routes clicks
 * on fourteen of those views to the activity's single onViewClicked handler. The constructor looks
 * up every required id in the source view. Where the activity has a field, it casts the view and
 * stores it there, and it keeps its own reference to each clickable view. unbind reverses all of
 * this: it clears the activity's fields, detaches each click listener and drops the kept
 * references. unbind can run only once, since a second call throws.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.ItemView;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;

public class AuditListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind nulls it first, so any later unbind call finds
   * null and throws.
   */
  private AuditListActivity target;

  /**
   * Each field of this kind keeps one clickable view so unbind can remove its listener later.
   * Views such as tv_batch_scheduling have no activity field, so this is the only reference to
   * them here.
   */
  private View viewFilterApplyTime;

  private View viewFilterAuditTime;

  private View viewFilterAuditState;

  private View viewFilterDispatchState;

  private View viewFilterCanel;

  private View viewFilterConfrim;

  private View viewBtnCommit;

  private View viewTvPrice;

  private View viewTvBatchScheduling;

  private View viewTvBatchAudit;

  private View viewTxvSelectAll;

  private View viewBtnCancel;

  private View viewTvAllAudit;

  private View viewTvAuditInventory;

  /**
   * Must run on the UI thread with the inflated layout as source. Each lookup throws
   * IllegalStateException if its id is missing or if a cast view has the wrong class, and the
   * quoted description names the field or method in that error.
   */
  @UiThread
  public AuditListActivity_ViewBinding(AuditListActivity target, View source) {
    this.target = target;

    View view;
    // titleView only gets a field, so it has no click listener and no kept reference.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    // The view is found once and reused for the activity field, the kept reference and the
    // listener, so all three point to the same instance.
    view = Utils.findRequiredView(source, R.id.filter_apply_time, "field 'filterApplyTime' and method 'onViewClicked'");
    target.filterApplyTime = Utils.castView(view, R.id.filter_apply_time, "field 'filterApplyTime'", ItemView.class);
    viewFilterApplyTime = view;
    // The listener captures the constructor's target parameter, not this.target, so nulling the
    // field in unbind does not release the activity; unbind must clear the listener too.
    // DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself.
    // Every listener here calls the same onViewClicked and passes v, so the handler can tell which
    // view fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_audit_time, "field 'filterAuditTime' and method 'onViewClicked'");
    target.filterAuditTime = Utils.castView(view, R.id.filter_audit_time, "field 'filterAuditTime'", ItemView.class);
    viewFilterAuditTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_audit_state, "field 'filterAuditState' and method 'onViewClicked'");
    target.filterAuditState = Utils.castView(view, R.id.filter_audit_state, "field 'filterAuditState'", ItemView.class);
    viewFilterAuditState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_dispatch_state, "field 'filterDispatchState' and method 'onViewClicked'");
    target.filterDispatchState = Utils.castView(view, R.id.filter_dispatch_state, "field 'filterDispatchState'", ItemView.class);
    viewFilterDispatchState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three entry items are bound as fields only, so no click reaches the activity from them
    // through this class.
    target.filterEtAudit = Utils.findRequiredViewAsType(source, R.id.filter_et_audit, "field 'filterEtAudit'", ItemView.class);
    target.filterEtApplicant = Utils.findRequiredViewAsType(source, R.id.filter_et_applicant, "field 'filterEtApplicant'", ItemView.class);
    target.filterEtRequestNo = Utils.findRequiredViewAsType(source, R.id.filter_et_request_no, "field 'filterEtRequestNo'", ItemView.class);
    view = Utils.findRequiredView(source, R.id.filter_canel, "field 'filterCanel' and method 'onViewClicked'");
    target.filterCanel = Utils.castView(view, R.id.filter_canel, "field 'filterCanel'", TextView.class);
    viewFilterCanel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_confrim, "field 'filterConfrim' and method 'onViewClicked'");
    target.filterConfrim = Utils.castView(view, R.id.filter_confrim, "field 'filterConfrim'", TextView.class);
    viewFilterConfrim = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The containers, the RecyclerView and the SwipeRefreshLayout are plain fields with no
    // listeners, so unbind only has to null them.
    target.llFoot = Utils.findRequiredViewAsType(source, R.id.ll_foot, "field 'llFoot'", AutoLinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", AutoRelativeLayout.class);
    target.rvApply = Utils.findRequiredViewAsType(source, R.id.rv_apply, "field 'rvApply'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.rlBatchTitle = Utils.findRequiredViewAsType(source, R.id.rl_batch_title, "field 'rlBatchTitle'", AutoRelativeLayout.class);
    target.llBatchScheduling = Utils.findRequiredViewAsType(source, R.id.ll_batch_scheduling, "field 'llBatchScheduling'", AutoRelativeLayout.class);
    target.llBatchAudit = Utils.findRequiredViewAsType(source, R.id.ll_batch_audit, "field 'llBatchAudit'", AutoLinearLayout.class);
    target.llBatch = Utils.findRequiredViewAsType(source, R.id.ll_batch, "field 'llBatch'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onViewClicked'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    viewTvPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views are bound for clicks only, with no activity field; the kept reference
    // is what lets unbind reach them later.
    view = Utils.findRequiredView(source, R.id.tv_batch_scheduling, "method 'onViewClicked'");
    viewTvBatchScheduling = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_batch_audit, "method 'onViewClicked'");
    viewTvBatchAudit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_select_all, "method 'onViewClicked'");
    viewTxvSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_audit, "method 'onViewClicked'");
    viewTvAllAudit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_audit_inventory, "method 'onViewClicked'");
    viewTvAuditInventory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * CallSuper requires any overriding unbind to call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    AuditListActivity target = this.target;
    // A second call finds null here and throws before touching anything, so the kept view
    // references below are never dereferenced after being nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each activity field lets these views be collected while the activity lives on.
    // Reading any of these fields after unbind gives null.
    target.titleView = null;
    target.filterApplyTime = null;
    target.filterAuditTime = null;
    target.filterAuditState = null;
    target.filterDispatchState = null;
    target.filterEtAudit = null;
    target.filterEtApplicant = null;
    target.filterEtRequestNo = null;
    target.filterCanel = null;
    target.filterConfrim = null;
    target.llFoot = null;
    target.llSearch = null;
    target.rvApply = null;
    target.swipeLayout = null;
    target.rlBatchTitle = null;
    target.llBatchScheduling = null;
    target.llBatchAudit = null;
    target.llBatch = null;
    target.btnCommit = null;
    target.tvPrice = null;

    // Each listener is removed before its reference is dropped. The anonymous listener holds the
    // activity, so leaving it set would keep the activity reachable from the view.
    viewFilterApplyTime.setOnClickListener(null);
    viewFilterApplyTime = null;
    viewFilterAuditTime.setOnClickListener(null);
    viewFilterAuditTime = null;
    viewFilterAuditState.setOnClickListener(null);
    viewFilterAuditState = null;
    viewFilterDispatchState.setOnClickListener(null);
    viewFilterDispatchState = null;
    viewFilterCanel.setOnClickListener(null);
    viewFilterCanel = null;
    viewFilterConfrim.setOnClickListener(null);
    viewFilterConfrim = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewTvPrice.setOnClickListener(null);
    viewTvPrice = null;
    viewTvBatchScheduling.setOnClickListener(null);
    viewTvBatchScheduling = null;
    viewTvBatchAudit.setOnClickListener(null);
    viewTvBatchAudit = null;
    viewTxvSelectAll.setOnClickListener(null);
    viewTxvSelectAll = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewTvAllAudit.setOnClickListener(null);
    viewTvAllAudit = null;
    // This is the last of the fourteen listeners. A new clickable view added in the constructor
    // needs a matching kept field and a matching pair of lines here.
    viewTvAuditInventory.setOnClickListener(null);
    viewTvAuditInventory = null;
  }
}
