/*
 * Shows a paged, pull-to-refresh list of apply entries with a collapsible filter panel covering
 * date range, audit state, dispatch state, warehouse, applicant and request number, and opens
 * ApplyDetailActivity for a tapped entry. The filter values live in fields shared by every request
 * path: the first load, swipe refresh, load-more, the confirm button and a String event tagged
 * APPLY_LIST all call ApplyListPresenter.requestList with the same arguments. Only loadNextPage
 * sends false as the first flag. The date range is edited through two chained pickers. One options
 * picker serves both state filters, with auditSelected choosing its target, and the warehouse
 * comes back as a result from WarehouseListActivity.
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
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.ApplyListComponentImpl;
import net.meldarix.app.inventory.di.ApplyListModule;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.ApplyListContract;
import net.meldarix.app.inventory.mvp.model.entity.ApplyListEntity;
import net.meldarix.app.inventory.mvp.presenter.ApplyListPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.ApplyListAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.DatePickerHelper;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.LocalizedText;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.utils.ArmsUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 申请列表
 */
public class ApplyListActivity extends BaseActivity<ApplyListPresenter> implements SwipeRefreshLayout.OnRefreshListener, ApplyListContract.ApplyListView {

    @BindView(R.id.titleView)
    TitleView titleView;

    @BindView(R.id.rv_apply)
    RecyclerView rvApply;

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    @BindView(R.id.ll_next)
    AutoLinearLayout llNext;

    @BindView(R.id.filter_create_time)
    TextView filterCreateTime;

    @BindView(R.id.filter_rl_time)
    AutoLinearLayout filterRlTime;

    @BindView(R.id.tv_audit_state)
    TextView tvAuditState;

    @BindView(R.id.ll_audit_state)
    AutoLinearLayout llAuditState;

    @BindView(R.id.tv_dispatch_state)
    TextView tvDispatchState;

    @BindView(R.id.ll_dispatch_state)
    AutoLinearLayout llDispatchState;

    @BindView(R.id.tv_warehouse)
    TextView tvWarehouse;

    @BindView(R.id.ll_warehouse)
    AutoLinearLayout llWarehouse;

    @BindView(R.id.et_applicant)
    EditText etApplicant;

    @BindView(R.id.et_request_no)
    EditText etRequestNo;

    @BindView(R.id.filter_canel)
    TextView filterCanel;

    @BindView(R.id.filter_confrim)
    TextView filterConfrim;

    @BindView(R.id.ll_foot)
    AutoLinearLayout llFoot;

    @BindView(R.id.ll_search)
    AutoRelativeLayout llSearch;

    @BindView(R.id.txv_apply_in_house)
    TextView txvApplyInHouse;

    /**
     * Holds ApplyListEntity.ListBean items; onItemClicked reads them back by position, and
     * initView attaches the empty view and load-more listener to it.
     */
    ApplyListAdapter adapter;

    /**
     * Lower bound of the date filter. initView moves it 30 days back and snaps it to 00:00:00, and
     * showDatePicker rewrites it in place, so the same object feeds the date text and every
     * requestList call.
     */
    private Calendar startCalendar = Calendar.getInstance();
    /**
     * Upper bound, kept at 23:59:59 of its day so the whole end day is included. By default the
     * range runs from 30 days ago at 00:00:00 to today at 23:59:59.
     */
    private Calendar endCalendar = Calendar.getInstance();

    /**
     * One picker serves both state filters; onViewClicked loads its title and items before each
     * show.
     */
    private OptionsPickerView pickerView;

    /**
     * Tells onOptionSelected which filter the shared picker is editing: true writes auditState,
     * false writes dispatchState.
     */
    private boolean auditSelected = true;

    /**
     * Items currently loaded into pickerView; onOptionSelected indexes it with the chosen
     * position, so it must be the same list last passed to setPicker.
     */
    private List<String> options;

