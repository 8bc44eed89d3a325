/*
 * Runs the purchase-order screen, which has two tabs sharing one RecyclerView: tab 0 lists orders
 * that the presenter loads in pages with swipe-to-refresh, and tab 1 lists purchase templates that
 * can be opened or deleted. A filter panel that opens and closes holds separate criteria for each
 * tab. Confirming copies the edit texts into fields and asks the presenter to reload. Both date
 * filters use the same two calendars, and pickerMode decides whether refreshDateText writes them
 * into the create-time pair or the audit-time pair, so pickerMode has to be set before any reset
 * or pick. The "isAudit" intent extra hides the tabs and the add button, and it is passed to every
 * order query and to the detail screen.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.DaggerPurchaseOrderListComponent;
import net.meldarix.app.inventory.di.PurchaseOrderListModule;
import net.meldarix.app.inventory.entity.PurchaseTemplatesEntity;
import net.meldarix.app.inventory.mvp.contract.PurchaseOrderListContract;
import net.meldarix.app.inventory.mvp.model.entity.PurchaseOrderListEntity;
import net.meldarix.app.inventory.mvp.presenter.PurchaseOrderListPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseOrderAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseTemplateAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.DatePickerHelper;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.widget.TabSwitchView;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.utils.ArmsUtils;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 采购订单
 */
