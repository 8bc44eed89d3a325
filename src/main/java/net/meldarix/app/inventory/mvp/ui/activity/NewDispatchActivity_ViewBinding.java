/*
 * Wires the dispatch screen's layout into NewDispatchActivity. The constructor finds each required
 * view under source and stores it in the activity's field. Fifteen of those views also get a
 * debouncing click listener, and all of them call the single target.onViewClicked(View) handler,
 * so the activity tells them apart by view id. Each clickable view is also kept in a private field
 * here so unbind() can later detach its listener. unbind() is meant to run once after
 * construction: it nulls every activity field and listener holder, and a second call throws.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.meldarix.app.inventory.mvp.ui.widget.EditTextEx;

/**
 * Implements Butter Knife's Unbinder; its only state is the target reference and the fifteen
 * clickable views.
 */
public class NewDispatchActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() treats null here as proof that it
     * already ran.
     */
    private NewDispatchActivity target;

    /**
     * Holders for the clickable views, kept only so unbind() can clear their listeners; each is
     * the same object stored into the matching activity field.
     */
    private View txvDispatchOuthouseClick;
    private View txvDispatchInhouseClick;
    private View ivShowHouseClick;
    private View llGoodClick;
    private View llMaterialClick;
    private View txvAutoFillClick;
    private View txvAddClick;
    private View llAddClick;
    private View txvContinueAddClick;
    private View txvSubmitClick;
    private View txvMoreClick;
    private View llMoreClick;
    private View ivModifyHouseClick;
    private View llOutWarehouseClick;
    private View llInWarehouseClick;

    /**
     * Must run on the UI thread. Each lookup throws IllegalStateException if the id is missing
     * under source or the view has the wrong type, and the error names the field (and handler)
     * from the description string. A layout that drops or changes any of these ids therefore fails
     * here rather than later with a null field.
     */
    @UiThread
    public NewDispatchActivity_ViewBinding(final NewDispatchActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view: looked up once untyped, then cast for
        // the activity field and kept as the listener holder, so both places hold the same object.
        View view;
        target.baseTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'baseTitleView'", BaseTitleView.class);
        target.txvDispatchCodeTitle = Utils.findRequiredViewAsType(source, R.id.txv_dispatch_code_title, "field 'txvDispatchCodeTitle'", TextView.class);
        target.txvDispatchCode = Utils.findRequiredViewAsType(source, R.id.txv_dispatch_code, "field 'txvDispatchCode'", TextView.class);
        target.txvDispatchStatuTitle = Utils.findRequiredViewAsType(source, R.id.txv_dispatch_statu_title, "field 'txvDispatchStatuTitle'", TextView.class);
        target.txvDispatchStatu = Utils.findRequiredViewAsType(source, R.id.txv_dispatch_statu, "field 'txvDispatchStatu'", TextView.class);
        target.txvDispatchOuthouseTitle = Utils.findRequiredViewAsType(source, R.id.txv_dispatch_outhouse_title, "field 'txvDispatchOuthouseTitle'", TextView.class);
        // castView throws IllegalStateException if the view at this id is not a TextView; the
        // description names both the field and onViewClicked, so a missing view reports both
        // bindings.
        view = Utils.findRequiredView(source, R.id.txv_dispatch_outhouse, "field 'txvDispatchOuthouse' and method 'onViewClicked'");
        target.txvDispatchOuthouse = Utils.castView(view, R.id.txv_dispatch_outhouse, "field 'txvDispatchOuthouse'", TextView.class);
        txvDispatchOuthouseClick = view;
        // Butter Knife's DebouncingOnClickListener shares one enabled flag across all its
        // instances and re-enables it by posting to the main thread. After one of these views
        // fires, another click on any of them before that post runs is dropped; a fast double tap
        // on Submit, for example, reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txvDispatchInhouseTitle = Utils.findRequiredViewAsType(source, R.id.txv_dispatch_inhouse_title, "field 'txvDispatchInhouseTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txv_dispatch_inhouse, "field 'txvDispatchInhouse' and method 'onViewClicked'");
        target.txvDispatchInhouse = Utils.castView(view, R.id.txv_dispatch_inhouse, "field 'txvDispatchInhouse'", TextView.class);
        txvDispatchInhouseClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_show_house, "field 'ivShowHouse' and method 'onViewClicked'");
        target.ivShowHouse = Utils.castView(view, R.id.iv_show_house, "field 'ivShowHouse'", ImageView.class);
        ivShowHouseClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a plain View with no cast, so any view type at view_good is accepted.
        target.viewGood = Utils.findRequiredView(source, R.id.view_good, "field 'viewGood'");
        target.txvGoodListTitle = Utils.findRequiredViewAsType(source, R.id.txv_good_list_title, "field 'txvGoodListTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_good, "field 'llGood' and method 'onViewClicked'");
        target.llGood = Utils.castView(view, R.id.ll_good, "field 'llGood'", LinearLayout.class);
        llGoodClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.viewMaterial = Utils.findRequiredView(source, R.id.view_material, "field 'viewMaterial'");
        target.txvMaterialListTitle = Utils.findRequiredViewAsType(source, R.id.txv_material_list_title, "field 'txvMaterialListTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_material, "field 'llMaterial' and method 'onViewClicked'");
        target.llMaterial = Utils.castView(view, R.id.ll_material, "field 'llMaterial'", LinearLayout.class);
        llMaterialClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_auto_fill, "field 'txvAutoFill' and method 'onViewClicked'");
        target.txvAutoFill = Utils.castView(view, R.id.txv_auto_fill, "field 'txvAutoFill'", TextView.class);
        txvAutoFillClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llGoodListTitle = Utils.findRequiredViewAsType(source, R.id.ll_good_list_title, "field 'llGoodListTitle'", LinearLayout.class);
        // Typed as the autolayout library's AutoLinearLayout, as llAdd and llSubmit are too, so
        // the layout must declare that class at these ids or the cast fails.
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", AutoLinearLayout.class);
        target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.txv_add, "field 'txvAdd' and method 'onViewClicked'");
        target.txvAdd = Utils.castView(view, R.id.txv_add, "field 'txvAdd'", TextView.class);
        txvAddClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
        target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", AutoLinearLayout.class);
        llAddClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_continue_add, "field 'txvContinueAdd' and method 'onViewClicked'");
        target.txvContinueAdd = Utils.castView(view, R.id.txv_continue_add, "field 'txvContinueAdd'", TextView.class);
        txvContinueAddClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_submit, "field 'txvSubmit' and method 'onViewClicked'");
        target.txvSubmit = Utils.castView(view, R.id.txv_submit, "field 'txvSubmit'", TextView.class);
        txvSubmitClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", AutoLinearLayout.class);
        // The layout id is tv_more while the field is txvMore; an error here names txvMore from
        // the description, though the layout must supply tv_more.
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'txvMore' and method 'onViewClicked'");
        target.txvMore = Utils.castView(view, R.id.tv_more, "field 'txvMore'", TextView.class);
        txvMoreClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
        target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
        llMoreClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_modify_house, "field 'ivModifyHouse' and method 'onViewClicked'");
        target.ivModifyHouse = Utils.castView(view, R.id.iv_modify_house, "field 'ivModifyHouse'", ImageView.class);
        ivModifyHouseClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txvOutHouse = Utils.findRequiredViewAsType(source, R.id.txv_out_house, "field 'txvOutHouse'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_out_warehouse, "field 'llOutWarehouse' and method 'onViewClicked'");
        target.llOutWarehouse = Utils.castView(view, R.id.ll_out_warehouse, "field 'llOutWarehouse'", LinearLayout.class);
        llOutWarehouseClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txvInHouse = Utils.findRequiredViewAsType(source, R.id.txv_in_house, "field 'txvInHouse'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_in_warehouse, "field 'llInWarehouse' and method 'onViewClicked'");
        target.llInWarehouse = Utils.castView(view, R.id.ll_in_warehouse, "field 'llInWarehouse'", LinearLayout.class);
        llInWarehouseClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The three inputs are the app's EditTextEx widget; a plain EditText at these ids would
        // fail the cast.
        target.edtOutReason = Utils.findRequiredViewAsType(source, R.id.edt_out_reason, "field 'edtOutReason'", EditTextEx.class);
        target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditTextEx.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditTextEx.class);
        target.txvOperator = Utils.findRequiredViewAsType(source, R.id.txv_operator, "field 'txvOperator'", TextView.class);
        target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
        target.llQuickContent = Utils.findRequiredViewAsType(source, R.id.ll_quick_content, "field 'llQuickContent'", LinearLayout.class);
        target.llNewContent = Utils.findRequiredViewAsType(source, R.id.ll_new_content, "field 'llNewContent'", LinearLayout.class);
        // None of the views bound from here on has a click listener, so unbind() only nulls their
        // fields.
        target.txvPrice = Utils.findRequiredViewAsType(source, R.id.txv_price, "field 'txvPrice'", TextView.class);
    }

    /**
     * Call once; the first call drops the target, so later calls throw instead of touching views
     * that were already released.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The field is cleared before any other work, so if a later step threw, a retry would
        // report the bindings as cleared rather than run again.
        NewDispatchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all forty activity fields the constructor set, including the clickable ones, so
        // the activity stops referencing the view tree.
        target.baseTitleView = null;
        target.txvDispatchCodeTitle = null;
        target.txvDispatchCode = null;
        target.txvDispatchStatuTitle = null;
        target.txvDispatchStatu = null;
        target.txvDispatchOuthouseTitle = null;
        target.txvDispatchOuthouse = null;
        target.txvDispatchInhouseTitle = null;
        target.txvDispatchInhouse = null;
        target.ivShowHouse = null;
        target.viewGood = null;
        target.txvGoodListTitle = null;
        target.llGood = null;
        target.viewMaterial = null;
        target.txvMaterialListTitle = null;
        target.llMaterial = null;
        target.txvAutoFill = null;
        target.llGoodListTitle = null;
        target.llContent = null;
        target.rvProduct = null;
        target.txvAdd = null;
        target.llAdd = null;
        target.txvContinueAdd = null;
        target.txvSubmit = null;
        target.llSubmit = null;
        target.txvMore = null;
        target.llMore = null;
        target.ivModifyHouse = null;
        target.txvOutHouse = null;
        target.llOutWarehouse = null;
        target.txvInHouse = null;
        target.llInWarehouse = null;
        target.edtOutReason = null;
        target.edtCode = null;
        target.edtSearch = null;
        target.txvOperator = null;
        target.llOther = null;
        target.llQuickContent = null;
        target.llNewContent = null;
        target.txvPrice = null;

        // Each listener is removed before its holder is nulled. The anonymous listeners capture
        // target, so leaving them attached would keep the activity reachable from the views.
        txvDispatchOuthouseClick.setOnClickListener(null);
        txvDispatchOuthouseClick = null;
        txvDispatchInhouseClick.setOnClickListener(null);
        txvDispatchInhouseClick = null;
        ivShowHouseClick.setOnClickListener(null);
        ivShowHouseClick = null;
        llGoodClick.setOnClickListener(null);
        llGoodClick = null;
        llMaterialClick.setOnClickListener(null);
        llMaterialClick = null;
        txvAutoFillClick.setOnClickListener(null);
        txvAutoFillClick = null;
        txvAddClick.setOnClickListener(null);
        txvAddClick = null;
        llAddClick.setOnClickListener(null);
        llAddClick = null;
        txvContinueAddClick.setOnClickListener(null);
        txvContinueAddClick = null;
        txvSubmitClick.setOnClickListener(null);
        txvSubmitClick = null;
        txvMoreClick.setOnClickListener(null);
        txvMoreClick = null;
        llMoreClick.setOnClickListener(null);
        llMoreClick = null;
        ivModifyHouseClick.setOnClickListener(null);
        ivModifyHouseClick = null;
        llOutWarehouseClick.setOnClickListener(null);
        llOutWarehouseClick = null;
        llInWarehouseClick.setOnClickListener(null);
        llInWarehouseClick = null;
    }
}
