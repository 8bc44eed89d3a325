/*
 * Connects the activity's annotated view fields and its click handler to the views in the inflated
 * layout, then disconnects them again. The constructor looks up each id in source and casts where
 * a typed field is needed. For the six clickable ids it attaches a debouncing listener that
 * forwards to onViewClicked, and it keeps each of those views in a private field. unbind nulls the
 * activity's fields and detaches those listeners, and calling it a second time throws.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;

public class MaterialInventoryListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until unbind; unbind relies on this to detect a repeated call.
     */
    private MaterialInventoryListActivity target;
    /**
     * These views are held so unbind can remove the click listener from exactly the views that
     * received one.
     */
    private View viewFilterRlTime;
    private View viewFilterCanel;
    private View viewFilterConfrim;
    private View viewRlInventory;
    private View viewRlTemplate;
    private View viewBtnInventory;

    @UiThread
    public MaterialInventoryListActivity_ViewBinding(final MaterialInventoryListActivity target, View source) {
        // Must run on the UI thread, after the layout has been inflated into source.
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing or the view has a different type; the
        // quoted text names the field in that error.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
        target.filterCreateTime = Utils.findRequiredViewAsType(source, R.id.filter_create_time, "field 'filterCreateTime'", TextView.class);
        // Clickable views are fetched untyped first, so the same instance can be cast into the
        // field and also given the click listener.
        view = Utils.findRequiredView(source, R.id.filter_rl_time, "field 'filterRlTime' and method 'onViewClicked'");
        target.filterRlTime = Utils.castView(view, R.id.filter_rl_time, "field 'filterRlTime'", AutoLinearLayout.class);
        viewFilterRlTime = view;
        // The debouncing listener suppresses a rapid second click, so a double tap runs
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.filterPeople = Utils.findRequiredViewAsType(source, R.id.filter_people, "field 'filterPeople'", EditText.class);
        target.filterTemplateName = Utils.findRequiredViewAsType(source, R.id.filter_template_name, "field 'filterTemplateName'", EditText.class);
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
        // Views without a click binding are simply looked up and cast.
        target.llFoot = Utils.findRequiredViewAsType(source, R.id.ll_foot, "field 'llFoot'", AutoLinearLayout.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", AutoRelativeLayout.class);
        target.tvInventory = Utils.findRequiredViewAsType(source, R.id.tv_inventory, "field 'tvInventory'", TextView.class);
        target.llInventory = Utils.findRequiredViewAsType(source, R.id.ll_inventory, "field 'llInventory'", AutoLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_inventory, "field 'rlInventory' and method 'onViewClicked'");
        target.rlInventory = Utils.castView(view, R.id.rl_inventory, "field 'rlInventory'", AutoRelativeLayout.class);
        viewRlInventory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTemplate = Utils.findRequiredViewAsType(source, R.id.tv_template, "field 'tvTemplate'", TextView.class);
        target.llTemplate = Utils.findRequiredViewAsType(source, R.id.ll_template, "field 'llTemplate'", AutoLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_template, "field 'rlTemplate' and method 'onViewClicked'");
        target.rlTemplate = Utils.castView(view, R.id.rl_template, "field 'rlTemplate'", AutoRelativeLayout.class);
        viewRlTemplate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.inventoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.inventory_recycler_view, "field 'inventoryRecyclerView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_inventory, "field 'btnInventory' and method 'onViewClicked'");
        target.btnInventory = Utils.castView(view, R.id.btn_inventory, "field 'btnInventory'", TextView.class);
        viewBtnInventory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'tvSearchTitle'", TextView.class);
        target.llTemplateName = Utils.findRequiredViewAsType(source, R.id.ll_template_name, "field 'llTemplateName'", LinearLayout.class);
        // viewTemplateName is a plain View, so it needs no cast.
        target.viewTemplateName = Utils.findRequiredView(source, R.id.view_template_name, "field 'viewTemplateName'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target into a local before clearing the field, so the nulling below still reaches
        // the activity.
        MaterialInventoryListActivity target = this.target;
        // This guard makes unbind single-use: target is cleared first, so a second call throws
        // instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these lines, any use of a bound field in the activity will see null.
        target.titleView = null;
        target.filterCreateTime = null;
        target.filterRlTime = null;
        target.filterPeople = null;
        target.filterTemplateName = null;
        target.filterCanel = null;
        target.filterConfrim = null;
        target.llFoot = null;
        target.llSearch = null;
        target.tvInventory = null;
        target.llInventory = null;
        target.rlInventory = null;
        target.tvTemplate = null;
        target.llTemplate = null;
        target.rlTemplate = null;
        target.inventoryRecyclerView = null;
        target.swipeLayout = null;
        target.btnInventory = null;
        target.tvSearchTitle = null;
        target.llTemplateName = null;
        target.viewTemplateName = null;

        // Detaching the listeners removes the anonymous classes' reference to target, so the views
        // no longer keep the activity reachable.
        viewFilterRlTime.setOnClickListener(null);
        viewFilterRlTime = null;
        viewFilterCanel.setOnClickListener(null);
        viewFilterCanel = null;
        viewFilterConfrim.setOnClickListener(null);
        viewFilterConfrim = null;
        viewRlInventory.setOnClickListener(null);
        viewRlInventory = null;
        viewRlTemplate.setOnClickListener(null);
        viewRlTemplate = null;
        viewBtnInventory.setOnClickListener(null);
        viewBtnInventory = null;
    }
}
