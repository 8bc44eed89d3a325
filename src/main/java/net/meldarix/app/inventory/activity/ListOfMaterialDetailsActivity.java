/*
 * Shows one material's stock summary and its list of batches, fetched from the server when the
 * screen opens and again on each pull-to-refresh. onCreate reads the material id, optional
 * warehouse and shop ids and a source type from the launching intent. loadData then sends a detail
 * request and a batch request side by side, and loadCounter lets the refresh spinner stop only
 * after both have answered. The detail response fills the header and unit texts, the batch
 * response fills the default and minimum units and the adapter, and the source type decides what a
 * batch tap does.
 */
package net.meldarix.app.inventory.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.adapter.BatchAdapter3;
import net.meldarix.app.inventory.base.BaseActivity;
import net.meldarix.app.inventory.entity.DetailTextBean;
import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.ui.activity.MaterialBatchDetailActivity;
import net.meldarix.app.inventory.mvp.ui.activity.PickingMaterialActivity;
import net.meldarix.app.inventory.mvp.ui.utils.GsonUtils;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.SinglePicker;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.utils.http.HttpCallback;
import net.meldarix.app.inventory.mvp.ui.widget.CommonListDialog;
import net.meldarix.app.inventory.mvp.ui.widget.CustomPopWindow;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pull-to-refresh listener for the batch list; its fields are filled in onCreate, by the two
 * network callbacks, by the filter popup and by the unit picker.
 */
public class ListOfMaterialDetailsActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener {

    private TextView oddNumbersView;
    private TextView batchNumView;
    private TextView moreView;
    private TextView unitConversionTv;
    private TextView gotoCheckTv;
    private TextView gotoPickingTv;
    /**
     * Cleared and refilled by buildStockSummary each time it runs; showDetailDialog reads both, so
     * they hold the unit text of the most recently built summary.
     */
    private StringBuilder unitNames;
    private StringBuilder unitConversions;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView batchRecyclerView;
    private RelativeLayout noBatchDataLayout;
    private BatchAdapter3 batchAdapter;
    private String materialId;
    private String warehouseId;
    private TitleView titleView;
    private CustomPopWindow filterPopWindow;
    private TextView filterCreateTimeView;
    private EditText filterBatchEdit;
    private EditText filterSupplierEdit;
    private Button filterCancelButton;
    private Button filterConfirmButton;
    private LinearLayout filterTimeLayout;
    /**
     * An empty string means no limit on that field: onFilterConfirmClick matches with contains,
     * and an empty value is contained in every string.
     */
    private String filterCreateTime = "";
    private String filterBatchText = "";
    private String filterSupplierText = "";
    /**
     * Holds the last date chosen in the time picker and seeds the picker's starting date each time
     * it is reopened.
     */
    private Calendar calendar = Calendar.getInstance();
    private TimePickerView timePicker;
    /**
     * Source type from the launching intent, 0 when absent; it selects the tap behaviour in
     * onBatchItemClick, adds the warehouse id to the batch request when it is 6 and shows the
     * check button when it is 5.
     */
    private int fromType;

    private List<DetailTextBean> detailTexts = new ArrayList<>();
    private MateriaDetail materiaDetail;
    /**
     * Full, unfiltered batch list from the last batch response; filtering builds a separate list
     * and leaves this one intact.
     */
    private List<MateriaBatch> batches = new ArrayList<>();
    /**
     * selectedUnit and minUnit are overwritten by every stock summary; defaultUnit is filled only
     * while still null, by the summary or the batch response, and is replaced outright when the
     * user picks a unit.
     */
    private UnitBean selectedUnit = null;
    private UnitBean defaultUnit = null;
    private UnitBean minUnit = null;
    /**
     * One character is appended per finished request, so a length of 2 means both requests of the
     * current loadData round have returned.
     */
    private StringBuilder loadCounter = new StringBuilder();
    private String shopId = "";

    /**
     * Starts the screen for a material and passes a shop id, which both requests forward when it
     * is non-empty; no warehouse id is passed here.
     */
    public static void launch(Activity from, String mid, int from_type, String shopId) {
        Intent intent = new Intent(from, ListOfMaterialDetailsActivity.class);
        intent.putExtra("mid", mid);
        intent.putExtra("from", from_type);
        intent.putExtra("shopId", shopId);
        from.startActivity(intent);
    }

