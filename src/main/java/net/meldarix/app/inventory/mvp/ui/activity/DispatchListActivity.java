/*
 * Shows a filterable, paged list of dispatch orders with a search panel that can be shown or
 * hidden, and opens the detail screen for a tapped row. The filters are the date range, state,
 * outbound and inbound warehouse, dispatch number and operator, and they live in fields of the
 * activity. Pull-to-refresh, load-more, the confirm button and a DISPATCH_DETAIL EventBus message
 * all read those fields when they run and pass them to the presenter. The first load in initData
 * calls getDispatchListWithoutWarehouse, which takes no warehouse ids; every later request goes
 * through getDispatchList. Warehouse filters come back from WarehouseListActivity results, and the
 * date range comes from a start picker that chains into an end picker.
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
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.DaggerDispatchListComponent;
import net.meldarix.app.inventory.di.DispatchListModule;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.DispatchListContract;
import net.meldarix.app.inventory.mvp.presenter.DispatchListPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.DispatchListAdapter;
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

public class DispatchListActivity extends BaseActivity<DispatchListPresenter> implements SwipeRefreshLayout.OnRefreshListener, DispatchListContract.DispatchListView {


    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.tv_operator_time)
    TextView tvOperatorTime;
    @BindView(R.id.filter_rl_time)
    AutoLinearLayout filterRlTime;

    /**
     * Not bound by Butter Knife and never created in this class, yet initData calls it at once, so
     * it must already be set when initData runs.
     */
    DispatchListAdapter adapter;


    @BindView(R.id.tv_dispatch_state)
    TextView tvDispatchState;
    @BindView(R.id.ll_dispatch_state)
    AutoLinearLayout llDispatchState;
    @BindView(R.id.tv_out_warehouse)
    TextView tvOutWarehouse;
    @BindView(R.id.ll_out_warehouse)
    AutoLinearLayout llOutWarehouse;
    @BindView(R.id.tv_warehouse)
    TextView tvWarehouse;
    @BindView(R.id.ll_warehouse)
    AutoLinearLayout llWarehouse;
    @BindView(R.id.et_dispatch_number)
    EditText etDispatchNumber;
    @BindView(R.id.et_operator)
    EditText etOperator;
    @BindView(R.id.filter_canel)
    TextView filterCanel;
    @BindView(R.id.filter_confrim)
    TextView filterConfrim;
    @BindView(R.id.ll_foot)
    AutoLinearLayout llFoot;
    @BindView(R.id.ll_search)
    AutoRelativeLayout llSearch;
    @BindView(R.id.rv_apply)
    RecyclerView rvApply;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;


    /**
     * Date-range bounds sent with every list request. initData and the reset button both set them
     * to 30 days back at 00:00:00 through today at 23:59:59.
     */
    private Calendar startCalendar=Calendar.getInstance();
    private Calendar endCalendar=Calendar.getInstance();
    /**
     * One options picker, built once and reused for the state filter; its callback copies the
     * chosen label into dispatchStateFilter.
     */
    private OptionsPickerView pickerView;

    /**
     * Built only when the state row is tapped. The picker callback indexes into it, which works
     * because the picker is only shown after setPicker has received this list.
     */
    private List<String> stateOptions;
    /**
     * Current filter values. An empty string means no filter, both at start and after reset.
     * onDestroy sets them to null.
     */
    private String operatorName="";
    private String dispatchStateFilter="";
    private String dispatchNumber="";
    private String outWarehouseId="";
    private String warehouseId="";

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerDispatchListComponent
                .newBuilder()
                .appComponent(appComponent)
                .dispatchListModule(new DispatchListModule(this))
                .build().inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Registers this activity for the DISPATCH_DETAIL message, which reloads the list with the
        // current filters; onDestroy unregisters.
        EventBus.getDefault().register(this);

        //返回按钮
        titleView.getToolbarBack().setOnClickListener(v -> {
            // Back first closes an open search panel and finishes the activity only when the panel
            // is hidden, the same rule onKeyDown applies to the hardware key.
            if (llSearch.getVisibility() == View.VISIBLE) {
                llSearch.setVisibility(View.GONE);
                return;
            }
            killMyself();
        });

        //右侧搜索按钮
        titleView.getToolbarRightImg().setOnClickListener(v -> {
            // Only toggles the panel. No request is sent here, so changed filters take effect on
            // the next confirm, refresh or load-more.
            if (llSearch.getVisibility() == View.VISIBLE)
                llSearch.setVisibility(View.GONE);
            else
                llSearch.setVisibility(View.VISIBLE);
        });

        //下拉刷新
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(R.color.color_1B88EE);

        // 设置列表布局
        ArmsUtils.configureRecyclerView(rvApply,new LinearLayoutManager(getApplicationContext()));
        //设置列表默认没数据的样式
        View emptyView =  LayoutInflater.from(this).inflate(R.layout.view_empty,rvApply, false);
        // The adapter shows this placeholder in place of rows whenever its data is empty.
        TextView txvNoDataInfo = emptyView.findViewById(R.id.txvNoDataInfo);
        txvNoDataInfo.setText("暂无数据...");
        adapter.setEmptyView(emptyView);
        rvApply.setAdapter(adapter);

        // 开始日期为最近30天
        startCalendar.add(Calendar.DAY_OF_YEAR, -30);
        // Start bound is 30 days before now, truncated to the start of that day.
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);


        // End bound stays on today, moved to its last second so that orders created later today
        // still fall inside the range.
        endCalendar.set(Calendar.HOUR_OF_DAY, 23);
        endCalendar.set(Calendar.MINUTE, 59);
        endCalendar.set(Calendar.SECOND, 59);

        updateTimeLabel();


        // The picker's first column index selects from stateOptions, and the label text itself,
        // not an index or code, becomes the filter value.
        pickerView = new OptionsPickerBuilder(this, (option1, option2, options3, v) -> {
            dispatchStateFilter =  stateOptions.get(option1);
            tvDispatchState.setText(dispatchStateFilter);
        })
                .setCancelText("取消")
                .setSubmitText("确认")
                .setContentTextSize(20)
                .setDividerColor(Color.parseColor("#DDDDDD"))
                .setSelectOptions(0)
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#DDDDDD"))
                .setLineSpacingMultiplier(2f)
                .build();


        // 加载下一页
        adapter.setOnLoadMoreListener(() -> {
            // Load-more uses the same filters but passes false as the first argument, while
            // refresh, confirm and the EventBus reload pass true.
            mPresenter.getDispatchList(false, LocalizedText.formatCalendarSeconds(startCalendar),
                    LocalizedText.formatCalendarSeconds(endCalendar), dispatchStateFilter, dispatchNumber,
                    outWarehouseId, warehouseId, operatorName);
        }, rvApply);
        // 点击调拨单
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The lambda parameter named adapter hides the field, so the row data is read through
            // DispatchListActivity.this.adapter. Both this child-click listener and the item-click
            // listener below open the detail screen with the row id under "dispatchId".
            Intent intent = new Intent(DispatchListActivity.this, DispatchDetailActivity.class);
            intent.putExtra("dispatchId", DispatchListActivity.this.adapter.getData().get(position).getId());
            launchActivity(intent);
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(DispatchListActivity.this, DispatchDetailActivity.class);
            intent.putExtra("dispatchId", DispatchListActivity.this.adapter.getData().get(position).getId());
            launchActivity(intent);
        });
        // 获取列表数据
        mPresenter.getDispatchListWithoutWarehouse(true,LocalizedText.formatCalendarSeconds(startCalendar),
                LocalizedText.formatCalendarSeconds(endCalendar), dispatchStateFilter, dispatchNumber, operatorName);


    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_dispatch_list;
    }

    /**
     * Pull-to-refresh reloads with every current filter, including the warehouse ids the first
     * load left out.
     */
    @Override
    public void onRefresh() {

        mPresenter.getDispatchList(true,LocalizedText.formatCalendarSeconds(startCalendar),
                LocalizedText.formatCalendarSeconds(endCalendar),dispatchStateFilter, dispatchNumber,
                outWarehouseId, warehouseId, operatorName);
    }

    /**
     * Converts both bounds from milliseconds to whole seconds and formats each as yyyy-MM-dd
     * joined by " - ", so only the days show. Called after every change to either calendar.
     */
    private void updateTimeLabel() {
        long e = startCalendar.getTimeInMillis() / 1000;
        long e2 = endCalendar.getTimeInMillis() / 1000;

        String text = InventoryUtils.formatTimestampSeconds(e, "yyyy-MM-dd");
        String text2 = InventoryUtils.formatTimestampSeconds(e2, "yyyy-MM-dd");
        tvOperatorTime.setText(text + " - " + text2);
    }


    /**
     * These view-contract callbacks drive the SwipeRefreshLayout spinner, so a load started from
     * code shows the spinner too.
     */
    @Override
    public void showLoading() {
        swipeLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeLayout.setRefreshing(false);
    }

    /**
     * 筛选栏点击事件
     */
    @OnClick({R.id.ll_dispatch_state, R.id.ll_out_warehouse, R.id.ll_warehouse,
            R.id.filter_rl_time, R.id.filter_canel, R.id.filter_confrim})
    public void onViewClicked(View v) {
        // Handles the six filter-panel controls. Only confirm sends a request; the others change
        // filter state or open a picker.
        switch (v.getId()){
            //筛选时间
            case R.id.filter_rl_time:
                // Always opens the start picker first; picking a start date then opens the end
                // picker.
                showDatePicker(true);
                break;
            // Reset rebuilds the default 30-day range on new Calendar instances, clears all five
            // filter strings and their widgets, and does not reload the list or close the panel.
            case R.id.filter_canel:
                //重置筛选条件
                startCalendar = Calendar.getInstance();
                endCalendar = Calendar.getInstance();
                // 开始日期为最近30天
                startCalendar.add(Calendar.DAY_OF_YEAR, -30);
                startCalendar.set(Calendar.HOUR_OF_DAY, 0);
                startCalendar.set(Calendar.MINUTE, 0);
                startCalendar.set(Calendar.SECOND, 0);


                endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                endCalendar.set(Calendar.MINUTE, 59);
                endCalendar.set(Calendar.SECOND, 59);

                // 更新时间标签
                updateTimeLabel();


                operatorName="";
                dispatchStateFilter="";
                dispatchNumber="";
                outWarehouseId="";
                warehouseId="";
                // 重置控件显示
                tvOutWarehouse.setText("");
                tvWarehouse.setText("");
                tvDispatchState.setText("");
                etOperator.setText("");

                etDispatchNumber.setText("");
                break;
            case R.id.filter_confrim:
                //确认
                //执行筛选
                operatorName = StringUtils.valueOf(etOperator.getText().toString());
                // Operator and number are read from the text fields only here, so text typed but
                // never confirmed is ignored by refresh and load-more.
                dispatchNumber =StringUtils.valueOf(etDispatchNumber.getText().toString());

                // Sends every filter with first argument true, then hides the panel.
                mPresenter.getDispatchList(true, LocalizedText.formatCalendarSeconds(startCalendar), LocalizedText.formatCalendarSeconds(endCalendar), dispatchStateFilter, dispatchNumber, outWarehouseId, warehouseId, operatorName);
                // 隐藏筛选布局
                if (llSearch.getVisibility() == View.VISIBLE) {
                    llSearch.setVisibility(View.GONE);
                }

                break;
            case R.id.ll_dispatch_state:
                // The state list is rebuilt on each tap, which keeps it in step with the picker's
                // indexes.
                stateOptions = new ArrayList<>();
                stateOptions.add("未出货");
                stateOptions.add("待入货");
                stateOptions.add("配货中");
                stateOptions.add("已取消");
                stateOptions.add("已完成");
                stateOptions.add("已完成（异常)");
                stateOptions.add("配货完成");
                pickerView.setTitleText("请选择调度状态");
                pickerView.setPicker(stateOptions);
                pickerView.show();
                break;
            case R.id.ll_out_warehouse:
                // Both warehouse rows open WarehouseListActivity with the same extras. Only the
                // request code tells the results apart: 1003 fills the outbound filter and 1002
                // fills the inbound one.
                Intent intent2=new Intent(this, WarehouseListActivity.class);
                intent2.putExtra("operateType",1);
                intent2.putExtra("otype",2);
                startActivityForResult(intent2, 1003);
                break;
            case R.id.ll_warehouse:
                Intent intent3=new Intent(this, WarehouseListActivity.class);
                intent3.putExtra("operateType",1);
                intent3.putExtra("otype",2);
                startActivityForResult(intent3, 1002);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes expect result code 1003 and a serializable WareHouseEntity under
        // "wid". A missing intent or entity leaves the previous filter unchanged.
        switch (requestCode){
            //调入仓库
            case 1002:
                if (resultCode == 1003) {
                    if (data != null) {
                        WareHouseEntity warehouse=(WareHouseEntity)data.getSerializableExtra("wid");
                        if(warehouse!=null){
                            // The id is stored as a string for the request, and the name is only
                            // displayed.
                            warehouseId=StringUtils.valueOf(warehouse.getId());
                            tvWarehouse.setText(warehouse.getName());
                        }
                    }
                }
                break;
            case 1003:
                //调出仓库
                if (resultCode == 1003) {
                    if (data != null) {
                        WareHouseEntity warehouse=(WareHouseEntity)data.getSerializableExtra("wid");
                        if(warehouse!=null){
                            outWarehouseId=StringUtils.valueOf(warehouse.getId());
                            tvOutWarehouse.setText(warehouse.getName());
                        }
                    }
                }
                break;
        }
    }

    /**
     * 接收eventbus消息，处理数据
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "DISPATCH_DETAIL")
    public void onEventMainThread(String temp) {
        //重新加载列表数据
        mPresenter.getDispatchList(true, LocalizedText.formatCalendarSeconds(startCalendar), LocalizedText.formatCalendarSeconds(endCalendar), dispatchStateFilter, dispatchNumber, outWarehouseId, warehouseId, operatorName);
    }

    /**
     * Sets the selectable window, then shows the shared date dialog. For the start picker the
     * window runs from one month before the current start up to tomorrow. If tomorrow is earlier
     * than that lower bound, both bounds collapse to the current start. For the end picker the
     * window runs from the current start to one month after it, so a start on the 10th allows the
     * 10th through the 10th of the next month.
     */
    private void showDatePicker(boolean isStart) {
        Calendar now = Calendar.getInstance();
        now.add(Calendar.MONTH, -1);
        Calendar future = Calendar.getInstance();
        future.add(Calendar.DAY_OF_YEAR, 1);


        // Guards against calendars that onDestroy has nulled. A new instance holds the current
        // time.
        if(startCalendar == null){
            startCalendar = Calendar.getInstance();
        }
        if(endCalendar == null){
            endCalendar = Calendar.getInstance();
        }
        Calendar minCal = null;
        Calendar nowCal = future;
        if(isStart){
            minCal = (Calendar)(startCalendar.clone());
            minCal.add(Calendar.MONTH,-1);
            // Adding the month back restores minCal to the current start, and nowCal then points
            // at that same object.
            if(future.before(minCal)){
                minCal.add(Calendar.MONTH,1);
                nowCal = minCal;
            }
        }else{
            minCal = (Calendar)(startCalendar.clone());
            nowCal =(Calendar)(minCal.clone());
            nowCal.add(Calendar.MONTH,1);
        }

        String title = isStart?"请选择开始时间":"请选择结束时间";
        // 默认选中的时间
        Calendar defaultCal =  isStart?startCalendar:endCalendar;//当前编辑的时间
        DatePickerHelper.show(this, title, minCal, nowCal, defaultCal, (date)->{
            // A picked start is truncated to midnight. If the end now lies before it, the end
            // moves to the last second of that same day, so the range never inverts.
            if (isStart){
                startCalendar.setTimeInMillis(date.getTime());
                startCalendar.set(Calendar.HOUR_OF_DAY, 0);
                startCalendar.set(Calendar.MILLISECOND, 0);

                startCalendar.set(Calendar.MINUTE, 0);
                startCalendar.set(Calendar.SECOND, 0);
                if(endCalendar.before(startCalendar)){
                    endCalendar.setTimeInMillis(date.getTime());
                    endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                    endCalendar.set(Calendar.MILLISECOND, 59);
                    endCalendar.set(Calendar.MINUTE, 59);
                    endCalendar.set(Calendar.SECOND, 59);
                }
                updateTimeLabel();
                // After 500 ms the end picker opens, with the new start as the lower bound of its
                // window.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showDatePicker(false);
                    }
                }, 500);
            }else{
                // A picked end is moved to 23:59:59 so that the whole chosen day is included. No
                // request is sent until confirm.
                endCalendar.setTimeInMillis(date.getTime());
                endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                endCalendar.set(Calendar.MILLISECOND, 59);
                endCalendar.set(Calendar.MINUTE, 59);
                endCalendar.set(Calendar.SECOND, 59);
                updateTimeLabel();
            }
        });
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key consumes the event to close an open search panel, matching the
        // toolbar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (llSearch.getVisibility() == View.VISIBLE) {
                llSearch.setVisibility(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further DISPATCH_DETAIL reloads, which would otherwise reach a
        // presenter and fields that are being torn down.
        EventBus.getDefault().unregister(this);
        adapter = null;
        stateOptions = null;
        endCalendar = null;
        startCalendar = null;
        pickerView = null;
        operatorName = null;
        dispatchStateFilter = null;
        dispatchNumber = null;
        warehouseId = null;
        outWarehouseId = null;
    }
}
