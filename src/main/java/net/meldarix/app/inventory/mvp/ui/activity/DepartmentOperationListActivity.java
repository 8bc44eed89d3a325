/*
 * Shows a list of department operation records with a five-column category menu above it, and a
 * filter panel that takes the place of both. The toolbar's right icon, the confirm button and the
 * back key switch between list mode and filter mode. They do this by changing the visibility of
 * the menu, the refresh layout and llFilter, and by resetting the title. The date filter lives in
 * startCalendar and endCalendar. resetDateRange seeds the last 30 days, and the time row opens
 * showDatePicker for the start date. onDateSelected normalizes each pick and then opens a second
 * picker for the end date, and updateDateText refreshes the label after every change.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.DaggerDepartmentOperationListComponent;
import net.meldarix.app.inventory.di.DepartmentOperationListModule;
import net.meldarix.app.inventory.mvp.contract.DepartmentOperationListContract;
import net.meldarix.app.inventory.mvp.model.entity.BaseKeyValue;
import net.meldarix.app.inventory.mvp.presenter.DepartmentOperationListPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.MenuTitleAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.OperateRecordAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.DatePickerHelper;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.widget.CleanableEditText;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.utils.ArmsUtils;

/**
 * 部门记录操作
 */
public class DepartmentOperationListActivity extends BaseActivity<DepartmentOperationListPresenter> implements DepartmentOperationListContract.View {

    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.menu_recyclerView)
    RecyclerView menuRecyclerView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_operator_time)
    TextView tvOperatorTime;
    @BindView(R.id.filter_rl_time)
    AutoLinearLayout filterRlTime;
    @BindView(R.id.et_operator)
    CleanableEditText etOperator;
    @BindView(R.id.ll_filter)
    AutoLinearLayout llFilter;
    @BindView(R.id.txv_cancel)
    TextView txvCancel;
    @BindView(R.id.txv_confirm)
    TextView txvConfirm;
    @BindView(R.id.ll_foot)
    AutoLinearLayout llFoot;
    // 筛选内容菜单
    List<BaseKeyValue> filterItems = new ArrayList<>();

    /**
     * Start and end of the filter range. resetDateRange replaces both with new instances, while
     * onDateSelected edits the current instances in place.
     */
    private Calendar startCalendar = Calendar.getInstance();
    private Calendar endCalendar = Calendar.getInstance();

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

        // Builds the Dagger component from the app-wide component plus a module constructed with
        // this activity, then injects into this activity.
        DaggerDepartmentOperationListComponent.newBuilder()
                .appComponent(appComponent)
                .departmentOperationListModule(new DepartmentOperationListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_department_operation_list;

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Clearing first stops the five menu entries from doubling if initData runs again on the
        // same instance. Key "0" is the all entry and starts selected; keys "1" to "4" are the
        // operation types.
        filterItems.clear();
        filterItems.add(new BaseKeyValue("0", "全部", true));
        filterItems.add(new BaseKeyValue("1", "领料", false));
        filterItems.add(new BaseKeyValue("2", "盘店", false));
        filterItems.add(new BaseKeyValue("3", "耗损", false));
        filterItems.add(new BaseKeyValue("4", "回库", false));

        // 重置时间范围
        resetDateRange();
        // initListeners configures both RecyclerViews and their adapters as well as every click
        // handler, so the bound views must already be in place here.
        initListeners();
    }

    private void initListeners() {
        titleView.getToolbarRightImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A GONE panel means list mode, so this tap enters filter mode: it hides the menu
                // and the list, shows the panel and titles it 筛选. Otherwise it returns to list
                // mode with the same four steps that confirm and onBackPressed use.
                if (llFilter.getVisibility() == View.GONE) {
                    titleView.setToobarTitle("筛选");
                    menuRecyclerView.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.GONE);
                    llFilter.setVisibility(View.VISIBLE);
                } else {
                    menuRecyclerView.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    llFilter.setVisibility(View.GONE);
                    titleView.setToobarTitle("部门记录列表");
                }
            }
        });
        refreshLayout.setColorSchemeResources(R.color.color_1B88EE);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }
        });
        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(getContext()));
        // Five columns match the five filterItems, so the whole menu fits on one row.
        ArmsUtils.configRecyclerView(menuRecyclerView, new GridLayoutManager(getContext(), 5));
        MenuTitleAdapter menuAdapter = new MenuTitleAdapter(filterItems);
        menuAdapter.bindToRecyclerView(menuRecyclerView);
        // 菜单内容选择事件
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selection is tracked by adapter position. The full notifyDataSetChanged rebinds
                // every cell, including the one that was selected before.
                menuAdapter.setSelectedPosition(position);
                menuAdapter.notifyDataSetChanged();
            }
        });

        // Ten rows, "-0" through "-9", fill the record list.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add("-" + i);
        }
        OperateRecordAdapter recordAdapter = new OperateRecordAdapter(list);
        // The empty view is inflated against recyclerView without being attached (false), so its
        // layout params resolve for that parent; the adapter shows it when its data is empty.
        recordAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty, recyclerView, false));
        recordAdapter.bindToRecyclerView(recyclerView);
        recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                ToastUtils.show("操作记录详情页面。\n需要传递参数");
            }
        });
        // Tapping the time row always starts with the start-date picker; the end-date picker
        // follows from onDateSelected.
        filterRlTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(true);
            }
        });
        txvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel restores the default 30-day range and empties the operator field, but
                // leaves the panel open and the menu selection unchanged.
                resetDateRange();
                etOperator.setText(null);
            }
        });
        txvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm returns to list mode with the same steps as the toolbar toggle and
                // onBackPressed.
                menuRecyclerView.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.VISIBLE);
                llFilter.setVisibility(View.GONE);
                titleView.setToobarTitle("部门记录列表");
            }
        });
    }

    /**
     * 显示日期选择器
     *
     * @param isStartDate 是否选择开始时间
     */
    private void showDatePicker(final boolean isStartDate) {
        // Default window: one month before now through tomorrow.
        Calendar minDate = Calendar.getInstance();
        minDate.add(Calendar.MONTH, -1);

        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.DAY_OF_YEAR, +1);

        // 设置最小和最大日期，以选中的开始日期为基准
        if (startCalendar == null) {
            // Both fields start non-null and are only ever replaced by Calendar.getInstance, so
            // these branches only act as fallbacks.
            startCalendar = Calendar.getInstance();
        }
        if (endCalendar == null) {
            endCalendar = Calendar.getInstance();
        }

        // Start picker window: one month before the current start through tomorrow. Example: start
        // 10 March, today 20 March gives 10 February to 21 March. If the start lies more than a
        // month past tomorrow, maxDate would fall before minDate. In that case minDate is moved
        // forward one month and the same object becomes both bounds.
        if (isStartDate) {
            // 选择开始日期，最小值为开始前一个月
            minDate = (Calendar) startCalendar.clone();
            minDate.add(Calendar.MONTH, -1);

            if (maxDate.before(minDate)) {
                minDate.add(Calendar.MONTH, 1);
                maxDate = minDate;
            }
        } else {
            // 选择结束日期，最小值为开始，最大值为开始+1个月
            minDate = (Calendar) startCalendar.clone();
            // End picker window: the start through one month after it. For example, start 10 March
            // gives 10 March to 10 April. Tomorrow is not used here.
            maxDate = (Calendar) minDate.clone();
            maxDate.add(Calendar.MONTH, 1);

        }
        // 显示日期选择器
        String title = isStartDate ? "请选择开始时间" : "请选择结束时间";
        // The picker opens on the current value of the bound being edited, and its callback passes
        // the choice back with the same flag.
        Calendar selectedDate = isStartDate ? startCalendar : endCalendar;
        DatePickerHelper.show(this, title, minDate, maxDate, selectedDate,
                date -> onDateSelected(isStartDate, date));
    }

    /**
     * 日期选择回调
     *
     * @param isStartDate 是否是开始日期
     * @param date        日期 java.util.Date
     */
    private void onDateSelected(boolean isStartDate, Date date) {
        // A start pick is snapped to 00:00:00.000 of the chosen day.
        if (isStartDate) {
            startCalendar.setTimeInMillis(date.getTime());
            // 开始是当天的00:00:00
            startCalendar.set(Calendar.HOUR_OF_DAY, 0);
            startCalendar.set(Calendar.MILLISECOND, 0);
            startCalendar.set(Calendar.MINUTE, 0);
            startCalendar.set(Calendar.SECOND, 0);

            // 如果结束日期比开始日期早，自动设置结束日期为开始当天的23:59:59
            if (endCalendar.before(startCalendar)) {
                // If the old end is now before the new start, the end moves to 23:59:59 on the
                // same day, so start stays at or before end. Example: range 1–5 March with new
                // start 8 March gives an end of 8 March.
                endCalendar.setTimeInMillis(date.getTime());
                endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                endCalendar.set(Calendar.MILLISECOND, 59);
                endCalendar.set(Calendar.MINUTE, 59);
                endCalendar.set(Calendar.SECOND, 59);
            }
            updateDateText();

            // 延迟后接着选择结束日期
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // After 500 ms the end-date picker opens, so one tap on the time row walks
                    // through both bounds. Its window is built from the start stored just above.
                    showDatePicker(false);
                }
            }, 500);


        } else {
            // An end pick is snapped to 23:59:59 of the chosen day; the start is not adjusted.
            endCalendar.setTimeInMillis(date.getTime());

            // 结束是当天的23:59:59
            endCalendar.set(Calendar.HOUR_OF_DAY, 23);
            endCalendar.set(Calendar.MILLISECOND, 59);
            endCalendar.set(Calendar.MINUTE, 59);
            endCalendar.set(Calendar.SECOND, 59);
            updateDateText();

        }
    }

    /**
     * 更新时间文字框
     */
    private void updateDateText() {
        // Both bounds are converted to epoch seconds for the formatter and shown as yyyy-MM-dd
        // only. Time of day never appears, and a range inside one day shows the same date twice.
        String start = InventoryUtils.formatTimestampSeconds(startCalendar.getTimeInMillis() / 1000, "yyyy-MM-dd");
        String end = InventoryUtils.formatTimestampSeconds(endCalendar.getTimeInMillis() / 1000, "yyyy-MM-dd");

        tvOperatorTime.setText(start + " 至 " + end);
    }

    /**
     * 重置时间范围为最近30天
     */
    private void resetDateRange() {
        // Start becomes today minus 30 days at 00:00:00.000 and end becomes today at 23:59:59.
        // Counting today, the range spans 31 calendar days.
        startCalendar = Calendar.getInstance();
        // 开始时间为30天前的 00:00:00
        startCalendar.add(Calendar.DAY_OF_YEAR, -30);
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MILLISECOND, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);

        endCalendar = Calendar.getInstance();
        endCalendar.set(Calendar.HOUR_OF_DAY, 23);
        endCalendar.set(Calendar.MILLISECOND, 59);
        endCalendar.set(Calendar.MINUTE, 59);
        endCalendar.set(Calendar.SECOND, 59);

        updateDateText();
    }

    @Override
    public void onBackPressed() {
        // Back closes the filter panel first; only in list mode does it leave the activity.
        if (llFilter.getVisibility() == View.GONE) {
            super.onBackPressed();
        } else {
            menuRecyclerView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
            llFilter.setVisibility(View.GONE);
            titleView.setToobarTitle("部门记录列表");
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Clears the refresh indicator when the user leaves through Home or a similar action.
        refreshLayout.setRefreshing(false);
    }
}