    /**
     * Variant that carries a warehouse id; loadBatches sends it only when from_type is 6.
     */
    public static void launchWithWarehouse(Activity from, String mid, String wid, int from_type) {
        Intent intent = new Intent(from, ListOfMaterialDetailsActivity.class);
        intent.putExtra("mid", mid);
        intent.putExtra("wid", wid);
        intent.putExtra("from", from_type);
        from.startActivity(intent);
    }

    /**
     * Starts the screen for a result; with from_type 1 a batch tap hands the chosen batch back
     * through setResult.
     */
    public static void launchForResult(Activity from, int code, String mid, int from_type) {
        Intent intent = new Intent(from, ListOfMaterialDetailsActivity.class);
        intent.putExtra("mid", mid);
        intent.putExtra("from", from_type);
        from.startActivityForResult(intent, code);
    }


    /**
     * Builds the header stock text by letting MateriaDetail.CalculatingStock call back with the
     * pieces of each line; appendStockLine appends the line and also updates the unit fields and
     * the two unit text builders. The one-element array lets the lambda reach the builder that is
     * returned.
     */
    private String buildStockSummary(MateriaDetail detail) {
       
            final StringBuilder[] stringBuilder = {new StringBuilder()};


        if (unitNames == null) {
            unitNames = new StringBuilder();
        }
        if (unitConversions == null) {
            unitConversions = new StringBuilder();
        }
        // Reset before the calculation so that repeated calls, from each bindDetail and each
        // dialog open, do not append the same unit text twice.
        unitNames.setLength(0);
        unitConversions.setLength(0);
        MateriaDetail.CalculatingStock(detail, (finalStrings, unitBeanList, unitBeanList1, finalString, finalString1, finalNumbers) -> appendStockLine(stringBuilder[0], finalStrings, unitBeanList, unitBeanList1, finalString, finalString1, finalNumbers));
            return stringBuilder[0].toString();

    }

    /**
     * Handles one callback: the first string is the line text, the two UnitBeans become
     * selectedUnit and minUnit, and the last two strings extend the unit-name and unit-conversion
     * texts.
     */
    private void appendStockLine(StringBuilder stringBuilder,String unitBeanList,UnitBean unitBeanList1, UnitBean unitBeanList2, String finalString, String finalString1, double finalNumbers) {
        StringBuilder singleLine = new StringBuilder();
        singleLine.append(unitBeanList);
        selectedUnit = unitBeanList1;
        // Only the first unit reported fills defaultUnit; once it has been set here, by the batch
        // response or by a picker choice, later summaries leave it as it is.
        if (defaultUnit == null) {
            defaultUnit = unitBeanList1;
        }
        minUnit = unitBeanList2;
        unitNames.append(finalString);
        unitConversions.append(finalString1);
        stringBuilder.append(singleLine.toString());


    }

