/*
 * Shows a paged, pull-to-refresh list of dispatch records filtered by a date range, an outgoing
 * and an incoming warehouse, and an operator id. On creation it first fetches the warehouse list
 * and joins its ids into a comma-separated string, then requests page 1 of records; that string is
 * sent for either warehouse filter that has no chosen warehouse. The filter popup is rebuilt each
 * time the filter button is tapped and refilled from the saved filter fields. Its date rows open
 * chained date pickers (start, then end, then the popup again), its warehouse rows start a picker
 * activity whose result lands in onActivityResult, and Confirm resets paging and reloads. The
 * fields page, receipts and the two calendars are shared by the loaders, the adapter callbacks and
 * the popup handlers.
 */
package net.meldarix.app.inventory.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.adapter.ReceiptAdapter;
import net.meldarix.app.inventory.base.BaseActivity;
import net.meldarix.app.inventory.entity.ReceiptEntity;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.ui.activity.WarehouseListActivity;
import net.meldarix.app.inventory.mvp.ui.utils.http.AppConfig;
import net.meldarix.app.inventory.mvp.ui.utils.http.HttpCallback;
import net.meldarix.app.inventory.mvp.ui.utils.GsonUtils;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.widget.CustomPopWindow;
import net.meldarix.app.inventory.mvp.ui.widget.XEditText;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调度记录
 *
 */
