/*
 * Records a loss (consumption) against one stock batch of a material. onCreate reads a material
 * id, a display position and the batch from the launching Intent, then sends two requests at once:
 * one for the material detail, which fixes the default, minimum and selected units, and one for
 * the batch, which replaces the passed batch and seeds the quantity to consume. Both answers lead
 * to refreshBatchView, which draws only once the batch and a selected unit both exist, and
 * onDataLoaded counts the answers to stop the pull-to-refresh spinner. Two text watchers are
 * attached only while their field has focus; they keep the batch's selectValues equal to the
 * big-unit count times unitRatio plus the small-unit amount, and they refuse input above the batch
 * surplus. submitLoss posts that quantity and then opens either a success screen or the material
 * list for another entry.
 */
package net.meldarix.app.inventory.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.adapter.DetailTextAdapter;
import net.meldarix.app.inventory.base.BaseActivity;
import net.meldarix.app.inventory.entity.DetailTextBean;
import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.entity.UserInfo;
import net.meldarix.app.inventory.mvp.ui.activity.MaterialActivity;
import net.meldarix.app.inventory.mvp.ui.utils.GsonUtils;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.SinglePicker;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.meldarix.app.inventory.mvp.ui.utils.http.HttpCallback;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.meldarix.app.inventory.mvp.ui.widget.EditTextEx;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnRefreshListener so a pull on refreshLayout reloads both the detail and the batch
 * through onRefresh.
 */