    /**
     * Requests Material/getMaterialDetail with isDistribution fixed to 1; on success it parses
     * data into materiaDetail, sorts its units and binds the header.
     */
    private void loadMaterialDetail(String mid, boolean showLoading) {
        Map<String, String> params = new HashMap<>();
        params.put("mid", mid + "");
        if (!StringUtils.isEmpty(shopId)) {
            params.put("shopId", shopId + "");
        }
        params.put("isDistribution", "1");
        InventoryUtils.sendRequest(new HttpCallback() {
            @Override
            public void onError(String msg) {
                // Counted first, so the spinner logic registers this request even when the
                // response is empty or fails to parse.
                onRequestFinished();
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(JSONObject content) {
                onRequestFinished();
                if (content != null) {
                    try {
                        // Anything other than an object under data is ignored, which leaves the
                        // previous materiaDetail and header unchanged.
                        if (content.has("data") && content.get("data") instanceof JSONObject) {
                            JSONObject data = content.getJSONObject("data");
                            // detail data
                            materiaDetail = GsonUtils.fromJson(data.toString(), MateriaDetail.class);
                            // Units are sorted in UnitBean's natural order; showUnitPicker builds
                            // its names from this same list, so a picked index maps straight back
                            // to a unit.
                            Collections.sort(materiaDetail.getUnit());
                            bindDetail(materiaDetail);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }, this, showLoading, "Material/getMaterialDetail", params);
    }

    /**
     * Requests Invoicing/getMaterialBatch; the relation array in the response may fill minUnit and
     * defaultUnit, and the list array replaces batches.
     */
    private void loadBatches(int fromType, String mid, String wid, boolean showLoading) {

        Map<String, String> params = new HashMap<>();
        params.put("mid", mid + "");
        if (6 == fromType) {
            params.put("wid", wid + "");
        }
        if (!StringUtils.isEmpty(shopId)) {
            params.put("shopId", shopId + "");
        }
        InventoryUtils.sendRequest(new HttpCallback() {
            @Override
            public void onError(String msg) {
                onRequestFinished();
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(JSONObject content) {
                onRequestFinished();
                if (content != null) {
                    try {
                        if (content.has("data") && content.get("data") instanceof JSONObject) {
                            JSONObject data = content.getJSONObject("data");
                            // relation can come back as a JSON null, so its string form is checked
                            // before getJSONArray is called on it.
                            if (data.has("relation") && !"null".equals(data.get("relation").toString())) {
                                JSONArray relation = data.getJSONArray("relation");
                                for (int i = 0; i < relation.length(); i++) {
                                    JSONObject relationItem = relation.getJSONObject(i);
                                    if (relationItem.has("isMin")) {
                                        String minVal = relationItem.getString("isMin");
                                        // The first relation entry with isMin equal to 1 becomes
                                        // minUnit, but only while no summary has set it yet;
                                        // fields missing from the entry stay unset on the new
                                        // UnitBean.
                                        if (minUnit == null && minVal.equals("1")) {
                                            minUnit = new UnitBean();
                                            if (relationItem.has("mid")) {
                                                minUnit.setMid(relationItem.getString("mid"));
                                            }
                                            if (relationItem.has("muId")) {
                                                minUnit.setMuId(relationItem.getString("muId"));
                                            }
                                            if (relationItem.has("name")) {
                                                minUnit.setName(relationItem.getString("name"));
                                            }
                                            if (relationItem.has("isDefault")) {
                                                minUnit.setIsDefault(relationItem.getString("isDefault"));
                                            }
                                            if (relationItem.has("value")) {
                                                minUnit.setValue(relationItem.getString("value"));
                                            }
                                        }
                                    }

                                    if (relationItem.has("isDefault")) {
                                        String defaultVal = relationItem.getString("isDefault");
                                        // Same rule for the default unit: the first entry with
                                        // isDefault 1 is used only while defaultUnit is null, so a
                                        // unit the user picked survives a refresh.
                                        if (defaultUnit == null && defaultVal.equals("1")) {
                                            defaultUnit = new UnitBean();
                                            if (relationItem.has("mid")) {
                                                defaultUnit.setMid(relationItem.getString("mid"));
                                            }
                                            if (relationItem.has("muId")) {
                                                defaultUnit.setMuId(relationItem.getString("muId"));
                                            }
                                            if (relationItem.has("name")) {
                                                defaultUnit.setName(relationItem.getString("name"));
                                            }
                                            if (relationItem.has("isMin")) {
                                                defaultUnit.setIsMin(relationItem.getString("isMin"));
                                            }
                                            if (relationItem.has("value")) {
                                                defaultUnit.setValue(relationItem.getString("value"));
                                            }
                                        }
                                    }
                                }
                            }

                            // A present list replaces the old batches, and an absent one keeps
                            // them. The adapter is refreshed after each added batch, so it ends up
                            // showing all of them; an empty array never reaches the adapter, but
                            // the block below hides the list.
                            if (data.has("list")) {
                                batches.clear();
                                JSONArray batlist = data.getJSONArray("list");
                                for (int i = 0; i < batlist.length(); i++) {
                                    JSONObject batjson = batlist.getJSONObject(i);
                                    MateriaBatch batch = GsonUtils.fromJson(batjson.toString(), MateriaBatch.class);
                                    batches.add(batch);
                                    refreshBatchAdapter();
                                }
                            }

                            // The empty-state layout takes the list's place whenever no batches
                            // are held, including when the response had no list and none were held
                            // before.
                            if (batches.size() > 0) {
                                InventoryUtils.setViewVisibility(refreshLayout, View.VISIBLE);
                                InventoryUtils.setViewVisibility(noBatchDataLayout, View.GONE);
                            } else {
                                InventoryUtils.setViewVisibility(refreshLayout, View.GONE);
                                InventoryUtils.setViewVisibility(noBatchDataLayout, View.VISIBLE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }


            }
        }, this, showLoading, "Invoicing/getMaterialBatch", params);
    }

    private void bindClickListeners() {
        unitConversionTv.setOnClickListener(this::onUnitConversionClick);
        gotoCheckTv.setOnClickListener(this::onCheckClick);
        gotoPickingTv.setOnClickListener(this::onPickingClick);
    }

    private void onUnitConversionClick(View view) {
        showUnitPicker();
    }

    /**
     * Passes the current detail and the full unfiltered batch list; materiaDetail stays null until
     * the detail request has succeeded.
     */
    private void onCheckClick(View view) {
        CheckWarehouseActivity.start(ListOfMaterialDetailsActivity.this, 0, materiaDetail,batches);
    }

    /**
     * Opens the picking screen and closes this one, so going back does not return here.
     */
    private void onPickingClick(View view) {
        startActivity(new Intent(ListOfMaterialDetailsActivity.this, PickingMaterialActivity.class));
        finish();
    }

    /**
     * Resets the counter before sending both requests, so that the count for this round starts
     * from zero.
     */
    private void loadData(int fromType, String mid, String wid, boolean showLoading) {
        loadCounter.setLength(0);
        loadMaterialDetail(mid, showLoading);
        loadBatches(fromType, mid, wid, showLoading);
    }

    /**
     * Attaches a vertical linear layout and a BatchAdapter3 whose item taps go to onBatchItemClick
     * along with the captured source type.
     */
    private void setupRecyclerView(int fromType) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                if (position >= ListOfMaterialDetailsActivity.this.detailTexts.size()) {
                    return 2;
                } else {
                    return ListOfMaterialDetailsActivity.this.detailTexts.get(position).getSpanCount();
                }
            }
        });
        LinearLayoutManager batchLayoutManager = new LinearLayoutManager(this);
        batchLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        batchRecyclerView.setLayoutManager(batchLayoutManager);
        batchAdapter = new BatchAdapter3(this, (position, batch) -> onBatchItemClick(fromType, position, batch));
        batchRecyclerView.setAdapter(batchAdapter);
        batchRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Dispatches on source type. Type 6 ignores taps. Type 1 returns the batch to the caller and
     * closes. Type 5 opens the batch detail screen. Type 4 opens the consume screen only when the
     * batch's surplus is above zero. Any other type does nothing after the null check.
     */
    private void onBatchItemClick(int fromType, int position, MateriaBatch batch) {
        if (fromType == 6) {
            // no action for this source
        } else {
            if (batch == null) {
                ToastUtils.show("数据异常！");
                return;
            }
            if (fromType == 1) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("materiaBatch", batch);
                // The position is sent 1-based here, so the first row gives 1, while the type-5
                // path sends the raw 0-based index.
                bundle.putInt("position", position + 1);
                intent.putExtras(bundle);
                ListOfMaterialDetailsActivity.this.setResult(RESULT_OK, intent);
                ListOfMaterialDetailsActivity.this.finish();

            } else if (fromType == 5) {
                Intent intent = new Intent(ListOfMaterialDetailsActivity.this, MaterialBatchDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putSerializable("materiaDetail", materiaDetail);
                bundle.putSerializable("batch", batch);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (fromType == 4) {
                // A surplus that is null, the text null, empty or not above zero blocks the
                // consume screen. The checks run in this order so that parseDouble only ever sees
                // a non-empty string; for example, 0.0 shows the toast and 2.5 goes ahead.
                if (batch.getSurplus() == null || batch.getSurplus().equals("null") || batch.getSurplus().equals("") || Double.parseDouble(batch.getSurplus()) <= 0) {
                    ToastUtils.show("当前批次剩余数为0，请切换批次！");
                } else {
                    MaterialConsumeActivity.launch(ListOfMaterialDetailsActivity.this, materiaDetail.getId(), position + 1, batch);
                }
            }
        }
    }

    /***
     * 初始化时间选择器
     */
    private void initTimePicker() {
        //开始日期(Date)
        Calendar startDate = Calendar.getInstance();
        // The picker allows dates from ten years before to ten years after today.
        startDate.add(Calendar.YEAR, -10);
        //结束日期(Date)
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 10);
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Stores the chosen date so the picker reopens on it, formats it with the app's
                // date pattern into filterCreateTime for substring matching, and shows the filter
                // popup again, which was dismissed when the picker opened.
                calendar.setTime(date);
                SimpleDateFormat formatDateTime = new SimpleDateFormat(getString(R.string.data_time_format));
                String result = formatDateTime.format(date.getTime());
                filterCreateTime = result;
                filterCreateTimeView.setText(filterCreateTime);
                filterPopWindow.showAsDropDown(titleView);
            }
        })
                .setDate(calendar)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_date_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        v.findViewById(R.id.ll_title).setOnClickListener(null);
                        TextView tvTitle = v.findViewById(R.id.tv_title);
                        tvTitle.setText(getString(R.string.select_create_time));
                        TextView tvFinish = v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onTimeSelect with the date currently on the
                                // wheels before the dialog closes.
                                timePicker.returnData();
                                timePicker.dismiss();
                            }
                        });
                        TextView ivCancel = v.findViewById(R.id.iv_cancel);
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel closes without calling onTimeSelect, so the previous date
                                // stays and the filter popup is not shown again.
                                timePicker.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#DDDDDD"))
                .isCyclic(true)
                .setContentTextSize(20)
                .setLineSpacingMultiplier(6f)
                .build();
    }

    private void bindToolbarAction() {
        titleView.getToolbarRightImg().setOnClickListener(this::onFilterClick);
    }

    private void onFilterClick(View v) {
        showFilterPopup();
    }

    /**
     * Looks up views in the layout set in onCreate, so it must run after setContentView; the check
     * button is made visible only for source type 5 and otherwise keeps its layout visibility.
     */
    private void initViews(int fromType) {
        titleView = (TitleView) findViewById(R.id.titleView);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_srl);
        batchRecyclerView = (RecyclerView) findViewById(R.id.batch_rv);
        noBatchDataLayout = (RelativeLayout) findViewById(R.id.no_batch_data);
        unitConversionTv = (TextView) findViewById(R.id.unit_conversion_tv);
        gotoCheckTv = (TextView) findViewById(R.id.goto_check_tv);
        gotoPickingTv = (TextView) findViewById(R.id.goto_picking_tv);
        oddNumbersView = (TextView) findViewById(R.id.tv_odd_numbers);
        batchNumView = (TextView) findViewById(R.id.tv_batch_num);
        moreView = (TextView) findViewById(R.id.tv_more);
        if (fromType == 5) {
            InventoryUtils.setViewVisibility(gotoCheckTv, View.VISIBLE);
        }
        refreshLayout.setColorSchemeResources(R.color.color_1B88EE);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Binds the popup's controls; showFilterPopup calls this only on the first open, so later
     * opens reuse these views together with their text.
     */
    private void initFilterViews(View contentView) {
        filterCreateTimeView = (TextView) contentView.findViewById(R.id.filter_create_time);
        filterBatchEdit = (EditText) contentView.findViewById(R.id.filter_batch);
        filterSupplierEdit = (EditText) contentView.findViewById(R.id.filter_supplier);
        filterCancelButton = (Button) contentView.findViewById(R.id.filter_canel);
        filterConfirmButton = (Button) contentView.findViewById(R.id.filter_confrim);
        filterTimeLayout = (LinearLayout) contentView.findViewById(R.id.filter_rl_time);
        filterTimeLayout.setOnClickListener(this::onTimeFilterClick);
        filterCancelButton.setOnClickListener(this::onFilterResetClick);
        filterConfirmButton.setOnClickListener(this::onFilterConfirmClick);
        contentView.findViewById(R.id.viewBlank).setOnClickListener(this::onFilterBlankClick);
    }

    /**
     * The picker is built on first use; the popup is dismissed while the picker is up, and
     * onTimeSelect shows it again.
     */
    private void onTimeFilterClick(View view) {
        if (timePicker == null) {
            initTimePicker();
        }
        if (filterPopWindow != null) {
            filterPopWindow.dissmiss();
        }
        timePicker.setDate(calendar);
        timePicker.show();
    }

    /**
     * Clears the stored criteria and the inputs without filtering again; the adapter keeps its
     * last result until confirm is pressed.
     */
    private void onFilterResetClick(View view) {
        filterCreateTimeView.setText("");
        filterCreateTime = "";
        filterBatchText = "";
        filterSupplierText = "";
        filterSupplierEdit.setText("");
        filterBatchEdit.setText("");
    }

    private void onFilterConfirmClick(View view) {
        // Spaces are removed anywhere in the input, not only at the ends, so 'B 01 ' becomes
        // 'B01'.
        filterBatchText = filterBatchEdit.getText().toString().trim().replace(" ", "");
        filterSupplierText = filterSupplierEdit.getText().toString().trim().replace(" ", "");

        List<MateriaBatch> filterResults = new ArrayList<>();
        // With every criterion empty, the full list is shown again.
        if (filterBatchText.equals("") && filterSupplierText.equals("") && filterCreateTime.equals("")) {
            filterResults.addAll(batches);
        } else {
            if (batches != null && batches.size() > 0) {
                for (MateriaBatch item : batches) {
                    String batchId = item.getBatchCode();
                    String supplier = item.getSupplier();
                    // Production time is read as seconds since the epoch, or 0 when it cannot be
                    // parsed, and is formatted with the same pattern the picker uses, so the
                    // picked date string can match it through contains.
                    String createTime = InventoryUtils.formatTimestampSeconds(NumberUtils.parseLong(item.getProductionTime(), 0L), getString(R.string.data_time_format));

                    // All three criteria must match; an empty criterion is contained in any
                    // string, so it places no limit.
                    if (batchId.contains(filterBatchText) && supplier.contains(filterSupplierText) && createTime.contains(filterCreateTime)) {
                        filterResults.add(item);
                    }
                }
            }
        }
        // The last argument is the default unit's value as a double, or 0.0 when there is no
        // default unit or its value does not parse.
        batchAdapter.setData(filterResults, defaultUnit, minUnit, defaultUnit == null ? 0.0 : NumberUtils.parseDouble(defaultUnit.getValue(), 0.0));

        filterPopWindow.dissmiss();
        if (filterResults.size() == 0) {
            ToastUtils.show(getResources().getString(R.string.label_no_filter_data));
        }
    }

    private void onFilterBlankClick(View view) {
        if (filterPopWindow != null) {
            filterPopWindow.dissmiss();
        }
    }

    /**
     * Each of the two requests calls this once per round; on the second call the counter reads
     * '11', length 2, and a running refresh animation is stopped.
     */
    private void onRequestFinished() {
        loadCounter.append("1");
        if (loadCounter.toString().length() == 2) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Order matters here: views exist only after setContentView, listeners need the views found by
     * initViews, and the adapter must be set before any response calls refreshBatchAdapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listof_material_details);
        Intent intent = getIntent();
        materialId = intent.getStringExtra("mid");
        // The warehouse and shop ids stay empty strings when their extras are absent.
        warehouseId = "";
        if (intent.hasExtra("wid")) {
            warehouseId = intent.getStringExtra("wid");
        }
        if (intent.hasExtra("shopId")) {
            shopId = intent.getStringExtra("shopId");
        }
        fromType = intent.getIntExtra("from", 0);
        initViews(fromType);
        bindToolbarAction();
        setupRecyclerView(fromType);
        bindClickListeners();
        loadData(fromType, materialId, warehouseId, true);
    }

