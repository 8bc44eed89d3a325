/*
 * Records consumption of a quantity from one stock batch. onCreate takes the batch from the
 * launching Intent and shows its own fields. loadGoodDetail then fetches the goods record and
 * showGoodInfo fills in the rest of the screen. A text watcher keeps consumeNum in step with the
 * quantity field. submitLoss checks that quantity against residue, posts it to "Invoicing/loss",
 * then opens a result or scan screen and finishes. Pull-to-refresh reloads the batch and then the
 * goods details. The shared state is batchInfo, residue, consumeNum and goodInfo.
 */
package net.meldarix.app.inventory.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.base.BaseActivity;
import net.meldarix.app.inventory.entity.BatchInfoEntity;
import net.meldarix.app.inventory.entity.Category;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.entity.Reason;
import net.meldarix.app.inventory.mvp.ui.utils.http.HttpCallback;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.GsonUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.meldarix.app.inventory.mvp.ui.widget.EditTextEx;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消耗页面
 */
public class ConsumeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private BaseTitleView titleView;
    private SwipeRefreshLayout refreshLayout;
    private EditTextEx reasonTv;
    private LinearLayout reasonLayout;

    private TextView cardTypeTv;
    private TextView totalNumTv;
    private TextView shelvesNumTv;
    private TextView stockNumTv;
    private TextView addTv;
    private TextView ensureTv;
    private TextView batchResidueTv;
    /**
     * Zero-based index of the batch, read from the "position" extra; the header label shows it
     * plus one.
     */
    private int batchPosition;
    private TextView warehouseTv;
    /**
     * Stays null until the goods-detail request succeeds; submitLoss and showGoodInfo read it
     * afterwards.
     */
    private GoodInfoEntity goodInfo;
    private BatchInfoEntity batchInfo;
    private TextView goodNameTv;
    private TextView barCodeTv;
    private TextView artNoTv;
    private TextView batchNumberTv;
    private TextView purchasePriceTv;
    private TextView sellingPriceTv;
    private TextView brandNameTv;
    private TextView categoryTv;
    private TextView supplierNameTv;
    private TextView specTv;
    private TextView unitsTv;
    private TextView qualityPeriodTv;
    private TextView manufactureDateTv;
    private TextView expirationDateTv;
    private TextView remarksTv;
    private EditTextEx inputNumEt;
    private TextView totalTitleTv;
    private TextView shelvesTitleTv;
    private TextView stockTitleTv;
    private List<Reason> reasons = new ArrayList<>();
    /**
     * Shared by both bottom buttons, so an accepted tap on either one blocks the other for a
     * second as well.
     */
    private long lastClickTime = 0;
    /**
     * Filled from the reason picker's result together with the reason text shown in reasonTv.
     */
    private String firstId = "";
    private String goodId = "";
    private String warehouseId = "";
    private boolean fromGoods = false;
    /**
     * Remaining batch quantity as text. It starts from the batch surplus, is replaced on refresh
     * and is lowered after a successful submit. submitLoss compares consumeNum against it.
     */
    private String residue = "0";
    /**
     * Normalized quantity from the input field, kept by the text watcher; it is "0" when the field
     * is empty or negative.
     */
    private String consumeNum = "0";
    private int counter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_consume);

        Intent in = getIntent();
        if (in != null) {
            batchPosition = in.getIntExtra("position", 0);
            fromGoods = in.getBooleanExtra("isFromGoods", false);
            batchInfo = (BatchInfoEntity) in.getSerializableExtra("batch");
            goodId = in.getStringExtra("gid");
            warehouseId = in.getStringExtra("wid");
        }

        // Every view filled below depends on the batch. Without it the screen shows a toast and
        // finishes, and the return keeps findView and the listeners from running on a finishing
        // activity.
        if (batchInfo == null) {
            ToastUtils.showText(getString(R.string.batch_data_fail));
            finish();
            return;
        }

        residue = StringUtils.toText(batchInfo.getSurplus());

        findView();
        loadGoodDetail();
        addListener();
    }

    private void findView() {
        titleView = (BaseTitleView) findViewById(R.id.title_view);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        cardTypeTv = (TextView) findViewById(R.id.tv_card_type);
        // Shows a one-based label, so position 0 shows as the batch string followed by "1".
        cardTypeTv.setText(getString(R.string.batch) + (batchPosition + 1));
        totalNumTv = (TextView) findViewById(R.id.tv_total_num);
        shelvesNumTv = (TextView) findViewById(R.id.tv_shelves_num);
        stockNumTv = (TextView) findViewById(R.id.tv_stock_num);

        addTv = (TextView) findViewById(R.id.bottom_add_tv);
        ensureTv = (TextView) findViewById(R.id.bottom_ensure_tv);
        reasonTv = (EditTextEx) findViewById(R.id.reason_select_tv);
        reasonLayout = (LinearLayout) findViewById(R.id.reason_select_ll);
        batchResidueTv = (TextView) findViewById(R.id.batch_residue);

        inputNumEt = (EditTextEx) findViewById(R.id.input_num_et);

        warehouseTv = (TextView) findViewById(R.id.warehouse_tv);

        // detail
        goodNameTv = (TextView) findViewById(R.id.good_name_tv);
        barCodeTv = (TextView) findViewById(R.id.bar_code_tv);
        artNoTv = (TextView) findViewById(R.id.art_no_tv);
        batchNumberTv = (TextView) findViewById(R.id.batch_number_tv);
        purchasePriceTv = (TextView) findViewById(R.id.purchase_price_tv);
        sellingPriceTv = (TextView) findViewById(R.id.selling_price_tv);
        brandNameTv = (TextView) findViewById(R.id.brand_name_tv);
        categoryTv = (TextView) findViewById(R.id.good_category_tv);
        supplierNameTv = (TextView) findViewById(R.id.supplier_name_tv);
        specTv = (TextView) findViewById(R.id.spec_tv);
        unitsTv = (TextView) findViewById(R.id.units_tv);
        qualityPeriodTv = (TextView) findViewById(R.id.quality_guarantee_period_tv);
        manufactureDateTv = (TextView) findViewById(R.id.date_of_manufacture_tv);
        expirationDateTv = (TextView) findViewById(R.id.date_of_expiration_tv);
        remarksTv = (TextView) findViewById(R.id.remarks_tv);

        titleView.isShowBackImage(true);
        titleView.setTitleText(getString(R.string.main_consume));
        titleView.setBackOnClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        totalTitleTv = (TextView) findViewById(R.id.txv_total_title);
        shelvesTitleTv = (TextView) findViewById(R.id.txv_shelves_title);
        stockTitleTv = (TextView) findViewById(R.id.txv_stock_title);
        // onCreate has already returned when batchInfo is null, so this block always runs. It
        // fills only the fields that come from the batch itself.
        if (batchInfo != null) {
            // An empty article number is replaced by the empty-sign string before it goes into the
            // format; the batch code, category and other fields below follow the same pattern.
            InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_ArtNo), StringUtils.isEmpty(batchInfo.getArticleNo()) ? getString(R.string.lable_empty_sign) : batchInfo.getArticleNo()), artNoTv);

            InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_bacthNum), StringUtils.isEmpty(batchInfo.getBatchCode()) ? getString(R.string.lable_empty_sign) : batchInfo.getBatchCode()), batchNumberTv);

            InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_remark), StringUtils.toText(batchInfo.getRemark())), remarksTv);

            InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_inPrice), NumberUtils.formatNumber(batchInfo.getPurchasePrice())), purchasePriceTv);
            warehouseTv.setText(StringUtils.toText(batchInfo.getwName()));
        }

        refreshLayout.setColorSchemeResources(R.color.color_1B88EE);
        refreshLayout.setOnRefreshListener(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 11010: consume reason selection
        if (11010 == requestCode && resultCode == RESULT_OK) {
            String result = data.getStringExtra("result");
            firstId = data.getStringExtra("firstId");
            reasonTv.setText(result);
        }
    }

    @Override
    public void onBackPressed() {
        // The title bar's back arrow routes here, so both back paths end in the default behaviour.
        super.onBackPressed();
    }

    /**
     * Asks for the goods detail by gid. Both callbacks stop the refresh indicator, and on success
     * the "data" object is parsed into goodInfo.
     */
    private void loadGoodDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("gid", goodId);

        InventoryUtils.sendRequestWithExtras(new HttpCallback() {
            @Override
            public void onError(String e) {
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(JSONObject data) {
                refreshLayout.setRefreshing(false);
                try {
                    if (data.has("data")) {
                        JSONObject dataObject = data.getJSONObject("data");
                        goodInfo = GsonUtils.fromJson(dataObject.toString(), GoodInfoEntity.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // If the response had no "data" or parsing failed, goodInfo keeps its earlier
                // value. On first load that is null, so a placeholder holding only the batch's gid
                // is created and showGoodInfo is skipped. On a refresh, a previous goodInfo stays
                // and is redrawn with the new residue.
                if (goodInfo == null) {
                    goodInfo = new GoodInfoEntity();
                    goodInfo.setGid(StringUtils.toText(batchInfo.getGid()));
                    ToastUtils.showText(getString(R.string.label_no_good_info));
                } else {
                    showGoodInfo();
                }
            }
        }, this, "Invoicing/getGoodsDetail", params);
    }

    private void addListener() {
        addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap counts only when more than 1000 ms have passed since the last accepted tap
                // on either button. For example, taps at 5000 ms and 5600 ms submit once.
                long currentClickTime = Calendar.getInstance().getTimeInMillis();
                if (currentClickTime - lastClickTime > 1000) {
                    lastClickTime = currentClickTime;
                    if (currentClickTime - lastClickTime == 0) {
                        // Type 1 sends the user to the scan screen after success, so they can
                        // consume another item.
                        submitLoss(1);
                    }
                }
            }
        });

        ensureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentClickTime = Calendar.getInstance().getTimeInMillis();
                if (currentClickTime - lastClickTime > 1000) {
                    lastClickTime = currentClickTime;
                    if (currentClickTime - lastClickTime == 0) {
                        // Type 0 opens the result summary screen after success.
                        submitLoss(0);
                    }
                }
            }
        });

        inputNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty or negative input resets consumeNum to "0", so the residue check then sees
                // nothing to subtract. For example, "-3" gives "0".
                if (StringUtils.isEmpty(s) || (NumberUtils.parseFloat(s.toString().trim(), 0F) < 0)) {
                    consumeNum = "0";
                    return;
                }

                // The trimmed text is normalized through formatNumber. Non-numeric text is not
                // blocked here; submitLoss rejects it when it parses to 0.
                consumeNum = NumberUtils.formatNumber(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Reloads this batch by batchId and areaId. A parsed batch replaces batchInfo and residue.
     * loadGoodDetail always follows, so showGoodInfo redraws the totals from the new residue.
     */
    private void refreshBatchInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("batchId", batchInfo.getBatchId());
        params.put("areaId", batchInfo.getAreaId());
        InventoryUtils.sendRequest(new HttpCallback() {
            @Override
            public void onError(String e) {
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(JSONObject data) {
                refreshLayout.setRefreshing(false);
                if (data.has("data")) {
                    try {
                        JSONObject dataObject = data.getJSONObject("data");
                        // Parses with a plain Gson instance, unlike loadGoodDetail, which goes
                        // through GsonUtils.
                        BatchInfoEntity batch = new Gson().fromJson(dataObject.toString(), BatchInfoEntity.class);
                        if (batch == null) {
                            // Even when the batch cannot be parsed, the goods details below are
                            // still reloaded.
                            ToastUtils.showText("刷新失败");
                        } else {
                            batchInfo = batch;
                            residue = StringUtils.toText(batch.getSurplus());
                        }

                        loadGoodDetail();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }, this, "Invoicing/getGoodsBatchByBatchId", params);
    }

    @Override
    public void onRefresh() {
        // Hides the pull indicator at once and then reloads. submitLoss's error callback also
        // calls this, so a failed submit resynchronizes the batch and residue.
        refreshLayout.setRefreshing(false);
        refreshBatchInfo();
    }

    private void submitLoss(final int type) {
        // The checks run in order and each stops at its own toast. First the batch id, then a
        // non-empty field, then a positive number (unparsable text parses to 0 and fails), then
        // enough residue.
        if (null == batchInfo || StringUtils.isEmpty(batchInfo.getBatchId())) {
            ToastUtils.showText(getString(R.string.batch_id_lose_efficacy));
            return;
        }

        if (StringUtils.isEmpty(inputNumEt.getText().toString())) {
            ToastUtils.showText(getString(R.string.consume_prompt_inputnum));
            return;
        }

        if (NumberUtils.parseFloat(inputNumEt.getText().toString(), 0F) <= 0) {
            ToastUtils.showText(getString(R.string.again_input_num));
            return;
        }

        // Uses consumeNum from the watcher, not the raw field. For example, residue "5" with
        // consumeNum "6" gives -1 and is rejected, while "5" and "5" gives 0 and passes.
        if (NumberUtils.parseFloat(residue, 0F) - NumberUtils.parseFloat(consumeNum, 0F) < 0) {
            ToastUtils.showText(getString(R.string.consume_prompt_inputnum_2large));
            return;
        }

        Map<String, String> params = new HashMap<>();
        // Both buttons send "type" as "0". The method's type argument only chooses which screen
        // opens after success.
        params.put("type", "0");
        params.put("gid", goodId);
        // The sent quantity is formatted again straight from the field text, not taken from
        // consumeNum.
        params.put("num", NumberUtils.formatNumber(inputNumEt.getText().toString()));
        params.put("cause", StringUtils.toText(reasonTv.getText()));

        if (null != batchInfo) {
            params.put("batchId", StringUtils.toText(batchInfo.getBatchId()));
            params.put("wid", StringUtils.toText(batchInfo.getWid()));
            params.put("areaId", StringUtils.toText(batchInfo.getAreaId()));
            // Sends the batch totals as this screen last loaded them, from onCreate or the latest
            // refresh.
            params.put("totalSurplus", StringUtils.toText(batchInfo.getTotalSurplus()));
            params.put("surplus", StringUtils.toText(batchInfo.getSurplus()));
        }

        InventoryUtils.sendRequestWithExtras(new HttpCallback() {
            @Override
            public void onError(String e) {
                // 有些失败的信息不提示（消耗提交）
                onRefresh();
            }

            @Override
            public void onSuccess(JSONObject data) {
                // BigDecimal subtraction is exact, so residue "10" minus consumeNum "2.5" gives
                // "7.5" before formatting, with no binary float drift.
                BigDecimal temp1 = NumberUtils.toBigDecimal(residue, 0D);
                BigDecimal temp2 = NumberUtils.toBigDecimal(consumeNum, 0D);
                residue = NumberUtils.formatNumber(temp1.subtract(temp2).toString());

                // Builds the summary for the result screen from values already on this screen. The
                // unit is added only when the goods type is "1", and the barcode only when
                // goodInfo exists.
                if (type == 0) {
                    ToastUtils.showText(getString(R.string.consume_prompt_success));
                    Intent intent = new Intent(ConsumeActivity.this, ResultActivity.class);
                    intent.putExtra(ResultActivity.pageTypeKey, 4);
                    intent.putExtra("gName", goodNameTv.getText().toString());
                    intent.putExtra("gBatch", StringUtils.toText(batchInfo.getBatchCode()));
                    intent.putExtra("reason", reasonTv.getText().toString());
                    intent.putExtra("wareHouse", warehouseTv.getText().toString());
                    if (null != goodInfo) {
                        if (StringUtils.toText(goodInfo.getType()).equals("1")) {
                            intent.putExtra("unit", StringUtils.toText(goodInfo.getUnit()));
                        }
                        intent.putExtra("gBarcode", StringUtils.toText(goodInfo.getBarCode()));
                    }
                    // Figures from the server are copied only when their keys are present. A JSON
                    // error is only logged, and the result screen still opens with the extras
                    // added so far.
                    try {
                        if (data.has("data")) {
                            JSONObject dataObj = data.getJSONObject("data");
                            if (dataObj.has("consumeNum")) {
                                intent.putExtra("consumeNum", dataObj.getString("consumeNum"));
                            }
                            if (dataObj.has("shelfAmount")) {
                                intent.putExtra("shelfAmount", dataObj.getString("shelfAmount"));
                            }
                            if (dataObj.has("inventoryAmount")) {
                                intent.putExtra("inventoryAmount", dataObj.getString("inventoryAmount"));
                            }
                            if (dataObj.has("totalSurplus")) {
                                intent.putExtra("totalSurplus", dataObj.getString("totalSurplus"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    startActivity(intent);
                } else if (1 == type){
                    ToastUtils.showRes(R.string.consume_prompt_success);
                    Intent intent = new Intent(ConsumeActivity.this, ScanActivity.class);
                    intent.putExtra("type", 4);
                    startActivity(intent);
                }

                // Runs after either branch, so this screen leaves the back stack once a submit
                // succeeds; any other type value just finishes.
                finish();
            }
        }, ConsumeActivity.this, "Invoicing/loss", params);
    }

    /**
     * Called only after loadGoodDetail has a non-null goodInfo. The batch total comes from
     * residue, while the stock and shelf figures come from the goods record.
     */
    private void showGoodInfo() {
        batchResidueTv.setText(getString(R.string.total_batch_residue
                , NumberUtils.formatNumber(residue)));

        InventoryUtils.adjustTextSize(NumberUtils.formatNumber(residue), totalNumTv);
        InventoryUtils.setTextOrTime(ConsumeActivity.this, "" + NumberUtils.formatNumber(residue), totalNumTv);

        InventoryUtils.adjustTextSize(goodInfo.getSurplus(), stockNumTv);
        InventoryUtils.adjustTextSize(goodInfo.getShelvesNum(), shelvesNumTv);
        InventoryUtils.setTextOrTime(this, NumberUtils.formatNumber(goodInfo.getSurplus()), stockNumTv);
        // The shelf count goes through formatAmount, unlike the other figures, which use
        // formatNumber.
        InventoryUtils.setTextOrTime(this, NumberUtils.formatAmount(goodInfo.getShelvesNum()), shelvesNumTv);


        // Goods type "0" restricts the quantity field to whole numbers; any other value, including
        // empty, also allows decimals.
        if (StringUtils.toText(goodInfo.getType()).equals("0")) {
            inputNumEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            inputNumEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

        // An empty unit shows the empty-sign string in the three column titles. The batch-total
        // title uses full-width parentheses and the other two use ASCII ones.
        String unitStr = "";
        if (StringUtils.isEmpty(goodInfo.getUnit())) {
            unitStr = getString(R.string.lable_empty_sign);
        } else {
            unitStr = goodInfo.getUnit();
        }

        totalTitleTv.setText(getString(R.string.label_batch_total) + "（" + unitStr + "）");
        shelvesTitleTv.setText(getString(R.string.main_shelves) + "(" + unitStr + ")");
        stockTitleTv.setText(getString(R.string.main_inventory) + "(" + unitStr + ")");

        // A validity of 0, or one that cannot be parsed, shows both dates as the empty sign.
        // Otherwise the batch's production and expiry times are read as second-based timestamps,
        // with unparsable values becoming 0.
        if (NumberUtils.parseInt(goodInfo.getValidity(), 0) == 0) {
            InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_manufacture)
                    , getString(R.string.lable_empty_sign)), manufactureDateTv);
            InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_expiration)
                    , getString(R.string.lable_empty_sign)), expirationDateTv);
        } else {
            // 生产日期
            String productTime = InventoryUtils.formatTimestampSeconds(NumberUtils.parseLong(batchInfo.getProductionTime(), 0L), getString(R.string.data_time_format));
            InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_manufacture), productTime), manufactureDateTv);
            // 到期日
            String expiryTime = InventoryUtils.formatTimestampSeconds(NumberUtils.parseLong(batchInfo.getExpiryTime(), 0L), getString(R.string.data_time_format));
            InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_expiration), expiryTime), expirationDateTv);
        }

        InventoryUtils.setTextOrTime(this, StringUtils.isEmpty(goodInfo.getgName()) ? getString(R.string.lable_empty_sign) : goodInfo.getgName(), goodNameTv);
        InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_barcode)
                , StringUtils.isEmpty(goodInfo.getBarCode()) ? getString(R.string.lable_empty_sign) : goodInfo.getBarCode()), barCodeTv);

        String brandName = StringUtils.toText(goodInfo.getBrandName());
        InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_brand), StringUtils.isEmpty(brandName)
                ? getString(R.string.lable_empty_sign) : brandName), brandNameTv);

        // Joins category names with "|". For example, names A and B build "A|B|", and the trailing
        // bar is removed to give "A|B".
        String category = "";
        List<Category> cateList = goodInfo.getCate();
        if (cateList != null) {
            for (Category cate : cateList) {
                category += cate.getName() + "|";
            }

        }

        if (category.endsWith("|")) {
            category = category.substring(0, category.length() - 1);
        }

        InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_category), StringUtils.isEmpty(category)
                ? getString(R.string.lable_empty_sign) : category), categoryTv);

        InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_specif), StringUtils.isEmpty(goodInfo.getSpecifications())
                ? getString(R.string.lable_empty_sign) : goodInfo.getSpecifications()), specTv);
        InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_unit), StringUtils.isEmpty(goodInfo.getUnit())
                ? getString(R.string.lable_empty_sign) : goodInfo.getUnit()), unitsTv);
        // The selling price comes from the goods record, whereas the purchase price shown in
        // findView comes from the batch.
        InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_price), NumberUtils.formatNumber(goodInfo.getPrice())), sellingPriceTv);

        // validity type: "0" month, "1" day, "2" year
        switch (StringUtils.toText(goodInfo.getValidityType())) {
            case "0":
                InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_expirDate)
                        , getString(R.string.shelves_goods_shelf_life_month, goodInfo.getValidity())), qualityPeriodTv);
                break;
            case "1":
                InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_expirDate)
                        , getString(R.string.shelves_goods_shelf_life_day, goodInfo.getValidity())), qualityPeriodTv);
                break;
            case "2":
                InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_expirDate)
                        , getString(R.string.shelves_goods_shelf_life_year, goodInfo.getValidity())), qualityPeriodTv);
                break;
            default:
                break;
        }
    }
}
