/*
 * Shows the batches of one product in a chosen warehouse and area so the user can type a quantity
 * per batch, and returns the batches with quantities to the caller. onCreate reads the product,
 * warehouse and previous choices from the intent, builds the list and then loads batches from the
 * server, copying earlier quantities back onto matching batch ids. A drop-down filter narrows the
 * shown rows by batch code, supplier and production date, with a date picker that hands control
 * back to the filter. Confirming collects quantities from the full batch list, not just the
 * filtered rows, and finishes with result code 1001.
 */
package net.meldarix.app.inventory.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.adapter.BatchAdapter;
import net.meldarix.app.inventory.base.BaseActivity;
import net.meldarix.app.inventory.entity.BatchInfoEntity;
import net.meldarix.app.inventory.mvp.ui.utils.GsonUtils;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.http.HttpCallback;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.meldarix.app.inventory.mvp.ui.widget.CustomPopWindow;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @feature: 选择批次列表
 */
public class BatchListForOutActivity extends BaseActivity implements View.OnClickListener {

    private BaseTitleView titleBar;
    private LinearLayout noDataLayout;
    private TextView noDataText;
    private RecyclerView batchRecycler;
    private BatchAdapter batchAdapter;

    private CustomPopWindow filterPopup;
    private TextView createTimeText;
    private EditText batchFilterInput;
    private EditText supplierFilterInput;
    private Button cancelButton;
    private Button confirmButton;
    private LinearLayout timeFilterLayout;
    private LinearLayout bottomLayout;

    private TimePickerView timePicker;

    /**
     * Full server result for the current product; the adapter is built on this same list, so
     * filtering swaps in a new list with the same entity objects, while the confirm button always
     * reads from here.
     */
    private List<BatchInfoEntity> batches = new ArrayList<>();

    private String goodId = "";
    private String goodType = "0";
    private String goodUnit = "";
    private String goodName = "";
    private String warehouseId = "";
    private String selectedTime = "";
    private String batchFilterText = "";
    private String supplierFilterText = "";

    /**
     * Holds the last picked date so the picker reopens on it; starts at the current time.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * 储存已经选中的批次
     */
    private Map<String , BatchInfoEntity> selectedBatches = new HashMap<>();

    /**
     * 店铺id
     */
    private String shopId = "";

    /**
     * 操作类型，默认true
     */
    private boolean outboundType = true;

    /**
     * 区域id
     */
    private String areaId = "";