    @Override
    public void onRefresh() {
        loadData(fromType, materialId, warehouseId, false);
    }

    /**
     * Rebinds the header after each detail response and after each unit choice, rebuilding the
     * stock summary. The more-info click listener is replaced each time with one that captures
     * this detail and a map from muId to unit name.
     */
    private void bindDetail(MateriaDetail detail) {
        titleView.setToobarTitle(detail.getName());
        oddNumbersView.setText(buildStockSummary(detail));
        batchNumView.setText(detail.getBatchNum());

        // Unit, DistributionRela
        HashMap<String, String> unitMap = new HashMap<>();
        // If two units share a muId, the later one's name wins in list order.
        if (detail.getUnit() != null && !detail.getUnit().isEmpty()) {
            for (int i = 0; i < detail.getUnit().size(); i++) {
                unitMap.put(detail.getUnit().get(i).getMuId(), detail.getUnit().get(i).getName());
            }
        }
        moreView.setOnClickListener((View v) -> {
            showDetailDialog(detail, unitMap, v);
        });
    }

    /**
     * Builds an ordered label-to-value map for the details dialog; the LinkedHashMap keeps rows in
     * insertion order. Each distribution entry becomes one line, so an entry named A with value 12
     * and a unit id that maps to box gives 'A-12/box'.
     */
    private void showDetailDialog(MateriaDetail detail, HashMap<String, String> unitMap, View v) {
        StringBuilder distributionBuilder;
        if (detail.getDistributionRela() != null && !detail.getDistributionRela().isEmpty()) {
            distributionBuilder = new StringBuilder();
            for (MateriaDetail.DistributionRela rela : detail.getDistributionRela()) {
                distributionBuilder.append(rela.getDistributionName()).append("-").append(rela.getValue()).append("/").append(unitMap.get(rela.getUnitId())).append("\n");
            }
        } else {
            distributionBuilder = new StringBuilder("");
        }

        Map<String, String> map = new LinkedHashMap<>();
        map.put("物料名称：", StringUtils.asString(detail.getName()));
        // Calling buildStockSummary again refreshes unitNames, unitConversions, selectedUnit and
        // minUnit just before the rows below read them.
        map.put("物料总量：", buildStockSummary(detail));
        map.put("简码：", StringUtils.asString(detail.getBC()));
        map.put("物料编码：", StringUtils.asString(detail.getBarCode()));
        map.put("批次数：", detail.getBatchNum());
        map.put("保质期：", detail.getValidity() + detail.getValidityType());
        map.put("品牌：", detail.getBrandName());
        map.put("单位：", unitNames.toString());
        map.put("默认单位：",selectedUnit.getName());
        map.put("最小单位：",minUnit.getName());
        map.put("单位切换：", unitConversions.toString());
        map.put("分销价格：", distributionBuilder.toString());
        new CommonListDialog.Builder(this).create("查看详情", map).show();
    }

