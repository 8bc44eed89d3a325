/*
 * Records a stock entry for one material, either as a new batch or as extra quantity for an
 * existing batch, chosen by `oldBatchMode`. onCreate reads the material id and an optional
 * preselected batch from the intent, binds views and listeners, fires four requests (warehouses,
 * material detail, batches, suppliers), then calls setMode; the request callbacks fill shared
 * fields such as `storageUnit`, `minUnit`, `unitRatio`, `selectedWare` and `supplier`. The entered
 * amount lives in `quantity`, counted in the minimum unit and recomputed by text watchers that are
 * attached to the two amount fields only while they have focus. submit checks the fields the
 * current mode needs and posts to one of two endpoints, and onSubmitted then opens either
 * MaterialActivity or the success screen with a summary built by buildDetailRows.
 */
package net.meldarix.app.inventory.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.adapter.DetailTextAdapter;
import net.meldarix.app.inventory.base.BaseActivity;
import net.meldarix.app.inventory.entity.Area;
import net.meldarix.app.inventory.entity.DetailTextBean;
import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.Suppier;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.entity.UserInfo;
import net.meldarix.app.inventory.entity.Ware;
import net.meldarix.app.inventory.mvp.ui.activity.MaterialActivity;
import net.meldarix.app.inventory.mvp.ui.utils.GsonUtils;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.SinglePicker;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.DatePickerHelper;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.utils.WarePicker;
import net.meldarix.app.inventory.mvp.ui.utils.http.HttpCallback;
import net.meldarix.app.inventory.mvp.ui.utils.data.JsonDataParser;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Many handlers read `materialDetail`, `storageUnit` or `minUnit`, which stay null until the
 * material-detail reply arrives, so the unit, batch and summary paths depend on that reply having
 * been handled.
 */
public class MaterialStorageActivity extends BaseActivity {

    private BaseTitleView titleView;
    private TextView nameText;
    private RecyclerView recyclerView;
    private TextView storeTypeText;
    private RelativeLayout batchSelectLayout;
    private TextView batchSelectText;
    private RelativeLayout batchCodeLayout;
    private EditText batchCodeEdit;
    private TextView warehouseText;
    private TextView unitConversionText;
    private EditText bigEdit;
    private TextView bigText;
    private EditText smallEdit;
    private TextView smallText;
    private EditText purchasePriceEdit;
    private TextView purchaseUnitText;
    private EditText articleNoEdit;
    private TextView supplierText;
    private TextView productionTimeText;
    private TextView expiryTimeText;
    private EditText remarkEdit;
    private TextView gotoAddText;
    private TextView gotoEnsureText;

    /**
     * Taken from the "mid" extra in onCreate and sent as the "mid" parameter of both the detail
     * request and the batch request.
     */
    private String materialId;
    /**
     * Header rows rebuilt by showDetail; the grid's span lookup reads each row's span count from
     * this same list, so it must stay the list that the adapter shows.
     */
    private List<DetailTextBean> detailRows = new ArrayList<>();
    private DetailTextAdapter detailAdapter;
    /**
     * Set from the CalculatingStock callback in buildUnitText and shown as the default-unit row.
     */
    private UnitBean defaultUnit = null;
    /**
     * Unit the big amount field counts in; buildUnitText sets it to the default unit only while it
     * is null, and onUnitSelected replaces it when the user switches units.
     */
    private UnitBean storageUnit = null;
    /**
     * Unit whose muId is sent as "purchaseUnit"; it starts as a clone of the storage unit once the
     * detail loads and is later replaced by a clone of the picked unit.
     */
    private UnitBean purchaseUnit = null;
    /**
     * Unit of the small amount field and of `quantity` itself.
     */
    private UnitBean minUnit = null;
    /**
     * Number of minimum units in one storage unit: a big amount of 2 with a ratio of 12 adds 24 to
     * `quantity`.
     */
    private double unitRatio;
    /**
     * Filled by buildUnitText and read by showDetail for the material-unit row; both builders are
     * reset at the start of each buildUnitText call.
     */
    private StringBuilder unitDisplayBuilder;
    private StringBuilder conversionBuilder;
    /**
     * Batches from the batch request; it is cleared and refilled only when a reply carries a
     * "list" array.
     */
    private List<MateriaBatch> batchList = new ArrayList<>();
    /**
     * Total amount in minimum units, kept up to date by the watchers; it is sent as "num" or
     * "totalSurplus", and a value of 0.0 blocks submit.
     */
    private double quantity = 0;
    /**
     * Warehouses from the warehouse request that belong to the current shop.
     */
    private List<Ware> wares = new ArrayList<>();
    private Ware selectedWare = null;
    private Area selectedArea = null;
    /**
     * The next two lists are built together by showWarehouseDialog: `areaOptions.get(i)` holds the
     * areas of `wareOptions.get(i)`, or a single empty Area when that warehouse has none.
     */
    private ArrayList<Ware> wareOptions = new ArrayList<>();
    private ArrayList<List<Area>> areaOptions = new ArrayList<>();
    private Suppier supplier = null;
    /**
     * A null date means "not chosen yet"; showDatePicker creates both dates before the picker
     * opens, and either date handler may set both back to null.
     */
    private Calendar productionDate = null;
    private Calendar expiryDate = null;
    /**
     * Batch that old-batch submits go to; it comes from the "batch" extra or from the batch list
     * screen (request 1002).
     */
    private MateriaBatch selectedBatch = null;
    private boolean oldBatchMode = false;
    /**
     * Number shown after "批次" for a preselected batch; it defaults to 1 when the intent has no
     * "position".
     */
    private int batchPosition = 1;
    /**
     * Null until the detail request succeeds.
     */
    private MateriaDetail materialDetail;

