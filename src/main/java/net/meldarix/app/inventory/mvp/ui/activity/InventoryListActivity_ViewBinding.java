/*
 * Connects the inventory list screen's layout to an InventoryListActivity: the constructor finds
 * each required view under source by id, casts it to its declared type and stores it on the
 * activity. Seven of those views also get a click listener that forwards to the activity's single
 * onViewClicked method. The constructor keeps its own reference to each of those seven views, so
 * unbind can detach the listeners after it has cleared the activity's fields. The constructor and
 * unbind are marked for the UI thread, and unbind may run only once per binding.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;

public class InventoryListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its sign that the bindings
   * were already cleared.
   */
  private InventoryListActivity target;

  /**
   * Each clickable view is held here as well as on the target, because unbind nulls the target
   * fields before it removes the listeners.
   */
  private View rlInventoryView;

  private View rlDraftView;

  private View filterRlTimeView;

  private View filterCanelView;

  private View filterConfrimView;

  private View btnEditView;

  private View btnInventoryView;

  @UiThread
  public InventoryListActivity_ViewBinding(final InventoryListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is not under source or the
    // view is not the requested class, naming the field from the description string.
    target.mInventoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.inventory_recycler_view, "field 'mInventoryRecyclerView'", RecyclerView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.tvInventory = Utils.findRequiredViewAsType(source, R.id.tv_inventory, "field 'tvInventory'", TextView.class);
    target.llInventory = Utils.findRequiredViewAsType(source, R.id.ll_inventory, "field 'llInventory'", AutoLinearLayout.class);
    // Finding and casting in two steps keeps the plain View for the listener; the description
    // names both the field and the method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.rl_inventory, "field 'rlInventory' and method 'onViewClicked'");
    target.rlInventory = Utils.castView(view, R.id.rl_inventory, "field 'rlInventory'", AutoRelativeLayout.class);
    rlInventoryView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's next message, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view goes to this same method, so onViewClicked has to tell them apart
        // by the id of v.
        target.onViewClicked(v);
      }
    });
    target.tvDraft = Utils.findRequiredViewAsType(source, R.id.tv_draft, "field 'tvDraft'", TextView.class);
    target.llDraft = Utils.findRequiredViewAsType(source, R.id.ll_draft, "field 'llDraft'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_draft, "field 'rlDraft' and method 'onViewClicked'");
    target.rlDraft = Utils.castView(view, R.id.rl_draft, "field 'rlDraft'", AutoRelativeLayout.class);
    rlDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.filterCreateTime = Utils.findRequiredViewAsType(source, R.id.filter_create_time, "field 'filterCreateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.filter_rl_time, "field 'filterRlTime' and method 'onViewClicked'");
    // Unlike rlInventory and rlDraft, this container is cast to AutoLinearLayout, so the layout
    // must declare that type or the cast throws.
    target.filterRlTime = Utils.castView(view, R.id.filter_rl_time, "field 'filterRlTime'", AutoLinearLayout.class);
    filterRlTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.filterPeople = Utils.findRequiredViewAsType(source, R.id.filter_people, "field 'filterPeople'", EditText.class);
    target.filterRecordCode = Utils.findRequiredViewAsType(source, R.id.filter_record_code, "field 'filterRecordCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.filter_canel, "field 'filterCanel' and method 'onViewClicked'");
    target.filterCanel = Utils.castView(view, R.id.filter_canel, "field 'filterCanel'", TextView.class);
    filterCanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_confrim, "field 'filterConfrim' and method 'onViewClicked'");
    target.filterConfrim = Utils.castView(view, R.id.filter_confrim, "field 'filterConfrim'", TextView.class);
    filterConfrimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llFoot = Utils.findRequiredViewAsType(source, R.id.ll_foot, "field 'llFoot'", AutoLinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onViewClicked'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", TextView.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_inventory, "field 'btnInventory' and method 'onViewClicked'");
    target.btnInventory = Utils.castView(view, R.id.btn_inventory, "field 'btnInventory'", TextView.class);
    btnInventoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A failure at any lookup stops the constructor with the views before it already assigned to
    // target and their listeners already set.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind fail at the null
    // check.
    InventoryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any code touching them after unbind sees
    // null.
    target.mInventoryRecyclerView = null;
    target.titleView = null;
    target.tvInventory = null;
    target.llInventory = null;
    target.rlInventory = null;
    target.tvDraft = null;
    target.llDraft = null;
    target.rlDraft = null;
    target.filterCreateTime = null;
    target.filterRlTime = null;
    target.filterPeople = null;
    target.filterRecordCode = null;
    target.filterCanel = null;
    target.filterConfrim = null;
    target.llFoot = null;
    target.llSearch = null;
    target.btnEdit = null;
    target.btnInventory = null;
    target.swipeRefreshLayout = null;

    // Listeners are removed through the saved references because the matching target fields were
    // nulled above.
    rlInventoryView.setOnClickListener(null);
    rlInventoryView = null;
    rlDraftView.setOnClickListener(null);
    rlDraftView = null;
    filterRlTimeView.setOnClickListener(null);
    filterRlTimeView = null;
    filterCanelView.setOnClickListener(null);
    filterCanelView = null;
    filterConfrimView.setOnClickListener(null);
    filterConfrimView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnInventoryView.setOnClickListener(null);
    btnInventoryView = null;
  }
}
