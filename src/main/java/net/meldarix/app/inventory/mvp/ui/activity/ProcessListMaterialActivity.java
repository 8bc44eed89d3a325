/*
 * Shows process-material data in two tabs chosen by tabType. Tab 0 is a paged list that is
 * refreshed by swipe and load-more and requested with the date range and the people filter. Tab 1
 * comes from presenter.loadAll and is narrowed through presenter.filter, which also receives the
 * record code. startTime, endTime, peopleFilter and recordCodeFilter hold the filter state that
 * refresh, load-more, search and reset all read or change. Picking a start date opens the end-date
 * picker next. An event-bus message tagged PROCESS_MATERIAL can switch tabs from outside and
 * reload.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.DaggerProcessListMaterialComponent;
import net.meldarix.app.inventory.di.ProcessMaterialModule;
import net.meldarix.app.inventory.mvp.contract.ProcessListContract;
import net.meldarix.app.inventory.mvp.presenter.ProcessListMaterialPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.ProcessMaterialAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.DatePickerHelper;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.widget.TabSwitchView;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.utils.ArmsUtils;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class ProcessListMaterialActivity extends BaseActivity<ProcessListMaterialPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, ProcessListContract.ProcessListMaterialView {

    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.process_recycler_view)
    RecyclerView processRecyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.filter_create_time)
    TextView filterCreateTime;
    @BindView(R.id.filter_rl_time)
    AutoLinearLayout filterRlTime;
    @BindView(R.id.filter_people)
    EditText filterPeople;
    @BindView(R.id.filter_record_code)
    EditText filterRecordCode;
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
    @BindView(R.id.filter_time_title)
    TextView filterTimeTitle;
    @BindView(R.id.search_title)
    TextView searchTitle;
    @BindView(R.id.ll_template_name)
    AutoLinearLayout llTemplateName;

    /**
     * initView configures this adapter, so the component in setupActivityComponent must have
     * injected it before initView runs.
     */
    @Inject
    ProcessMaterialAdapter adapter;
    @BindView(R.id.btn_prsocess)
    TextView btnPrsocess;

    /**
     * Bounds of the date filter. resetDateRange replaces both with new instances, and onDatePicked
     * changes them in place.
     */
    private Calendar startTime = Calendar.getInstance();
    private Calendar endTime = Calendar.getInstance();
    /**
     * Taken from the text field only when search is confirmed, so typing alone does not change
     * what refresh or load-more send.
     */
    private String peopleFilter = "";
    /**
     * Sent only to presenter.filter on tab 1; tab 0 page requests do not include it.
     */
    private String recordCodeFilter = "";

    /**
     * 0 is the paged list and 1 is the loadAll list; any other value matches no switch case, so
     * those actions do nothing.
     */
    private int tabType = 0;


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The module is given this activity, which it can hand to the presenter as its view;
        // inject fills the presenter and the adapter.
        DaggerProcessListMaterialComponent.builder().setAppComponent(appComponent)
                .setModule(new ProcessMaterialModule(this))
                .build().inject(this);

    }

    private void onBackClick(View view) {
        killMyself();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleView.getToolbarBack().setOnClickListener(this::onBackClick);
        titleView.getToolbarRightImg().setOnClickListener(this::onToggleSearchClick);
        // Runs before the first request so startTime and endTime hold the default window and the
        // date text is filled in.
        resetDateRange();
        ArmsUtils.configRecyclerView(processRecyclerView, new LinearLayoutManager(this));
        final View emptyView = LayoutInflater.from(ProcessListMaterialActivity.this).inflate(R.layout.view_empty, processRecyclerView, false);
        ((TextView) emptyView.findViewById(R.id.txvNoDataInfo)).setText("暂无数据...");
        adapter.setEmptyView(emptyView);
        processRecyclerView.setAdapter(adapter);

        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.color_1B88EE));
        swipeLayout.setOnRefreshListener(this);
        tabSwitch.setOnClickTab(this::onTabSwitched);
        // Each load-more asks for the next page with the same filters; false tells the presenter
        // not to start over from the first page.
        adapter.setOnLoadMoreListener(this::loadMore, processRecyclerView);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        presenter.requestPage(startTime.getTimeInMillis(), endTime.getTimeInMillis(), peopleFilter, true);
        filterConfrim.setOnClickListener(this::onSearchConfirmClick);
        filterCanel.setOnClickListener(this::onSearchResetClick);
        filterRlTime.setOnClickListener(this::onTimeFilterClick);
        btnPrsocess.setOnClickListener(this::onProcessClick);

    }

    /**
     * The panel title, time label and template-name row are relabelled for the current tab on
     * every toggle, whether the panel opens or closes.
     */
    private void onToggleSearchClick(View view) {
        if (llSearch.getVisibility() == View.VISIBLE) {
            llSearch.setVisibility(View.GONE);
        } else {
            llSearch.setVisibility(View.VISIBLE);
        }
        switch (tabType) {
            case 0:
                searchTitle.setText("记录");
                filterTimeTitle.setText(getString(R.string.process_time));
                llTemplateName.setVisibility(View.GONE);
                break;
            case 1:
                searchTitle.setText("模板");
                llTemplateName.setVisibility(View.VISIBLE);
                filterTimeTitle.setText(getString(R.string.operation_time));
                break;
        }
    }

    /**
     * Swipe refresh is turned off on tab 1, whose list comes from loadAll, and back on for tab 0.
     * The filter values carry over between tabs.
     */
    private void onTabSwitched(int position, String title) {
        tabType = position;
        switch (tabType){
            case 0:
                swipeLayout.setEnabled(true);
                adapter.setMode(tabType);
                presenter.requestPage(startTime.getTimeInMillis(), endTime.getTimeInMillis(), peopleFilter, true);
                break;
            case 1:
                adapter.setMode(tabType);
                swipeLayout.setEnabled(false);
                presenter.loadAll();
                break;
        }
    }

    private void loadMore() {
        presenter.requestPage(startTime.getTimeInMillis(), endTime.getTimeInMillis(), peopleFilter, false);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        presenter.onItemChildClick(this, view, position, tabType);

    }

    /**
     * Both fields are read on every confirm. Tab 0 reloads from the first page, and tab 1 passes
     * all four values to filter. The panel closes afterwards either way.
     */
    private void onSearchConfirmClick(View view) {
        peopleFilter = filterPeople.getText().toString();
        recordCodeFilter = filterRecordCode.getText().toString();
        switch (tabType){
            case 0:
                presenter.requestPage(startTime.getTimeInMillis(), endTime.getTimeInMillis(), peopleFilter, true);
                break;
            case 1:
                presenter.filter(startTime.getTimeInMillis(),endTime.getTimeInMillis(),peopleFilter,recordCodeFilter);
                break;
        }

        llSearch.setVisibility(View.GONE);
    }

    /**
     * Clears the inputs for the current tab without issuing a new request. Tab 0 also restores the
     * default dates but keeps the record code; tab 1 keeps the dates.
     */
    private void onSearchResetClick(View view) {
        switch (tabType){
            case 0:
                peopleFilter = "";
                filterPeople.setText("");
                resetDateRange();
                break;
            case 1:
                recordCodeFilter = "";
                filterRecordCode.setText("");
                peopleFilter = "";
                filterPeople.setText("");
                break;
        }

    }

    /**
     * Always opens the start picker; onDatePicked then opens the end picker.
     */
    private void onTimeFilterClick(View view) {
        showDatePicker(true);
    }

    private void onProcessClick(View view) {
        launchActivity(new Intent(this,ProcessMaterialActivity.class));
    }

    /**
     * Example: at 14:20 on 15 March of a non-leap year, startTime becomes 13 February 00:00:00.000
     * (30 days back) and endTime becomes 15 March 23:59:59.059.
     */
    private void resetDateRange() {
        startTime = Calendar.getInstance();
        startTime.add(Calendar.DAY_OF_YEAR, -30);
        startTime.set(Calendar.HOUR_OF_DAY, 0);
        startTime.set(Calendar.SECOND, 0);
        startTime.set(Calendar.MINUTE, 0);
        startTime.set(Calendar.MILLISECOND, 0);
        endTime = Calendar.getInstance();
        endTime.set(Calendar.HOUR_OF_DAY, 23);
        endTime.set(Calendar.SECOND, 59);
        endTime.set(Calendar.MINUTE, 59);
        endTime.set(Calendar.MILLISECOND, 59);

        updateDateText();
    }

    /**
     * Works out the bounds the picker offers, by default from one month ago to tomorrow. For the
     * start picker the lower bound is one month before the current startTime. If tomorrow is
     * earlier than that, the upper bound becomes startTime itself. For the end picker the range
     * runs from startTime to one month after it. Example: with startTime on 13 February and today
     * 15 March, the start picker spans 13 January to 16 March and the end picker spans 13 February
     * to 13 March.
     */
    private void showDatePicker(boolean isStart) {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.MONTH, -1);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_YEAR, 1);

        if (startTime == null) {
            startTime = Calendar.getInstance();
        }
        if (endTime == null) {
            endTime = Calendar.getInstance();
        }

        if (isStart) {
            Calendar startCal = (Calendar) startTime.clone();
            startCal.add(Calendar.MONTH, -1);
            if (end.before(startCal)) {
                startCal.add(Calendar.MONTH, 1);
                end = startCal;
            }
            start = startCal;
        } else {
            start = (Calendar) startTime.clone();
            Calendar endCal = (Calendar) start.clone();
            endCal.add(Calendar.MONTH, 1);
            end = endCal;
        }


        String tilte = isStart ? "请选择开始时间" : "请选择结束时间";
        Calendar selected = isStart ? startTime : endTime;

        DatePickerHelper.show(this,
                tilte,
                start,
                end,
                selected,
                date -> onDatePicked(isStart, date));
    }

    /**
     * A picked start date is set to midnight. If endTime now falls before it, endTime moves to the
     * end of that same day. The end picker then opens half a second later through a Handler on
     * this thread's looper.
     */
    private void onDatePicked(boolean isStart, Date date) {
        if (isStart) {
            startTime.setTimeInMillis(date.getTime());
            startTime.set(Calendar.HOUR_OF_DAY, 0);
            startTime.set(Calendar.SECOND, 0);
            startTime.set(Calendar.MINUTE, 0);
            startTime.set(Calendar.MILLISECOND, 0);
            // Example: endTime is 10 March and the user picks 12 March as the start; endTime
            // becomes 12 March 23:59:59.059.
            if (endTime.before(startTime)) {
                endTime.setTimeInMillis(date.getTime());
                endTime.set(Calendar.HOUR_OF_DAY, 23);
                endTime.set(Calendar.SECOND, 59);
                endTime.set(Calendar.MINUTE, 59);
                endTime.set(Calendar.MILLISECOND, 59);
            }
            updateDateText();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showDatePicker(false);
                }
            }, 500);
        } else {
            // A picked end date is set to the last second of that day; no check against startTime
            // is made here.
            endTime.setTimeInMillis(date.getTime());
            endTime.set(Calendar.HOUR_OF_DAY, 23);
            endTime.set(Calendar.SECOND, 59);
            endTime.set(Calendar.MINUTE, 59);
            endTime.set(Calendar.MILLISECOND, 59);
            updateDateText();
        }
    }

    private void updateDateText() {
        // The helper takes seconds, so the millisecond values are divided by 1000 before
        // formatting.
        String start = InventoryUtils.formatTimestampSeconds(startTime.getTimeInMillis() / 1000, "yyyy-MM-dd");
        String end = InventoryUtils.formatTimestampSeconds(endTime.getTimeInMillis() / 1000, "yyyy-MM-dd");
        filterCreateTime.setText(start + " - " + end);
    }

    @Override
    public void onRefresh() {
        // Requests the first page with the current dates and people filter, whatever tabType
        // holds.
        presenter.requestPage(startTime.getTimeInMillis(), endTime.getTimeInMillis(), peopleFilter, true);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_process_list_material;
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "PROCESS_MATERIAL")
    public void onEventWarehouse(String order) {
        if("0".equals(order)){
            tabType = 0;
            resetDateRange();
            presenter.requestPage(startTime.getTimeInMillis(), endTime.getTimeInMillis(), peopleFilter, true);
        }else{
            tabType = 1;
            presenter.loadAll();
        }
        adapter.setMode(tabType);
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the filter panel is open, Back runs the reset handler, which clears the current
        // tab's inputs, then hides the panel and consumes the key instead of leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && llSearch.getVisibility() == View.VISIBLE) {
            //关闭筛选区域
            filterCanel.performClick();
            llSearch.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