public class WareHouseOperationListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * 筛选pop
     */
    private CustomPopWindow filterPopup;
    private LinearLayout titleLayout;//标题栏border
    private LinearLayout backLayout;//返回 布局
    private ImageView leftImage;//返回箭头按钮
    private TextView titleText;//标题
    private ImageView noteImage;//标题右侧提示按钮
    private LinearLayout searchLayout;//搜索布局
    private XEditText searchEdit;//搜索编辑框
    private TextView cancelText;//取消
    private TextView rightText;//右边筛选
    private ImageView rightLeftImage;//右边搜索
    private SwipeRefreshLayout refreshLayout;//刷新控件
    private RecyclerView recyclerView;//回单List
    /**
     * This is the same list instance handed to the adapter, so it is changed in place (clear,
     * addAll) and the adapter is then told to redraw; assigning a new list here would detach it
     * from the adapter.
     */
    private List<ReceiptEntity> receipts = new ArrayList<>();//回单List
    /**
     * Holds only the most recently parsed page; each successful response replaces it.
     */
    private List<ReceiptEntity> newReceipts = new ArrayList<>();//新回单List
    private LinearLayout noDataLayout;//无数据布局
    private ImageView noDataImage;//无数据图片
    private TextView noDataText;//无数据文本框
    private TextView chukuText;//出库按钮
    private ReceiptAdapter adapter;//回单adapter
    /**
     * Lower bound of the date filter; moved back seven days in onCreate and reset, set by the
     * start picker, and cut to midnight by loadReceipts before each request.
     */
    private Calendar startCalendar = Calendar.getInstance();
    /**
     * Upper bound of the date filter; starts as now, set by the end picker, and pushed to the end
     * of its day by loadReceipts.
     */
    private Calendar endCalendar = Calendar.getInstance();
    /**
     * Comma-joined ids of all loaded warehouses, empty until loadWarehouses succeeds; sent as a
     * warehouse filter whenever no specific warehouse is selected.
     */
    private String warehouseIds = "";
    /**
     * 1-based number of the next page to request; advanced only after a successful response shows
     * more pages remain, and set back to 1 by refresh and Confirm.
     */
    private int page = 1;
    /**
     * Sent as the "num" parameter, the number of records per page.
     */
    private int pageSize = 30;
    private Date startDate = new Date();
    private Date endDate = new Date();

    /**
     * Switches between the list and the no-data layout from the current contents of receipts;
     * called in onCreate, when the list is still empty, and after each successful load.
     */
    private void updateEmptyState() {
        if (receipts.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sent as "createUid"; copied from the popup's operator field only on Confirm and cleared by
     * reset.
     */
    private String operatorId = "";//操作人id


    /**
     * 加载调度记录列表
     */
    private void loadReceipts() {
        // The start is pinned to 00:00:00.000 and the end to the last second of its day, so whole
        // days are covered whatever time of day the calendars hold; e.g. a start at 10:30 is sent
        // as that day's midnight.
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MILLISECOND, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);

        endCalendar.set(Calendar.HOUR_OF_DAY, 23);
        endCalendar.set(Calendar.MILLISECOND, 59);
        endCalendar.set(Calendar.MINUTE, 59);
        endCalendar.set(Calendar.SECOND, 59);


        Map<String, String> param = new HashMap<>();
        // Times go out as epoch seconds: milliseconds divided by 1000 and turned into a string,
        // e.g. 1700000000123 ms becomes "1700000000".
        param.put("startTime", startCalendar.getTime().getTime() / 1000 + "");
        param.put("endTime", endCalendar.getTime().getTime() / 1000 + "");
        param.put("dynamic", "1");
        param.put("receiptNumber", "");
        // A selected warehouse sends its single id; with none selected the joined id string is
        // sent, which is still empty if the warehouse list has not loaded.
        param.put("outWarehouse", selectedOutWarehouse != null ? StringUtils.toStringOrEmpty(selectedOutWarehouse.getId()) : warehouseIds);
        param.put("intoWarehouse", selectedInWarehouse != null ? StringUtils.toStringOrEmpty(selectedInWarehouse.getId()) : warehouseIds);
        param.put("createUid", operatorId);
        param.put("page", page + "");
        param.put("num", pageSize + "");
        // The page is captured at send time; if refresh or Confirm resets page while a load-more
        // request is in flight, that older response no longer matches and is ignored.
        final int requestPage = page;
        InventoryUtils.sendRequestWithExtras(new HttpCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // A response for a page other than the one now expected is outdated and is dropped.
                if (requestPage != page) return;
                // Stops the pull-to-refresh spinner whether the result came from a pull or from
                // load-more.
                refreshLayout.setRefreshing(false);
                // A first-page response replaces the list; any later page is appended to it.
                if (page == 1) receipts.clear();
                if (response != null && response.has("data")) {
                    // If "totalPage" is missing, this stays empty and parses to 0, so the adapter
                    // is told no more pages exist.
                    String maxPage = "";
                    try {
                        JSONObject data = response.getJSONObject("data");
                        if (data.has("list")) {
                            String list = data.getString("list");
                            // Only a non-null, non-empty parse result is appended, so an empty
                            // page leaves the list as it was.
                            newReceipts = GsonUtils.fromJsonList(list, ReceiptEntity.class);
                            if (newReceipts != null && !newReceipts.isEmpty()) {
                                receipts.addAll(newReceipts);
                            }
                        }
                        if (data.has("totalPage")) maxPage = data.getString("totalPage");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // Being in finally, the load-more footer state is settled even when
                        // reading the JSON throws.
                        adapter.loadMoreComplete();
                        // Example: after page 1 with totalPage "3", 1 < 3 so page becomes 2 for
                        // the next load-more; after page 3, 3 < 3 is false and loadMoreEnd stops
                        // further loading.
                        boolean isNotPageMax = page < NumberUtils.parseIntOrDefault(maxPage, 0);
                        if (isNotPageMax) {
                            page++;
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }
                // Runs after every accepted response, including one without "data", so the empty
                // view matches the list.
                updateEmptyState();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {
                // The page number is not advanced on error, so the next load-more asks for the
                // same page again; loadMoreFail puts the adapter's footer into its failed state.
                refreshLayout.setRefreshing(false);
                adapter.loadMoreFail();
            }
        }, WareHouseOperationListActivity.this, "/DispatchRecord/getDispatchRecordList", param);
    }

    /**
     * Fetches the warehouse list to build warehouseIds, then starts the first record load from
     * either callback; the request path is relative, so the base URL is set on the AppConfig
     * singleton first.
     */
    private void loadWarehouses() {
        AppConfig.getInstance().setBaseUrl("https://inventory.example/Api/");
        // The warehouse list request sends no parameters.
        HashMap<String, String> param = new HashMap<>();
        InventoryUtils.sendRequest(new HttpCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response != null && response.has("data")) {
                    try {
                        JSONArray data = response.getJSONArray("data");
                        List<WareHouseEntity> wid = GsonUtils.fromJsonList(data.toString(), WareHouseEntity.class);
                        if (wid != null && !wid.isEmpty()) {
                            // Cleared before rebuilding so a repeat call does not append to old
                            // ids; if the parsed list is null or empty the previous value is kept.
                            warehouseIds = "";
                            for (WareHouseEntity wareHouseEntity : wid) {
                                String id = wareHouseEntity.getId();
                                // Example: ids 3, 7 and 12 build "3,7,12," here and the trailing
                                // comma is cut below, giving "3,7,12".
                                warehouseIds += id + ",";

                            }
                            if (warehouseIds.endsWith(",")) {
                                warehouseIds = warehouseIds.substring(0, warehouseIds.length() - 1);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // After a successful response the first receipt load starts here, so the
                        // warehouse id list is filled before the unfiltered query goes out. It runs even if
                        // the list cannot be parsed, but only when the response has "data".
                        loadReceipts();
                    }
                }
            }

            @Override
            public void onError(String error) {
                // On failure the error text is shown and records are still loaded, with whatever
                // warehouseIds holds at that point.
                Toast.makeText(WareHouseOperationListActivity.this, error, Toast.LENGTH_SHORT).show();
                loadReceipts();
            }
        }, WareHouseOperationListActivity.this, "Warehouse/warehouseList", param);
    }

    /**
     * 初始化view
     */
    private void initViews() {
        // Binds the title bar, search bar, list and no-data views and wires their listeners; must
        // run before any load, since the callbacks use adapter, refreshLayout and the list views.
        titleLayout = (LinearLayout) findViewById(R.id.ll_title);
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        leftImage = (ImageView) findViewById(R.id.img_left);
        titleText = (TextView) findViewById(R.id.txv_title);
        titleText.setText("调度记录");
        noteImage = (ImageView) findViewById(R.id.img_note);
        rightLeftImage = (ImageView) findViewById(R.id.txv_right_left);
        rightLeftImage.setOnClickListener(this);
        rightLeftImage.setVisibility(View.GONE);
        rightText = (TextView) findViewById(R.id.txv_right);
        rightText.setOnClickListener(this);
        searchLayout = (LinearLayout) findViewById(R.id.ll_Search);
        searchEdit = (XEditText) findViewById(R.id.edt_search);
        // Tapping the search box's right-hand drawable clears its text.
        searchEdit.setDrawableRightListener(new XEditText.DrawableRightListener() {
            @Override
            public void onDrawableRightClick(View view) {
                searchEdit.setText(null);
            }
        });
        cancelText = (TextView) findViewById(R.id.txv_cancle);
        cancelText.setOnClickListener(this);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        // The refresh spinner cycles through these four colors.
        refreshLayout.setColorSchemeResources(R.color.color_1B88EE, R.color.color_13A59B, R.color.color_FF6F59, R.color.color_FFBC21);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_warehouse);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is given the receipts list itself, not a copy, so later edits to receipts
        // show after notifyDataSetChanged.
        adapter = new ReceiptAdapter(receipts);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(WareHouseOperationListActivity.this, OperateDetailActivity.class);
                // Opens the detail screen with the tapped record's creator, id and both warehouse
                // ids as strings, plus a type of 0.
                intent.putExtra("operator", StringUtils.toStringOrEmpty(receipts.get(position).getCreateUid()));
                intent.putExtra("rid", StringUtils.toStringOrEmpty(receipts.get(position).getId()));
                intent.putExtra("outhouse", StringUtils.toStringOrEmpty(receipts.get(position).getOutWarehouse()));
                intent.putExtra("inhouse", StringUtils.toStringOrEmpty(receipts.get(position).getIntoWarehouse()));
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });
        // Load-more calls loadReceipts with the current page, which the previous successful
        // response has already advanced.
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadReceipts();
            }
        });
        recyclerView.setAdapter(adapter);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_no_data);
        noDataImage = (ImageView) findViewById(R.id.iv_no_data);
        noDataText = (TextView) findViewById(R.id.txv_no_data);
        chukuText = (TextView) findViewById(R.id.txv_chuku);
        chukuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bottom action opens the out-of-warehouse screen.
                startActivity(new Intent(WareHouseOperationListActivity.this, OutWarehouseActivity.class));
            }
        });
    }

    /**
     * Null means no out-warehouse filter; set from the picker result and cleared by reset.
     */
    private WareHouseEntity selectedOutWarehouse;//出库仓库
    /**
     * Null means no in-warehouse filter; set from the picker result and cleared by reset.
     */
    private WareHouseEntity selectedInWarehouse;//入库仓库

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warehouse_operation_list);
        // Moving the start back seven days makes the default filter the last seven days up to
        // today.
        startCalendar.add(Calendar.DAY_OF_YEAR, -7);
        startDate = startCalendar.getTime();
        // One formatter from the resource pattern labels every date shown in the popup; it has to
        // exist before the popup is first built.
        dateFormat = new SimpleDateFormat(getString(R.string.data_time_format));
        initViews();
        // Starts the warehouse request, whose callback makes the first loadReceipts call.
        loadWarehouses();
        // Runs the cancel branch of onClick so the screen opens in title mode with the search bar
        // hidden and empty.
        cancelText.performClick();
        // The list is still empty here, so the no-data layout shows until the first page arrives.
        updateEmptyState();
    }

    @Override
    public void onRefresh() {
        // Page 1 makes the callback clear the list before adding, and load-more is re-enabled
        // because an earlier loadMoreEnd may have turned it off.
        page = 1;
        adapter.setEnableLoadMore(true);
        loadReceipts();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1003 comes from the out-warehouse row and 1004 from the in-warehouse row;
        // both branches accept result code 1003 and read a WareHouseEntity from the "wid" extra.
        switch (requestCode) {
            case 1003:
                if (resultCode == 1003 && data != null) {
                    // The chosen warehouse is stored and its name written into the label of the
                    // popup built most recently.
                    selectedOutWarehouse = (WareHouseEntity) data.getSerializableExtra("wid");
                    if (selectedOutWarehouse != null)
                        outWarehouseNameText.setText(StringUtils.toStringOrEmpty(selectedOutWarehouse.getName()));
                }
                break;
            case 1004:
                if (resultCode == 1003 && data != null) {
                    selectedInWarehouse = (WareHouseEntity) data.getSerializableExtra("wid");
                    if (selectedInWarehouse != null)
                        inWarehouseNameText.setText(StringUtils.toStringOrEmpty(selectedInWarehouse.getName()));
                }
                break;
        }
    }

    /**
     * These popup views are looked up again each time the popup is inflated, so they always refer
     * to the latest popup.
     */
    private LinearLayout startDateLayout;// 回单 开始时间 布局
    private TextView startDateText;// 回单 开始时间 编辑框
    private ImageView startDateImage;//回单 开始时间 选择

    private LinearLayout endDateLayout;//回单 结束时间 布局
    private TextView endDateText;//回单 结束时间 编辑框
    private ImageView endDateImage;//回单 结束时间 选择

    private LinearLayout operatorLayout;// 回单 操作人 布局
    private EditText operatorEdit;// 回单操作人编辑框

    private LinearLayout outWarehouseLayout;//出库 仓库 布局
    private TextView outWarehouseNameText;//出库 仓库 文本
    private ImageView outWarehouseImage;//出库仓库 图片

    private LinearLayout inWarehouseLayout;// 入库仓库 布局
    private TextView inWarehouseNameText;//入库 仓库 文本
    private ImageView inWarehouseImage;// 入库 仓库 图片

    private TextView resetText;// 重置按钮
    private TextView confirmText;//确定按钮
    /**
     * Both pickers are built anew on each tap of their date row.
     */
    private TimePickerView startPicker;//开始时间选择
    private TimePickerView endPicker;//结束时间选择
    private View popupView;
    private SimpleDateFormat dateFormat;

    @Override
    public void onClick(View v) {
        // Handles the title bar buttons and every control inside the filter popup, dispatched by
        // view id.
        switch (v.getId()) {
            case R.id.txv_right_left: //搜索按钮
                searchLayout.setVisibility(View.VISIBLE);
                titleLayout.setVisibility(View.GONE);
                searchEdit.requestFocus();
                break;
            // Leaves search mode: hides the search bar, shows the title bar again and clears the
            // search text.
            case R.id.txv_cancle:
                searchLayout.setVisibility(View.GONE);
                titleLayout.setVisibility(View.VISIBLE);
                searchEdit.setText(null);
                hideKeyboard();
                break;
            case R.id.txv_right: //筛选按钮
                // While the popup is open the filter arrow points up; the popup's dismiss listener
                // puts the down arrow back. setBounds is needed because setCompoundDrawables draws
                // with the bounds the drawable already has.
                Drawable pressD = getResources().getDrawable(R.mipmap.ic_pull_filter_up);
                pressD.setBounds(0, 0, pressD.getMinimumWidth(), pressD.getMinimumHeight());
                rightText.setCompoundDrawables(null, null, pressD, null);
                // A fresh popup view is inflated on each tap, so its fields are filled below from
                // the saved filter state, not kept from the last popup.
                popupView = LayoutInflater.from(this).inflate(R.layout.view_warehouse_record, null);
                // Tapping the blank area of the popup layout closes the popup.
                popupView.findViewById(R.id.viewBlank).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (filterPopup != null) filterPopup.dissmiss();
                    }
                });
                startDateLayout = (LinearLayout) popupView.findViewById(R.id.ll_start_date);
                startDateText = (TextView) popupView.findViewById(R.id.txv_start_date);
                startDateText.setText(dateFormat.format(startCalendar.getTime()));
                startDateImage = (ImageView) popupView.findViewById(R.id.iv_start_date);
                startDateLayout.setOnClickListener(this);
                endDateLayout = (LinearLayout) popupView.findViewById(R.id.ll_end_date);
                endDateText = (TextView) popupView.findViewById(R.id.txv_end_date);
                endDateText.setText(dateFormat.format(endCalendar.getTime()));
                endDateImage = (ImageView) popupView.findViewById(R.id.iv_end_date);
                endDateLayout.setOnClickListener(this);
                operatorLayout = (LinearLayout) popupView.findViewById(R.id.ll_operator);
                operatorEdit = (EditText) popupView.findViewById(R.id.txv_operator);
                // Shows the last confirmed operator id; text typed but never confirmed is lost
                // when the popup is rebuilt.
                operatorEdit.setText(operatorId);
                outWarehouseLayout = (LinearLayout) popupView.findViewById(R.id.ll_out_warehouse);
                outWarehouseNameText = (TextView) popupView.findViewById(R.id.txv_out_warehouse);
                outWarehouseImage = (ImageView) popupView.findViewById(R.id.iv_out_warehouse);
                outWarehouseLayout.setOnClickListener(this);
                inWarehouseLayout = (LinearLayout) popupView.findViewById(R.id.ll_in_warehouse);
                inWarehouseNameText = (TextView) popupView.findViewById(R.id.txv_in_warehouse);
                inWarehouseImage = (ImageView) popupView.findViewById(R.id.iv_in_warehouse);
                inWarehouseLayout.setOnClickListener(this);
                resetText = (TextView) popupView.findViewById(R.id.pop_reset);
                resetText.setOnClickListener(this);
                confirmText = (TextView) popupView.findViewById(R.id.pop_confirm);
                confirmText.setOnClickListener(this);
                // Restores the chosen warehouse names, or clears the labels when no warehouse is
                // selected.
                if (selectedInWarehouse != null) {
                    inWarehouseNameText.setText(StringUtils.toStringOrEmpty(selectedInWarehouse.getName()));
                } else {
                    inWarehouseNameText.setText(null);
                }
                if (selectedOutWarehouse != null) {
                    outWarehouseNameText.setText(StringUtils.toStringOrEmpty(selectedOutWarehouse.getName()));
                } else {
                    outWarehouseNameText.setText(null);
                }
                startDateText.setText(dateFormat.format(startCalendar.getTime()));
                endDateText.setText(dateFormat.format(endCalendar.getTime()));
                filterPopup = new CustomPopWindow.PopupWindowBuilder(WareHouseOperationListActivity.this)
                        .setView(popupView)
                        .setBgDarkAlpha(0.7f)
                        .enableBackgroundDark(true)
                        .setOutsideTouchable(false)
                        .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                Drawable downD = getResources().getDrawable(R.mipmap.ic_pull_filter_down);
                                downD.setBounds(0, 0, downD.getMinimumWidth(), downD.getMinimumHeight());
                                rightText.setCompoundDrawables(null, null, downD, null);

                            }
                        })
                        .create();
                // The popup drops down from just below the title bar.
                filterPopup.showAsDropDown(titleLayout);
                break;
            case R.id.ll_start_date:
                // The start date can be picked from one year before today up to today.
                Calendar startNow = Calendar.getInstance();
                startNow.add(Calendar.YEAR, -1);
                Calendar nowEnd = Calendar.getInstance();
                startPicker = new TimePickerBuilder(WareHouseOperationListActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String time = dateFormat.format(date.getTime());
                        // The choice changes startCalendar at once, but it reaches the server only
                        // on the next loadReceipts call, whether that comes from Confirm, refresh
                        // or load-more.
                        startCalendar.setTime(date);
                        startDateText.setText(time);
                    }
                })
                        .setDate(startCalendar)
                        .setRangDate(startNow, nowEnd)
                        .setLayoutRes(R.layout.pickerview_date_time, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                // Clicks on the picker's title area are cleared.
                                v.findViewById(R.id.ll_title).setOnClickListener(null);
                                ((TextView) v.findViewById(R.id.tv_title)).setText("请选择开始日期");
                                ((TextView) v.findViewById(R.id.tv_finish)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // returnData hands the wheel's current date to
                                        // onTimeSelect, then the picker closes.
                                        startPicker.returnData();
                                        startPicker.dismiss();
                                    }
                                });
                                ((TextView) v.findViewById(R.id.iv_cancel)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startPicker.dismiss();
                                    }
                                });
                            }
                        })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .isCenterLabel(false)
                        .setDividerColor(Color.parseColor("#DDDDDD"))
                        .isCyclic(false)
                        .setContentTextSize(20)
                        .setOutSideCancelable(false)
                        .setLineSpacingMultiplier(6)
                        .build();
                // Dismissing the start picker, by finishing or by cancelling, opens the end picker
                // next, and that picker's own dismiss reopens the filter popup, so the flow is
                // start date, end date, popup.
                startPicker.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        // 选完开始日期后接着打开结束日期选择
                        WareHouseOperationListActivity.this.endDateLayout.performClick();
                    }
                });
                startPicker.show(true);
                // The popup is closed while the picker is shown; its dismiss listener turns the
                // filter arrow back down.
                filterPopup.dissmiss();
                break;
            case R.id.ll_end_date:
                Calendar endNow = Calendar.getInstance();
                // The end date can range from the current start up to three months after it; e.g.
                // a start of the 10th of one month allows ends up to the 10th three months later.
                endNow.setTime(startCalendar.getTime());
                endNow.add(Calendar.MONTH, 3);
                endPicker = new TimePickerBuilder(WareHouseOperationListActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Formats with the same resource pattern as dateFormat, through a new
                        // formatter.
                        String time = new SimpleDateFormat(getString(R.string.data_time_format)).format(date.getTime());
                        endCalendar.setTime(date);
                        endDateText.setText(time);
                    }
                })
                        .setDate(startCalendar.before(endCalendar) ? endCalendar : startCalendar)
                        .setRangDate(startCalendar, endNow)
                        .setLayoutRes(R.layout.pickerview_date_time, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                v.findViewById(R.id.ll_title).setOnClickListener(null);
                                ((TextView) v.findViewById(R.id.tv_title)).setText("请选择结束日期");
                                ((TextView) v.findViewById(R.id.tv_finish)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        endPicker.returnData();
                                        endPicker.dismiss();
                                    }
                                });
                                ((TextView) v.findViewById(R.id.iv_cancel)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        endPicker.dismiss();
                                    }
                                });
                            }
                        })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .isCenterLabel(false)
                        .setDividerColor(Color.parseColor("#DDDDDD"))
                        .isCyclic(false)
                        .setContentTextSize(20)
                        .setOutSideCancelable(false)
                        .setLineSpacingMultiplier(6)
                        .build();
                endPicker.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        // Reopens the same popup, whose views still hold the labels set by the
                        // pickers.
                        WareHouseOperationListActivity.this.filterPopup.showAsDropDown(titleLayout);
                    }
                });
                endPicker.show(true);
                filterPopup.dissmiss();
                break;
            case R.id.ll_out_warehouse:
                // Opens the warehouse picker with an operateType of 1; its result returns under
                // request code 1003.
                Intent intent = new Intent(this, WarehouseListActivity.class);
                intent.putExtra("operateType", 1);
                startActivityForResult(intent, 1003);
                break;
            case R.id.ll_in_warehouse:
                Intent inIntent = new Intent(this, WarehouseListActivity.class);
                inIntent.putExtra("operateType", 1);
                // Same picker as for the out-warehouse row, but the result returns under request
                // code 1004.
                startActivityForResult(inIntent, 1004);
                break;
            // Reset restores the defaults in the popup and in the fields: no warehouses, no
            // operator, and the last seven days up to now. It does not reload, so the list changes
            // only after Confirm.
            case R.id.pop_reset: //重置
                selectedInWarehouse = null;
                selectedOutWarehouse = null;
                inWarehouseNameText.setText(null);
                outWarehouseNameText.setText(null);
                operatorEdit.setText(null);
                operatorId = "";
                // New calendar instances replace the old ones, so picks made earlier are dropped;
                // loadReceipts cuts them to whole days again on the next load.
                startCalendar = Calendar.getInstance();
                startCalendar.add(Calendar.DAY_OF_YEAR, -7);
                String s = dateFormat.format(startCalendar.getTime());
                startDateText.setText(s);
                endCalendar = Calendar.getInstance();
                String e = dateFormat.format(endCalendar.getTime());
                endDateText.setText(e);
                break;
            case R.id.pop_confirm: //确定

                // Confirm applies the filters: it takes the operator text, goes back to page 1 so
                // the list is replaced, loads, and closes the popup.
                if (filterPopup != null) {
                    // The field's Editable is turned into a string, empty if there is no text.
                    operatorId = StringUtils.toStringOrEmpty(operatorEdit.getText());
                    page = 1;
                    loadReceipts();
                    filterPopup.dissmiss();
                }
                break;
        }
    }
}