    /**
     * 启动方法
     *
     * @param activity
     * @param mid
     */
    public static void start(Activity activity, String mid) {
        // Only "mid" is put here, so a screen opened this way starts in new-batch mode; the
        // "batch" and "position" extras that onCreate also reads must come from another caller.
        Intent intent = new Intent(activity, MaterialStorageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mid", mid);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Must run after setContentView and before any other setup step, because every later method
     * uses these fields.
     */
    private void initViews() {
        titleView = findViewById(R.id.titleView);
        nameText = findViewById(R.id.name_tv);
        recyclerView = findViewById(R.id.rv);
        storeTypeText = findViewById(R.id.ruku_type_tv);
        batchSelectLayout = findViewById(R.id.xuan_pici_rl);
        batchSelectText = findViewById(R.id.xuan_pici_tv);
        batchCodeLayout = findViewById(R.id.pici_code_rl);
        batchCodeEdit = findViewById(R.id.pici_code_et);
        warehouseText = findViewById(R.id.cangku_tv);
        unitConversionText = findViewById(R.id.unit_conversion_tv);
        bigEdit = findViewById(R.id.big_et);
        bigText = findViewById(R.id.big_tv);
        smallEdit = findViewById(R.id.small_et);
        smallText = findViewById(R.id.small_tv);
        purchasePriceEdit = findViewById(R.id.jinjia_et);
        purchaseUnitText = findViewById(R.id.jinjia_dan_tv);
        articleNoEdit = findViewById(R.id.huohao_et);
        supplierText = findViewById(R.id.gongying_tv);
        productionTimeText = findViewById(R.id.create_time_tv);
        expiryTimeText = findViewById(R.id.invalid_time_tv);
        remarkEdit = findViewById(R.id.remark_et);
        gotoAddText = findViewById(R.id.goto_add_tv);
        gotoEnsureText = findViewById(R.id.goto_ensure_tv);
    }

    /**
     * `now` is in seconds, as onSubmitted gets it from the server "time" or the device clock; the
     * batch code is taken from the chosen batch when there is one, otherwise from the code
     * returned by the server.
     */
    private List<DetailTextBean> buildDetailRows(long now, String batchCode) {
        List<DetailTextBean> list = new ArrayList<>();
        UserInfo userInfo = ShopDataManager.getInstance().getUserInfo();
        list.add(DetailTextBean.creatDetailTextBeanAndRight(2, "操作人：",
                R.color.color_999999, StringUtils.nullToEmpty(userInfo != null ? userInfo.getUserName() : ""), R.color.color_333333));
        list.add(DetailTextBean.creatDetailTextBeanAndRight(2, "操作时间：",
                R.color.color_999999, new SimpleDateFormat(getString(R.string.data_time_format)).format(now * 1000), R.color.color_333333));
        list.add(DetailTextBean.creatDetailTextBeanAndRight(2, "名称：",
                R.color.color_999999, materialDetail.getName(), R.color.color_333333));
        list.add(DetailTextBean.creatDetailTextBeanAndRight(2, "入库类型：",
                R.color.color_999999, storeTypeText.getText().toString(), R.color.color_333333));
        list.add(DetailTextBean.creatDetailTextBeanAndRight(2, "批次编码：",
                R.color.color_999999, selectedBatch != null ? selectedBatch.getBatchCode() : batchCode, R.color.color_333333));
        list.add(DetailTextBean.creatDetailTextBeanAndRight(2, "仓库：",
                R.color.color_999999, warehouseText.getText().toString(), R.color.color_333333));
        StringBuilder sb = new StringBuilder();
        // The callback turns the two amount strings into one text: with "2" and "3" and unit names
        // A and B it gives "2A+3B", with "" and "3" it gives "3B", and with "2" and "" it gives
        // "2A".
        InventoryUtils.convertQuantityByUnitValue(storageUnit, quantity, minUnit, new InventoryUtils.FormatCallback() {
            @Override
            public void callback(String amountStr1, String amountStr2) {
                if (amountStr1.equals("")) {
                    sb.append(amountStr2).append(minUnit.getName());
                } else {
                    sb.append(amountStr1).append(storageUnit.getName());
                    if (!amountStr2.equals("")) {
                        sb.append("+").append(amountStr2).append(minUnit.getName());
                    }
                }
            }
        });

        list.add(DetailTextBean.creatDetailTextBeanAndRight(2, "提交数量：",
                R.color.color_999999, sb.toString(), R.color.color_333333));
        // Dereferences `minUnit`, so this summary can only be built after the material detail has
        // loaded.
        list.add(DetailTextBean.creatDetailTextBeanAndRight(2, "最小单位：",
                R.color.color_999999, minUnit.getName(), R.color.color_333333));

        list.add(DetailTextBean.creatDetailTextBeanAndRight(2, "进价：",
                R.color.color_999999, purchasePriceEdit.getText().toString().trim(), R.color.color_333333));
        list.add(DetailTextBean.creatDetailTextBeanAndRight(2, "进价单位：",
                R.color.color_999999, purchaseUnitText.getText().toString().trim(), R.color.color_333333));
        list.add(DetailTextBean.creatDetailTextBeanAndRight(2, "供应商：",
                R.color.color_999999, supplierText.getText().toString().trim(), R.color.color_333333));
        list.add(DetailTextBean.creatDetailTextBeanAndRight(2, "生产时间：",
                R.color.color_999999, productionTimeText.getText().toString().trim(), R.color.color_333333));
        list.add(DetailTextBean.creatDetailTextBeanAndRight(2, "失效时间：",
                R.color.color_999999, expiryTimeText.getText().toString().trim(), R.color.color_333333));
        list.add(DetailTextBean.creatDetailTextBeanAndRight(2, "备注：",
                R.color.color_999999, remarkEdit.getText().toString().trim(), R.color.color_333333));
        return list;
    }

    /**
     * Sets the production date to midnight of the picked day and derives the expiry date from the
     * material's validity; validity type 年, 月 or 日 adds years, months or days. Example: validity
     * "6" with type 月 gives the same day six months later at 23:59:59. A non-numeric validity
     * counts as 0, so the expiry becomes the end of the production day.
     */
    private void onProductionDatePicked(Date date) {
        long now = Calendar.getInstance().getTimeInMillis();
        // Clears the time of day in the local zone so that a day picked as today still passes the
        // future check below.
        date.setHours(0);
        date.setMinutes(0);
        date.setSeconds(0);
        long time = date.getTime();
        // A midnight later than now means a day after today, which is rejected while both dates
        // are left as they were.
        if (now < time) {
            // 选择的生产时间不能大于当前时间
            ToastUtils.show(getString(R.string.create_time_re_select));
            return;
        }
        // `productionDate` is not null here because showDatePicker creates it before opening the
        // picker.
        productionDate.setTimeInMillis(time);
        String timeStr = new SimpleDateFormat(getString(R.string.data_time_format)).format(time);
        productionTimeText.setText(timeStr);
        int days = NumberUtils.toInt(materialDetail.getValidity(), 0);
        // The expiry starts at the last second of the production day, so a validity of 1 日 runs to
        // the end of the next day.
        expiryDate.set(productionDate.get(Calendar.YEAR), productionDate.get(Calendar.MONTH), productionDate.get(Calendar.DAY_OF_MONTH),
                23, 59, 59);
        if (materialDetail.getValidityType().equals("年")) {
            expiryDate.add(Calendar.YEAR, days);
        } else if (materialDetail.getValidityType().equals("月")) {
            expiryDate.add(Calendar.MONTH, days);
        } else if (materialDetail.getValidityType().equals("日")) {
            expiryDate.add(Calendar.DAY_OF_MONTH, days);
        }
        // If the derived expiry has already passed, the goods are out of date, so both dates are
        // cleared and must be picked again.
        long expiryTimeMills = expiryDate.getTimeInMillis();
        if (now > expiryTimeMills) {
            productionDate = null;
            expiryDate = null;
            productionTimeText.setText("");
            expiryTimeText.setText("");
            ToastUtils.show(getString(R.string.invalidTime_re_select));
        } else {
            String timeStr2 = new SimpleDateFormat(getString(R.string.data_time_format)).format(expiryTimeMills);
            expiryTimeText.setText(timeStr2);
        }
    }

    /**
     * Sets the expiry to 23:59:59 of the picked day, which lets today pass the past check. If the
     * stored production date is later than the expiry, the production date is rebuilt as midnight
     * of the expiry day minus the validity.
     */
    private void onExpiryDatePicked(Date date) {
        date.setHours(23);
        date.setMinutes(59);
        date.setSeconds(59);
        long now = Calendar.getInstance().getTimeInMillis();
        long time = date.getTime();
        if (now > time) {
            // 选择的失效时间不能小于当前时间
            ToastUtils.show(getString(R.string.invalidTime_re_select));
            return;
        }
        expiryDate.setTimeInMillis(time);
        String timeStr = new SimpleDateFormat(getString(R.string.data_time_format)).format(time);
        expiryTimeText.setText(timeStr);
        // A non-numeric validity gives 0, so a rebuilt production date falls at midnight of the
        // expiry day itself.
        int days = NumberUtils.toInt(materialDetail.getValidity(), 0);
        // If no production date was picked yet, `productionDate` still holds the moment
        // showDatePicker created it; that moment is not after a valid expiry, so this branch is
        // skipped and that moment is shown below as the production time.
        if (productionDate.after(expiryDate)) {
            productionDate.set(expiryDate.get(Calendar.YEAR), expiryDate.get(Calendar.MONTH), expiryDate.get(Calendar.DAY_OF_MONTH),
                    0, 0, 0);
            switch (StringUtils.nullToEmpty(materialDetail.getValidityType())) {
                case "年":
                    productionDate.add(Calendar.YEAR, -days);
                    break;
                case "月":
                    productionDate.add(Calendar.MONTH, -days);
                    break;
                case "日":
                    productionDate.add(Calendar.DAY_OF_MONTH, -days);
                    break;
            }
        }
        long productionMills = productionDate.getTimeInMillis();
        // A rebuilt production date can land in the future: for example, with an unknown validity
        // type and an expiry several days ahead, it becomes midnight of that future day, and both
        // dates are then cleared.
        if (now < productionMills) {
            productionDate = null;
            expiryDate = null;
            productionTimeText.setText("");
            expiryTimeText.setText("");
            ToastUtils.showRes(R.string.create_time_re_select);
        } else {
            String timeStr2 = new SimpleDateFormat(getString(R.string.data_time_format)).format(productionMills);
            productionTimeText.setText(timeStr2);
        }
    }

    /**
     * `sb` is the text put back when input is rejected; bindFocusListeners passes a new empty
     * builder that nothing appends to, so a rejected entry empties the field.
     */
    @NonNull
    private TextWatcher createBigTextWatcher(StringBuilder sb) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rejects text that starts with optional minus signs followed by "00", such as
                // "00" or "-007". The watcher is removed around setText so that the reset does not
                // call this method again, and the cursor is then placed at the end.
                if (s.toString().matches("[-]*00.*")) {
                    bigEdit.removeTextChangedListener(this);
                    bigEdit.setText(sb.toString());
                    bigEdit.addTextChangedListener(this);
                    bigEdit.setSelection(sb.toString().length());
                    return;
                }
                // Any text that does not parse as a long, such as "-" alone or a value beyond the
                // long range, counts as 0 after the stack trace is printed.
                long big = 0;
                if (!s.toString().equals("")) {
                    try {
                        big = Long.parseLong(s.toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                // `quantity` combines both fields: with a ratio of 12, big "2" and small "5", it
                // becomes 24 + 5 = 29.
                double bigd = NumberUtils.multiply(big, unitRatio);
                double small = NumberUtils.toDouble(smallEdit.getText().toString(), 0.0);
                quantity = bigd + small;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    /**
     * The reply's "data" object becomes `materialDetail`, and its units are sorted by UnitBean's
     * natural order before the header and unit views are built.
     */
    private void loadMaterialDetail(String mid) {
        Map<String, String> extras2 = new HashMap<>();
        extras2.put("mid", "" + mid);

        InventoryUtils.sendRequest(new HttpCallback() {
            @Override
            public void onError(String error) {
                ToastUtils.show(error);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    if (jsonObject != null) {
                        if (jsonObject.has("data")) {
                            if (jsonObject.get("data") instanceof JSONObject) {
                                JSONObject obj = jsonObject.getJSONObject("data");
                                materialDetail = GsonUtils.fromJson(obj.toString(), MateriaDetail.class);
                                // The unit list is sorted in place, so the unit picker later lists
                                // the units in this order.
                                Collections.sort(materialDetail.getUnit());
                                showDetail(materialDetail);
                                // Must follow showDetail, because buildUnitText inside it is what
                                // sets `storageUnit` on first load.
                                purchaseUnit = (UnitBean) storageUnit.clone();
                                purchaseUnitText.setText(storageUnit.getName());
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, this, true, "Material/getMaterialDetail", extras2);
    }

    /**
     * Replaces `batchList` with the batches in the reply's data.list; a reply without "list"
     * leaves the previous entries in place.
     */
    private void loadMaterialBatches(String mid) {
        Map<String, String> nameValuePairs = new HashMap<>();
        nameValuePairs.put("mid", "" + mid);

        InventoryUtils.sendRequest(new HttpCallback() {
            @Override
            public void onError(String error) {
                ToastUtils.show(error);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    if (jsonObject != null) {
                        if (jsonObject.has("data")) {
                            if (jsonObject.get("data") instanceof JSONObject) {
                                JSONObject obj = jsonObject.getJSONObject("data");
                                if (obj.has("list")) {
                                    batchList.clear();
                                    JSONArray array = obj.getJSONArray("list");
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject o = array.getJSONObject(i);
                                        MateriaBatch batch = GsonUtils.fromJson(o.toString(), MateriaBatch.class);
                                        batchList.add(batch);
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, this, true, "Invoicing/getMaterialBatch", nameValuePairs);
    }

    @NonNull
    private TextWatcher createSmallTextWatcher(StringBuilder sb) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.toString().contains(".")) {
                    // Matches any text with two dots, whether next to each other or apart, such as
                    // "1..2" or "1.2.3"; such text is rolled back to `sb`.
                    if (s.toString().matches("((.*\\.{2}.*)*)|((.*\\..*){2,})")) {
                        smallEdit.removeTextChangedListener(this);
                        smallEdit.setText(sb.toString());
                        smallEdit.addTextChangedListener(this);
                        smallEdit.setSelection(sb.toString().length());
                        return;
                    } else if (s.toString().equals(".")) {
                        smallEdit.removeTextChangedListener(this);
                        smallEdit.setText("0.");
                        smallEdit.addTextChangedListener(this);
                        smallEdit.setSelection(2);
                        return;
                    }
                    String temp = s.toString();
                    int posDot = String.valueOf(temp).indexOf(".");

                    // The length after the dot includes the dot itself: "1.234" gives 5 - 1 = 4
                    // and is kept, while "1.2345" gives 5 and is rolled back.
                    if (temp.length() - posDot > 4) {
                        smallEdit.removeTextChangedListener(this);
                        smallEdit.setText(sb.toString());
                        smallEdit.addTextChangedListener(this);
                        smallEdit.setSelection(sb.toString().length());
                        return;
                    }
                }
                if (s.toString().matches("[-]*00.*")) {
                    smallEdit.removeTextChangedListener(this);
                    smallEdit.setText(sb.toString());
                    smallEdit.addTextChangedListener(this);
                    smallEdit.setSelection(sb.toString().length());
                    return;
                }
                // Text that does not parse, such as "-", counts as 0 for the small part.
                double small = 0;
                if (!s.toString().equals("")) {
                    try {
                        small = Double.parseDouble(s.toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                // The big part is read again from its field here because only this watcher is
                // attached while the small field has focus.
                String temp = bigEdit.getText().toString();
                long big = NumberUtils.toLong(temp, 0L);
                double bigd = NumberUtils.multiply(big, unitRatio);
                quantity = bigd + small;

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    /**
     * Sends the request with no parameters and parses "data" as a list of suppliers; the first one
     * becomes the default `supplier`.
     */
    private void loadSuppliers() {
        HashMap<String, String> extras = new HashMap<>();
        InventoryUtils.sendRequestWithExtras2(new HttpCallback() {
            @Override
            public void onError(String error) {
                ToastUtils.show(getString(R.string.error_supplierlist) + error);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (jsonObject.has("data")) {
                    try {
                        // A JSONException from reading "data" is shown in a toast together with
                        // the supplier-list parse message.
                        List<Suppier> list = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<List<Suppier>>() {
                        }.getType());
                        if (list != null && list.size() > 0) {
                            supplier = list.get(0);
                            supplierText.setText(supplier.getName());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.show(getString(R.string.error_supplierlist_analysis) + e.toString());
                    }
                }
            }
        }, this, true, "supplier/suppierList", extras);
    }

    /**
     * Keeps only the warehouses whose owner resolves to the current shop id, then preselects the
     * first one and its first area. Owner "12,0" resolves to "12", "12,34" resolves to "34", and a
     * value with no comma resolves to "" and does not match.
     */
    private void loadWarehouses() {
        HashMap<String, String> extras = new HashMap<>();
        InventoryUtils.sendRequestWithExtras(new HttpCallback() {
            @Override
            public void onError(String error) {
                ToastUtils.show(error);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                wares.clear();
                // This local `wares` hides the field, so the field is reached through
                // `MaterialStorageActivity.this.wares` in the loop below.
                List<Ware> wares = JsonDataParser.parseWares(jsonObject);
                if (wares != null) {
                    if (!wares.isEmpty()) {
                        for (Ware ware : wares) {
                            String name = StringUtils.nullToEmpty(ware.getOwner());
                            if (name.contains(",")) {
                                int pos = name.indexOf(",");
                                // Takes everything after the first comma, so "12,34,56" gives
                                // "34,56", which is then compared as a whole.
                                String shopName = name.substring(pos + 1, name.length());
                                if (shopName.equals("0")) {
                                    name = name.substring(0, pos);
                                } else {
                                    name = shopName;
                                }
                            } else {
                                name = "";
                            }
                            if (name.equals(ShopDataManager.getInstance().getShopId(MaterialStorageActivity.this))) {
                                MaterialStorageActivity.this.wares.add(ware);
                            }
                        }
                    }
                }

                // With no matching warehouse nothing is preselected, and a new-batch submit stops
                // at the warehouse check.
                if (!MaterialStorageActivity.this.wares.isEmpty()) {
                    selectedWare = MaterialStorageActivity.this.wares.get(0);
                    List<Area> areas = selectedWare.getAreaList();
                    if (areas != null && !areas.isEmpty()) {
                        selectedArea = areas.get(0);
                    }
                    // The text is cleared first because the names are appended after it, giving
                    // "warehouse" or "warehouse-area".
                    warehouseText.setText("");
                    warehouseText.append(selectedWare.getName());
                    if (selectedArea != null) {
                        warehouseText.append("-");
                        warehouseText.append(selectedArea.getName());
                    }
                } else {
                    ToastUtils.show("没有仓库数据，请到后台进行添加");
                }
            }
        }, this, "warehouse/warehouselist", extras);
    }

    /**
     * Each watcher is attached only while its field has focus, so text written by code while no
     * field has focus, as in refreshUnitViews, does not recompute `quantity`.
     */
    private void bindFocusListeners() {
        final TextWatcher bigWatcher = createBigTextWatcher(new StringBuilder());
        bigEdit.setOnFocusChangeListener((v, hasFocus) -> onBigFocusChanged(bigWatcher, v, hasFocus));
        final TextWatcher smallWatcher = createSmallTextWatcher(new StringBuilder());
        smallEdit.setOnFocusChangeListener((v, hasFocus) -> onSmallFocusChanged(smallWatcher, v, hasFocus));
    }

    /**
     * Adding on focus and removing on blur keeps at most one copy of the watcher attached to the
     * big field.
     */
    private void onBigFocusChanged(TextWatcher bigWatcher, View v, boolean hasFocus) {
        if (hasFocus) {
            bigEdit.addTextChangedListener(bigWatcher);
        } else {
            bigEdit.removeTextChangedListener(bigWatcher);
        }
    }

    private void onSmallFocusChanged(TextWatcher smallWatcher, View v, boolean hasFocus) {
        if (hasFocus) {
            smallEdit.addTextChangedListener(smallWatcher);
        } else {
            smallEdit.removeTextChangedListener(smallWatcher);
        }
    }

    /**
     * Each click is routed to a named handler; onCreate later removes the store-type and
     * batch-chooser handlers when it opens with a preselected batch.
     */
    private void bindClickListeners() {
        storeTypeText.setOnClickListener(v -> onStoreTypeClick(v));
        batchSelectText.setOnClickListener(v -> onChooseBatchClick(v));
        unitConversionText.setOnClickListener(v -> onUnitSwitchClick(v));
        warehouseText.setOnClickListener(v -> onWarehouseClick(v));
        purchaseUnitText.setOnClickListener(v -> onPurchaseUnitClick(v));
        supplierText.setOnClickListener(v -> onSupplierClick(v));
        productionTimeText.setOnClickListener(v -> onProductionTimeClick(v));
        expiryTimeText.setOnClickListener(v -> onExpiryTimeClick(v));
        gotoAddText.setOnClickListener(v -> onGotoAddClick(v));
        gotoEnsureText.setOnClickListener(v -> onGotoEnsureClick(v));
    }

    private void onStoreTypeClick(View v) {
        showStoreTypeDialog();
    }

    private void onChooseBatchClick(View v) {
        // The chosen batch comes back through onActivityResult under request code 1002; this
        // dereferences `materialDetail`, so it needs the detail to have loaded.
        ListOfMaterialDetailsActivity.launchForResult(this, 1002, materialDetail.getId(), 1);
    }

    private void onUnitSwitchClick(View v) {
        showUnitDialog(true);
    }

    private void onWarehouseClick(View v) {
        showWarehouseDialog();
    }

    private void onPurchaseUnitClick(View v) {
        showUnitDialog(false);
    }

    private void onSupplierClick(View v) {
        Intent intent = new Intent(this, SelectSupplierActivity.class);
        // The current supplier name is passed to the supplier screen, and its answer comes back
        // under request code 1001.
        intent.putExtra("name", supplier == null ? "" : supplier.getName());
        startActivityForResult(intent, 1001);
    }

    private void onProductionTimeClick(View v) {
        showDatePicker(true);
    }

    private void onExpiryTimeClick(View v) {
        showDatePicker(false);
    }

    private void onGotoAddClick(View v) {
        // `true` leads onSubmitted to reopen MaterialActivity for another entry, while the ensure
        // button passes `false` to show the success summary.
        submit(true);
    }

    private void onGotoEnsureClick(View v) {
        submit(false);
    }

    /**
     * Sends four independent requests; each callback writes its own fields, and those fields stay
     * at their initial values until the matching reply arrives.
     */
    private void loadData() {
        // 加载仓库
        loadWarehouses();
        // 获取物料详情
        loadMaterialDetail(materialId);
        // 获取存批次列表
        loadMaterialBatches(materialId);
        // 加载供货商
        loadSuppliers();
    }

    /**
     * Uses a two-column grid where each row's width comes from its span count, and positions past
     * the end of `detailRows` take both columns.
     */
    private void initRecyclerView() {
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position >= detailRows.size()) {
                    return 2;
                } else {
                    return detailRows.get(position).getSpanCount();
                }
            }
        });
        recyclerView.setLayoutManager(manager);
        // Starts with no data; showDetail hands the adapter its rows once the material detail
        // arrives.
        detailAdapter = new DetailTextAdapter(this, null);
        recyclerView.setAdapter(detailAdapter);
    }

    private void initTitleBar() {
        titleView.setTitleText(getString(R.string.main_storage));
        titleView.isShowBackImage(true);
        titleView.setBackOnClick(v -> onBackClick(v));
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Resets the fields that depend on the entry mode. In old-batch mode it keeps `selectedBatch`,
     * shows the batch chooser, hides the batch-code input, and locks the warehouse, price,
     * article, supplier, date and remark inputs, because those values come from the batch.
     * New-batch mode unlocks them and restores the arrow icon.
     */
    private void setMode(boolean old) {
        this.oldBatchMode = old;
        selectedWare = null;
        selectedArea = null;
        // Both modes clear the warehouse, area and supplier, so after a switch the user must pick
        // them again before a new-batch submit passes.
        supplier = null;
        if (!old) {
            selectedBatch = null;
        }
        productionDate = null;
        expiryDate = null;
        warehouseText.setText("");
        purchasePriceEdit.setText("");
        articleNoEdit.setText("");
        supplierText.setText("");
        productionTimeText.setText("");
        expiryTimeText.setText("");
        remarkEdit.setText("");
        if (old) {
            InventoryUtils.setViewVisibility(batchSelectLayout, View.VISIBLE);
            InventoryUtils.setViewVisibility(batchCodeLayout, View.GONE);
            warehouseText.setClickable(false);
            warehouseText.setCompoundDrawables(null, null, null, null);
            purchasePriceEdit.setEnabled(false);
            purchasePriceEdit.setHint("");
            articleNoEdit.setEnabled(false);
            articleNoEdit.setHint("");
            supplierText.setClickable(false);
            supplierText.setCompoundDrawables(null, null, null, null);
            productionTimeText.setClickable(false);
            productionTimeText.setCompoundDrawables(null, null, null, null);
            expiryTimeText.setClickable(false);
            expiryTimeText.setCompoundDrawables(null, null, null, null);
            remarkEdit.setEnabled(false);
        } else {
            InventoryUtils.setViewVisibility(batchSelectLayout, View.GONE);
            InventoryUtils.setViewVisibility(batchCodeLayout, View.VISIBLE);
            warehouseText.setClickable(true);
            // setCompoundDrawables draws nothing unless the drawable has bounds, hence setBounds
            // before it is reused on the four views.
            Drawable drawable = getResources().getDrawable(R.drawable.ic_right_gray_arrow);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            warehouseText.setCompoundDrawables(null, null, drawable, null);
            if (selectedWare != null) {
                warehouseText.setText("");
                warehouseText.append(selectedWare.getName());
                if (selectedWare != null) {
                    warehouseText.append("-");
                    warehouseText.append(selectedArea.getName());
                }
            }
            purchasePriceEdit.setEnabled(true);
            purchasePriceEdit.setHint(getResources().getString(R.string.hint_purchase_price));
            articleNoEdit.setEnabled(true);
            articleNoEdit.setHint(getResources().getString(R.string.choose_write));
            supplierText.setClickable(true);
            supplierText.setCompoundDrawables(null, null, drawable, null);
            productionTimeText.setClickable(true);
            productionTimeText.setCompoundDrawables(null, null, drawable, null);
            expiryTimeText.setClickable(true);
            expiryTimeText.setCompoundDrawables(null, null, drawable, null);
            remarkEdit.setEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The supplier screen returns its choice as the "bean" extra; names longer than 15
        // characters are shown at text size 10 so that they fit.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            supplier = (Suppier) data.getSerializableExtra("bean");
            if (supplier == null) {
                supplierText.setText("");
            } else {
                supplierText.setText(supplier.getName());
            }
            if (supplierText.getText().length() > 15) {
                supplierText.setTextSize(10);
            } else {
                supplierText.setTextSize(15);
            }
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            // `selectedBatch` is overwritten before the null check, so a reply without
            // "materiaBatch" clears the previous selection without refilling the views.
            selectedBatch = (MateriaBatch) data.getSerializableExtra("materiaBatch");
            int position = data.getIntExtra("position", 0);
            if (selectedBatch == null) return;
            fillBatch(position, selectedBatch);
        }
    }

    /**
     * Copies the batch's warehouse, area, supplier, price, article number, dates and remark into
     * the locked fields. It does not set `selectedWare` or `supplier`, because an old-batch submit
     * takes the warehouse and area ids from the batch itself.
     */
    private void fillBatch(int position, MateriaBatch materiaBatch) {
        batchSelectText.setText("批次" + position);
        warehouseText.setText("");
        warehouseText.append(StringUtils.nullToEmpty(materiaBatch.getWName()));
        warehouseText.append("-");
        warehouseText.append(StringUtils.nullToEmpty(materiaBatch.getAName()));
        supplierText.setText(StringUtils.nullToEmpty(materiaBatch.getSupplier()));
        if (supplierText.getText().length() > 15) {
            supplierText.setTextSize(10);
        } else {
            supplierText.setTextSize(15);
        }
        purchasePriceEdit.setText(materiaBatch.getPurchasePrice());
        articleNoEdit.setText(materiaBatch.getArticleNo());
        productionDate = null;
        productionDate = Calendar.getInstance();
        // Batch times are in seconds; a missing or non-numeric value becomes 0, which formats as
        // the epoch.
        long time = NumberUtils.toLong(materiaBatch.getProductionTime(), 0L) * 1000;
        productionDate.setTimeInMillis(time);
        String timeStr = new SimpleDateFormat(getString(R.string.data_time_format))
                .format(time);
        productionTimeText.setText(timeStr);
        expiryDate = null;
        expiryDate = Calendar.getInstance();
        long time2 = NumberUtils.toLong(materiaBatch.getExpiryTime(), 0L) * 1000;
        expiryDate.setTimeInMillis(time2);
        String timeStr2 = new SimpleDateFormat(getString(R.string.data_time_format))
                .format(time2);
        expiryTimeText.setText(timeStr2);
        remarkEdit.setText(materiaBatch.getRemark());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout must be set before initViews looks up the views.
        setContentView(R.layout.activity_material_storage);
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("mid")) {
                materialId = intent.getStringExtra("mid");
            }
            if (intent.hasExtra("batch")) {
                selectedBatch = (MateriaBatch) intent.getSerializableExtra("batch");
            }
            if (intent.hasExtra("position")) {
                batchPosition = intent.getIntExtra("position", 1);
            }
        }
        // 初始化所有视图
        initViews();
        initTitleBar();
        initRecyclerView();
        // 绑定监听器
        bindClickListeners();
        bindFocusListeners();
        // Requests are sent before setMode runs; setMode then clears the warehouse, supplier and
        // date fields once more, whether or not any reply has already arrived.
        loadData();
        // With a batch preselected through the intent, the store-type and batch-chooser clicks are
        // removed so the user cannot leave that batch. setMode(true) must come before fillBatch,
        // because setMode clears the very fields that fillBatch fills.
        if (selectedBatch != null) {
            storeTypeText.setOnClickListener(null);
            batchSelectText.setOnClickListener(null);
            //进入旧批次入库
            storeTypeText.setText(getResources().getString(R.string.old_storage_batch));
            setMode(true);
            fillBatch(batchPosition, selectedBatch);
        } else {
            storeTypeText.setText(getResources().getString(R.string.storage_batch_add));
            setMode(false);
        }
    }

    /**
     * Defaults `now` to the device clock in seconds and uses the server's "time" instead when the
     * reply has it. Nothing happens when the reply has no "data".
     */
    private void onSubmitted(JSONObject obj, boolean add) throws JSONException {
        long now = Calendar.getInstance().getTimeInMillis() / 1000;
        if (obj.has("time")) {
            now = obj.getLong("time");
        }
        if (obj.has("data")) {
            JSONObject data = obj.getJSONObject("data");
            String total = "";
            String remain = "";
            String tax = "";
            String bc = "";

            // Each total is read as a string and stays "" when its key is missing; they are passed
            // unchanged to the success screen.
            if (data.has("totalAmount")) {
                total = data.getString("totalAmount");
            }
            if (data.has("shelfAmount")) {
                remain = data.getString("shelfAmount");
            }
            if (data.has("inventoryAmount")) {
                tax = data.getString("inventoryAmount");
            }
            if (data.has("batchInfo")) {
                JSONObject batch = data.getJSONObject("batchInfo");
                if (batch.has("batchCode")) {
                    bc = batch.getString("batchCode");
                }
            }

            // The add path opens MaterialActivity for another entry, while the ensure path builds
            // the summary rows and opens the success screen; both then close this screen.
            if (add) {
                Intent intent = new Intent(this, MaterialActivity.class);
                intent.putExtra("wuliao", true);
                intent.putExtra("type", 1);
                startActivity(intent);
                finish();
            } else {
                MaterialSuccessActivity.start(MaterialStorageActivity.this,
                        1, buildDetailRows(now, bc), total, remain, tax);
                finish();
            }
        }
    }

    /**
     * buildUnitText must run first, because it sets `defaultUnit`, `minUnit` and the two unit
     * builders that the rows below read.
     */
    private void showDetail(MateriaDetail materiaDetail) {
        String unitStr = buildUnitText(materiaDetail);
        nameText.setText(materiaDetail.getName());
        detailRows.clear();
        detailRows.add(DetailTextBean.creatDetailTextBean(
                1, "简码：", R.color.color_1B88EE, materiaDetail.getBC(), R.color.color_1B88EE));
        detailRows.add(DetailTextBean.creatDetailTextBean(
                1, "品牌：", R.color.color_1B88EE, materiaDetail.getBrandName(), R.color.color_1B88EE));
        detailRows.add(DetailTextBean.creatDetailTextBean(
                1, "保质期：", R.color.color_1B88EE, materiaDetail.getValidity() + materiaDetail.getValidityType(), R.color.color_1B88EE));
        detailRows.add(DetailTextBean.creatDetailTextBean(
                1, "默认单位：", R.color.color_1B88EE, defaultUnit.getName(), R.color.color_1B88EE));
        detailRows.add(DetailTextBean.creatDetailTextBean(
                1, "最小单位：", R.color.color_1B88EE, minUnit.getName(), R.color.color_1B88EE));
        UserInfo userInfo = ShopDataManager.getInstance().getUserInfo();
        String userName = StringUtils.nullToEmpty(userInfo != null ? userInfo.getUserName() : "");
        detailRows.add(DetailTextBean.creatDetailTextBean(
                1, "操作员：", R.color.color_1B88EE, userName, R.color.color_1B88EE));
        detailRows.add(DetailTextBean.creatDetailTextBean(
                2, "物料单位：", R.color.color_1B88EE, unitDisplayBuilder.toString(), R.color.color_1B88EE));
        detailRows.add(DetailTextBean.creatDetailTextBean(
                2, "物料总量：", R.color.color_1B88EE, unitStr, R.color.color_1B88EE));
        detailRows.add(DetailTextBean.creatDetailTextBean(
                2, "分类：", R.color.color_1B88EE, "", R.color.color_1B88EE));

        // Joins the categories with ";": a top-level entry (pid "0") shows only its pName, and any
        // other entry shows "pName-name". For example, entries (pid "0", pName A) and (pName B,
        // name C) give "A;B-C".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < materiaDetail.getCate().size(); i++) {
            MateriaDetail.CateBean cateBean = materiaDetail.getCate().get(i);
            if (cateBean.getPid().equals("0")) {
                sb.append(cateBean.getPName());
            } else {
                sb.append(cateBean.getPName()).append("-").append(cateBean.getName());
            }
            if (materiaDetail.getCate().size() > 0 && (i < materiaDetail.getCate().size() - 1)) {
                sb.append(";");
            }
        }
        detailRows.add(DetailTextBean.creatDetailTextBean(2, "", R.color.color_1B88EE, sb.toString(), R.color.color_1B88EE));
        detailRows.add(DetailTextBean.creatDetailTextBean(2, "单位切换：", R.color.color_1B88EE, "", R.color.color_1B88EE));
        detailRows.add(DetailTextBean.creatDetailTextBean(
                2, "", R.color.color_1B88EE, conversionBuilder.toString(), R.color.color_1B88EE));
        // The adapter receives the same list that the span lookup reads, so widths and rows stay
        // in step.
        detailAdapter.setData(detailRows);

        refreshUnitViews();
    }

    /**
     * Shows the big field only when the storage unit differs from the minimum unit, and then
     * rewrites both fields from the current `quantity`. Clearing focus first detaches both
     * watchers, so these writes do not change `quantity`.
     */
    private void refreshUnitViews() {
        bigEdit.clearFocus();
        smallEdit.clearFocus();

        if (storageUnit.getMuId().equals(minUnit.getMuId())) {
            bigEdit.setText("");
            bigText.setText("");
            InventoryUtils.setViewVisibility(bigEdit, View.GONE);
            InventoryUtils.setViewVisibility(bigText, View.GONE);
        } else {
            InventoryUtils.setViewVisibility(bigEdit, View.VISIBLE);
            InventoryUtils.setViewVisibility(bigText, View.VISIBLE);
            bigText.setText(storageUnit.getName());
        }
        smallText.setText(minUnit.getName());
        // The current quantity, both units and `unitRatio` go to convertQuantity, and the two
        // strings it returns are written by setAmounts.
        InventoryUtils.convertQuantity(storageUnit, quantity, minUnit, unitRatio,
                (amountStr1, amountStr2) -> setAmounts(amountStr1, amountStr2));
    }

    /**
     * An empty first string means there is no whole storage-unit part, so the big field is emptied
     * and the whole amount goes to the small field.
     */
    private void setAmounts(String amountStr1, String amountStr2) {
        if (amountStr1.equals("")) {
            bigEdit.setText("");
            smallEdit.setText(amountStr2);
        } else {
            bigEdit.setText(amountStr1);
            smallEdit.setText(amountStr2);
        }
    }

    /**
     * Old-batch mode needs only a chosen batch and a nonzero amount, and takes the warehouse and
     * area from the batch. New-batch mode checks the warehouse and area, the amount, price,
     * supplier, both dates and the loaded detail, in that order, and shows the first problem
     * found.
     */
    private void submit(boolean add) {
        if (oldBatchMode) {
            if (selectedBatch == null) {
                ToastUtils.show("请选择批次!");
                return;
            } else if (quantity == 0.0) {
                ToastUtils.show("请填入入库数量/重量！");
                return;
            }

            Map<String, String> extras = new HashMap<>();
            extras.put("itemId", materialDetail.getId());
            extras.put("type", "1");
            extras.put("batchId", selectedBatch.getBatchId());
            // The double is sent as text, so an amount of 29 is sent as "29.0".
            extras.put("num", "" + quantity);
            extras.put("wid", selectedBatch.getWid());
            extras.put("areaId", selectedBatch.getAreaId());
            InventoryUtils.sendRequestWithExtras2(new HttpCallback() {
                @Override
                public void onError(String error) {
                }

                @Override
                public void onSuccess(JSONObject jsonObject) {
                    if (jsonObject != null) {
                        try {
                            onSubmitted(jsonObject, add);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, this, true, "goodsinventory/addNum", extras);
        } else {
            if (selectedWare == null || selectedArea == null) {
                ToastUtils.show("请选择仓库!");
                return;
            } else if (quantity == 0.0) {
                ToastUtils.show("请填入入库数量/重量！");
                return;
            } else if (StringUtils.isEmpty((CharSequence) purchasePriceEdit.getText().toString())) {
                ToastUtils.show("请输入进价!");
                return;
            } else if (supplier == null) {
                ToastUtils.show("请选择供应商!");
                return;
            } else if (productionDate == null) {
                ToastUtils.show("请选择生产时间!");
                return;
            } else if (expiryDate == null) {
                ToastUtils.show("请选择失效时间!");
                return;
            } else if (materialDetail == null) {
                return;
            }
            Map<String, String> extras = new HashMap<>();
            extras.put("itemId", materialDetail.getId());
            extras.put("type", "1");
            extras.put("wid", selectedWare.getId());
            extras.put("areaId", selectedArea.getId());
            extras.put("supplierId", supplier.getId());
            extras.put("totalSurplus", "" + quantity);
            extras.put("purchasePrice", purchasePriceEdit.getText().toString().trim().equals("") ?
                    "0" : purchasePriceEdit.getText().toString().trim());
            extras.put("purchaseUnit", purchaseUnit.getMuId());
            // Dates are sent in whole seconds; the division drops the milliseconds.
            String productionDateStr = "" + productionDate.getTimeInMillis() / 1000;
            extras.put("productionTime", productionDateStr);
            String expiryDateStr = "" + expiryDate.getTimeInMillis() / 1000;
            extras.put("expiryTime", expiryDateStr);
            extras.put("batchCode", batchCodeEdit.getText().toString().trim());
            extras.put("articleNo", articleNoEdit.getText().toString().trim());
            extras.put("remark", remarkEdit.getText().toString().trim());
            InventoryUtils.sendRequestWithExtras2(new HttpCallback() {
                @Override
                public void onError(String error) {
                    ToastUtils.show(error);
                }

                @Override
                public void onSuccess(JSONObject jsonObject) {
                    if (jsonObject != null) {
                        try {
                            onSubmitted(jsonObject, add);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, this, true, "goodsinventory/addInventory", extras);
        }
    }

    /**
     * Resets both unit builders, then lets CalculatingStock report the stock total, the default
     * and minimum units, the display texts and the ratio. It returns whatever the callback
     * appended to `sb` by the time CalculatingStock returns.
     */
    private String buildUnitText(MateriaDetail materiaDetail) {
        final StringBuilder sb = new StringBuilder();
        if (unitDisplayBuilder == null) {
            unitDisplayBuilder = new StringBuilder();
        }
        if (conversionBuilder == null) {
            conversionBuilder = new StringBuilder();
        }
        unitDisplayBuilder.setLength(0);
        conversionBuilder.setLength(0);
        MateriaDetail.CalculatingStock(materiaDetail, new MateriaDetail.CallBack() {
            @Override
            public void callBack(String total, UnitBean defaultUnit1, UnitBean minUnit1,
                                 String unitWithAmount, String conversion, double ratio1) {
                sb.append(total);
                defaultUnit = defaultUnit1;
                // Only the first load adopts the default unit and its ratio, so a later call keeps
                // a storage unit the user has already picked.
                if (storageUnit == null) {
                    storageUnit = defaultUnit1;
                    unitRatio = ratio1;
                }
                minUnit = minUnit1;
                unitDisplayBuilder.append(unitWithAmount);
                conversionBuilder.append(conversion);
            }
        });
        return sb.toString();
    }

    /**
     * Opens a two-item picker preselected at the item matching the current label, or at the first
     * item when none matches, and hides the keyboard before the picker opens.
     */
    private void showStoreTypeDialog() {
        List<String> typeList = new ArrayList<>();
        typeList.add(getResources().getString(R.string.storage_batch_add));
        typeList.add(getResources().getString(R.string.old_storage_batch));
        int defaultItem = 0;
        for (int i = 0; i < typeList.size(); i++) {
            String str = typeList.get(i);
            if (storeTypeText.getText().toString().equals(str)) {
                defaultItem = i;
                break;
            }
        }
        hideKeyboard();
        SinglePicker.showSingle(this, "入库选择", defaultItem, typeList,
                position -> onStoreTypeSelected(position));
    }

    /**
     * Index 0 is a new batch and any other index is an old batch; choosing the old-batch mode
     * keeps any batch already selected.
     */
    private void onStoreTypeSelected(int item) {
        // 打开或者关闭旧批次入库功能
        if (item == 0) {
            storeTypeText.setText(getResources().getString(R.string.storage_batch_add));
            setMode(false);
        } else {
            storeTypeText.setText(getResources().getString(R.string.old_storage_batch));
            setMode(true);
        }
    }

    /**
     * @param isProductionTime : true表示生产日期，false表示失效日期
     */
    private void showDatePicker(boolean isProductionTime) {
        // The picker allows dates from ten years before to ten years after the current date.
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, -10);
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 10);
        // The date handlers write into these calendars, so both must exist before the picker can
        // return; a new one holds the current moment.
        if (productionDate == null) {
            productionDate = Calendar.getInstance();
        }
        if (expiryDate == null) {
            expiryDate = Calendar.getInstance();
        }
        String headerText = isProductionTime ? "请选择生产时间" : "请选择失效时间";
        Calendar defaultDate = isProductionTime ? productionDate : expiryDate;
        DatePickerHelper.show(this, headerText, startDate, endDate,
                defaultDate, date -> onDatePicked(isProductionTime, date));
    }

    private void onDatePicked(boolean isProductionTime, Date date) {
        if (isProductionTime) {
            onProductionDatePicked(date);
        } else {
            onExpiryDatePicked(date);
        }
    }

    /**
     * @param isStorageUnit : true表示入库单位，false表示进价单位
     */
    private void showUnitDialog(boolean isStorageUnit) {
        // Lists the material's sorted units. The preselected item is the current storage unit in
        // both modes, even when choosing the purchase unit, and falls back to index 0 when no unit
        // id matches. This needs `materialDetail` and `storageUnit` to be set.
        List<UnitBean> units = materialDetail.getUnit();
        List<String> options = new ArrayList<>();
        int defaultItem = 0;
        for (int i = 0; i < units.size(); i++) {
            UnitBean unit = units.get(i);
            if (unit.getMuId().equals(storageUnit.getMuId())) {
                defaultItem = i;
            }
            options.add(unit.getName());
        }
        hideKeyboard();
        SinglePicker.showSingle(this, "单位切换", defaultItem, options,
                item -> onUnitSelected(units, isStorageUnit, item));
    }

    /**
     * Picking a storage unit sets the ratio from that unit's value, where a non-numeric value
     * gives 0.0, and then spreads the unchanged `quantity` over the fields again. Picking a
     * purchase unit only changes the unit sent with the price.
     */
    private void onUnitSelected(List<UnitBean> units, boolean isStorageUnit, int item) {
        UnitBean unit = units.get(item);
        if (isStorageUnit) {
            storageUnit = null;
            storageUnit = unit;
            unitRatio = NumberUtils.toDouble(storageUnit.getValue(), 0.0);
            refreshUnitViews();
        } else {
            purchaseUnit = null;
            purchaseUnit = (UnitBean) unit.clone();
            purchaseUnitText.setText(unit.getName());
        }
    }

    /**
     * Builds the two parallel picker lists from `wares` and works out which warehouse and area to
     * preselect: the current warehouse's index (or 0), and its current area's index (or 0).
     */
    private void showWarehouseDialog() {
        wareOptions.clear();
        areaOptions.clear();
        int defaultWare = 0;
        int defaultArea = 0;
        List<Area> areas;
        for (int i = 0; i < wares.size(); i++) {
            Ware mWare = wares.get(i);
            if (selectedWare == null) {
                defaultWare = 0;
            } else if (selectedWare.getId().equals(mWare.getId())) {
                defaultWare = i;
            }
            wareOptions.add(mWare);
            areas = mWare.getAreaList();
            if (areas != null && !areas.isEmpty()) {
                for (int j = 0; j < areas.size(); j++) {
                    Area area = areas.get(j);
                    // With no selected area, the loop stops at the first area and `defaultArea`
                    // stays 0.
                    if (selectedArea != null) {
                        if (selectedWare != null && selectedWare.getId().equals(mWare.getId())
                                && selectedArea.getId().equals(area.getId())) {
                            defaultArea = j;
                            break;
                        }
                    } else {
                        defaultArea = 0;
                        break;
                    }
                }
            } else {
                if (selectedWare != null && selectedWare.getId().equals(mWare.getId())) {
                    defaultArea = 0;
                }
                // A warehouse with no areas gets one empty Area so that the area column still has
                // an entry for it.
                areas = new ArrayList<>();
                areas.add(new Area());
            }
            areaOptions.add(areas);
        }
        WarePicker.showDual(this, defaultWare, defaultArea, wareOptions, areaOptions,
                (wareIndex, areaIndex) -> onWarehouseSelected(wareIndex, areaIndex));
    }

    /**
     * The picked area is taken from the warehouse's real area list only when the index is in
     * range. Picking the empty placeholder therefore leaves `selectedArea` null, and a new-batch
     * submit then asks for a warehouse again.
     */
    private void onWarehouseSelected(int wareIndex, int areaIndex) {
        selectedWare = null;
        selectedWare = wareOptions.get(wareIndex);
        selectedArea = null;
        List<Area> areas = selectedWare.getAreaList();
        if (areas != null && !areas.isEmpty() && areas.size() > areaIndex) {
            selectedArea = areas.get(areaIndex);
        }
        warehouseText.setText("");
        warehouseText.append(selectedWare.getName());
        if (selectedArea != null) {
            warehouseText.append("-");
            warehouseText.append(selectedArea.getName());
        }
    }

}