public class MaterialConsumeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Starts as the batch from the Intent and is replaced by the server copy in loadBatchInfo; its
     * selectValues is the one quantity that the watchers write and that updateInputViews and
     * submitLoss read, counted in the minimum unit.
     */
    private MateriaBatch batch;
    /**
     * Used only to fill the batch label in bindDetail.
     */
    private int position;
    private BaseTitleView titleView;
    private SwipeRefreshLayout refreshLayout;
    private TextView nameTv;
    private TextView batchTv;
    private RecyclerView detailRv;
    private RecyclerView batchRv;
    private TextView warehouseTv;
    private EditTextEx reasonSelectTv;
    private TextView unitConversionTv;
    private EditText bigEt;
    private TextView bigTv;
    private EditText smallEt;
    private TextView smallTv;
    private TextView allNumTv;
    private TextView bottomAddTv;
    private TextView bottomEnsureTv;
    private MateriaDetail detail;
    /**
     * defaultUnit and minUnit are reset on every detail load, while selectedUnit is set only by
     * the first load and afterwards only by the unit picker.
     */
    private UnitBean defaultUnit;
    private UnitBean selectedUnit;
    private UnitBean minUnit;
    private String mid;
    private StringBuilder materialUnitText;
    private StringBuilder unitSwitchText;
    /**
     * Minimum units per selected unit; with 12, a big field of "2" and a small field of "3" give a
     * total of 2 × 12 + 3 = 27.
     */
    private double unitRatio;
    private DetailTextAdapter detailAdapter;
    private DetailTextAdapter batchAdapter;
    private List<DetailTextBean> detailItems = new ArrayList<>();
    private List<DetailTextBean> batchItems = new ArrayList<>();
    /**
     * Counts answers by length: loadData empties it and each request adds one character when it
     * returns, so a length of 2 means both requests have returned.
     */
    private StringBuilder loadCounter = new StringBuilder();

    /**
     * The three extra keys must match the ones onCreate reads, and the batch goes into the Bundle
     * through putSerializable.
     */
    public static void launch(Activity activity, String mid, int position, MateriaBatch batch) {
        Intent theIntent = new Intent(activity, MaterialConsumeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mid", mid);
        bundle.putInt("position", position);
        bundle.putSerializable("materialBatch", batch);
        theIntent.putExtras(bundle);
        activity.startActivity(theIntent);
    }

    /**
     * Builds the stock text through MateriaDetail.CalculatingStock and, through the same callback,
     * stores the units, ratio and unit texts that bindDetail reads right after.
     */
    private String calculateStockText(MateriaDetail detail) {
        StringBuilder sb = new StringBuilder();
        if (materialUnitText == null) {
            materialUnitText = new StringBuilder();
        }
        if (unitSwitchText == null) {
            unitSwitchText = new StringBuilder();
        }
        // Both builders are emptied so that a refresh replaces the unit texts instead of adding to
        // them.
        materialUnitText.setLength(0);
        unitSwitchText.setLength(0);
        MateriaDetail.CalculatingStock(detail, new MateriaDetail.CallBack() {
            @Override
            public void callBack(String stock, UnitBean mUnit, UnitBean tUnit, String materialUnit, String switchUnit, double rate) {
                sb.append(stock);
                defaultUnit = mUnit;
                // Only the first detail load picks the unit, so a unit chosen in the picker
                // survives pull-to-refresh, and unitRatio stays paired with that unit.
                if (selectedUnit == null) {
                    selectedUnit = mUnit;
                    unitRatio = rate;
                }
                minUnit = tUnit;
                materialUnitText.append(materialUnit);
                unitSwitchText.append(switchUnit);
            }
        });
        // Returns whatever the callback appended by the time CalculatingStock returned.
        return sb.toString();
    }

    private void initViews() {
        titleView = findViewById(R.id.titleView);
        refreshLayout = findViewById(R.id.refresh_srl);
        nameTv = findViewById(R.id.name_tv);
        batchTv = findViewById(R.id.batch_tv);
        detailRv = findViewById(R.id.material_detail_rv);
        batchRv = findViewById(R.id.material_batch_rv);
        warehouseTv = findViewById(R.id.warehouse_tv);
        reasonSelectTv = findViewById(R.id.reason_select_tv);
        unitConversionTv = findViewById(R.id.unit_conversion_tv);
        bigEt = findViewById(R.id.big_et);
        bigTv = findViewById(R.id.big_tv);
        smallEt = findViewById(R.id.small_et);
        smallTv = findViewById(R.id.small_tv);
        allNumTv = findViewById(R.id.allnum_tv);
        bottomAddTv = findViewById(R.id.bottom_add_tv);
        bottomEnsureTv = findViewById(R.id.bottom_ensure_tv);
        refreshLayout.setColorSchemeResources(R.color.color_1B88EE);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Builds the rows for the success screen from the server's reply and from what this screen
     * shows, so it must run before finish.
     */
    private List<DetailTextBean> buildLossDetails(long timestamp, String lossNum) {
        List<DetailTextBean> details = new ArrayList<>();
        UserInfo userInfo = ShopDataManager.getInstance().getUserInfo();
        details.add(DetailTextBean.creatDetailTextBeanAndRight(2, "操作人：", R.color.color_999999,
                StringUtils.safeString(userInfo != null ? userInfo.getUserName() : ""), R.color.color_333333));
        details.add(DetailTextBean.creatDetailTextBeanAndRight(2, "操作时间：", R.color.color_999999,
                new SimpleDateFormat(getString(R.string.data_time_format)).format(timestamp * 1000), R.color.color_333333));
        details.add(DetailTextBean.creatDetailTextBeanAndRight(2, "名称：", R.color.color_999999,
                detail.getName(), R.color.color_333333));
        details.add(DetailTextBean.creatDetailTextBeanAndRight(2, "批次编码：", R.color.color_999999,
                batch.getBatchCode(), R.color.color_333333));
        details.add(DetailTextBean.creatDetailTextBeanAndRight(2, "仓库：", R.color.color_999999,
                warehouseTv.getText().toString(), R.color.color_333333));
        StringBuilder lossText = new StringBuilder();
        // The server's lossNum (0 if it doesn't parse) is shown as a selected-unit part, plus "+"
        // and a minimum-unit part when that part is not empty.
        InventoryUtils.convertQuantityByUnitValue(selectedUnit, NumberUtils.toDouble(lossNum, 0), minUnit, new InventoryUtils.FormatCallback() {
            @Override
            public void callback(String big, String small) {
                // An empty big part means the loss is shown in minimum units alone.
                if (big.equals("")) {
                    lossText.append(small).append(minUnit.getName());
                } else {
                    lossText.append(big).append(selectedUnit.getName());
                    if (!small.equals("")) {
                        lossText.append("+").append(small).append(minUnit.getName());
                    }
                }
            }
        });
        details.add(DetailTextBean.creatDetailTextBeanAndRight(2, "耗损数量：", R.color.color_999999,
                lossText.toString(), R.color.color_333333));
        details.add(DetailTextBean.creatDetailTextBeanAndRight(2, "耗损原因：", R.color.color_999999,
                reasonSelectTv.getText().toString().trim(), R.color.color_333333));
        return details;
    }

    @NonNull
    private TextWatcher createBigTextWatcher(final StringBuilder sb) {
        TextWatcher bigTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                sb.setLength(0);
                sb.append(s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Until a batch exists there is no surplus to check against, so the edit is
                // accepted without updating anything.
                if (batch == null) {
                    return;
                }
                // Text with two leading zeros after any minus signs, such as "007", is rolled
                // back; the watcher is removed around setText so the rollback does not run it
                // again.
                if (s.toString().matches("[-]*00.*")) {
                    bigEt.removeTextChangedListener(this);
                    bigEt.setText(sb.toString());
                    bigEt.addTextChangedListener(this);
                    bigEt.setSelection(sb.toString().length());
                } else {
                    // Text that doesn't parse as a long counts as 0 after the stack trace is
                    // printed.
                    long input = 0;
                    if (!s.toString().equals("")) {
                        try {
                            input = Long.parseLong(s.toString());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    // The big count is converted to minimum units and added to the small field:
                    // ratio 12, big "2", small "3.5" give 27.5.
                    double total = NumberUtils.multiply(input, unitRatio)
                            + NumberUtils.toDouble(smallEt.getText().toString(), 0);
                    double surplus = NumberUtils.toDouble(batch.getSurplus(), 0);
                    String numStr = sb.toString();
                    // Above the surplus, the old text is restored with the cursor at its end and a
                    // toast is shown, so selectValues keeps its earlier value.
                    if (total > surplus) {
                        bigEt.removeTextChangedListener(this);
                        bigEt.setText(numStr);
                        bigEt.addTextChangedListener(this);
                        if (numStr.equals("")) {
                            bigEt.setSelection(0);
                        } else {
                            bigEt.setSelection(numStr.length());
                        }
                        ToastUtils.show("您输入的值超过余量，请正确输入！");
                        return;
                    } else {
                        // Only an accepted edit changes the shared quantity.
                        batch.setSelectValues(total);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        return bigTextWatcher;
    }

    /**
     * Fetches the batch by batchId and areaId and resets the quantity to consume.
     */
    private void loadBatchInfo(MateriaBatch requestBatch, boolean showLoading) {
        Map params = new HashMap();
        params.put("batchId", requestBatch.getBatchId());
        params.put("areaId", requestBatch.getAreaId());
        InventoryUtils.sendRequest(new HttpCallback() {
            @Override
            public void onError(String error) {
                // Errors also count toward onDataLoaded, so the spinner still stops when one
                // request fails.
                onDataLoaded();
                ToastUtils.show(error);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                onDataLoaded();
                if (jsonObject != null) {
                    try {
                        if (jsonObject.has("data")) {
                            JSONObject result = jsonObject.getJSONObject("data");
                            batch = GsonUtils.fromJson(result.toString(), MateriaBatch.class);
                            // The start quantity comes from the surplus of requestBatch, the batch
                            // passed in, not from the server copy: a surplus of −2 gives 0, 0.4
                            // gives 0.4, and 5 gives 1.
                            double remaining = NumberUtils.toDouble(requestBatch.getSurplus(), 0);
                            if (remaining < 0) {
                                batch.setSelectValues(0);
                            } else {
                                if (remaining < 1) {
                                    batch.setSelectValues(remaining);
                                } else {
                                    batch.setSelectValues(1);
                                }
                            }
                            // This draws only if the detail answer has already set selectedUnit;
                            // otherwise loadMaterialDetail draws later.
                            refreshBatchView();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, this, showLoading, "Invoicing/getMaterialBatchByBatchId",
                params);
    }

    /**
     * Fetches the material by mid, binds its fields and redraws the batch section with the units
     * it provides.
     */
    private void loadMaterialDetail(String materialId, boolean showLoading) {
        Map params = new HashMap();
        params.put("mid", "" + materialId);
        InventoryUtils.sendRequest(new HttpCallback() {
            @Override
            public void onError(String error) {
                onDataLoaded();
                ToastUtils.show(error);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                onDataLoaded();
                if (jsonObject != null) {
                    try {
                        // The detail is read only when data is a JSON object; any other shape is
                        // ignored and the screen keeps its old values.
                        if (jsonObject.has("data") && jsonObject.get("data") instanceof JSONObject) {
                            JSONObject result = jsonObject.getJSONObject("data");
                            detail = GsonUtils.fromJson(result.toString(), MateriaDetail.class);
                            // The units are sorted in their natural order before anything reads
                            // them, so the unit picker lists them in that order.
                            Collections.sort(detail.getUnit());
                            bindDetail(detail);
                            // The batch answer may have come first; it is drawn once the units are known.
                            refreshBatchView();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, this, showLoading, "Material/getMaterialDetail",
                params);
    }

    @NonNull
    private TextWatcher createSmallTextWatcher(final StringBuilder sb) {
        TextWatcher smallTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                sb.setLength(0);
                sb.append(s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (batch == null) {
                    return;
                }
                // The decimal checks run only when a dot is present.
                if (s != null && s.toString().contains(".")) {
                    // This rejects two dots in a row or two or more dots anywhere, such as "1..2"
                    // or "1.2.3".
                    if (s.toString().matches("((.*\\.{2}.*)*)|((.*\\..*){2,})")) {
                        smallEt.removeTextChangedListener(this);
                        smallEt.setText(sb.toString());
                        smallEt.addTextChangedListener(this);
                        smallEt.setSelection(sb.toString().length());
                        return;
                    } else {
                        int dotIndex = s.toString().indexOf(".");
                        // A lone "." becomes "0." with the cursor after it.
                        if (s.toString().equals(".")) {
                            smallEt.removeTextChangedListener(this);
                            smallEt.setText("0.");
                            smallEt.addTextChangedListener(this);
                            smallEt.setSelection(2);
                            return;
                        }
                        // At most three digits after the decimal point
                        String t = s.toString();
                        int indexNum = String.valueOf(t).indexOf(".");
                        int differnce = t.length() - indexNum;
                        // The length minus the dot index is over 4 when more than three digits
                        // follow the dot: "1.2345" has length 6 and the dot at index 1, giving 5,
                        // so the edit is rolled back.
                        if (differnce > 4) {
                            smallEt.removeTextChangedListener(this);
                            smallEt.setText(sb.toString());
                            smallEt.addTextChangedListener(this);
                            smallEt.setSelection(sb.toString().length());
                            return;
                        }
                    }
                }
                // The same double-leading-zero rollback as in the big field.
                if (s.toString().matches("[-]*00.*")) {
                    smallEt.removeTextChangedListener(this);
                    smallEt.setText(sb.toString());
                    smallEt.addTextChangedListener(this);
                    smallEt.setSelection(sb.toString().length());
                } else {
                    double input = 0;
                    if (!s.toString().equals("")) {
                        try {
                            input = Double.parseDouble(s.toString());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    // A hidden or empty big field counts as 0, so the total is just the small
                    // amount.
                    long bigValue = NumberUtils.toLong(bigEt.getText().toString(), 0L);
                    double total = NumberUtils.multiply(bigValue, unitRatio) + input;
                    double surplus = NumberUtils.toDouble(batch.getSurplus(), 0);
                    String numStr = sb.toString();
                    // Above the surplus, the old text is restored and selectValues is left as it
                    // was.
                    if (total > surplus) {
                        smallEt.removeTextChangedListener(this);
                        smallEt.setText(numStr);
                        smallEt.addTextChangedListener(this);
                        if (numStr.equals("")) {
                            smallEt.setSelection(0);
                        } else {
                            smallEt.setSelection(numStr.length());
                        }
                        ToastUtils.show("您输入的值超过余量，请正确输入！");
                        return;
                    } else {
                        batch.setSelectValues(total);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        return smallTextWatcher;
    }

    /**
     * Each watcher is attached when its field gains focus and removed when the field loses it, so
     * text set by code after clearFocus does not recompute the quantity; each watcher gets its own
     * StringBuilder for the text before an edit.
     */
    private void setFocusListeners() {
        final TextWatcher bigTextWatcher = createBigTextWatcher(new StringBuilder());
        bigEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    bigEt.addTextChangedListener(bigTextWatcher);
                } else {
                    bigEt.removeTextChangedListener(bigTextWatcher);
                }
            }
        });
        final TextWatcher smallTextWatcher = createSmallTextWatcher(new StringBuilder());
        smallEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    smallEt.addTextChangedListener(smallTextWatcher);
                } else {
                    smallEt.removeTextChangedListener(smallTextWatcher);
                }
            }
        });
    }

    /**
     * Both bottom buttons submit the same loss; the ensure button then leaves for the success
     * screen, and the add button opens the material list for another entry.
     */
    private void setClickListeners() {
        unitConversionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUnitPicker();
            }
        });
        bottomEnsureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitLoss(false);
            }
        });
        bottomAddTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitLoss(true);
            }
        });
    }

    /**
     * The counter is reset before the two requests start; they run together, and either may return
     * first.
     */
    private void loadData(String materialId, MateriaBatch requestBatch, boolean showLoading) {
        loadCounter.setLength(0);
        loadMaterialDetail(materialId, showLoading);
        loadBatchInfo(requestBatch, showLoading);
    }

    /**
     * Sets up both lists as two-column grids in which each row's span count decides whether it
     * takes half or the full width.
     */
    private void initRecyclerViews() {
        GridLayoutManager detailLayoutManager = new GridLayoutManager(this, 2);
        detailLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A position past the list falls back to the full width.
                if (position >= detailItems.size()) {
                    return 2;
                }
                return detailItems.get(position).getSpanCount();
            }
        });
        detailRv.setLayoutManager(detailLayoutManager);
        // The adapters start with no data until bindDetail or refreshBatchView calls setData.
        detailAdapter = new DetailTextAdapter(this, null);
        detailRv.setAdapter(detailAdapter);
        GridLayoutManager batchLayoutManager = new GridLayoutManager(this, 2);
        batchLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position >= batchItems.size()) {
                    return 2;
                }
                return batchItems.get(position).getSpanCount();
            }
        });
        batchRv.setLayoutManager(batchLayoutManager);
        batchAdapter = new DetailTextAdapter(this, null);
        batchRv.setAdapter(batchAdapter);
    }

    /**
     * Sets the title text, shows the back arrow and makes it finish the screen.
     */
    private void initTitleBar() {
        titleView.setTitleText("耗损");
        titleView.isShowBackImage(true);
        titleView.setBackOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // Stops the refresh indicator once both requests have returned
    private void onDataLoaded() {
        // The first answer makes "1" and does nothing; the second makes "11" and stops the
        // spinner, but only if a pull had started it.
        loadCounter.append("1");
        if (loadCounter.toString().length() == 2 && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_consume);
        Bundle extras = getIntent().getExtras();
        // The position defaults to 0, and the batch and mid are read under the same keys that
        // launch writes.
        position = extras.getInt("position", 0);
        batch = (MateriaBatch) extras.getSerializable("materialBatch");
        mid = extras.getString("mid");
        initViews();
        initTitleBar();
        initRecyclerViews();
        setFocusListeners();
        setClickListeners();
        // The first load shows the loading indicator; a pull reload in onRefresh doesn't.
        loadData(mid, batch, true);
    }

    @Override
    public void onRefresh() {
        // This passes the current batch field, which after the first load is the server copy, so
        // its surplus seeds selectValues again and replaces any quantity typed before the pull.
        loadData(mid, batch, false);
    }

    private void refreshBatchView() {
        // Both the batch and a selected unit are needed, so only the later of the two answers
        // draws this section.
        if (batch == null || selectedUnit == null) {
            return;
        }
        warehouseTv.setText(batch.getWName() + "-" + batch.getAName());
        final StringBuilder amountText = new StringBuilder();
        // The batch surplus is split with unitRatio into a selected-unit part and a minimum-unit
        // part, and the total-remaining text is built from them.
        InventoryUtils.convertQuantity(selectedUnit, NumberUtils.toLong(batch.getSurplus(), 0),
                minUnit, unitRatio, new InventoryUtils.FormatCallback() {
                    @Override
                    public void callback(String big, String small) {
                        // The text is cleared so it holds only the last output of the callback.
                        amountText.setLength(0);
                        if (big.equals("")) {
                            amountText.append(small);
                            amountText.append(minUnit.getName());
                        } else {
                            amountText.append(big);
                            amountText.append(selectedUnit.getName());
                            if (!small.equals("")) {
                                amountText.append("+");
                                amountText.append(small);
                                amountText.append(minUnit.getName());
                            }
                        }
                    }
                });
        allNumTv.setText(getString(R.string.total_batch_residue, amountText.toString()));
        batchItems.clear();
        batchItems.add(DetailTextBean.creatDetailTextBean(2, "批次编码：", R.color.color_1B88EE,
                batch.getBatchCode(), R.color.color_1B88EE));
        batchItems.add(DetailTextBean.creatDetailTextBean(1, "进价：", R.color.color_1B88EE,
                batch.getPurchasePrice(), R.color.color_1B88EE));
        batchItems.add(DetailTextBean.creatDetailTextBean(1, "货号：", R.color.color_1B88EE,
                batch.getArticleNo(), R.color.color_1B88EE));
        String productionTime = InventoryUtils.formatTimestampSeconds(NumberUtils.toLong(batch.getProductionTime(), 0),
                getString(R.string.data_time_format));
        // A production time of "0" means no date and is shown as "--"; the expiry time below works
        // the same way.
        productionTime = StringUtils.safeString(batch.getProductionTime()).equals("0") ? "--" : productionTime;
        batchItems.add(DetailTextBean.creatDetailTextBean(1, "生产日期：", R.color.color_1B88EE,
                productionTime, R.color.color_1B88EE));
        String expiryTime = InventoryUtils.formatTimestampSeconds(NumberUtils.toLong(batch.getExpiryTime(), 0),
                getString(R.string.data_time_format));
        expiryTime = StringUtils.safeString(batch.getExpiryTime()).equals("0") ? "--" : expiryTime;
        batchItems.add(DetailTextBean.creatDetailTextBean(1, "失效日期：", R.color.color_1B88EE,
                expiryTime, R.color.color_1B88EE));
        batchItems.add(DetailTextBean.creatDetailTextBean(2, "备注：", R.color.color_1B88EE,
                batch.getRemark(), R.color.color_1B88EE));
        batchAdapter.setData(batchItems);
        // The input fields are rewritten last, from the batch's selectValues in the current unit.
        updateInputViews(batch);

    }

    /**
     * Fills the name, the batch label and the detail rows; calculateStockText must run first
     * because it sets defaultUnit, minUnit and the unit texts read below.
     */
    private void bindDetail(MateriaDetail detail) {
        nameTv.setText(detail.getName());
        batchTv.setText(getString(R.string.batch_str, position));
        String inventoryText = calculateStockText(detail);
        detailItems.clear();
        detailItems.add(DetailTextBean.creatDetailTextBean(1, "简码：", R.color.color_1B88EE,
                detail.getBC(), R.color.color_1B88EE));
        detailItems.add(DetailTextBean.creatDetailTextBean(1, "品牌：", R.color.color_1B88EE,
                detail.getBrandName(), R.color.color_1B88EE));
        detailItems.add(DetailTextBean.creatDetailTextBean(1, "保质期：", R.color.color_1B88EE,
                detail.getValidity() + detail.getValidityType(), R.color.color_1B88EE));
        detailItems.add(DetailTextBean.creatDetailTextBean(1, "默认单位：", R.color.color_1B88EE,
                defaultUnit.getName(), R.color.color_1B88EE));
        detailItems.add(DetailTextBean.creatDetailTextBean(1, "最小单位：", R.color.color_1B88EE,
                minUnit.getName(), R.color.color_1B88EE));
        UserInfo userInfo = ShopDataManager.getInstance().getUserInfo();
        String username = StringUtils.safeString(userInfo != null ? userInfo.getUserName() : "");
        detailItems.add(DetailTextBean.creatDetailTextBean(1, "操作员：", R.color.color_1B88EE,
                username, R.color.color_1B88EE));
        detailItems.add(DetailTextBean.creatDetailTextBean(2, "物料单位：", R.color.color_1B88EE,
                materialUnitText.toString(), R.color.color_1B88EE));
        detailItems.add(DetailTextBean.creatDetailTextBean(2, "物料总量：", R.color.color_1B88EE,
                inventoryText, R.color.color_1B88EE));
        // Each category name is followed by ";", so two categories give "A;B;".
        String categoryText = "";
        List<MateriaDetail.CateBean> cateBeanList = detail.getCate();
        if (cateBeanList != null && !cateBeanList.isEmpty()) {
            for (MateriaDetail.CateBean cb : cateBeanList) {
                categoryText += StringUtils.safeString(cb.getName()) + ";";
            }
        }
        detailItems.add(DetailTextBean.creatDetailTextBean(2, "分类", R.color.color_1B88EE,
                categoryText, R.color.color_1B88EE));
        detailItems.add(DetailTextBean.creatDetailTextBean(2, "物料编码", R.color.color_1B88EE,
                detail.getBarCode(), R.color.color_1B88EE));
        StringBuilder dressText = new StringBuilder();
        // A category whose pid is "0" adds only its parent name; any other adds "parent-name"; ";"
        // goes only between entries, as in "X;X-Y".
        for (int i = 0; cateBeanList != null && i < detail.getCate().size(); i++) {
            MateriaDetail.CateBean cateBean = detail.getCate().get(i);
            if (cateBean.getPid().equals("0")) {
                dressText.append(cateBean.getPName());
            } else {
                dressText.append(cateBean.getPName());
                dressText.append("-");
                dressText.append(cateBean.getName());
            }
            if (detail.getCate().size() > 0 && i < detail.getCate().size() - 1) {
                dressText.append(";");
            }
        }
        detailItems.add(DetailTextBean.creatDetailTextBean(2, "", R.color.color_1B88EE,
                dressText.toString(), R.color.color_1B88EE));
        detailItems.add(DetailTextBean.creatDetailTextBean(2, "单位切换", R.color.color_1B88EE,
                "", R.color.color_1B88EE));
        detailItems.add(DetailTextBean.creatDetailTextBean(2, "", R.color.color_1B88EE,
                unitSwitchText.toString(), R.color.color_1B88EE));
        // The adapter gets the same list object that is cleared and refilled on every load.
        detailAdapter.setData(detailItems);
    }

    /**
     * Shows the big field only for a unit larger than the minimum and writes selectValues into the
     * two fields in the current units.
     */
    private void updateInputViews(MateriaBatch batch) {
        // Watchers are attached only while a field has focus; dropping focus first keeps the
        // rewrites below from recomputing selectValues from half-updated fields.
        bigEt.clearFocus();
        smallEt.clearFocus();
        // When the selected unit is the minimum unit (same muId), the big field is cleared and
        // hidden and the whole quantity goes into the small field.
        if (selectedUnit.getMuId().equals(minUnit.getMuId())) {
            bigEt.setText("");
            bigTv.setText("");
            InventoryUtils.setViewVisibility(bigEt, View.GONE);
            InventoryUtils.setViewVisibility(bigTv, View.GONE);
        } else {
            InventoryUtils.setViewVisibility(bigEt, View.VISIBLE);
            InventoryUtils.setViewVisibility(bigTv, View.VISIBLE);
            bigTv.setText(selectedUnit.getName());
        }
        smallTv.setText(minUnit.getName());
        // The big and small parts from the callback are written to the fields; an empty big part
        // clears the big field.
        InventoryUtils.convertQuantity(selectedUnit, batch.getSelectValues(), minUnit,
                unitRatio, new InventoryUtils.FormatCallback() {
                    @Override
                    public void callback(String big, String small) {
                        if (big.equals("")) {
                            bigEt.setText("");
                            smallEt.setText(small);
                        } else {
                            bigEt.setText(big);
                            smallEt.setText(small);
                        }
                    }
                });
    }

    /**
     * Checks the quantity, posts the loss, and on success moves on as continueAdd says.
     */
    private void submitLoss(final boolean continueAdd) {
        String reason = reasonSelectTv.getText().toString().trim();
        // A quantity of zero is refused with a toast and no request is sent.
        if (batch.getSelectValues() == 0) {
            ToastUtils.show("请填写耗损数量！");
            return;
        }
        double surplus = NumberUtils.toDouble(batch.getSurplus(), 0);
        // The quantity is checked again against the current batch surplus, because loadBatchInfo
        // can set selectValues from the surplus of the batch passed in rather than from the server
        // copy.
        if (surplus < batch.getSelectValues()) {
            ToastUtils.show("耗损数量大于批次剩余数量！");
            return;
        }
        Map params = new HashMap();
        params.put("mid", detail.getId());
        params.put("wid", batch.getWid());
        params.put("batchId", batch.getBatchId());
        params.put("areaId", batch.getAreaId());
        // The quantity is sent as the string form of a double, such as "27.0"; the stock figures
        // below are sent as the detail and batch hold them.
        params.put("num", "" + batch.getSelectValues());
        params.put("nowNum", detail.getNum());
        params.put("totalSurplus", batch.getTotalSurplus());
        params.put("surplus", batch.getSurplus());
        params.put("remark", reason);
        InventoryUtils.sendRequestWithExtras2(new HttpCallback() {
            @Override
            public void onError(String error) {
                ToastUtils.show(error);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (jsonObject != null) {
                    try {
                        long timestamp = 0;
                        // The reply time is kept in seconds; buildLossDetails converts it.
                        if (jsonObject.has("time")) {
                            timestamp = jsonObject.getLong("time");
                        }
                        if (jsonObject.has("data")) {
                            JSONObject result = jsonObject.getJSONObject("data");
                            // Without lossNum in the data, a successful reply does nothing on
                            // screen.
                            if (result.has("lossNum")) {
                                String lossNum = result.getString("lossNum");
                                if (!continueAdd) {
                                    // 跳转到提交成功界面
                                    MaterialSuccessActivity.start(MaterialConsumeActivity.this, 4,
                                            buildLossDetails(timestamp, lossNum));
                                    finish();
                                } else {
                                    // This opens the material list with type 4 and the wuliao
                                    // flag, without calling finish, so this screen stays on the
                                    // back stack.
                                    Intent intent = new Intent(MaterialConsumeActivity.this, MaterialActivity.class);
                                    intent.putExtra("type", 4);
                                    intent.putExtra("wuliao", true);
                                    startActivity(intent);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, this, true, "Material/loss",
                params);
    }

    /**
     * Needs a loaded detail; it preselects the unit whose muId matches the selected unit, and
     * index 0 if none matches.
     */
    private void showUnitPicker() {
        final List<UnitBean> units = detail.getUnit();
        List<String> allUnits = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < units.size(); i++) {
            UnitBean u = units.get(i);
            if (u.getMuId().equals(selectedUnit.getMuId())) {
                index = i;
            }
            allUnits.add(u.getName());
        }
        // The keyboard is hidden before the picker opens.
        hideKeyboard();
        SinglePicker.showSingle(this,
                "单位切换", index, allUnits, new SinglePicker.SingleSelectCallback() {
                    @Override
                    public void callBack(int index) {
                        final UnitBean u = units.get(index);
                        selectedUnit = null;
                        selectedUnit = u;
                        // The picked unit's value becomes the new ratio, and a value that doesn't
                        // parse gives 0; the redraw then shows the unchanged selectValues in the
                        // new unit.
                        unitRatio = NumberUtils.toDouble(u.getValue(), 0);
                        refreshBatchView();
                    }
                });
    }
}
