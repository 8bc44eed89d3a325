/*
 * Shows the batches of one goods item in a pull-to-refresh list, with a header for stock and batch
 * count, and a filter panel that replaces the list while it is open. initData reads the shop,
 * goods, warehouse and list type from the launching intent and asks the presenter for the goods
 * info. The reply comes back through showGoodInfo, which fills the title, the header and the
 * details dialog; a swipe repeats the same request, and hideLoading stops the spinner. The confirm
 * button filters batchList in memory by batch code, supplier and production date and hands the
 * result to the adapter. A tapped batch is routed by listType: it either opens another screen or
 * returns the batch as a result and closes.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.activity.ConsumeActivity;
import net.meldarix.app.inventory.activity.ShelvesActivity;
import net.meldarix.app.inventory.activity.StorageActivity;
import net.meldarix.app.inventory.component.DaggerGoodsBatchListComponent;
import net.meldarix.app.inventory.di.GoodsBatchListModule;
import net.meldarix.app.inventory.entity.BatchInfoEntity;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.contract.BatchInfoContract;
import net.meldarix.app.inventory.mvp.presenter.GoodsBatchListPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.BatchInfoAdapter2;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.widget.CleanableEditText;
import net.meldarix.app.inventory.mvp.ui.widget.CommonListDialog;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.utils.ArmsUtils;

public class GoodsBatchListActivity extends BaseActivity<GoodsBatchListPresenter> implements SwipeRefreshLayout.OnRefreshListener,
        BatchInfoContract.BatchInfoView {

    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.txv_stock)
    TextView txvStock;
    @BindView(R.id.txv_batch_num)
    TextView txvBatchNum;
    @BindView(R.id.txv_more)
    TextView txvMore;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.filter_create_time)
    TextView filterCreateTime;
    @BindView(R.id.filter_rl_time)
    LinearLayout filterRlTime;
    @BindView(R.id.filter_batch)
    CleanableEditText filterBatch;
    @BindView(R.id.filter_supplier)
    CleanableEditText filterSupplier;
    @BindView(R.id.filter_canel)
    Button filterCanel;
    @BindView(R.id.filter_confrim)
    Button filterConfrim;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.ll_header)
    AutoLinearLayout llHeader;

    /**
     * Never constructed in this class; initViews uses it as already set, giving it the empty view
     * and binding it to the RecyclerView.
     */
    BatchInfoAdapter2 batchAdapter;
    /**
     * Holds the chosen filter date: the picker writes into it, reset replaces it with the current
     * moment, and confirm formats it for matching.
     */
    Calendar filterCalendar = Calendar.getInstance();
    /**
     * Latest goods info from showGoodInfo; it is null until the first load succeeds, which is why
     * every title reset checks it first.
     */
    GoodInfoEntity goodInfo;

    /**
     * Shop and warehouse ids pass through toSafeString when read, while the goods id is stored as
     * the intent gives it.
     */
    private String shopId = "";
    private String goodsId = "";
    private String warehouseId = "";
    /**
     * Decides what a batch tap does: 1 and 3 return the batch and close, while 2, 4 and 5 open
     * another screen. It is -1 when the extra is absent, and then no case of the switch runs.
     */
    private int listType = -1;
    /**
     * Unfiltered batches that the confirm filter reads from; filtering builds a new list, so
     * emptying every field and confirming again shows every batch.
     */
    List<BatchInfoEntity> batchList;
    /**
     * Set by the reset button and cleared when the date picker opens; while true, confirm does not
     * filter by date.
     */
    private boolean filterDateCleared = false;

    /**
     * Builds the component with a module wrapping this view and injects into this activity.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerGoodsBatchListComponent
                .builder()
                .appComponent(appComponent)
                .goodsBatchListModule(new GoodsBatchListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_goods_batch_list;
    }

    /**
     * Reads the extras, then requests the goods info; initViews afterwards only wires listeners
     * and the adapter.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Without an intent, the ids keep their initial empty strings and listType stays -1.
        if (intent != null) {
            shopId = StringUtils.toSafeString(intent.getStringExtra("shopId"));
            goodsId = intent.getStringExtra("gid");
            warehouseId = StringUtils.toSafeString(intent.getStringExtra("wid"));
            listType = intent.getIntExtra("type", -1);
        }
        mPresenter.loadGoodInfo(shopId, warehouseId, goodsId);
        initViews();
    }

    private void initViews() {
        //切换筛选窗口
        titleView.getToolbarRightImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (llFilter.getVisibility() == View.GONE) {
                    titleView.setToobarTitle("筛选");
                    llHeader.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.GONE);
                    llFilter.setVisibility(View.VISIBLE);
                } else {
                    llHeader.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    llFilter.setVisibility(View.GONE);
                    if (goodInfo != null) { //重置title文字
                        titleView.setToobarTitle(goodInfo.getgName());
                    }
                }
            }
        });

        refreshLayout.setColorSchemeResources(R.color.color_1B88EE);
        refreshLayout.setOnRefreshListener(this);


        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(getContext()));
        // Inflated with the RecyclerView as parent for layout params but not attached (false); the
        // adapter shows it whenever its data is empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, recyclerView, false);
        batchAdapter.setEmptyView(emptyView);
        batchAdapter.bindToRecyclerView(recyclerView);

        //日期选择器
        filterRlTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterDateCleared = false;
                showDatePicker(GoodsBatchListActivity.this.getContext(), R.style.MyDatePickerDialogTheme,
                        filterCreateTime, filterCalendar);
            }
        });

        //筛选规则
        filterCanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterBatch.setText(null);
                filterSupplier.setText(null);
                filterCreateTime.setText(null);
                filterCalendar = Calendar.getInstance();
                filterDateCleared = true;
            }
        });

        filterConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llHeader.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.VISIBLE);
                llFilter.setVisibility(View.GONE);
                if (goodInfo != null) { //重置title文字
                    titleView.setToobarTitle(goodInfo.getgName());
                }

                // Inputs are trimmed and lose every space, so "A 1" is matched as "A1".
                String batch = filterBatch.getText().toString().trim().replace(" ", "");
                String supplier = filterSupplier.getText().toString().trim().replace(" ", "");
                String timeStr = filterCreateTime.getText().toString().trim().replace(" ", "");
                // The chosen date and each batch's production time go through the same format
                // string, so the substring test compares strings of the same shape.
                SimpleDateFormat sf = new SimpleDateFormat(getString(R.string.data_time_format));
                String time = sf.format(filterCalendar.getTime().getTime());
                //已重置或未选择日期时不按日期筛选
                if (filterDateCleared || StringUtils.isEmpty(timeStr)) {
                    time = "";
                }

                List<BatchInfoEntity> result = new ArrayList<>();
                // When all three criteria are empty, the loop is skipped and the whole list is
                // copied instead.
                if (!StringUtils.isEmpty(batch) || !StringUtils.isEmpty(supplier) || !StringUtils.isEmpty(time)) {
                    if (batchList != null && !batchList.isEmpty()) {
                        for (BatchInfoEntity batchInfoEntity : batchList) {
                            String batchcode = batchInfoEntity.getBatchCode();
                            String sup = batchInfoEntity.getSupplier();
                            // Production time is read as a seconds timestamp; a value that cannot
                            // be parsed becomes 0 before formatting.
                            String productdate = InventoryUtils.formatTimestampSeconds(NumberUtils.parseLong(batchInfoEntity.getProductionTime(), 0L),
                                    getString(R.string.data_time_format));
                            // String.contains is true for an empty criterion, so only filled
                            // fields restrict. For example, batch "A1" with no supplier or date
                            // keeps every batch whose code contains "A1".
                            if (batchcode.contains(batch) && sup.contains(supplier)
                                    && productdate.contains(time)) {
                                result.add(batchInfoEntity);
                            }
                        }
                    }
                } else {
                    result.addAll(batchList);
                }
                // The adapter gets a fresh list, so batchList keeps the unfiltered data for the
                // next confirm.
                batchAdapter.setNewData(result);
            }
        });

        //批次列表 item 点击事件
        batchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current, possibly filtered, data, and that
                // same position is passed on as an extra.
                BatchInfoEntity batchInfo = (BatchInfoEntity) batchAdapter.getData().get(position);
                switch (listType) {
                    // Shelving needs remaining stock: an empty surplus, one at or below zero, or
                    // one that fails to parse (read as 0.0) shows a toast instead of opening the
                    // screen.
                    case 2:
                        String surplus = batchInfo.getSurplus();
                        if (StringUtils.isEmpty(surplus) || NumberUtils.parseDoubleOrDefault(surplus, 0.0) <= 0.0) {
                            ToastUtils.showToast(getString(R.string.batch_data_no));
                            break;
                        }
                        Intent goShelve = new Intent(GoodsBatchListActivity.this, ShelvesActivity.class);
                        goShelve.putExtra("batch", batchInfo);
                        goShelve.putExtra("batchId", batchInfo.getBatchId());
                        goShelve.putExtra("good", goodInfo);
                        goShelve.putExtra("gid", goodsId);
                        goShelve.putExtra("position", position);
                        startActivity(goShelve);
                        break;
                    // Hands the batch back to the caller with type 4 instead of starting the
                    // storage screen; afterItemClick then finishes this activity.
                    case 1:
                        Intent intent = new Intent(GoodsBatchListActivity.this, StorageActivity.class);
                        intent.putExtra("batch", batchInfo);
                        intent.putExtra("batchId", batchInfo.getBatchId());
                        intent.putExtra("good", goodInfo);
                        intent.putExtra("type", 4);
                        intent.putExtra("position", position);
                        setResult(RESULT_OK, intent);
                        break;
                    // Consumption applies the same surplus check as shelving before opening its
                    // screen, and passes the warehouse id along.
                    case 4:
                        titleView.setToobarTitle(getString(R.string.batch_consume_list));
                        String surplusConsume = batchInfo.getSurplus();
                        if (StringUtils.isEmpty(surplusConsume)
                                || NumberUtils.parseDoubleOrDefault(surplusConsume, 0.0) <= 0.0) {
                            ToastUtils.showToast(getString(R.string.batch_data_no));
                            break;
                        }
                        Intent intentCon = new Intent(GoodsBatchListActivity.this, ConsumeActivity.class);
                        intentCon.putExtra("batch", batchInfo);
                        intentCon.putExtra("batchId", batchInfo.getBatchId());
                        intentCon.putExtra("gid", goodsId);
                        intentCon.putExtra("position", position);
                        intentCon.putExtra("wid", warehouseId);
                        startActivity(intentCon);
                        break;
                    // Hands the batch back with type 2 for unshelving; afterItemClick then
                    // finishes this activity.
                    case 3:
                        Intent goUnShelve = new Intent(GoodsBatchListActivity.this, UnshelvesActivity.class);
                        goUnShelve.putExtra("batch", batchInfo);
                        goUnShelve.putExtra("batchId", batchInfo.getBatchId());
                        goUnShelve.putExtra("good", goodInfo);
                        goUnShelve.putExtra("gid", goodsId);
                        goUnShelve.putExtra("type", 2);
                        goUnShelve.putExtra("position", position);
                        setResult(RESULT_OK, goUnShelve);
                        break;
                    // Opens the batch details without any stock check.
                    case 5:
                        Intent intentCheck = new Intent(GoodsBatchListActivity.this, GoodsBatchDetailsActivity.class);
                        intentCheck.putExtra("batch", batchInfo);
                        intentCheck.putExtra("batchId", batchInfo.getBatchId());
                        intentCheck.putExtra("gid", goodsId);
                        intentCheck.putExtra("position", position);
                        startActivity(intentCheck);
                        break;
                }
                // Runs after every branch, including those that stopped at a toast, and finishes
                // the activity only for types 1 and 3.
                afterItemClick();
            }
        });
    }

    /**
     * A list opened to pick a batch (types 1 and 3) closes once the batch is handed back.
     */
    private void afterItemClick() {
        if (listType == 1 || listType == 3) {
            finish();
        }
    }

    /**
     * A swipe reloads the goods info with the same ids; hideLoading stops the spinner when the
     * load ends.
     */
    @Override
    public void onRefresh() {
        mPresenter.loadGoodInfo(shopId, warehouseId, goodsId);
    }

    @Override
    public void showGoodInfo(GoodInfoEntity goodInfo) {
        if (goodInfo != null) {
            this.goodInfo = goodInfo;
            titleView.setToobarTitle(goodInfo.getgName());
            String unit = StringUtils.toSafeString(goodInfo.getUnit());
            // Each amount gets the unit appended; for example, a total of "12" with unit "kg"
            // shows "12kg".
            String total = StringUtils.toSafeString(goodInfo.getTotal()) + unit;
            String surplus = StringUtils.toSafeString(goodInfo.getSurplus()) + unit;
            String shelveNum = StringUtils.toSafeString(goodInfo.getShelveNum()) + unit;
            txvStock.setText(total);
            txvBatchNum.setText(goodInfo.getBatchNum());
            // The more button is rebound on each load, so the dialog always shows the latest
            // values.
            txvMore.setOnClickListener((view) ->
                    showGoodDialog(goodInfo, unit, total, surplus, shelveNum, view));
        }
    }

    /**
     * Builds the details dialog from label/value pairs; amounts arrive already joined with their
     * unit by showGoodInfo.
     */
    private void showGoodDialog(GoodInfoEntity goodInfo,
                                String unit,
                                String total,
                                String surplus,
                                String shelveNum,
                                View view) {
        // LinkedHashMap keeps insertion order, so the dialog rows appear in the order they are
        // put.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("商品名称：", goodInfo.getgName());
        map.put("条形码：", StringUtils.toSafeString(goodInfo.getBarCode()));
        map.put("商品类型：", goodInfo.getTypeDesc());
        map.put("分类：", goodInfo.getCateDesc());
        // The price line reads as the formatted price, then the currency label, a slash and the
        // unit.
        map.put("售价：", NumberUtils.formatPrice(goodInfo.getPrice()) + "元/" + unit);
        map.put("总量：", total);
        map.put("批次数：", goodInfo.getBatchNum());
        map.put("店内仓库总量：", surplus);
        map.put("部门仓库总量：", "--");
        map.put("上架数量：", shelveNum);
        map.put("规格：", goodInfo.getSpecifications());
        map.put("保质期：", goodInfo.getValidityDesc());
        map.put("单位：", goodInfo.getUnit());
        map.put("品牌：", goodInfo.getBrandName());
        map.put("货架位置：", goodInfo.getShelvesDesc());
        CommonListDialog dialog = new CommonListDialog
                .Builder(this)
                .create("查看详情", map);
        dialog.show();
    }

    /**
     * Also stops the swipe spinner, so it ends after both the first load and a manual refresh.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        refreshLayout.setRefreshing(false);
    }

    /**
     * Back first closes an open filter panel, in the same way as the toolbar toggle; only when the
     * panel is hidden does it leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (llFilter.getVisibility() == View.GONE) {
            super.onBackPressed();
        } else {
            llHeader.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
            llFilter.setVisibility(View.GONE);
            if (goodInfo != null) { //重置title文字
                titleView.setToobarTitle(goodInfo.getgName());
            }
        }
    }

    /**
     * 显示日期 dialog
     *
     * @param mContext 上下文
     * @param textView 日期 view
     * @param calendar 日期存储的 Calendar
     */
    private static void showDatePicker(Context mContext, int theme, TextView textView, Calendar calendar) {
        // The dialog opens on the calendar's current date and writes the pick straight into that
        // same Calendar object.
        new DatePickerDialog(mContext, theme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                // The picker's month is zero-based, so the text adds one while the calendar stores
                // the month as given.
                textView.setText(String.format("%d-%d-%d", i, i1 + 1, i2));
                calendar.set(Calendar.YEAR, i);
                calendar.set(Calendar.MONTH, i1);
                calendar.set(Calendar.DAY_OF_MONTH, i2);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
