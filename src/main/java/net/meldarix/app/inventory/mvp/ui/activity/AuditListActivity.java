/*
 * Shows a list of audit requests with a collapsible filter panel, pull-to-refresh, load-more and
 * two batch modes: batch dispatch and batch audit. The filter state lives in fields: the
 * apply-time range as two Calendars, the audit-time range as two formatted strings, and the text
 * and status filters. Every query passes all of these to the presenter in one fixed argument
 * order. The presenter drives the view back through the contract methods (loading spinner, commit
 * label, showEmpty), and showEmpty here also resets the screen to normal mode and reloads. Back
 * handling closes the filter panel first, then leaves batch mode, then finishes. The activity is
 * registered on the event bus from initView until onDestroy.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.DaggerAuditListComponent;
import net.meldarix.app.inventory.di.AuditListModule;
import net.meldarix.app.inventory.mvp.contract.AuditListContract;
import net.meldarix.app.inventory.mvp.model.entity.AuditListEntity;
import net.meldarix.app.inventory.mvp.presenter.AuditListPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.AuditListAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.DatePickerHelper;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.LocalizedText;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.widget.ItemView;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.utils.ArmsUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Serves both as the pull-to-refresh listener and as the view the presenter calls back, so refresh
 * gestures and presenter loading states meet on the same swipe layout.
 */