    /**
     * Fetches batches for the product and rebuilds the shown list; the request always sends gid,
     * wid and areaId, and adds shopId only when one was passed in.
     */
    private void loadBatches() {
        Map<String, String> params = new HashMap<>();
        params.put("gid", goodId);
        params.put("wid", warehouseId);
        params.put("areaId", areaId);
        if (!StringUtils.isEmpty(shopId)) {
            params.put("shopId", shopId);
        }
        InventoryUtils.sendRequest(new HttpCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                // Cleared before parsing, so a reply without data or list leaves the list empty
                // and shows the no-data view.
                batches.clear();
                if (object.has("data")) {
                    try {
                        JSONObject data = object.getJSONObject("data");
                        if (data.has("list")) {
                            List<BatchInfoEntity> batchs = GsonUtils.fromJsonList(data.getString("list"),
                                    BatchInfoEntity.class);
                            if (batchs != null && !batchs.isEmpty()) {
                                batches.addAll(batchs);
                            }
                            // Restores quantities the caller already chose: each new entity whose
                            // id matches a key in selectedBatches takes that entry's count, so
                            // reopening the screen keeps earlier input.
                            if (!batches.isEmpty()) {
                                for (BatchInfoEntity batch : batches) {
                                    BatchInfoEntity selected = selectedBatches.get(StringUtils.valueOf(batch.getBatchId()));
                                    if (selected != null) {
                                        batch.setCount(selected.getCount());
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (batches.size() == 0) {
                    noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    noDataLayout.setVisibility(View.GONE);
                }
                // Refreshes the adapter against the whole list; any earlier filter result is
                // replaced because the adapter was built on batches.
                batchAdapter.notifyDataSetChanged();
            }

            // Errors leave the list and the no-data view as they were.
            @Override
            public void onError(String error) {
            }
        }, this, "/invoicing/getGoodsBatch", params);
    }

    /**
     * Builds the date picker once, on first use from the time row of the filter.
     */
    private void initTimePicker() {
        // Selectable range runs from ten years before to ten years after the moment the picker is
        // built.
        Calendar startCal = Calendar.getInstance();
        startCal.add(Calendar.YEAR, -10);
        Calendar endCal = Calendar.getInstance();
        endCal.add(Calendar.YEAR, 10);
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Fires only through returnData, which the finish button calls; the picked date is
                // formatted with the same pattern the filter applies to production times, so the
                // two strings can be compared.
                calendar.setTime(date);
                String time;
                time = new SimpleDateFormat(
                        BatchListForOutActivity.this.getString(R.string.data_time_format)).format(date
                        .getTime());
                selectedTime = time;
                createTimeText.setText(selectedTime);
                // The filter was dismissed to show the picker, so it is shown again with the date
                // filled in and the title arrow flipped down.
                filterPopup.showAsDropDown(titleBar);
                titleBar.setRightImage(true, R.mipmap.ic_white_row_bottom);
            }
        }).setDate(calendar).setRangDate(startCal, endCal).setLayoutRes(R.layout.pickerview_date_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_title);
                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                // Clearing the header's click listener keeps taps on the title bar from reaching
                // anything underneath.
                v.findViewById(R.id.ll_title).setOnClickListener(null);

                tvSubmit.setText(BatchListForOutActivity.this.getString(R.string.select_create_time));
                ((TextView) v.findViewById(R.id.tv_finish)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePicker.returnData();
                        timePicker.dismiss();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only closes the picker; the filter drop-down is not reopened in
                        // this case.
                        timePicker.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).isCenterLabel(false).setDividerColor(Color.parseColor
                ("#DDDDDD")).isCyclic(true).setContentTextSize(20).setLineSpacingMultiplier(6f).build();
    }

    /**
     * Needs goodName and goodUnit already read from the intent, since the title and the adapter's
     * unit label use them here.
     */
    private void initViews() {
        noDataLayout = findViewById(R.id.no_data_batch);
        noDataText = findViewById(R.id.txvNoDataInfo);
        batchRecycler = findViewById(R.id.rl_batch_goods);
        batchRecycler.setLayoutManager(new LinearLayoutManager(this));
        titleBar = findViewById(R.id.titleView);
        if (StringUtils.isEmpty(goodName)) {
            titleBar.setTitleText(BatchListForOutActivity.this.getString(R.string.batch_goods_list));
        } else {
            titleBar.setTitleText(goodName);
        }
        batchAdapter = new BatchAdapter(batches);
        batchAdapter.setUnit(goodUnit);
        batchAdapter.setCountListener(new BatchAdapter.OnCountChangeListener() {
            @Override
            public void onCountChanged(int position, String count) {
                // The typed count is stored on the shown entity (after a filter the adapter shows
                // a subset of batches), and txv_sure later reads counts from the entities in batches.
                ((BatchInfoEntity) batchAdapter.getData().get(position)).setCount(count);
            }
        });
        batchRecycler.setAdapter(batchAdapter);

        titleBar.isShowBackImage(true);
        titleBar.isShowRightText(true);
        titleBar.setTitleText(StringUtils.isEmpty(goodName)
                ? BatchListForOutActivity.this.getString(R.string.batch_goods_list) : goodName);
        titleBar.setRightText(BatchListForOutActivity.this.getString(R.string.good_filter));
        titleBar.setRightImage(true, R.mipmap.ic_white_row_top);
        titleBar.setBackOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BatchListForOutActivity.this.onBackPressed();
            }
        });
        titleBar.setRightImageOnClick(this);
        titleBar.setRightTextOnClick(this);
        findViewById(R.id.txv_cancle).setOnClickListener(this);
        findViewById(R.id.txv_sure).setOnClickListener(this);
        bottomLayout = findViewById(R.id.ll_btn);
        // The bottom cancel and confirm buttons are always shown on this screen.
        bottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Binds the filter drop-down's fields and routes all of its buttons and its blank backdrop to
     * onClick.
     */
    private void initFilterView(View popupView) {
        createTimeText = popupView.findViewById(R.id.filter_create_time);
        batchFilterInput = popupView.findViewById(R.id.filter_batch);
        supplierFilterInput = popupView.findViewById(R.id.filter_supplier);
        cancelButton = popupView.findViewById(R.id.filter_canel);
        confirmButton = popupView.findViewById(R.id.filter_confrim);
        timeFilterLayout = popupView.findViewById(R.id.filter_rl_time);
        timeFilterLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        popupView.findViewById(R.id.viewBlank).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // One handler serves the title bar, the filter drop-down and the bottom buttons, told
        // apart by view id.
        switch (view.getId()) {
            case R.id.filter_canel:
                // 重置
                createTimeText.setText("");
                selectedTime = "";
                batchFilterText = "";
                supplierFilterText = "";
                supplierFilterInput.setText("");
                batchFilterInput.setText("");
                break;
            case R.id.filter_confrim:
                // 开始搜索
                batchFilterText = batchFilterInput.getText().toString().trim().replace(" ", "");
                supplierFilterText = supplierFilterInput.getText().toString().trim().replace(" ", "");
                List<BatchInfoEntity> filterData = new ArrayList<>();

                // With every criterion empty the whole list is shown again; otherwise a batch must
                // match all three.
                if (!StringUtils.isEmpty(batchFilterText) || !StringUtils.isEmpty(supplierFilterText) || !StringUtils.isEmpty
                        (selectedTime)) {
                    if (batches != null && !batches.isEmpty()) {
                        for (BatchInfoEntity batch : batches) {
                            String currentBatch = StringUtils.valueOf(batch.getBatchCode());
                            String currentSupplier = StringUtils.valueOf(batch.getSupplier());
                            String currentTime = "";
                            try {
                                // Production time is taken as seconds since the epoch; a value
                                // that does not parse as a long leaves currentTime empty.
                                currentTime = InventoryUtils.formatTimestampSeconds(Long.parseLong(batch
                                        .getProductionTime()), BatchListForOutActivity.this.getString(R.string
                                        .data_time_format));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            // Plain substring tests, and an empty criterion is contained in any
                            // string, so it matches every batch; an empty currentTime fails only
                            // when a date was picked.
                            if (currentBatch.contains(batchFilterText) && currentSupplier.contains(supplierFilterText) && currentTime.contains(selectedTime)) {
                                filterData.add(batch);
                            }
                        }
                    }
                } else {
                    filterData.addAll(batches);
                }
                // The adapter now holds the filtered list; its entities are shared with batches,
                // so counts typed here still reach the confirm step.
                batchAdapter.setNewData(filterData);
                filterPopup.dissmiss();
                // The no-data text is switched so an empty filter result reads differently from an
                // empty server result.
                if (filterData.size() == 0) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    noDataText.setText(R.string.label_no_filter_data);
                } else {
                    noDataLayout.setVisibility(View.GONE);
                    noDataText.setText(R.string.no_batch_data);
                }
                break;
            case R.id.filter_rl_time:
                // 选择时间
                if (timePicker == null) {
                    initTimePicker();
                }
                if (filterPopup != null) {
                    filterPopup.dissmiss();
                }
                timePicker.setDate(calendar);
                timePicker.show();
                break;
            case R.id.other_operation:
            case R.id.other_operation_img:
                // 弹出筛选
                View filterView = LayoutInflater.from(this).inflate(R
                        .layout.batch_list_filter, null);
                if (filterPopup == null) {
                    initFilterView(filterView);
                    filterPopup = new CustomPopWindow.PopupWindowBuilder(this)
                            .setView(filterView)
                            .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                                    .MATCH_PARENT)
                            .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    titleBar.setRightImage(true, R.mipmap.ic_white_row_top);
                                }
                            })
                            .setBgDarkAlpha(0.7f)
                            .create();
                }
                filterPopup.showAsDropDown(titleBar);
                titleBar.setRightImage(true, R.mipmap.ic_white_row_bottom);
                break;
            case R.id.txv_cancle:
                onBackPressed();
                break;
            case R.id.txv_sure:
                // A local list named like the field; it gathers the batches to return, while the
                // field map keeps the caller's earlier picks.
                ArrayList<BatchInfoEntity> selectedBatches = new ArrayList<>();
                // 数据回传
                if (batches != null && !batches.isEmpty()) {
                    for (BatchInfoEntity batch : batches) {
                        // The count text is parsed with 0.0 as the fallback passed in.
                        double count = NumberUtils.parseDouble(batch.getCount(), 0.0);
                        // When otype is false a batch is returned whenever its count text is not
                        // empty, so "0" is kept; when true only positive counts pass, so "0" is
                        // dropped and "2.5" is kept.
                        if (!outboundType && !StringUtils.isEmpty(batch.getCount())) {
                            selectedBatches.add(batch);
                        } else if (count > 0) {
                            selectedBatches.add(batch);
                        }
                    }
                }
                Intent finishIntent = new Intent();
                finishIntent.putExtra("batch", selectedBatches);
                // Result code 1001 with the list under "batch" is what the caller receives.
                setResult(1001, finishIntent);
                onBackPressed();
                break;
            case R.id.viewBlank:
                // A tap on the dimmed area outside the filter closes it, which also resets the
                // arrow through the dismiss listener.
                filterPopup.dissmiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_list_new);
        Intent intent = getIntent();
        if (intent != null) {
            goodUnit = StringUtils.valueOf(intent.getStringExtra("gunit"));
            goodName = StringUtils.valueOf(intent.getStringExtra("gname"));
            goodId = StringUtils.valueOf(intent.getStringExtra("gid"));
            goodType = StringUtils.valueOf(intent.getStringExtra("gtype"));
            warehouseId = StringUtils.valueOf(intent.getStringExtra("wid"));
            shopId = StringUtils.valueOf(intent.getStringExtra("shopId"));
            areaId = StringUtils.valueOf(intent.getStringExtra("aid"));
            // otype defaults to true when the caller leaves it out, which selects the
            // positive-count rule on confirm.
            outboundType = intent.getBooleanExtra("otype", true);
            selectedBatches = new HashMap<>();
            if (intent.hasExtra("batchs")) {
                // Earlier picks are keyed by batch id; if two entries share an id the later one
                // wins.
                ArrayList<BatchInfoEntity> batchs = (ArrayList<BatchInfoEntity>) intent.getSerializableExtra("batchs");
                if (batchs != null && !batchs.isEmpty()) {
                    for (BatchInfoEntity batch : batchs) {
                        selectedBatches.put(batch.getBatchId(), batch);
                    }
                }
            }
        }
        // Views must exist before the load starts because the reply updates noDataLayout and
        // batchAdapter.
        initViews();
        loadBatches();
    }
}