public class PurchaseOrderListActivity extends BaseActivity<PurchaseOrderListPresenter> implements SwipeRefreshLayout.OnRefreshListener, PurchaseOrderListContract.PurchaseOrderListView {

    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.search_title)
    TextView searchTitle;
    @BindView(R.id.filter_time_title)
    TextView filterTimeTitle;
    @BindView(R.id.filter_create_time)
    TextView filterCreateTime;
    @BindView(R.id.filter_rl_time)
    AutoLinearLayout filterRlTime;
    @BindView(R.id.tv_audit_time_title)
    TextView tvAuditTimeTitle;
    @BindView(R.id.tv_audit_time)
    TextView tvAuditTime;
    @BindView(R.id.ll_audit_time)
    AutoLinearLayout llAuditTime;
    @BindView(R.id.tv_audit_state_title)
    TextView tvAuditStateTitle;
    @BindView(R.id.tv_audit_state)
    TextView tvAuditState;
    @BindView(R.id.ll_audit_state)
    AutoLinearLayout llAuditState;
    @BindView(R.id.ll_filter_people)
    AutoLinearLayout llfilterPeople;
    @BindView(R.id.filter_people)
    EditText filterPeople;
    @BindView(R.id.et_audit_name)
    EditText etAuditName;
    @BindView(R.id.et_template_name)
    EditText etTemplateName;
    @BindView(R.id.ll_template_name)
    AutoLinearLayout llTemplateName;
    @BindView(R.id.ll_audit_name)
    AutoLinearLayout llAuditName;
    @BindView(R.id.et_operator)
    EditText etOperator;
    @BindView(R.id.ll_operate)
    AutoLinearLayout llOperate;
    @BindView(R.id.filter_canel)
    TextView filterCanel;
    @BindView(R.id.filter_confrim)
    TextView filterConfrim;
    @BindView(R.id.ll_foot)
    AutoLinearLayout llFoot;
    @BindView(R.id.ll_search)
    AutoRelativeLayout llSearch;
    @BindView(R.id.tab_switch)
    TabSwitchView tabSwitch;
    @BindView(R.id.process_recycler_view)
    RecyclerView processRecyclerView;
    @BindView(R.id.btn_prsocess)
    TextView btnPrsocess;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Filter values sent to the presenter. They change only when a filter is confirmed, reset or
     * an audit state is picked, not while the user types, so a refresh or load-more reuses the
     * last confirmed values.
     */
    private String templateName = "";
    private String peopleFilter = "";
    private String auditNameFilter = "";
    private String auditStateFilter = "";
    private String operatorFilter = "";
    /**
     * Range bounds in epoch milliseconds. The audit pair stays 0 until an audit range is picked or
     * after a reset. The create pair is filled by resetDefaultDateRange during initView.
     */
    private long createStartTime = 0L;
    private long createEndTime = 0L;
    private long auditStartTime = 0L;
    private long auditEndTime = 0L;
    /**
     * 1 sends refreshed dates to the create-time pair. Any other value, 2 in practice, sends them
     * to the audit-time pair.
     */
    private int pickerMode = 1;
    /**
     * Working calendars shared by both ranges. resetDefaultDateRange replaces them, while
     * onDateSelected changes them in place.
     */
    private Calendar startCalendar = Calendar.getInstance();
    private Calendar endCalendar = Calendar.getInstance();
    /**
     * Rebuilt on every audit-state tap. onAuditStateSelected reads it by index, so it is null
     * until the picker has been opened once.
     */
    private List<String> auditStateOptions;

    private boolean isAudit;
    /**
     * A single options picker, built once in initPicker and reused for the audit-state choice.
     */
    private OptionsPickerView pickerView;

    /**
     * Both adapters come from the Dagger component and take turns as the adapter of
     * processRecyclerView in switchTab.
     */
    @Inject
    PurchaseOrderAdapter orderAdapter;
    @Inject
    PurchaseTemplateAdapter templateAdapter;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Fills the injected presenter and both adapters. initView dereferences all three, so they
        // stay null until this inject call has run.
        DaggerPurchaseOrderListComponent //如找不到该类,请编译一下项目
                .builder()
                .setAppComponent(appComponent)
                .setModule(new PurchaseOrderListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_purchase_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Missing extra means the non-audit mode, with tabs and the add button visible.
        isAudit = getIntent().getBooleanExtra("isAudit", false);
        tabSwitch.setVisibility(isAudit ? View.GONE : View.VISIBLE);
        btnPrsocess.setVisibility(isAudit ? View.GONE : View.VISIBLE);
        titleView.getToolbarBack().setOnClickListener(this::onBackClick);
        titleView.setToobarTitle(isAudit ? "采购单审核" : "采购单");
        titleView.getToolbarRightImg().setOnClickListener(this::onToolbarRightClick);
        // pickerMode is still 1 here, so the default 90-day window fills the create-time range
        // before the first load below, and the audit range stays at 0.
        resetDefaultDateRange();
        initPicker();
        ArmsUtils.configRecyclerView(processRecyclerView, new LinearLayoutManager(this));
        // Inflated against the RecyclerView for layout params but not attached, because the
        // adapter takes ownership of it as its empty view.
        final View inflate = LayoutInflater.from(this).inflate(R.layout.view_empty, processRecyclerView, false);
        TextView anim = (TextView) inflate.findViewById(R.id.txvNoDataInfo);
        anim.setText("暂无数据...");
        orderAdapter.setEmptyView(inflate);
        processRecyclerView.setAdapter(orderAdapter);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.color_1B88EE));
        swipeLayout.setOnRefreshListener(this);
        tabSwitch.setOnClickTab(this::onTabSwitched);
        orderAdapter.setOnItemClickListener(this::onOrderItemClick);
        templateAdapter.setOnItemClickListener(this::onTemplateItemClick);
        // Load-more goes through requestOrders, which passes false as the last loadOrders
        // argument, whereas refresh, filter confirm and tab switch pass true.
        orderAdapter.setOnLoadMoreListener(this::requestOrders, processRecyclerView);
        templateAdapter.setOnItemChildClickListener(this::onTemplateChildClick);
        // First order load: default create range, zero audit bounds, empty text and state filters.
        presenter.loadOrders(isAudit, createStartTime, createEndTime, auditStartTime, auditEndTime, auditStateFilter, peopleFilter, auditNameFilter, true);
        filterConfrim.setOnClickListener(this::onFilterConfirm);
        filterCanel.setOnClickListener(this::onFilterReset);
        filterRlTime.setOnClickListener(this::onCreateTimeClick);
        llAuditTime.setOnClickListener(this::onAuditTimeClick);
        btnPrsocess.setOnClickListener(this::onAddOrderClick);
        llAuditState.setOnClickListener(this::onAuditStateClick);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Toggles the filter panel and relabels it for the selected tab. Tab 0 shows the audit time,
     * audit state, people and audit-name rows. Tab 1 shows template name and operator and renames
     * the time row. Any other position only toggles visibility.
     */
    private void onToolbarRightClick(View v) {
        if (llSearch.getVisibility() == View.VISIBLE) {
            llSearch.setVisibility(View.GONE);
        } else {
            llSearch.setVisibility(View.VISIBLE);
        }
        switch (tabSwitch.getSelectPosition()) {
            case 0:
                searchTitle.setText("列表");
                filterTimeTitle.setText(getString(R.string.application_time));
                llTemplateName.setVisibility(View.GONE);
                llOperate.setVisibility(View.GONE);
                llAuditTime.setVisibility(View.VISIBLE);
                llAuditState.setVisibility(View.VISIBLE);
                llfilterPeople.setVisibility(View.VISIBLE);
                llAuditName.setVisibility(View.VISIBLE);
                break;
            case 1:
                searchTitle.setText("模板");
                llTemplateName.setVisibility(View.VISIBLE);
                llOperate.setVisibility(View.VISIBLE);
                llAuditTime.setVisibility(View.GONE);
                llAuditState.setVisibility(View.GONE);
                llfilterPeople.setVisibility(View.GONE);
                llAuditName.setVisibility(View.GONE);
                filterTimeTitle.setText(getString(R.string.operation_time));
                break;
        }
    }

    private void onTabSwitched(int position, String title) {
        switchTab(position);
    }

    /**
     * Opens the detail screen for the tapped order, passing its id as "purchaseId" and the current
     * isAudit flag.
     */
    private void onOrderItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<PurchaseOrderListEntity.ListBean> data = adapter.getData();
        Intent intent = new Intent(this, PurchaseDetailActivity.class);
        intent.putExtra("purchaseId", data.get(position).getId());
        intent.putExtra("isAudit", isAudit);
        launchActivity(intent);
    }

    /**
     * Opens the edit screen with the tapped template's id as "tid". onAddOrderClick opens the same
     * screen without that extra.
     */
    private void onTemplateItemClick(BaseQuickAdapter adapter, View view, int position) {
        String tId = ((PurchaseTemplatesEntity) adapter.getData().get(position)).getId();
        Intent intent = new Intent(this, EditPurchaseOrderActivity.class);
        intent.putExtra("tid", tId);
        launchActivity(intent);
    }

    private void requestOrders() {
        presenter.loadOrders(isAudit, createStartTime, createEndTime, auditStartTime, auditEndTime, auditStateFilter, peopleFilter, auditNameFilter, false);
    }

    /**
     * Only the right_menu child deletes. The row position goes to the presenter together with the
     * template id.
     */
    private void onTemplateChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.right_menu:
                String tId = ((PurchaseTemplatesEntity) adapter.getData().get(position)).getId();
                presenter.deleteOrder(tId, position);
                break;
        }
    }

    /**
     * On tab 0, the two text fields are copied into the stored filters and orders reload with true
     * as the last argument. On tab 1, template name and operator are copied and templates are
     * filtered by the shared calendars directly, not by the stored create bounds. The panel closes
     * for any tab.
     */
    private void onFilterConfirm(View v) {
        switch (tabSwitch.getSelectPosition()) {
            case 0:
                peopleFilter = filterPeople.getText().toString();
                auditNameFilter = etAuditName.getText().toString();
                presenter.loadOrders(isAudit, createStartTime, createEndTime, auditStartTime, auditEndTime, auditStateFilter, peopleFilter, auditNameFilter, true);
                break;
            case 1:
                templateName = etTemplateName.getText().toString();
                operatorFilter = etOperator.getText().toString();
                presenter.filterTemplates(startCalendar.getTimeInMillis(), endCalendar.getTimeInMillis(), operatorFilter, templateName);
                break;
        }
        llSearch.setVisibility(View.GONE);
    }

    /**
     * Clears the current tab's inputs and restores the default window. pickerMode is forced to 1
     * first so the window lands in the create range, and on tab 0 the audit range is then zeroed
     * by hand. Nothing reloads here, so the list keeps its results until the next confirm.
     */
    private void onFilterReset(View v) {
        switch (tabSwitch.getSelectPosition()) {
            case 0:
                peopleFilter = "";
                auditNameFilter = "";
                auditStateFilter = "";
                tvAuditState.setText("");
                filterPeople.setText("");
                etAuditName.setText("");
                pickerMode = 1;
                resetDefaultDateRange();
                auditStartTime = 0L;
                auditEndTime = 0L;
                tvAuditTime.setText("");
                break;
            case 1:
                templateName = "";
                operatorFilter = "";
                etTemplateName.setText("");
                etOperator.setText("");
                pickerMode = 1;
                resetDefaultDateRange();
                break;
        }
    }

    /**
     * Mode 1 before the chained start and end pickers makes both picks land in the create range.
     */
    private void onCreateTimeClick(View v) {
        pickerMode = 1;
        showDatePicker(true);
    }

    /**
     * Mode 2 sends both picks to the audit range. pickerMode stays 2 afterwards until a
     * create-time tap, a reset or a tab-0 event sets it back.
     */
    private void onAuditTimeClick(View v) {
        pickerMode = 2;
        showDatePicker(true);
    }

    private void onAddOrderClick(View v) {
        launchActivity(new Intent(PurchaseOrderListActivity.this, EditPurchaseOrderActivity.class));
    }

    /**
     * The option list is rebuilt on each tap. The index the picker returns is looked up in this
     * list in onAuditStateSelected.
     */
    private void onAuditStateClick(View v) {
        auditStateOptions = new ArrayList<>();
        auditStateOptions.add("待审核");
        auditStateOptions.add("审核不通过");
        auditStateOptions.add("审核通过");
        auditStateOptions.add("已完成");
        auditStateOptions.add("已取消");
        pickerView.setTitleText("请选择审核状态");
        pickerView.setPicker(auditStateOptions);
        pickerView.show();
    }

    /**
     * The selection callback is onAuditStateSelected. The picker is only configured and shown from
     * onAuditStateClick.
     */
    private void initPicker() {
        pickerView = new OptionsPickerBuilder(PurchaseOrderListActivity.this, this::onAuditStateSelected)
                .setCancelText("取消")
                .setSubmitText("确认")
                .setContentTextSize(20)
                .setDividerColor(Color.parseColor("#DDDDDD"))
                .setSelectOptions(0)
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#DDDDDD"))
                .setLineSpacingMultiplier(2.0f)
                .build();
    }

    /**
     * Only the first wheel index is used. The state is stored and shown, and it takes effect on
     * the next order load, whether that is a confirm, a refresh or a load-more.
     */
    private void onAuditStateSelected(int options1, int options2, int options3, View v) {
        auditStateFilter = auditStateOptions.get(options1);
        tvAuditState.setText(auditStateFilter);
    }

    /**
     * Resets the shared calendars to a window running from 90 days back at 00:00:00.000 through
     * today at 23:59:59.999. refreshDateText() then copies that
     * window into whichever range pickerMode selects, so this can overwrite the audit range
     * instead of the create range.
     */
    private void resetDefaultDateRange() {
        startCalendar = Calendar.getInstance();
        startCalendar.add(Calendar.DAY_OF_YEAR, -90);
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MILLISECOND, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        endCalendar = Calendar.getInstance();
        endCalendar.set(Calendar.HOUR_OF_DAY, 23);
        endCalendar.set(Calendar.MILLISECOND, 999);
        endCalendar.set(Calendar.MINUTE, 59);
        endCalendar.set(Calendar.SECOND, 59);
        refreshDateText();
    }

    /**
     * The start picker's lower bound is one month before the current start and its upper bound
     * (left) is tomorrow. If tomorrow falls before that lower bound, both bounds collapse onto the
     * current start, and minDate and left become the same object. The end picker spans from the
     * current start to one month after it. Example: with the start at today minus 90 days, the
     * start picker runs from that day minus one month through tomorrow.
     */
    private void showDatePicker(boolean isStartPicker) {
        Calendar minDate;
        Calendar maxDate;
        Calendar right = Calendar.getInstance();
        right.add(Calendar.MONTH, -1);
        Calendar left = Calendar.getInstance();
        left.add(Calendar.DAY_OF_YEAR, 1);
        // Falls back to the current time if either calendar is unset.
        if (startCalendar == null) {
            startCalendar = Calendar.getInstance();
        }
        if (endCalendar == null) {
            endCalendar = Calendar.getInstance();
        }
        if (isStartPicker) {
            minDate = (Calendar) startCalendar.clone();
            minDate.add(Calendar.MONTH, -1);
            if (left.before(minDate)) {
                minDate.add(Calendar.MONTH, 1);
                left = minDate;
            }
        } else {
            minDate = (Calendar) startCalendar.clone();
            left = (Calendar) minDate.clone();
            left.add(Calendar.MONTH, 1);
        }
        String title = isStartPicker ? "请选择开始时间" : "请选择结束时间";
        // The picker opens on the stored value. The callback reuses isStartPicker to know which
        // calendar to update.
        Calendar selected = isStartPicker ? startCalendar : endCalendar;
        DatePickerHelper.showDatePicker(this, title, minDate, left, selected, date -> onDateSelected(isStartPicker, date));
    }

    private void onDateSelected(boolean isStartPicker, Date selectedTime) {
        // A start pick is set to 00:00:00.000. If the end now precedes it, the end moves to the
        // same day at 23:59:59.999, so the end stays on or after the start.
        if (isStartPicker) {
            startCalendar.setTimeInMillis(selectedTime.getTime());
            startCalendar.set(Calendar.HOUR_OF_DAY, 0);
            startCalendar.set(Calendar.MILLISECOND, 0);
            startCalendar.set(Calendar.MINUTE, 0);
            startCalendar.set(Calendar.SECOND, 0);
            if (endCalendar.before(startCalendar)) {
                endCalendar.setTimeInMillis(selectedTime.getTime());
                endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                endCalendar.set(Calendar.MILLISECOND, 999);
                endCalendar.set(Calendar.MINUTE, 59);
                endCalendar.set(Calendar.SECOND, 59);
            }
            refreshDateText();
            // Opens the end picker 500 ms later, with the updated start as its lower bound, so one
            // tap chains both choices.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showDatePicker(false);
                }
            }, 500);
        } else {
            // End picks become 23:59:59.999, so the last chosen day is covered to its final
            // millisecond.
            endCalendar.setTimeInMillis(selectedTime.getTime());
            endCalendar.set(Calendar.HOUR_OF_DAY, 23);
            endCalendar.set(Calendar.MILLISECOND, 999);
            endCalendar.set(Calendar.MINUTE, 59);
            endCalendar.set(Calendar.SECOND, 59);
            refreshDateText();
        }
    }

    /**
     * pickerMode decides which stored pair the shared calendars are copied into: 1 writes
     * createStartTime/createEndTime, anything else writes the audit pair. The labels divide by
     * 1000 because formatTimestampSeconds is given seconds, e.g. 1500000000000 ms becomes 1500000000.
     */
    private void refreshDateText() {
        String startLabel = InventoryUtils.formatTimestampSeconds(startCalendar.getTimeInMillis() / 1000, "yyyy-MM-dd");
        String endLabel = InventoryUtils.formatTimestampSeconds(endCalendar.getTimeInMillis() / 1000, "yyyy-MM-dd");
        if (pickerMode == 1) {
            createStartTime = startCalendar.getTimeInMillis();
            createEndTime = endCalendar.getTimeInMillis();
            filterCreateTime.setText(startLabel + " - " + endLabel);
        } else {
            auditStartTime = startCalendar.getTimeInMillis();
            auditEndTime = endCalendar.getTimeInMillis();
            tvAuditTime.setText(startLabel + " - " + endLabel);
        }
    }

    /**
     * Pull-to-refresh reloads orders only. switchTab disables the swipe layout while the template
     * tab is shown.
     */
    @Override
    public void onRefresh() {
        presenter.loadOrders(isAudit, createStartTime, createEndTime, auditStartTime, auditEndTime, auditStateFilter, peopleFilter, auditNameFilter, true);
    }

    /**
     * Event-bus handler for tag PURCHASE_LIST, run on the main thread. For tab 0 it restores the
     * default window into the create range, forcing pickerMode to 1, and keeps the audit range and
     * text filters. It then swaps the list content and moves the tab widget's selection.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "PURCHASE_LIST")
    public void onEventWarehouse(int tabType) {
        if (tabType == 0) {
            pickerMode = 1;
            resetDefaultDateRange();
        }
        switchTab(tabType);
        tabSwitch.selectTab(tabType);
    }

    @Override
    public void hideLoading() {
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        swipeLayout.setRefreshing(true);
    }

    /**
     * Back first closes an open filter panel and runs the reset handler through performClick, so
     * the panel's inputs are cleared. Only when the panel is closed does back leave the activity.
     */
    @Override
    public void onBackPressed() {
        if (llSearch.getVisibility() == View.VISIBLE) {
            filterCanel.performClick();
            llSearch.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Swaps the adapter of the shared RecyclerView and loads that tab's data. Tab 1 gets a fresh
     * empty view on each switch and disables pull-to-refresh. Tab 0 re-enables it and reloads
     * orders with the current filters. Other indices do nothing.
     */
    private void switchTab(int tabIndex) {
        switch (tabIndex) {
            case 0:
                swipeLayout.setEnabled(true);
                processRecyclerView.setAdapter(orderAdapter);
                presenter.loadOrders(isAudit, createStartTime, createEndTime, auditStartTime, auditEndTime, auditStateFilter, peopleFilter, auditNameFilter, true);
                break;
            case 1:
                swipeLayout.setEnabled(false);
                final View inflate2 = LayoutInflater.from(this).inflate(R.layout.view_empty, processRecyclerView, false);
                templateAdapter.setEmptyView(inflate2);
                processRecyclerView.setAdapter(templateAdapter);
                presenter.loadTemplates();
                break;
        }
    }

}