public class AuditListActivity extends BaseActivity<AuditListPresenter> implements SwipeRefreshLayout.OnRefreshListener, AuditListContract.AuditListView {


    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rv_apply)
    RecyclerView rvApply;
    @BindView(R.id.ll_search)
    AutoRelativeLayout llSearch;
    @BindView(R.id.ll_batch_scheduling)
    AutoRelativeLayout llBatchScheduling;
    @BindView(R.id.ll_batch_audit)
    AutoLinearLayout llBatchAudit;
    @BindView(R.id.ll_foot)
    AutoLinearLayout llFoot;
    @BindView(R.id.ll_batch)
    AutoLinearLayout llBatch;

    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.filter_et_request_no)
    ItemView filterEtRequestNo;
    @BindView(R.id.filter_et_applicant)
    ItemView filterEtApplicant;
    @BindView(R.id.filter_audit_time)
    ItemView filterAuditTime;
    @BindView(R.id.filter_apply_time)
    ItemView filterApplyTime;
    @BindView(R.id.filter_audit_state)
    ItemView filterAuditState;
    @BindView(R.id.filter_dispatch_state)
    ItemView filterDispatchState;
    @BindView(R.id.filter_et_audit)
    ItemView filterEtAudit;
    @BindView(R.id.filter_confrim)
    TextView filterConfrim;
    @BindView(R.id.filter_canel)
    TextView filterCanel;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rl_batch_title)
    AutoRelativeLayout rlBatchTitle;

    /**
     * Apply-time range. Both start as "now"; initView and resetFilters turn them into 30 days ago
     * 00:00:00 through today 23:59:59. resetFilters swaps in new Calendar objects, so no other
     * code should hold on to the old ones.
     */
    private Calendar startCalendar = Calendar.getInstance();
    private Calendar endCalendar = Calendar.getInstance();

    /**
     * One picker is shared by the audit-state and dispatch-state filters; isAuditStateFilter
     * decides which of the two its result is written to.
     */
    private OptionsPickerView optionsPicker;
    private List<String> options;

    private boolean isAuditStateFilter = true;
    /**
     * Used at once by initView, so it must be set before initData runs.
     */
    AuditListAdapter adapter;

    /**
     * Status and text filters sent verbatim with every query; resetFilters puts them back to empty
     * strings.
     */
    private String auditState = "";
    private String dispatchState = "";
    private String applicant = "";
    private String auditor = "";
    private String requestNo = "";
    /**
     * Audit-time range as formatted strings. "0" is the reset value, and only the audit-time
     * picker writes anything else.
     */
    private String startTime = "0";
    private String endTime = "0";
    /**
     * Start day chosen in the audit-time start step, reused as the start by the end step.
     * resetFilters does not clear it.
     */
    private Calendar auditStartCalendar;


    /**
     * Builds the Dagger component on top of the app component, with a module created from this
     * activity as its view, then injects into this activity.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerAuditListComponent.builder()
                .initialize(appComponent)
                .auditListModule(new AuditListModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        // Needed so onEventMainThread receives "AUDIT_LIST" events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        //backClick
        titleView.getToolbarBack().setOnClickListener(this::onBackClicked);
        //searchClick
        titleView.getToolbarRightImg().setOnClickListener(this::onSearchToggleClicked);
        //SwipeRefreshLayout
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(R.color.color_1B88EE);
        //RecyclerView
        ArmsUtils.configRecyclerView(rvApply, new LinearLayoutManager(getApplicationContext()));
        //空布局
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, rvApply, false);
        TextView txvNoDataInfo = (TextView) emptyView.findViewById(R.id.txvNoDataInfo);
        txvNoDataInfo.setText("暂无数据...");
        adapter.setEmptyView(emptyView);
        rvApply.setAdapter(adapter);

        // Default apply range. For example, on day 40 of the year it runs from day 10 00:00:00 to
        // day 40 23:59:59, the same values resetFilters builds.
        startCalendar.add(Calendar.DAY_OF_YEAR, -30);
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        endCalendar.set(Calendar.HOUR_OF_DAY, 23);
        endCalendar.set(Calendar.MINUTE, 59);
        endCalendar.set(Calendar.SECOND, 59);
        updateApplyTimeText();

        // Only the shared look of the picker is set here; onViewClicked sets the title and option
        // list right before each show.
        optionsPicker = new OptionsPickerBuilder(this, this::onOptionSelected)
                .setCancelText("取消")
                .setSubmitText("确认")
                .setContentTextSize(20)//Text size
                .setDividerColor(Color.parseColor("#DDDDDD"))
                .setSelectOptions(0)
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#DDDDDD"))
                .setLineSpacingMultiplier(2f)
                .build();

        //上拉加载
        adapter.setOnLoadMoreListener(this::loadMore, rvApply);

        adapter.setOnItemChildClickListener(this::onItemChildClick);
        // The first load goes through loadWarehousesThenRequest, as does a blank bus event; every
        // other reload calls requestAuditList directly. Arguments: apply start and end, audit
        // start and end, applicant, audit state, dispatch state, auditor, request number.
        mPresenter.loadWarehousesThenRequest(true, LocalizedText.formatCalendarSeconds(startCalendar),
                LocalizedText.formatCalendarSeconds(endCalendar), startTime, endTime,
                applicant, auditState, dispatchState, auditor, requestNo);
    }

    private void onBackClicked(View v) {
        handleBack();
    }

    /**
     * Toggles the filter panel; it changes no filter and sends no request.
     */
    private void onSearchToggleClicked(View v) {
        if (llSearch.getVisibility() == View.VISIBLE) {
            llSearch.setVisibility(View.GONE);
        } else {
            llSearch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * options1 is an index into whichever list onViewClicked built last. Only the field and its
     * label change here; the query waits for the confirm button.
     */
    private void onOptionSelected(int options1, int options2, int options3, View view) {
        if (isAuditStateFilter) {
            auditState = options.get(options1);
            filterAuditState.setTvValueText(auditState);
        } else {
            dispatchState = options.get(options1);
            filterDispatchState.setTvValueText(dispatchState);
        }
    }

    private void loadMore() {
        // false asks for the next page on top of the rows already loaded, with the same filters.
        mPresenter.requestAuditList(false, LocalizedText.formatCalendarSeconds(startCalendar),
                LocalizedText.formatCalendarSeconds(endCalendar), startTime, endTime,
                applicant, auditState, dispatchState, auditor, requestNo);
    }

    /**
     * Normal mode: any child click opens the detail screen with the row id and the audit flag.
     * Select mode: a click on the price area loads price configs for that row, and any other child
     * toggles the row's selection through the presenter.
     */
    private void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
        if (!adapter.getSelectMode()) {
            Intent intent = new Intent(this, ApplyDetailActivity.class);
            intent.putExtra("applyId", adapter.getData().get(position).getId());
            intent.putExtra("isAudit", true);
            launchActivity(intent);
        } else {
            if (view.getId() == R.id.ll_price) {
                mPresenter.loadPriceConfigs(this, position);
            } else {
                mPresenter.toggleSelect(position);
            }

        }
    }

    /**
     * 选择批量 模式
     */
    private void setMode(int mode) {
        // Filters are cleared first so the mode's fixed status values below are not overwritten.
        // Only the apply-time and applicant filters stay visible in batch modes.
        resetFilters();
        filterAuditTime.setVisibility(View.GONE);
        filterApplyTime.setVisibility(View.VISIBLE);
        filterEtApplicant.setVisibility(View.VISIBLE);
        filterEtRequestNo.setVisibility(View.GONE);
        filterAuditState.setVisibility(View.GONE);
        filterEtAudit.setVisibility(View.GONE);
        filterDispatchState.setVisibility(View.GONE);
        rlBatchTitle.setVisibility(View.VISIBLE);
        // Mode 1 is batch dispatch, with a price column and the dispatch footer; any other value
        // gives batch audit. Each fixes one audit state and two comma-joined dispatch states, then
        // reloads from the first page.
        if (mode == 1) {
            tvPrice.setVisibility(View.VISIBLE);
            llBatchScheduling.setVisibility(View.VISIBLE);
            llBatchAudit.setVisibility(View.GONE);
            adapter.setPriceVisible(true);
            titleView.setToobarTitle("选择调度列表");
            dispatchState = "配货中,未调度";
            auditState = "审核中";
            mPresenter.requestAuditList(true, LocalizedText.formatCalendarSeconds(startCalendar),
                    LocalizedText.formatCalendarSeconds(endCalendar), startTime, endTime,
                    applicant, auditState, dispatchState, auditor, requestNo);
        } else {
            tvPrice.setVisibility(View.GONE);
            llBatchAudit.setVisibility(View.VISIBLE);
            llBatchScheduling.setVisibility(View.GONE);
            adapter.setPriceVisible(false);
            titleView.setToobarTitle("审核列表");
            dispatchState = "配货中,配货完成";
            auditState = "审核中";
            mPresenter.requestAuditList(true, LocalizedText.formatCalendarSeconds(startCalendar),
                    LocalizedText.formatCalendarSeconds(endCalendar), startTime, endTime,
                    applicant, auditState, dispatchState, auditor, requestNo);
        }
        // Existing rows are redrawn in select mode at once, whatever the request returns.
        adapter.setSelectMode(true);
        adapter.notifyDataSetChanged();
        // Hiding the batch entry bar stops a switch between modes; leaving goes through
        // handleBack, which calls showEmpty.
        llBatch.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        // Undoes setMode: clears filters, shows every filter field, leaves select and price mode,
        // restores the title and batch bar, then reloads the first page with the cleared filters.
        resetFilters();
        filterAuditTime.setVisibility(View.VISIBLE);
        filterApplyTime.setVisibility(View.VISIBLE);
        filterEtApplicant.setVisibility(View.VISIBLE);
        filterEtRequestNo.setVisibility(View.VISIBLE);
        filterAuditState.setVisibility(View.VISIBLE);
        filterEtAudit.setVisibility(View.VISIBLE);
        filterDispatchState.setVisibility(View.VISIBLE);
        rlBatchTitle.setVisibility(View.GONE);
        llBatchScheduling.setVisibility(View.GONE);
        llBatchAudit.setVisibility(View.GONE);
        adapter.setSelectMode(false);
        adapter.setPriceVisible(false);
        adapter.notifyDataSetChanged();
        titleView.setToobarTitle("审核列表");
        llBatch.setVisibility(View.VISIBLE);
        mPresenter.requestAuditList(true, LocalizedText.formatCalendarSeconds(startCalendar),
                LocalizedText.formatCalendarSeconds(endCalendar), startTime, endTime,
                applicant, auditState, dispatchState, auditor, requestNo);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_commit, R.id.txv_select_all, R.id.tv_batch_scheduling,
            R.id.tv_batch_audit, R.id.tv_audit_inventory, R.id.tv_all_audit, R.id.tv_price,
            R.id.filter_apply_time, R.id.filter_audit_state, R.id.filter_dispatch_state, R.id.filter_confrim,
            R.id.filter_canel, R.id.filter_audit_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                handleBack();
                break;
            case R.id.btn_commit:
                // Selected rows are gathered in adapter order from the adapter's own data. A null
                // or empty list gives an empty selection.
                List<AuditListEntity.ListBean> list = adapter.getData();
                List<AuditListEntity.ListBean> goodList = new ArrayList<>();
                if (null != list && !list.isEmpty()) {
                    for (AuditListEntity.ListBean entity : list) {
                        if (entity.isSelect()) {
                            goodList.add(entity);
                        }
                    }
                }
                if (!goodList.isEmpty()) {
                    Intent intent = new Intent(getContext(), BatchDispatchActivity.class);
                    // The cast works because ArrayList is Serializable; the extra can only be
                    // written if each row object is serializable as well.
                    intent.putExtra("selectedlist", (Serializable) goodList);
                    launchActivity(intent);
                } else {
                    showToast("请先选择申请单，再进行批量调度！");
                }

                break;
            case R.id.txv_select_all:
                // The presenter tracks selection, so select-all goes through it rather than the
                // adapter.
                mPresenter.selectAll();
                break;
            case R.id.tv_batch_scheduling:
                //批量调度
                setMode(1);
                break;
            case R.id.tv_batch_audit:
                //批量审核
                setMode(2);
                break;
            case R.id.tv_price:
                // Passes -1 instead of a row position, unlike the per-row price click in
                // onItemChildClick.
                mPresenter.loadPriceConfigs(this, -1);
                break;
            case R.id.tv_audit_inventory:
                // The two audit buttons differ only in the flag handed to batchAudit.
                mPresenter.batchAudit(1);
                break;
            case R.id.tv_all_audit:
                mPresenter.batchAudit(0);
                break;
            case R.id.filter_audit_state:
                isAuditStateFilter = true;
                // The list is rebuilt on each click, so the index passed to onOptionSelected
                // always refers to the list shown most recently.
                options = new ArrayList<>();
                options.add("审核中");
                options.add("已取消");
                options.add("审核未通过");
                options.add("审核通过");
                optionsPicker.setTitleText("请选择审核状态");
                optionsPicker.setPicker(options);
                optionsPicker.show();
                break;
            case R.id.filter_dispatch_state:
                isAuditStateFilter = false;
                options = new ArrayList<>();
                options.add("未调度");
                options.add("配货中");
                options.add("未出货");
                options.add("全部取消");
                options.add("待入货");
                options.add("已完成");
                options.add("已完成（异常）");
                options.add("配货完成");
                options.add("配货完成");
                optionsPicker.setTitleText("请选择调度状态");
                optionsPicker.setPicker(options);
                optionsPicker.show();
                break;
            case R.id.filter_apply_time:
                // Opens the start step; picking a start opens the end step by itself.
                showDatePicker(true);
                break;
            case R.id.filter_confrim:
                // Text filters are read only here, while status and date filters were stored when
                // picked. All three are passed through StringUtils.safeString.
                applicant = StringUtils.safeString(filterEtApplicant.getEtText().getText().toString());
                requestNo = StringUtils.safeString(filterEtRequestNo.getEtText().getText().toString());
                auditor = StringUtils.safeString(filterEtAudit.getEtText().getText().toString());
                mPresenter.requestAuditList(true, LocalizedText.formatCalendarSeconds(startCalendar),
                        LocalizedText.formatCalendarSeconds(endCalendar), startTime, endTime,
                        applicant, auditState, dispatchState, auditor, requestNo);

                // The panel closes after the query has been sent.
                if (llSearch.getVisibility() == View.VISIBLE) {
                    llSearch.setVisibility(View.GONE);
                }
                break;
            case R.id.filter_canel:
                // Clears the filters without reloading; the list keeps its rows until the next
                // query.
                resetFilters();
                break;
            case R.id.filter_audit_time:
                showDatePickerWithCalendars(true);
                break;
        }
    }


    /**
     * New Calendar objects replace the old ones, then the same 30-day default as initView is
     * applied and the label refreshed.
     */
    private void resetFilters() {
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        startCalendar.add(Calendar.DAY_OF_YEAR, -30);
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        endCalendar.set(Calendar.HOUR_OF_DAY, 23);
        endCalendar.set(Calendar.MINUTE, 59);
        endCalendar.set(Calendar.SECOND, 59);

        updateApplyTimeText();

        auditState = "";
        dispatchState = "";
        applicant = "";
        auditor = "";
        requestNo = "";
        // "0" puts the audit range back to its reset value; auditStartCalendar keeps its value.
        startTime = "0";
        endTime = "0";
        filterEtApplicant.setEtText("");
        filterEtRequestNo.setEtText("");
        filterAuditState.setTvValueText("");
        filterEtAudit.setEtText("");
        filterDispatchState.setTvValueText("");
    }


    /**
     * Start step: the window is one month before the current start up to tomorrow. If the start
     * lies past tomorrow, min moves back to the start and max becomes that same object, a one-day
     * window. End step: start up to one month later, so the end cannot come before the start.
     */
    private void showDatePicker(boolean isStart) {
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.add(Calendar.MONTH, -1);
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.add(Calendar.DAY_OF_YEAR, 1);

        if (startCalendar == null) startCalendar = Calendar.getInstance();
        if (endCalendar == null) endCalendar = Calendar.getInstance();

        if (isStart) {
            minCalendar = (Calendar) startCalendar.clone();
            minCalendar.add(Calendar.MONTH, -1);
            if (maxCalendar.before(minCalendar)) {
                minCalendar.add(Calendar.MONTH, 1);
                maxCalendar = minCalendar;
            }
        } else {
            minCalendar = (Calendar) startCalendar.clone();
            maxCalendar = (Calendar) minCalendar.clone();
            maxCalendar.add(Calendar.MONTH, 1);
        }

        String title = isStart ? "请选择开始时间" : "请选择结束时间";
        // The dialog opens on the current value of whichever end is being edited.
        Calendar initial = isStart ? startCalendar : endCalendar;

        DatePickerHelper.show(
                this,
                title,
                minCalendar,
                maxCalendar,
                initial,
                date -> onDateSelected(isStart, date)
        );
    }

    /**
     * Start picks are set to 00:00:00.000 and end picks to 23:59, so each chosen day is covered in
     * full.
     */
    private void onDateSelected(boolean isStart, Date date) {
        if (isStart) {
            startCalendar.setTimeInMillis(date.getTime());
            startCalendar.set(Calendar.HOUR_OF_DAY, 0);
            startCalendar.set(Calendar.MILLISECOND, 0);
            startCalendar.set(Calendar.MINUTE, 0);
            startCalendar.set(Calendar.SECOND, 0);

            // Keeps the range ordered. For example, with an end on day 40 and a picked start of
            // day 41, the end becomes day 41 23:59.
            if (endCalendar.before(startCalendar)) {
                endCalendar.setTimeInMillis(date.getTime());
                endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                endCalendar.set(Calendar.MILLISECOND, 59);
                endCalendar.set(Calendar.MINUTE, 59);
                endCalendar.set(Calendar.SECOND, 59);
            }
            updateApplyTimeText();

            // The end picker follows 500 ms later as the second step of the same selection. The
            // Handler posts to the thread that created it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showDatePicker(false);
                }
            }, 500);
        } else {
            // Only the range and its label change; the query waits for confirm.
            endCalendar.setTimeInMillis(date.getTime());
            endCalendar.set(Calendar.HOUR_OF_DAY, 23);
            endCalendar.set(Calendar.MILLISECOND, 59);
            endCalendar.set(Calendar.MINUTE, 59);
            endCalendar.set(Calendar.SECOND, 59);
            updateApplyTimeText();
        }
    }

    /**
     * Audit-time range picker. sc and ec start as new default calendars (30 days ago 00:00:00 to today
     * 23:59:59) on every call; the end step then takes sc from the start chosen in the start step. The
     * chosen audit range is never kept in startCalendar/endCalendar.
     */
    private void showDatePickerWithCalendars(boolean isStart) {
        Calendar sc = Calendar.getInstance();
        Calendar ec = Calendar.getInstance();
        sc.add(Calendar.DAY_OF_YEAR, -30);
        sc.set(Calendar.HOUR_OF_DAY, 0);
        sc.set(Calendar.MINUTE, 0);
        sc.set(Calendar.SECOND, 0);
        ec.set(Calendar.HOUR_OF_DAY, 23);
        ec.set(Calendar.MINUTE, 59);
        ec.set(Calendar.SECOND, 59);

        Calendar minCalendar = Calendar.getInstance();
        minCalendar.add(Calendar.MONTH, -1);
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.add(Calendar.DAY_OF_YEAR, 1);

        if (sc == null) sc = Calendar.getInstance();
        if (ec == null) ec = Calendar.getInstance();
        if (!isStart && auditStartCalendar != null) sc = auditStartCalendar;

        if (isStart) {
            minCalendar = (Calendar) sc.clone();
            minCalendar.add(Calendar.MONTH, -1);
            if (maxCalendar.before(minCalendar)) {
                minCalendar.add(Calendar.MONTH, 1);
                maxCalendar = minCalendar;
            }
        } else {
            minCalendar = (Calendar) sc.clone();
            maxCalendar = (Calendar) minCalendar.clone();
            maxCalendar.add(Calendar.MONTH, 1);
        }

        String title = isStart ? "请选择开始时间" : "请选择结束时间";
        Calendar initial = isStart ? sc : ec;

        final Calendar fsc = sc;
        final Calendar fec = ec;

        DatePickerHelper.show(
                this,
                title,
                minCalendar,
                maxCalendar,
                initial,
                date -> onDateSelectedWithCalendars(isStart, fsc, fec, date)
        );
    }

    /**
     * sc and ec come from showDatePickerWithCalendars, so changes to them never reach
     * startCalendar or endCalendar. What the query sees is startTime and endTime.
     */
    private void onDateSelectedWithCalendars(boolean isStart, Calendar sc, Calendar ec, Date date) {
        if (isStart) {
            sc.setTimeInMillis(date.getTime());
            sc.set(Calendar.HOUR_OF_DAY, 0);
            sc.set(Calendar.MILLISECOND, 0);
            sc.set(Calendar.MINUTE, 0);
            sc.set(Calendar.SECOND, 0);

            // ec is fresh (today 23:59:59) on each start step, so it moves only when the start
            // picked is tomorrow.
            if (ec.before(sc)) {
                ec.setTimeInMillis(date.getTime());
                ec.set(Calendar.HOUR_OF_DAY, 23);
                ec.set(Calendar.MILLISECOND, 59);
                ec.set(Calendar.MINUTE, 59);
                ec.set(Calendar.SECOND, 59);
            }

            // Formatted with the same helper the apply range uses for its query arguments.
            startTime = LocalizedText.formatCalendarSeconds(sc);
            endTime = LocalizedText.formatCalendarSeconds(ec);
            String startText = InventoryUtils.formatTimestampSeconds(sc.getTimeInMillis() / 1000, "yyyy-MM-dd");
            String endText = InventoryUtils.formatTimestampSeconds(ec.getTimeInMillis() / 1000, "yyyy-MM-dd");
            filterAuditTime.setTvValueText(startText + " - " + endText);

            // The end step builds fresh calendars, so the chosen start is carried over in this
            // field.
            auditStartCalendar = sc;
            new Handler().postDelayed(() -> showEndDatePicker(), 500);
        } else {
            // ec is a fresh default set to the chosen day, and sc is the stored start, so both
            // strings are recomputed and the label shows the pair.
            ec.setTimeInMillis(date.getTime());
            ec.set(Calendar.HOUR_OF_DAY, 23);
            ec.set(Calendar.MILLISECOND, 59);
            ec.set(Calendar.MINUTE, 59);
            ec.set(Calendar.SECOND, 59);
            startTime = LocalizedText.formatCalendarSeconds(sc);
            endTime = LocalizedText.formatCalendarSeconds(ec);
            String startText = InventoryUtils.formatTimestampSeconds(sc.getTimeInMillis() / 1000, "yyyy-MM-dd");
            String endText = InventoryUtils.formatTimestampSeconds(ec.getTimeInMillis() / 1000, "yyyy-MM-dd");
            filterAuditTime.setTvValueText(startText + " - " + endText);
        }
    }

    /**
     * Runs as the delayed end step after an audit-time start is picked.
     */
    private void showEndDatePicker() {
        showDatePickerWithCalendars(false);
    }

    private void updateApplyTimeText() {
        // Millis are divided by 1000 because the formatter takes seconds; only the date part is
        // shown.
        String start = InventoryUtils.formatTimestampSeconds(startCalendar.getTimeInMillis() / 1000, "yyyy-MM-dd");
        String end = InventoryUtils.formatTimestampSeconds(endCalendar.getTimeInMillis() / 1000, "yyyy-MM-dd");
        filterApplyTime.setTvValueText(start + " - " + end);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed and sent through handleBack, so it unwinds the same
        // way as the toolbar back button; other keys keep default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void handleBack() {
        // Each press undoes one layer: first the filter panel, then batch mode (showEmpty also
        // reloads), and only then the base class back.
        if (llSearch.getVisibility() == View.VISIBLE) {
            llSearch.setVisibility(View.GONE);
        } else if (rlBatchTitle.getVisibility() == View.VISIBLE) {
            showEmpty();
        } else {
            super.handleBack();
        }
    }

    /**
     * Main-thread event tagged "AUDIT_LIST". Non-blank text switches to batch audit mode, whose
     * reload marks the rows of the ids handed to setSelectedIds. Blank text keeps the current mode
     * and reloads in full.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "AUDIT_LIST")
    public void onEventMainThread(String text) {
        if (!StringUtils.isBlank((CharSequence) text)) {
            setMode(2);
            mPresenter.setSelectedIds(text);
        } else {
        // Keeps the current filters and mode as they are.
        mPresenter.loadWarehousesThenRequest(true, LocalizedText.formatCalendarSeconds(startCalendar),
                LocalizedText.formatCalendarSeconds(endCalendar), startTime, endTime,
                applicant, auditState, dispatchState, auditor, requestNo);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the first page with the filters as they stand.
        mPresenter.requestAuditList(true, LocalizedText.formatCalendarSeconds(startCalendar),
                LocalizedText.formatCalendarSeconds(endCalendar), startTime, endTime,
                applicant, auditState, dispatchState, auditor, requestNo);
    }

    /**
     * The presenter's selection count becomes the commit button's label.
     */
    @Override
    public void setConfirmText(String message) {
        btnCommit.setText(message);
    }

    @Override
    public void showLoading() {
        // The swipe spinner is the only loading indicator the presenter can drive.
        swipeLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeLayout.setRefreshing(false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initView, so no further bus events reach this activity.
        EventBus.getDefault().unregister(this);
        if (startCalendar != null) {
            startCalendar = null;
        }
        if (endCalendar != null) {
            endCalendar = null;
        }
        if (optionsPicker != null) {
            optionsPicker = null;
        }

        if (options != null) {
            options = null;
        }
        auditState = null;
        dispatchState = null;
        requestNo = null;


    }


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        // The @BindView fields refer to view ids in this layout.
        return R.layout.activity_audit_list;
    }


}