    /**
     * Filter values sent with every requestList call. They start empty, the reset button restores
     * that state, and onDestroy nulls them.
     */
    private String auditState = "";
    private String dispatchState = "";
    private String warehouseId = "";
    private String applicant = "";
    private String requestNo = "";

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the dependency component with a module that holds this activity as the view, then
        // injects this activity's dependencies.
        ApplyListComponentImpl
                .builder()
                .appComponent(appComponent)
                .applyListModule(new ApplyListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_apply_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    /**
     * Sets up the toolbar toggle, refresh, list, default date range, options picker and list
     * listeners, then requests the first page with the default filters.
     */
    private void initView() {
        EventBus.getDefault().register(this);
        // The toolbar's right image swaps the filter panel and the bottom ll_next bar so that one
        // of them is visible at a time.
        titleView.getToolbarRightImg().setOnClickListener(v -> {
            if (llSearch.getVisibility() == View.VISIBLE) {
                llSearch.setVisibility(View.GONE);
                llNext.setVisibility(View.VISIBLE);
            } else {
                llSearch.setVisibility(View.VISIBLE);
                llNext.setVisibility(View.GONE);
            }
        });
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(R.color.color_1B88EE);
        ArmsUtils.configRecyclerView(rvApply, new LinearLayoutManager(getApplicationContext()));
        // Inflated with the RecyclerView as parent but not attached, so layout params resolve; the
        // adapter shows it while it has no data.
        View empty = LayoutInflater.from(this).inflate(R.layout.view_empty, rvApply, false);
        TextView txvNoDataInfo = (TextView) empty.findViewById(R.id.txvNoDataInfo);
        txvNoDataInfo.setText("暂无数据...");
        adapter.setEmptyView(empty);

        rvApply.setAdapter(adapter);

        // Default start is 30 days before now at midnight; the reset branch in onViewClicked
        // repeats these same steps.
        startCalendar.add(Calendar.DAY_OF_YEAR, -30);
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);

        endCalendar.set(Calendar.HOUR_OF_DAY, 23);
        endCalendar.set(Calendar.MINUTE, 59);
        endCalendar.set(Calendar.SECOND, 59);

        updateDateText();

        // The callback only records the choice; the title and items are set for each use in
        // onViewClicked.
        pickerView = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> onOptionSelected(options1, option2, options3, v))
                .setCancelText("取消")
                .setSubmitText("确认")
                .setContentTextSize(20)
                .setDividerColor(Color.parseColor("#DDDDDD"))
                .setSelectOptions(0)
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#DDDDDD"))
                .setLineSpacingMultiplier(2f)
                .build();