    /**
     * Pushes the full batch list with the current default and minimum units; the last argument is
     * the default unit's value as a double, so a value of 12 gives 12.0, and it is 0.0 when there
     * is no default unit or the value does not parse.
     */
    private void refreshBatchAdapter() {
        batchAdapter.setData(batches, defaultUnit, minUnit, defaultUnit == null ? 0.0 : NumberUtils.parseDouble(defaultUnit.getValue(), 0.0));
    }

    /**
     * The popup and its controls are created on the first call only; later calls show the same
     * popup, which keeps the earlier inputs.
     */
    private void showFilterPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.batch_list_filter, null);

        if (filterPopWindow == null) {
            initFilterViews(contentView);
            filterPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                    .setView(contentView)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setBgDarkAlpha(0.7f)
                    .create();
        }
        filterPopWindow.showAsDropDown(titleView);
    }

    /**
     * Does nothing until the detail request has succeeded. The preselected index is that of the
     * unit whose muId equals defaultUnit's, or 0 otherwise; for example, with units [piece, box]
     * and box as default, the picker opens on index 1.
     */
    private void showUnitPicker() {
        if (materiaDetail == null) {
            return;
        }
        List<UnitBean> list = materiaDetail.getUnit();
        List<String> units = new ArrayList<>();
        int defalutIndex = 0;

        for (int i = 0; i < list.size(); i++) {
            UnitBean bean = list.get(i);
            if (defaultUnit != null && bean.getMuId().equals(defaultUnit.getMuId())) {
                defalutIndex = i;
            }
            units.add(bean.getName());
        }

        hideKeyboard();
        SinglePicker.showSingle(this, "单位切换", defalutIndex, units, (index) -> {
            onUnitSelected(list, index);
        });
    }

    /**
     * The index comes from the same list the picker names were built from, so it maps straight to
     * a unit. The chosen unit replaces defaultUnit, and then the batch rows and the header are
     * rebuilt; the summary in bindDetail also refreshes selectedUnit and minUnit.
     */
    private void onUnitSelected(List<UnitBean> list, int index) {
        UnitBean bean = list.get(index);

        defaultUnit = null;
        defaultUnit = bean;

        refreshBatchAdapter();
        bindDetail(materiaDetail);
    }
}