        adapter.setOnLoadMoreListener(() -> loadNextPage(), rvApply);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClicked(adapter, view, position));
        // Dates are sent as strings from LocalizedText.formatCalendarSeconds, and the fourth
        // argument "1" is the same in every call.
        mPresenter.requestList(true, LocalizedText.formatCalendarSeconds(startCalendar), LocalizedText.formatCalendarSeconds(endCalendar), "1", auditState, dispatchState, warehouseId, applicant, requestNo);
    }

    /**
     * Only the first column index is used, as an index into options. For example, index 3 after
     * tapping the audit row stores and shows 审核通过.
     */
    private void onOptionSelected(int options1, int option2, int options3, View v) {
        if (auditSelected) {
            auditState = this.options.get(options1);
            tvAuditState.setText(auditState);
        } else {
            dispatchState = this.options.get(options1);
            tvDispatchState.setText(dispatchState);
        }
    }

    private void loadNextPage() {
        mPresenter.requestList(false, LocalizedText.formatCalendarSeconds(startCalendar), LocalizedText.formatCalendarSeconds(endCalendar), "1", auditState, dispatchState, warehouseId, applicant, requestNo);
    }

    /**
     * Looks up the tapped item through this.adapter rather than the callback parameter and casts
     * it to ListBean; the detail screen gets its id and isAudit false.
     */
    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, ApplyDetailActivity.class);
        intent.putExtra("applyId", ((ApplyListEntity.ListBean) (this.adapter.getData().get(position))).getId());
        intent.putExtra("isAudit", false);
        launchActivity(intent);
    }

    /**
     * Any String posted with tag APPLY_LIST triggers a reload on the main thread, and the message
     * content is ignored. Delivery depends on the register call in initView and the unregister
     * call in onDestroy.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "APPLY_LIST")
    public void onEventMainThread(String message) {
        mPresenter.requestList(true, LocalizedText.formatCalendarSeconds(startCalendar), LocalizedText.formatCalendarSeconds(endCalendar), "1", auditState, dispatchState, warehouseId, applicant, requestNo);

    }

    @Override
    public void onRefresh() {
        // The swipe gesture reloads with true as the first flag and the current filters.
        mPresenter.requestList(true, LocalizedText.formatCalendarSeconds(startCalendar), LocalizedText.formatCalendarSeconds(endCalendar), "1", auditState, dispatchState, warehouseId, applicant, requestNo);
    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading drive the swipe spinner, so the presenter's loading state
        // shows as the refresh indicator.
        swipeLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeLayout.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops APPLY_LIST events reaching a destroyed activity; the filter
        // references are dropped afterwards.
        EventBus.getDefault().unregister(this);
        startCalendar = null;
        endCalendar = null;
        pickerView = null;
        options = null;
        auditState = null;
        dispatchState = null;
        warehouseId = null;
        applicant = null;
        requestNo = null;
    }

    @OnClick({R.id.ll_audit_state, R.id.ll_dispatch_state, R.id.filter_rl_time, R.id.ll_warehouse,
            R.id.filter_canel, R.id.filter_confrim, R.id.ll_next, R.id.txv_apply_in_house})
    public void onViewClicked(View view) {
        // Single handler for the eight clickable views. The state rows fill the shared picker, the
        // time row starts the chained date pickers, and the other rows pick a warehouse, reset,
        // apply, or leave.
        switch (view.getId()) {
            case R.id.ll_audit_state:
                // Set before show so the picker callback writes auditState. The list is rebuilt
                // each time so indexes match what is displayed.
                auditSelected = true;
                options = new ArrayList<>();
                options.add("审核中");
                options.add("已取消");
                options.add("审核未通过");
                options.add("审核通过");
                pickerView.setTitleText("请选择审核状态");
                pickerView.setPicker(options);
                pickerView.show();
                break;
            case R.id.ll_dispatch_state:
                // False routes the picker result to dispatchState; the eight items here replace
                // the audit list.
                auditSelected = false;
                options = new ArrayList<>();
                options.add("未调度");
                options.add("配货中");
                options.add("未出货");
                options.add("全部取消");
                options.add("待入货");
                options.add("已完成");
                options.add("已完成（异常）");
                options.add("配货完成");
                pickerView.setTitleText("请选择调度状态");
                pickerView.setPicker(options);
                pickerView.show();
                break;
            case R.id.filter_rl_time:
                showDatePicker(true);
                break;
            case R.id.ll_warehouse:
                Intent intent = new Intent(this, WarehouseListActivity.class);
                intent.putExtra("operateType", 1);
                intent.putExtra("otype", 2);
                intent.putExtra("showType", false);
                // Request code 1003 must match the check in onActivityResult, which reads the
                // chosen warehouse.
                startActivityForResult(intent, 1003);
                break;
            case R.id.filter_canel:
                //重置
                startCalendar = Calendar.getInstance();
                endCalendar = Calendar.getInstance();
                startCalendar.add(Calendar.DAY_OF_YEAR, -30);
                startCalendar.set(Calendar.HOUR_OF_DAY, 0);
                startCalendar.set(Calendar.MINUTE, 0);
                startCalendar.set(Calendar.SECOND, 0);

                endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                endCalendar.set(Calendar.MINUTE, 59);
                endCalendar.set(Calendar.SECOND, 59);

                updateDateText();
                auditState = "";
                dispatchState = "";
                warehouseId = "";
                applicant = "";
                requestNo = "";
                tvWarehouse.setText("");
                etApplicant.setText("");
                etRequestNo.setText("");
                tvAuditState.setText("");
                tvDispatchState.setText("");
                break;
            case R.id.filter_confrim:
                // Only applicant and request number are read from the inputs here; the other
                // filters were stored when they were picked.
                applicant = StringUtils.safeString(etApplicant.getText().toString());
                requestNo = StringUtils.safeString(etRequestNo.getText().toString());
                mPresenter.requestList(true, LocalizedText.formatCalendarSeconds(startCalendar), LocalizedText.formatCalendarSeconds(endCalendar), "1", auditState, dispatchState, warehouseId, applicant, requestNo);
                // Submitting also closes the panel and brings back the bottom bar.
                if (llSearch.getVisibility() == View.VISIBLE) {
                    llSearch.setVisibility(View.GONE);
                    llNext.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.txv_apply_in_house:
            // Both the text button and the bottom bar open ApplyInHouseActivity.
            case R.id.ll_next:
                launchActivity(new Intent(this, ApplyInHouseActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request and result code must be 1003. A null intent or a missing wid extra leaves
        // the warehouse filter unchanged.
        if (requestCode == 1003 && resultCode == 1003) {
            if (null != data) {
                WareHouseEntity entity = (WareHouseEntity) data.getSerializableExtra("wid");
                if (null != entity) {
                    warehouseId = StringUtils.safeString(entity.getId());
                    tvWarehouse.setText(entity.getName());
                }
            }
        }
    }

    /**
     * Limits the picker to a window. For the start date it runs from one month before the current
     * start up to tomorrow; for the end date it runs from the current start to one month after it.
     * With the default start of 30 days ago, the start picker allows roughly 60 days ago through
     * tomorrow.
     */
    private void showDatePicker(boolean isStartDate) {
        Calendar enabledStartCalendar = Calendar.getInstance();
        enabledStartCalendar.add(Calendar.MONTH, -1);

        Calendar enabledEndCalendar = Calendar.getInstance();
        enabledEndCalendar.add(Calendar.DAY_OF_YEAR, 1);

        //防止startcalendar 和 endcalendar 为null
        if (startCalendar == null) {
            startCalendar = Calendar.getInstance();
        }
        if (endCalendar == null) {
            endCalendar = Calendar.getInstance();
        }

        if (isStartDate) {
            enabledStartCalendar = (Calendar) startCalendar.clone();
            enabledStartCalendar.add(Calendar.MONTH, -1);

            // If the start is more than a month past tomorrow, the window collapses to the start
            // itself, so the lower bound never passes the upper bound.
            if (enabledEndCalendar.before(enabledStartCalendar)) {
                enabledStartCalendar.add(Calendar.MONTH, 1);
                enabledEndCalendar = enabledStartCalendar;
            }
        } else {
            // The end window opens at the start day and closes one month later, so the chosen
            // range spans at most about a month.
            enabledStartCalendar = (Calendar) startCalendar.clone();

            enabledEndCalendar = (Calendar) enabledStartCalendar.clone();
            enabledEndCalendar.add(Calendar.MONTH, 1);
        }

        // The initial selection is the calendar being edited, and the callback mutates
        // startCalendar or endCalendar in place.
        DatePickerHelper.show(this, isStartDate ? "请选择开始时间" : "请选择结束时间", enabledStartCalendar, enabledEndCalendar, isStartDate ? startCalendar : endCalendar, date -> {
            if (isStartDate) {
                // The picked start is snapped to 00:00:00.000 of its day.
                startCalendar.setTimeInMillis(date.getTime());
                startCalendar.set(Calendar.HOUR_OF_DAY, 0);
                startCalendar.set(Calendar.MILLISECOND, 0);
                startCalendar.set(Calendar.MINUTE, 0);
                startCalendar.set(Calendar.SECOND, 0);

                //重新设定结束时间
                if (endCalendar.before(startCalendar)) {
                    // This runs only when the old end falls before the new start; end then moves
                    // to the new start day so the range stays ordered.
                    endCalendar.setTimeInMillis(date.getTime());
                    endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                    endCalendar.set(Calendar.MILLISECOND, 59);
                    endCalendar.set(Calendar.MINUTE, 59);
                    endCalendar.set(Calendar.SECOND, 59);
                }

                updateDateText();

                //下一步
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showDatePicker(false);
                    }
                }, 500);

            } else {
                // The picked end keeps its day and is pushed to the last second of it.
                endCalendar.setTimeInMillis(date.getTime());
                endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                endCalendar.set(Calendar.MILLISECOND, 59);
                endCalendar.set(Calendar.MINUTE, 59);
                endCalendar.set(Calendar.SECOND, 59);
                updateDateText();
            }

        });
    }

    private void updateDateText() {
        // Divides by 1000 because the formatter takes seconds; only the day part of each bound is
        // shown, as "start - end".
        String start = InventoryUtils.formatTimestampSeconds(startCalendar.getTimeInMillis() / 1000, "yyyy-MM-dd");
        String end = InventoryUtils.formatTimestampSeconds(endCalendar.getTimeInMillis() / 1000, "yyyy-MM-dd");
        filterCreateTime.setText(start + " - " + end);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open filter panel and consumes the key; only when the panel is
        // hidden does default handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && llSearch.getVisibility() == View.VISIBLE) {
            llSearch.setVisibility(View.GONE);
            llNext.setVisibility(View.VISIBLE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
