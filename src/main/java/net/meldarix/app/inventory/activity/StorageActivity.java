/*
 * Records incoming stock for one goods item, either as a new batch or as more quantity on an
 * existing batch. onCreate reads the goods id, an optional batch and the isFromGoods flag from the
 * intent, then starts three requests: goods detail, warehouses and suppliers. Their callbacks fill
 * the form and set defaults. The shared fields (wareId, areaId, supplierId, batchId,
 * productionTime, expiryTime, num) are written by those callbacks, by the pickers and by
 * onActivityResult. checkAndSubmit reads them, validates them according to storageType, and calls
 * submitAddInventory or submitAddNum. On a successfully parsed response the screen opens either
 * the result screen or the shelving screen and then finishes.
 */
package net.meldarix.app.inventory.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.base.BaseActivity;
import net.meldarix.app.inventory.entity.Area;
import net.meldarix.app.inventory.entity.BatchInfoEntity;
import net.meldarix.app.inventory.entity.Category;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.entity.StorageResultEntity;
import net.meldarix.app.inventory.entity.Suppier;
import net.meldarix.app.inventory.entity.Ware;
import net.meldarix.app.inventory.mvp.ui.activity.GoodsBatchListActivity;
import net.meldarix.app.inventory.mvp.ui.activity.GoodsListActivity;
import net.meldarix.app.inventory.mvp.ui.utils.GsonUtils;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.utils.http.HttpCallback;
import net.meldarix.app.inventory.mvp.ui.utils.data.JsonDataParser;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.meldarix.app.inventory.mvp.ui.widget.EditTextEx;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for every tappable row registered in initViews; onClick dispatches on
 * the view id.
 */
public class StorageActivity extends BaseActivity implements View.OnClickListener {

    private BaseTitleView titleView;
    private ImageView batchStarView;
    private TextView storageSelectView;
    private TextView batchNameView;
    private EditText batchCodeEdit;
    private EditText artNoEdit;
    private TextView batchSelectView;
    private TextView artNoAlreadyView;
    private TextView supplierNameView;
    private TextView supplierAlreadyView;
    private TextView expiryDateView;
    private TextView expiryAlreadyView;
    private TextView createTimeView;
    private TextView createTimeAlreadyView;

    private RelativeLayout batchCodeLayout;
    private LinearLayout supplierLayout;
    private RelativeLayout createTimeLayout;
    private RelativeLayout expiryLayout;
    private LinearLayout wareAreaLayout;
    private View createLine;
    private View expiryLine;
    private EditText remarkEdit;

    private LinearLayout storageSelectLayout;
    private View storageLine;
    private TextView wareAreaView;
    private EditTextEx numEdit;

    private TextView goodNameView;
    private TextView barCodeView;
    private TextView brandView;
    private TextView categoryView;
    private TextView specificationView;
    private TextView expirationView;

    private TextView unitView;
    private TextView priceView;

    private TextView continueAddView;
    private TextView confirmSubmitView;

    /**
     * Goods id taken from the "gid" extra. It is sent as gid to the detail request and as itemId
     * on both submits.
     */
    private String goodsId = "";
    private String supplierName = "";
    /**
     * Batch being topped up. It comes from the "batch" extra or from the batch list result (type
     * 4). submitAddNum reads its warehouse and area, so it must be non-null on the existing-batch
     * path.
     */
    private BatchInfoEntity batchInfo;
    /**
     * Label of the chosen mode. checkAndSubmit only checks that it is non-empty.
     */
    private String storageMethod = "";
    private String supplierId = "";
    /**
     * Quantity text. It is read from numEdit at submit time and cleared after a "continue" submit.
     */
    private String num = "";
    private String artNo = "";
    private String wareId = "";
    /**
     * Area id of the chosen warehouse. An empty value blocks a new-batch submit, and the blank
     * area entry in the warehouse picker sets it back to empty.
     */
    private String areaId = "";
    private String batchCode = "";
    private String batchId = "";
    /**
     * Production date as epoch milliseconds in decimal text. submitAddInventory divides it by 1000
     * before sending.
     */
    private String productionTime = "";
    /**
     * Expiry date, held in the same millisecond text form as productionTime and converted the same
     * way on submit.
     */
    private String expiryTime = "";
    private GoodInfoEntity goodInfo;

    private OptionsPickerView warePicker;
    private TimePickerView createTimePicker;
    private TimePickerView expiryPicker;
    /**
     * Reference "now" in seconds, taken from the device clock until the goods detail response
     * supplies "time". Each date check multiplies it by 1000 before comparing it with picker
     * milliseconds.
     */
    private long createTimestamp = Calendar.getInstance().getTimeInMillis() / 1000;
    /**
     * Currently chosen production date. It seeds the production picker, and it is the lower bound
     * of the expiry picker's range.
     */
    private Calendar createCalendar = Calendar.getInstance();
    /**
     * Currently chosen expiry date, used as the expiry picker's initial position.
     */
    private Calendar expiryCalendar = Calendar.getInstance();

    /**
     * Time of the last accepted tap on the supplier or batch row. Both rows share it, so a tap on
     * either one within 1000 ms of an accepted tap on the other is ignored.
     */
    private long lastClickTime = 0L;
    private TextView totalNumView;   //总库存
    private TextView shelvesNumView; //上架
    private TextView stockNumView;   //库存
    private TextView inPriceView;    //进货价
    private TextView totalTitleView;
    private TextView shelvesTitleView;
    private TextView stockTitleView;

    private OptionsPickerView wareAreaPicker;

    /**
     * Selects the validation and submit path in checkAndSubmit and which date rows react to taps.
     */
    private int storageType = 0; //进货方式：0：新批次;1：已有批次
    /**
     * From the "isFromGoods" extra. When true, the screen stays in existing-batch mode, the mode
     * and warehouse rows ignore taps, and back does not open the goods list.
     */
    private boolean fromGoods = false;
    /**
     * Warehouses that belong to the current shop. It is refilled on every successful warehouse
     * load and supplies the defaults and the picker data.
     */
    private List<Ware> wareList = new ArrayList<>();
    private EditText purchasePriceEdit;

    /**
     * Views must exist before showBatchInfo and updateStorageMode touch them, so initViews runs
     * first. At this point goodInfo is still null, so showBatchInfo shows the batch dates
     * unconditionally. The three requests are asynchronous, and their callbacks may arrive in any
     * order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage);
        Intent intent = getIntent();
        if (null != intent) {
            fromGoods = intent.getBooleanExtra("isFromGoods", false);
            // batchInfo must be assigned before initViews, which disables the purchase price field
            // when a batch was passed in.
            batchInfo = (BatchInfoEntity) intent.getSerializableExtra("batch");
            goodsId = intent.getStringExtra("gid");
        }
        initViews();
        // batchId is not set here. showGoodsDetail sets it once the goods detail arrives, or
        // onActivityResult sets it after a batch is chosen.
        if (null != batchInfo) {
            showBatchInfo(batchInfo);
        }
        loadGoodsDetail();
        updateStorageMode();
        // false means only the defaults are applied and no picker is shown.
        loadWarehouses(false);
        loadSuppliers();
    }

    /**
     * Posts gid to Invoicing/getGoodsDetail, stores the parsed detail in goodInfo and redraws it
     * through showGoodsDetail(fromGoods). It runs at start-up and again after a successful
     * new-batch submit. Each run resets the default production and expiry dates when the goods has
     * a validity period.
     */
    private void loadGoodsDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("gid", goodsId);
        InventoryUtils.sendRequestWithExtras(new HttpCallback() {
            @Override
            public void onError(String msg) {
                ToastUtils.showText(msg + "");
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // Server "time" replaces the device-based createTimestamp, so later date
                    // checks compare against the server's notion of now.
                    if (response.has("time")) {
                        createTimestamp = response.getLong("time");
                    }
                    if (response.has("data")) {
                        JSONObject data = null;
                        try {
                            data = response.getJSONObject("data");
                            goodInfo = GsonUtils.fromJson(data.toString(), GoodInfoEntity.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs only when goodInfo is set. If parsing data failed, goodInfo keeps
                        // its earlier value.
                        if (null != goodInfo) {
                            showGoodsDetail(fromGoods);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, this, false, "Invoicing/getGoodsDetail", params);
    }

    /**
     * 加载仓库信息
     */
    private void loadWarehouses(final boolean doApnDate) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "0");
        InventoryUtils.sendRequestWithExtras(new HttpCallback() {

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(JSONObject response) {
                // The list is cleared first so repeated loads from the warehouse row do not pile
                // up duplicates.
                wareList.clear();
                List<Ware> wareEntitiesList = JsonDataParser.parseWares(response);
                if (wareEntitiesList != null && !wareEntitiesList.isEmpty()) {
                    for (Ware bean : wareEntitiesList) {
                        // The owner holds an id pair. The branch is taken from after the first
                        // comma, and if that part is "0" the part before the comma is used
                        // instead. For example, "12,34" gives "34" and "12,0" gives "12"; without
                        // a comma branchId stays empty.
                        String idAndBranchId = StringUtils.toSafeString(bean.getOwner());
                        String branchId = "";
                        if (idAndBranchId.contains(",")) {
                            int end = idAndBranchId.indexOf(",");
                            branchId = idAndBranchId.substring(end + 1, idAndBranchId.length());
                            if ("0".equals(branchId)) {
                                branchId = idAndBranchId.substring(0, end);
                            }
                        }
                        String currentBranchId = ShopDataManager.getInstance().getShopId(StorageActivity.this);
                        // Only warehouses whose branch equals the current shop id are kept; all
                        // others are dropped.
                        if (branchId.equals(currentBranchId)) {
                            wareList.add(bean);
                        }
                    }
                }
                if (null != wareList && !wareList.isEmpty()) {
                    if (doApnDate) {
                        // The picker is built from wareList before the defaults below are written,
                        // so opening it does not depend on them.
                        showWarePicker(wareList);
                    }

                    Ware bean = wareList.get(0);
                    String name = StringUtils.toSafeString(bean.getName());
                    wareId = bean.getId();
                    List<Area> areas = bean.getAreaList();
                    // If the first warehouse has no areas, areaId keeps its previous value and the
                    // label shows only the warehouse name.
                    if (areas != null && !areas.isEmpty()) {
                        Area areaBean = areas.get(0);
                        areaId = areaBean.getId();
                        String areaName = StringUtils.toSafeString(areaBean.getName());
                        name = name + "-" + areaName;
                    }
                    wareAreaView.setText(name);
                } else {
                    // With no matching warehouse, wareId and areaId are left unchanged, so a
                    // new-batch submit keeps failing its warehouse check.
                    ToastUtils.showText("没有仓库数据，请到后台进行添加");
                }
            }
        }, this, false, "Warehouse/warehouseList", params);
    }

    /**
     * Built once on the first production-date tap. The wheels span ten years either side of the
     * moment it is built. Confirming a date stores it and, if the goods has a validity period,
     * derives the expiry from it.
     */
    private void initCreateTimePicker() {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.YEAR, -10);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 10);
        createTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                long time = date.getTime();
                SimpleDateFormat df = new SimpleDateFormat(getString(R.string.data_time_format));
                String format1 = df.format(new Date(date.getTime()));
                //比较生产时间不能晚于当前时间
                if (InventoryUtils.isSameDay(StorageActivity.this, createTimestamp, time) || time <= createTimestamp * 1000) {
                    createTimeView.setText(format1);
                    createCalendar.setTime(date);
                    productionTime = time + "";
                } else {
                    ToastUtils.showText(getString(R.string.create_time_re_select));
                    return;
                }
                //如果已经选择了生产日期，则同时赋值失效日期
                if (null != goodInfo) {
                    // Working on a clone keeps createCalendar at the production date while the
                    // period is added.
                    Calendar cloneCreate = (Calendar) createCalendar.clone();
                    String validity = goodInfo.getValidity();
                    int validityInts = NumberUtils.parseInt(validity,0);
                    if (0 != validityInts) {
                        String validityType = StringUtils.toSafeString(goodInfo.getValidityType());
                        // An unrecognised validityType adds nothing, so the expiry equals the
                        // production date and passes only if that day is today or later.
                        switch (validityType) {
                            case "0": //月
                                cloneCreate.add(Calendar.MONTH, validityInts);
                                break;
                            case "1": //天
                                cloneCreate.add(Calendar.DAY_OF_YEAR, validityInts);
                                break;
                            case "2": //年
                                cloneCreate.add(Calendar.YEAR, validityInts);
                                break;
                        }
                        long expiryTime = cloneCreate.getTimeInMillis();
                        // The local expiryTime shadows the field, which is why the field is
                        // written through StorageActivity.this.
                        if (InventoryUtils.isSameDay(StorageActivity.this, createTimestamp, expiryTime)
                                || expiryTime > createTimestamp * 1000) {
                            expiryCalendar = cloneCreate;
                            String result = df.format(new Date(expiryCalendar.getTime().getTime()));
                            expiryDateView.setText(result);
                            StorageActivity.this.expiryTime = expiryTime + "";
                        } else {
                            // An expiry already in the past is cleared rather than kept. Because
                            // the field is emptied, checkAndSubmit will ask for a new expiry date
                            // when the goods has a validity period.
                            ToastUtils.showText(getString(R.string.invalidTime_re_select));
                            StorageActivity.this.expiryTime = "";
                            expiryDateView.setText(null);
                        }
                    }
                }
            }
        }).setDate(createCalendar).setRangDate(start, end)
                .setLayoutRes(R.layout.pickerview_date_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        View title = v.findViewById(R.id.ll_title);
                        title.setOnClickListener(null);
                        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                        tvTitle.setText(getString(R.string.select_create_time));
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onTimeSelect with the wheel's date. The picker
                                // is dismissed only after that, so the listener runs on every
                                // confirm.
                                createTimePicker.returnData();
                                createTimePicker.dismiss();
                            }
                        });
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                createTimePicker.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .isCenterLabel(false) //是否只显示中间的label , 默认不显示，将label 显示在每个item的后面
                .setDividerColor(Color.parseColor("#DDDDDD"))
                .isCyclic(true)
                .setContentTextSize(20)
                .setLineSpacingMultiplier(6f)
                .build();
    }

    /**
     * Rebuilt on every expiry tap, so its range starts at whatever createCalendar holds at that
     * moment and its wheel opens at expiryCalendar.
     */
    private void initExpiryPicker() {
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 10);
        expiryPicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Snapshot of the expiry before this pick, restored into expiryCalendar further
                // down.
                Calendar currentLastTime = (Calendar) expiryCalendar.clone();
                long time = date.getTime();
                SimpleDateFormat df = new SimpleDateFormat(getString(R.string.data_time_format));
                //比较失效时间不能早于当前日期
                if (InventoryUtils.isSameDay(StorageActivity.this, createTimestamp, time) || time >= createTimestamp * 1000) {
                    expiryCalendar.setTime(date);
                } else {
                    ToastUtils.showText(getString(R.string.invalidTime_re_select));
                    return;
                }

                // The label text is formatted now, before expiryCalendar is put back to its
                // earlier value.
                String result = df.format(expiryCalendar.getTime());
                // Without goodInfo only expiryCalendar moves; the label and expiryTime keep their
                // old values.
                if (null != goodInfo) {
                    String validity = goodInfo.getValidity();
                    int validityInts = NumberUtils.parseInt(validity,0);
                    // A production date is derived backwards by subtracting the validity period.
                    // For example, an expiry 30 days ahead with validity 10 of type "1" gives a
                    // production date 20 days ahead.
                    Calendar cloneExpiry = (Calendar) expiryCalendar.clone();
                    if (0 != validityInts) {
                        String validityType = StringUtils.toSafeString(goodInfo.getValidityType());
                        switch (validityType) {
                            case "0": //月
                                cloneExpiry.add(Calendar.MONTH, -validityInts);
                                break;
                            case "1": //天
                                cloneExpiry.add(Calendar.DAY_OF_YEAR, -validityInts);
                                break;
                            case "2": //年
                                cloneExpiry.add(Calendar.YEAR, -validityInts);
                                break;
                        }
                    }
                    //修改已有的生产和失效时间
                    expiryCalendar = currentLastTime;
                    long createTime = cloneExpiry.getTimeInMillis();
                    // The derived date replaces the production date only when validity is positive
                    // and the current production date lies after the present moment. Otherwise the
                    // user's production date stays.
                    if (createCalendar.after(Calendar.getInstance()) && validityInts > 0) {
                        createCalendar = cloneExpiry;
                    }
                    // The label is refreshed from createCalendar whether or not the derived date
                    // was taken.
                    java.util.Date createDate = createCalendar.getTime();
                    String createTimeStr = df.format(new Date(createDate.getTime()));
                    createTimeView.setText(createTimeStr);
                    createCalendar.setTime(createDate);
                    // productionTime takes the date shown in the label, so the value sent on
                    // submit matches it.
                    StorageActivity.this.productionTime = createDate.getTime() + "";

                    expiryDateView.setText(result);
                    StorageActivity.this.expiryTime = time + "";
                }
            }
        }).setDate(expiryCalendar).setRangDate(createCalendar, end)
                .setLayoutRes(R.layout.pickerview_date_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        View title = v.findViewById(R.id.ll_title);
                        title.setOnClickListener(null);
                        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                        tvTitle.setText(getString(R.string.select_invalidTime));
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                expiryPicker.returnData();
                                expiryPicker.dismiss();
                            }
                        });
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                expiryPicker.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .isCenterLabel(false) //是否只显示中间的label , 默认不显示，将label 显示在每个item的后面
                .setDividerColor(Color.parseColor("#DDDDDD"))
                .isCyclic(true)
                .setContentTextSize(20)
                .setLineSpacingMultiplier(6f)
                .build();
    }

    /**
     * Sets the form to existing-batch mode when the screen was opened from goods, otherwise to
     * new-batch mode. The same visibility pattern appears in the mode picker's listener and in
     * showGoodsDetail, so a layout change must be made in all three places.
     */
    private void updateStorageMode() {
        if (fromGoods) {
            //进货：已有批次
            batchStarView.setVisibility(View.VISIBLE);
            storageSelectView.setText(getString(R.string.old_storage_batch));
            batchNameView.setText(getString(R.string.select_batch));
            batchSelectView.setVisibility(View.VISIBLE);
            batchCodeEdit.setVisibility(View.GONE);
            artNoEdit.setVisibility(View.GONE);
            artNoAlreadyView.setVisibility(View.VISIBLE);
            supplierAlreadyView.setVisibility(View.VISIBLE);
            supplierNameView.setVisibility(View.GONE);
            expiryAlreadyView.setVisibility(View.VISIBLE);
            expiryDateView.setVisibility(View.GONE);
            createTimeAlreadyView.setVisibility(View.VISIBLE);
            createTimeView.setVisibility(View.GONE);

            storageMethod = getString(R.string.old_storage_batch);
            // Existing batches keep their recorded purchase price, so the field is locked;
            // new-batch mode unlocks it.
            storageType = 1;
            purchasePriceEdit.setEnabled(false);
        } else {
            //进货：新批次
            batchCodeLayout.setVisibility(View.VISIBLE);
            storageLine.setVisibility(View.VISIBLE);
            batchStarView.setVisibility(View.INVISIBLE);
            storageSelectView.setText(getString(R.string.storage_batch_add));
            batchNameView.setText(getString(R.string.storage_batch));
            batchCodeEdit.setVisibility(View.VISIBLE);
            batchSelectView.setVisibility(View.GONE);
            artNoEdit.setVisibility(View.VISIBLE);
            artNoAlreadyView.setVisibility(View.GONE);
            supplierAlreadyView.setVisibility(View.GONE);
            supplierNameView.setVisibility(View.VISIBLE);
            expiryAlreadyView.setVisibility(View.GONE);
            expiryDateView.setVisibility(View.VISIBLE);
            createTimeAlreadyView.setVisibility(View.GONE);
            createTimeView.setVisibility(View.VISIBLE);

            storageMethod = getString(R.string.storage_batch_add);
            storageType = 0;
            purchasePriceEdit.setEnabled(true);
        }
    }

    /**
     * Warehouse column of the warehouse and area picker. It runs parallel to options2Items, index
     * for index.
     */
    private ArrayList<Ware> options1Items = new ArrayList<>();
    /**
     * Area column, one list per warehouse in options1Items.
     */
    private ArrayList<List<Area>> options2Items = new ArrayList<>();
    /**
     * Last confirmed warehouse and area indices, used to reopen the picker on the previous choice.
     */
    private int wareIndex = 0;
    private int areaIndex = 0;

    /**
     * Builds a fresh mode picker on each tap of the mode row. warePicker holds it. Option 0
     * switches to new-batch mode and option 1 switches to existing-batch mode.
     */
    private void initStorageTypePicker() {
        warePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The batch row is shown for both modes; only its contents switch between a code
                // field and a batch selector.
                batchCodeLayout.setVisibility(View.VISIBLE);
                storageLine.setVisibility(View.VISIBLE);
                switch (options1) {
                    case 0:
                        //新批次
                        batchStarView.setVisibility(View.INVISIBLE);
                        storageSelectView.setText(getString(R.string.storage_batch_add));
                        batchNameView.setText(getString(R.string.storage_batch));
                        batchCodeEdit.setVisibility(View.VISIBLE);
                        batchSelectView.setVisibility(View.GONE);
                        artNoEdit.setVisibility(View.VISIBLE);
                        artNoAlreadyView.setVisibility(View.GONE);
                        supplierAlreadyView.setVisibility(View.GONE);
                        supplierNameView.setVisibility(View.VISIBLE);
                        expiryAlreadyView.setVisibility(View.GONE);
                        expiryDateView.setVisibility(View.VISIBLE);
                        createTimeAlreadyView.setVisibility(View.GONE);
                        createTimeView.setVisibility(View.VISIBLE);
                        // The warehouse row is shown only for new batches. An existing batch
                        // brings its own warehouse and area, which submitAddNum sends.
                        wareAreaLayout.setVisibility(View.VISIBLE);

                        storageMethod = getString(R.string.storage_batch_add);
                        storageType = 0;
                        purchasePriceEdit.setEnabled(true);
                        break;
                    case 1:
                        //已有批次
                        batchStarView.setVisibility(View.VISIBLE);
                        storageSelectView.setText(getString(R.string.old_storage_batch));
                        batchNameView.setText(getString(R.string.select_batch));
                        batchSelectView.setVisibility(View.VISIBLE);
                        batchCodeEdit.setVisibility(View.GONE);
                        artNoEdit.setVisibility(View.GONE);
                        artNoAlreadyView.setVisibility(View.VISIBLE);
                        supplierAlreadyView.setVisibility(View.VISIBLE);
                        supplierNameView.setVisibility(View.GONE);
                        expiryAlreadyView.setVisibility(View.VISIBLE);
                        expiryDateView.setVisibility(View.GONE);
                        createTimeAlreadyView.setVisibility(View.VISIBLE);
                        createTimeView.setVisibility(View.GONE);
                        // Switching modes leaves batchId, supplierId and the other stored values
                        // as they were; only the visible fields and storageType change.
                        wareAreaLayout.setVisibility(View.GONE);

                        storageMethod = getString(R.string.old_storage_batch);
                        storageType = 1;
                        purchasePriceEdit.setEnabled(false);
                        break;
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_opition, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        View title = v.findViewById(R.id.ll_title);
                        title.setOnClickListener(null);
                        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                        tvTitle.setText(getString(R.string.ware_select));
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming delivers the wheel position to onOptionsSelect before
                                // the dialog closes.
                                warePicker.returnData();
                                warePicker.dismiss();
                            }
                        });
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                warePicker.dismiss();
                            }
                        });
                    }
                })
                .setDividerColor(Color.parseColor("#DDDDDD"))
                .setContentTextSize(20)
                .setLineSpacingMultiplier(6f)
                .isDialog(false)//是否显示为对话框样式
                .build();
    }

    /**
     * 加载供应商List
     */
    private void loadSuppliers() {
        HashMap<String, String> map = new HashMap<>();
        InventoryUtils.sendRequestWithExtras(new HttpCallback() {
            @Override
            public void onError(String msg) {
                ToastUtils.showText(getString(R.string.error_supplierlist) + msg);
            }

            @Override
            public void onSuccess(JSONObject response) {
                if (response.has("data")) {
                    try {
                        Type listType = new TypeToken<List<Suppier>>() {
                        }.getType();
                        Gson gson = new Gson();
                        // A missing or non-string "data" value throws JSONException and ends in
                        // the parse-error toast.
                        String data = response.getString("data");
                        List<Suppier> list = gson.fromJson(data, listType);
                        if (null != list && !list.isEmpty()) {
                            Suppier supplierBean = list.get(0);
                            supplierId = supplierBean.getId();
                            String name = supplierBean.getName();  //设默认值
                            supplierNameView.setText(name);
                            supplierName = name;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showText(getString(R.string.error_supplierlist_analysis) + e.toString());
                    }
                }
            }
        }, this, false, "supplier/suppierList", map);
    }

    @Override
    public void onClick(View v) {
        hideKeyboard();
        switch (v.getId()) {
            case R.id.id_rl_create_time:
                //生产日期
                if (storageType != 1) {
                    // The production picker is created once. It is then reset to createCalendar
                    // before each show, so it opens on the stored date.
                    if (null == createTimePicker) {
                        initCreateTimePicker();
                    }
                    createTimePicker.setDate(createCalendar);
                    createTimePicker.show();
                } else {
                    ToastUtils.showRes(R.string.label_info_warning_start_ruku);
                }
                break;
            case R.id.id_rl_expiry:
                //失效日期
                if (storageType != 1) {
                    // Rebuilt each time so the range picks up a production date changed since the
                    // last tap.
                    initExpiryPicker();
                    expiryPicker.show();
                } else {
                    ToastUtils.showRes(R.string.label_info_warning_end_ruku);
                }
                break;
            case R.id.id_rl_supplier:
                //供应商
                if (storageType == 0) { //已有批次，不支持选择供应商
                    long timeInMillis = Calendar.getInstance().getTimeInMillis();
                    // Debounce: a tap within 1000 ms of the last accepted tap is ignored, so a
                    // double tap does not open the list twice.
                    if (timeInMillis - lastClickTime > 1000) {
                        lastClickTime = timeInMillis;
                        Intent intent = new Intent(this, SelectSupplierActivity.class);
                        intent.putExtra("name", supplierName);
                        // The supplier list and the batch list share request code 11010.
                        // onActivityResult tells their results apart by the "type" extra.
                        startActivityForResult(intent, 11010);
                    }
                }
                break;
            case R.id.id_rl_wareArea:
                if (fromGoods) {
                    return;
                }
                //仓区位置
                if (null != goodInfo) {
                    loadWarehouses(true);
                }
                break;
            case R.id.rl_batch_code:
                //批次号
                if (storageType == 1 && !fromGoods) {
                    long timeInMillis = Calendar.getInstance().getTimeInMillis();
                    if (timeInMillis - lastClickTime > 1000) {
                        lastClickTime = timeInMillis;
                        Intent intent = new Intent(this, GoodsBatchListActivity.class);
                        intent.putExtra("gid", goodsId);
                        intent.putExtra("goodsInfo", goodInfo);
                        intent.putExtra("type", 1);
                        startActivityForResult(intent, 11010);
                    }
                }
                break;
            case R.id.select_storage:
                //选择进货方式
                if (fromGoods) {
                    return;
                }
                // Order must match the cases in initStorageTypePicker: index 0 is a new batch and
                // index 1 is an existing batch.
                List<String> storageTypeList = new ArrayList<>();
                storageTypeList.add(getString(R.string.storage_batch_add));
                storageTypeList.add(getString(R.string.old_storage_batch));
                initStorageTypePicker();
                warePicker.setPicker(storageTypeList);
                // storageType doubles as the wheel index, so the picker opens on the current mode.
                warePicker.setSelectOptions(storageType);
                warePicker.show();
                break;
            case R.id.confirm_submit:
                //完成，进行提交请求
                checkAndSubmit(0);
                break;
            case R.id.continue_add:
                //继续添加，弹到上架界面
                checkAndSubmit(1);
                break;
        }
    }

    /**
     * Finds and wires every view. It must run before any method that writes to a view, which is
     * why onCreate calls it first.
     */
    private void initViews() {
        titleView = (BaseTitleView) findViewById(R.id.titleView);
        createLine = (View) findViewById(R.id.createLine);
        expiryLine = (View) findViewById(R.id.expiryLine);
        // 总库存
        totalNumView = (TextView) findViewById(R.id.tv_total_num);
        // 上架数量
        shelvesNumView = (TextView) findViewById(R.id.tv_shelves_num);
        // 库存数量
        stockNumView = (TextView) findViewById(R.id.tv_stock_num);
        inPriceView = findViewById(R.id.txvInPrice);
        // The price label shows "--" until a batch supplies a purchase price.
        inPriceView.setText(String.format(getString(R.string.good_detail_inPrice),"--"));
        priceView = findViewById(R.id.txvPrice);


        continueAddView = (TextView) findViewById(R.id.continue_add);
        continueAddView.setOnClickListener(this);
        confirmSubmitView = (TextView) findViewById(R.id.confirm_submit);
        confirmSubmitView.setOnClickListener(this);

        storageSelectView = (TextView) findViewById(R.id.id_storage_select);
        storageSelectLayout = (LinearLayout) findViewById(R.id.select_storage);
        storageSelectLayout.setOnClickListener(this);
        storageLine = (View) findViewById(R.id.storage_line);
        batchNameView = (TextView) findViewById(R.id.batch_name);
        batchSelectView = (TextView) findViewById(R.id.id_batchselect);
        batchCodeEdit = (EditText) findViewById(R.id.edit_batch_code);
        batchCodeLayout = (RelativeLayout) findViewById(R.id.rl_batch_code);
        batchCodeLayout.setOnClickListener(this);

        wareAreaView = (TextView) findViewById(R.id.id_wareArea);
        wareAreaLayout = (LinearLayout) findViewById(R.id.id_rl_wareArea);
        wareAreaLayout.setOnClickListener(this);
        numEdit = (EditTextEx) findViewById(R.id.id_edit_num);
        numEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting all on tap lets the next keystrokes replace the whole quantity.
                numEdit.selectAll();
            }
        });

        goodNameView = (TextView) findViewById(R.id.id_good_name);
        barCodeView = (TextView) findViewById(R.id.id_bar_code);
        brandView = (TextView) findViewById(R.id.id_brand);
        categoryView = (TextView) findViewById(R.id.id_category);
        artNoEdit = (EditText) findViewById(R.id.id_artNo);
        artNoAlreadyView = (TextView) findViewById(R.id.id_artNo_already);
        supplierNameView = (TextView) findViewById(R.id.id_supplierName);
        supplierAlreadyView = (TextView) findViewById(R.id.id_supplierName_already);
        supplierLayout = (LinearLayout) findViewById(R.id.id_rl_supplier);
        supplierLayout.setOnClickListener(this);
        specificationView = (TextView) findViewById(R.id.id_specification);
        unitView = (TextView) findViewById(R.id.id_unit);
        expirationView = (TextView) findViewById(R.id.id_expiration);
        createTimeView = (TextView) findViewById(R.id.id_creat_time);
        createTimeAlreadyView = (TextView) findViewById(R.id.id_creattime_already);
        createTimeLayout = (RelativeLayout) findViewById(R.id.id_rl_create_time);
        createTimeLayout.setOnClickListener(this);
        expiryDateView = (TextView) findViewById(R.id.id_expiry_date);
        expiryAlreadyView = (TextView) findViewById(R.id.id_expiry_already);
        expiryLayout = (RelativeLayout) findViewById(R.id.id_rl_expiry);
        expiryLayout.setOnClickListener(this);
        remarkEdit = (EditText) findViewById(R.id.id_remark);
        batchStarView = (ImageView) findViewById(R.id.batch_star);

        titleView.isShowBackImage(true);
        titleView.setTitleText(getString(R.string.main_storage));
        titleView.setBackOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        totalTitleView = (TextView) findViewById(R.id.txv_total_title);
        shelvesTitleView = (TextView) findViewById(R.id.txv_shelves_title);
        stockTitleView = (TextView) findViewById(R.id.txv_stock_title);

        purchasePriceEdit = findViewById(R.id.edt_purchase_price);
        // A batch passed in the intent fixes the purchase price, so editing is disabled before the
        // mode is even set.
        if (null != batchInfo) {
            purchasePriceEdit.setEnabled(false);
        }
    }


    /**
     * Fills the two parallel picker columns from wareList and shows the picker. The picker is
     * built on the first call and reused afterwards, with new data and the last selection applied
     * on each call.
     */
    private void showWarePicker(List<Ware> wareList) {
        options1Items.clear();
        options2Items.clear();
        for (Ware ware : wareList) {
            options1Items.add(ware);
            List<Area> areas = ware.getAreaList();
            // A warehouse with no areas gets one blank Area, so the second picker column has an
            // entry for every warehouse and the two lists stay the same length. Picking that blank
            // entry reaches the else branch below, so areaId is cleared.
            if (areas == null || areas.isEmpty()) {
                areas = new ArrayList<>();
                areas.add(new Area());
            }
            options2Items.add(areas);
        }

        if (null == wareAreaPicker) {
            wareAreaPicker = new OptionsPickerBuilder(StorageActivity.this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    wareIndex = options1;
                    areaIndex = options2;
                    // options1 indexes options1Items, which holds the same Ware objects as the
                    // list passed in. The lookup therefore matches what the wheel showed.
                    Ware ware = options1Items.get(options1);
                    wareId = ware.getId();
                    List<Area> areas = ware.getAreaList();
                    String wareArea = StringUtils.toSafeString(ware.getName());
                    // The bounds check uses the warehouse's real area list, not the padded one. A
                    // warehouse without areas therefore falls through to the else branch.
                    if (areas != null && !areas.isEmpty() && areas.size() > options2) {
                        Area areaBen = areas.get(options2);
                        areaId = areas.get(options2).getId();
                        String area = StringUtils.toSafeString(areaBen.getName());
                        // Label becomes "warehouse-area". For example, a warehouse "Main" with
                        // area "A1" shows "Main-A1".
                        wareAreaView.setText(String.format("%s-%s", wareArea, area));
                    } else {
                        areaId = "";
                        wareAreaView.setText(wareArea);
                    }
                }
            })
                    .setLayoutRes(R.layout.pickerview_multiple_opition, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            View title = v.findViewById(R.id.ll_title);
                            title.setOnClickListener(null);
                            TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                            tvTitle.setText(getString(R.string.select_ware));
                            TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                            tvSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    wareAreaPicker.returnData();
                                    wareAreaPicker.dismiss();
                                }
                            });
                            TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                            ivCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    wareAreaPicker.dismiss();
                                }
                            });
                        }
                    })
                    .setContentTextSize(20)
                    .setDividerColor(Color.parseColor("#DDDDDD"))
                    .setSelectOptions(wareIndex, areaIndex)
                    .isCenterLabel(false)
                    .setLineSpacingMultiplier(6f)
                    .build();
        }
        // The stored indices are applied on each call, so a reused picker opens on the last
        // confirmed warehouse and area.
        wareAreaPicker.setSelectOptions(wareIndex, areaIndex);
        wareAreaPicker.setPicker(options1Items, options2Items);
        wareAreaPicker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11010 && resultCode == RESULT_OK) {
            data.getStringExtra("result");
            int type = data.getIntExtra("type", 0);
            switch (type) {
                case 4:
                    //批次
                    batchInfo = (BatchInfoEntity) data.getSerializableExtra("batch");
                    // The batch's position in the list is kept for ShelvesActivity, which receives
                    // it after a continue submit.
                    batchPosition = data.getIntExtra("position",0);
                    if (null != batchInfo) {
                        // batchId is updated only when a batch came back, so an empty result keeps
                        // the previous selection's id.
                        batchId = batchInfo.getBatchId();
                        showBatchInfo(batchInfo);
                    }
                    break;
                case 5:
                    //供应商
                    Suppier suppierBean = (Suppier) data.getSerializableExtra("bean");
                    if (null != suppierBean) {
                        supplierId = suppierBean.getId();
                        supplierAlreadyView.setText("");
                        supplierNameView.setText(suppierBean.getName());
                        supplierName = suppierBean.getName();
                    } else {
                        supplierAlreadyView.setText("");
                        supplierNameView.setText("");
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (!fromGoods) {
            Intent intent = new Intent(StorageActivity.this, GoodsListActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    /**
     * Position of the chosen batch in the batch list. It is 0 until a batch is picked, and it is
     * forwarded to ShelvesActivity.
     */
    private int batchPosition = 0;

    /**
     * Posts a new batch to goodsinventory/addInventory using the warehouse, area, supplier,
     * quantity, price, code and article number gathered by checkAndSubmit. On success, type 1 goes
     * to ShelvesActivity with the returned batch, and any other type goes to ResultActivity.
     */
    private void submitAddInventory(final int type) {
        Map<String, String> map = new HashMap<>();
        map.put("itemId", goodsId);
        map.put("type", "0");
        map.put("wid", wareId);
        map.put("areaId", areaId);
        map.put("supplierId", supplierId);
        map.put("totalSurplus", num);
        // The purchase price is formatted to three decimals before sending.
        String purchasePrice = NumberUtils.formatDecimal(purchasePriceEdit.getText(), 3);
        map.put("purchasePrice", purchasePrice);
        map.put("purchaseUnit", "0");
        int validity = 0;
        if (null != goodInfo) {
            validity = NumberUtils.parseInt(goodInfo.getValidity(),0);
        }
        // Dates are sent only for goods with a positive validity, matching the checks in
        // checkAndSubmit.
        if (validity > 0) {
            if (!StringUtils.isEmpty(productionTime)) {
                //生产时间
                map.put("productionTime", Long.parseLong(productionTime) / 1000 + "");
            }
            if (!StringUtils.isEmpty(expiryTime)) {
                //失效时间
                map.put("expiryTime", Long.parseLong(expiryTime) / 1000 + "");
            }
        }

        map.put("batchCode", batchCode);
        map.put("articleNo", artNo);
        map.put("remark", StringUtils.toSafeString(remarkEdit.getText()));
        InventoryUtils.sendRequestWithExtras(new HttpCallback() {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(JSONObject response) {
                // The success toast is shown before the response is parsed. A parse failure
                // therefore shows both toasts and leaves the screen open.
                ToastUtils.showText(getString(R.string.storage_success));
                try {
                    Gson gson = new Gson();
                    StorageResultEntity entity = gson.fromJson(response.toString(), StorageResultEntity.class);
                    // The new batch comes from the response. A response without data or batch
                    // throws here and lands in the catch, so nothing is opened.
                    BatchInfoEntity batch = entity.getData().getBatchInfo();
                    // Reloading the detail refreshes goodInfo, but the screen finishes right
                    // after, so the reload's callback may arrive after finish.
                    loadGoodsDetail();//刷新商品详情
                    if (type == 1) { //继续添加
                        numEdit.setText("");
                        num = "";
                        Intent intent = new Intent(StorageActivity.this, ShelvesActivity.class);
                        intent.putExtra("batch", batch);
                        intent.putExtra("batchId", StringUtils.toSafeString(batch.getBatchId()));
                        intent.putExtra("gid", goodsId);
                        intent.putExtra("position", batchPosition);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(StorageActivity.this, ResultActivity.class);
                        intent.putExtra(ResultActivity.pageTypeKey, 1);
                        intent.putExtra(ResultActivity.goodInfoKey, entity);
                        // The summary shown on the result screen is read from the current labels,
                        // not from the response.
                        intent.putExtra("gName", goodNameView.getText().toString());
                        intent.putExtra("gType", storageSelectView.getText().toString());
                        intent.putExtra("gBatchcode", StringUtils.toSafeString(batch.getBatchCode()));
                        intent.putExtra("gWarehouse", wareAreaView.getText().toString());
                        intent.putExtra("gSupplier", supplierNameView.getText().toString());
                        if (null != goodInfo) {
                            // The unit is passed only for non-common goods; the barcode is passed
                            // whenever goodInfo exists.
                            if (!goodInfo.isCommonGoods()) {
                                intent.putExtra("unit", StringUtils.toSafeString(goodInfo.getUnit()));
                            }
                            intent.putExtra("gBarcode", StringUtils.toSafeString(goodInfo.getBarCode()));
                        }
                        startActivity(intent);
                    }
                    StorageActivity.this.finish();
                } catch (Exception e) {
                    ToastUtils.showText("数据解析异常");
                }
            }
        }, this, "goodsinventory/addInventory", map);
    }

    /**
     * Adds quantity to the batch identified by batchId through goodsinventory/addNum, using the
     * batch's own warehouse and area. batchInfo must be non-null here; checkAndSubmit only checks
     * batchId, which is set only together with a non-null batchInfo.
     */
    private void submitAddNum(final int type) {
        Map<String, String> map = new HashMap<>();
        map.put("itemId", goodsId);
        map.put("type", "0");
        map.put("batchId", batchId);
        map.put("num", NumberUtils.formatNumber(num));
        map.put("wid", StringUtils.toSafeString(batchInfo.getWid()));
        map.put("areaId", StringUtils.toSafeString(batchInfo.getAreaId()));
        InventoryUtils.sendRequestWithExtras(new HttpCallback() {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(JSONObject response) {
                ToastUtils.showText(getString(R.string.storage_success));
                try {
                    Gson gson = new Gson();
                    StorageResultEntity entity = gson.fromJson(response.toString(), StorageResultEntity.class);
                    if (type == 1) { //继续添加
                        // The batch's surplus is updated locally so ShelvesActivity receives the
                        // new stock without a reload. For example, surplus "5" plus num "3"
                        // becomes "8.0", because a double is turned into text.
                        String surplus = batchInfo.getSurplus();
                        double tempSurplus = NumberUtils.parseDouble(surplus,0.0) + NumberUtils.parseDouble(num,0.0);
                        batchInfo.setSurplus(tempSurplus + ""); //全局更新库存
                        numEdit.setText("");
                        num = "";
                        Intent intent = new Intent(StorageActivity.this, ShelvesActivity.class);
                        intent.putExtra("batch", batchInfo);
                        intent.putExtra("batchId", batchInfo.getBatchId());
                        intent.putExtra("good", goodInfo);
                        intent.putExtra("gid", goodsId);
                        intent.putExtra("position", batchPosition);
                        startActivity(intent);
                        finish();
                    } else {
                        numEdit.setText("");
                        Intent intent = new Intent(StorageActivity.this, ResultActivity.class);
                        intent.putExtra(ResultActivity.pageTypeKey, 1);
                        intent.putExtra(ResultActivity.goodInfoKey, entity);
                        intent.putExtra("gName", goodNameView.getText().toString());
                        intent.putExtra("gType", storageSelectView.getText().toString());
                        intent.putExtra("gBatchcode", StringUtils.toSafeString(batchInfo.getBatchCode()));
                        intent.putExtra("gWarehouse", wareAreaView.getText().toString());
                        // Existing batches show their supplier in supplierAlreadyView, so the
                        // summary reads that label rather than the new-batch label.
                        intent.putExtra("gSupplier", supplierAlreadyView.getText().toString());
                        if (null != goodInfo) {
                            if (!goodInfo.isCommonGoods())
                                intent.putExtra("unit", StringUtils.toSafeString(goodInfo.getUnit()));
                            intent.putExtra("gBarcode", StringUtils.toSafeString(goodInfo.getBarCode()));
                        }
                        startActivity(intent);
                        StorageActivity.this.finish();
                    }
                } catch (Exception e) {
                    ToastUtils.showText("解析返回数据错误");
                }
            }
        }, this, "goodsinventory/addNum", map);
    }

    /**
     * A type of 0 finishes to ResultActivity and a type of 1 continues to ShelvesActivity.
     * On the new-batch path goodInfo must already be loaded, because its validity decides the date checks.
     */
    private void checkAndSubmit(final int type) { //0：完成；1：继续添加
        // The quantity is read here, so edits made after the last submit are always picked up.
        num = numEdit.getText().toString().trim();
        int validity = null != goodInfo ? NumberUtils.parseInt(goodInfo.getValidity(),0) : 0;
        // The new-batch path applies only when the mode is new batch and the screen was not opened
        // from goods. Every other case, including fromGoods, goes down the existing-batch path.
        if (storageType == 0 && !fromGoods) {
            artNo = artNoEdit.getText().toString().trim();
            batchCode = batchCodeEdit.getText().toString().trim();

            // Checks run in order and the first failure shows its message and returns. Missing
            // goods detail is reported before everything else.
            if (goodsId == null || null == goodInfo) {
                ToastUtils.showText(getString(R.string.goods_err_reselect));
                return;
            }  else if (storageMethod == null || storageMethod.length() <= 0) {
                ToastUtils.showText(getString(R.string.select_storage_method));
                return;
            } else if (wareId == null || wareId.length() <= 0) {
                ToastUtils.showText(getString(R.string.select_ware));
                return;
            } else if (areaId == null || areaId.length() <= 0) {
                ToastUtils.showText(getString(R.string.no_area_data));
                return;
            } else if (num == null || num.length() <= 0) {
                ToastUtils.showText(getString(R.string.write_num));
                return;
            } else if ("0".equals(num)) {
                ToastUtils.showText(getString(R.string.storage_num_0));
                return;
            } else if (supplierId == null || supplierId.length() <= 0) {
                ToastUtils.showText(getString(R.string.select_supplier));
                return;
            } else if (validity > 0 && (productionTime == null || productionTime.length() <= 0)) {
                ToastUtils.showText(getString(R.string.select_create_time));
                return;
            } else if (validity > 0 && (expiryTime == null || expiryTime.length() <= 0)) {
                ToastUtils.showText(getString(R.string.select_invalidTime));
                return;
            }
            // The price is checked last, after all the other fields have passed.
            if (StringUtils.isEmpty(purchasePriceEdit.getText())) {
                ToastUtils.showText("请填写进价");
                return;
            }

            submitAddInventory(type); //提交进货信息
        } else { //已有批次的进货
            // The existing-batch path needs only a chosen batch and some quantity text.
            if (batchId == null || batchId.length() <= 0) {
                ToastUtils.showText(getString(R.string.select_batch));
                return;
            } else if (num == null || num.length() <= 0) {
                ToastUtils.showText(getString(R.string.write_num));
                return;
            }

            submitAddNum(type); //提交已有批次进货信息
        }
    }

    /**
     * 展示商品信息
     */
    private void showGoodsDetail(boolean doFullDate) {
        if (doFullDate) { //是否需要预填充数据
            batchCodeLayout.setVisibility(View.VISIBLE);
            //进货：已有批次
            storageLine.setVisibility(View.VISIBLE);
            storageSelectView.setText(getString(R.string.old_storage_batch));
            batchSelectView.setVisibility(View.VISIBLE);
            batchCodeEdit.setVisibility(View.GONE);
            artNoEdit.setVisibility(View.GONE);
            artNoAlreadyView.setVisibility(View.VISIBLE);
            supplierAlreadyView.setVisibility(View.VISIBLE);
            supplierNameView.setVisibility(View.GONE);
            expiryAlreadyView.setVisibility(View.VISIBLE);
            expiryDateView.setVisibility(View.GONE);
            createTimeAlreadyView.setVisibility(View.VISIBLE);
            createTimeView.setVisibility(View.GONE);
        }

        String validity = goodInfo.getValidity();

        //填充批次信息
        if (null != batchInfo) {
            // batchId is filled from the passed-in batch here, which lets a fromGoods submit pass
            // the batch check.
            batchId = batchInfo.getBatchId();
            batchSelectView.setText(batchInfo.getBatchCode());
            artNoAlreadyView.setText(batchInfo.getArticleNo());
            supplierAlreadyView.setText(batchInfo.getSupplier());
            // Goods without a validity period show the empty sign instead of the batch's dates.
            if (NumberUtils.parseInt(validity,0) == 0) {
                InventoryUtils.setTextOrTime(this, getString(R.string.lable_empty_sign), createTimeAlreadyView, false);
                InventoryUtils.setTextOrTime(this, getString(R.string.lable_empty_sign), expiryAlreadyView, false);
            } else {
                InventoryUtils.setTextOrTime(this, batchInfo.getProductionTime(), createTimeAlreadyView, true);
                InventoryUtils.setTextOrTime(this, batchInfo.getExpiryTime(), expiryAlreadyView, true);
            }
            remarkEdit.setText(batchInfo.getRemark());
            InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_inPrice),NumberUtils.formatNumber(batchInfo.getPurchasePrice())), inPriceView);
        }

        String total = goodInfo.getTotal();
        // The total is formatted to three decimals both for sizing the text and for display.
        InventoryUtils.adjustTextSize(NumberUtils.formatDecimal(total, 3), totalNumView); //总数量
        totalNumView.setText(NumberUtils.formatDecimal(total, 3));
        InventoryUtils.adjustTextSize(goodInfo.getSurplus(), stockNumView); //库存数量
        stockNumView.setText(NumberUtils.formatNumber(goodInfo.getSurplus()));
        InventoryUtils.adjustTextSize(goodInfo.getShelvesNum(), shelvesNumView);
        shelvesNumView.setText(NumberUtils.formatNumber(goodInfo.getShelvesNum()));
        String gName = StringUtils.toSafeString(goodInfo.getgName());
        InventoryUtils.setTextOrTime(this, StringUtils.isEmpty(gName) ? getString(R.string.lable_empty_sign) : gName, goodNameView);
        String barCode = StringUtils.toSafeString(goodInfo.getBarCode());
        InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_barcode),
                StringUtils.isEmpty(barCode) ? getString(R.string.lable_empty_sign) : barCode), barCodeView);
        String brandName = StringUtils.toSafeString(goodInfo.getBrandName());
        InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_brand),
                StringUtils.isEmpty(brandName) ? getString(R.string.lable_empty_sign) : brandName), brandView);
        StringBuilder categoryBuilder = new StringBuilder("");
        List<Category> cate = goodInfo.getCate();
        if (null != cate) {
            // Category names are joined with "|" and the trailing bar is removed. For example,
            // "Food" and "Snacks" give "Food|Snacks", and no categories give the empty sign.
            for (Category cataMsg : cate) {
                categoryBuilder.append(cataMsg.getName() + "|");
            }
        }
        if (categoryBuilder.toString().endsWith("|")) {
            String cateString = categoryBuilder.toString().substring(0, categoryBuilder.length() - 1);
            InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_category),
                    StringUtils.isEmpty(categoryBuilder) ?
                            getString(R.string.lable_empty_sign) : cateString), categoryView);
        } else {
            InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_category),
                    StringUtils.isEmpty(categoryBuilder) ?
                            getString(R.string.lable_empty_sign) : categoryBuilder + ""), categoryView);
        }
        String specifications = StringUtils.toSafeString(goodInfo.getSpecifications());
        InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_specif),
                StringUtils.isEmpty(specifications) ?
                        getString(R.string.lable_empty_sign) : specifications), specificationView);
        String unit = goodInfo.getUnit();
        String unitSrc = StringUtils.isEmpty(unit) ? getString(R.string.lable_empty_sign) : unit;
        InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_unit),
                unitSrc), unitView);
        //普通商品只能输入整数
        if (goodInfo.isCommonGoods()) {
            numEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        String validityType = StringUtils.toSafeString(goodInfo.getValidityType());
        int tempValidity = 0;
        // tempValidity converts the period to days for the default expiry: months count 30 days
        // and years 365. For example, 6 months gives 180 days. An unknown type leaves 0, so the
        // default expiry is today.
        switch (validityType) {
            case "0": //月
                InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_expirDate),
                        getString(R.string.shelves_goods_shelf_life_month, validity)), expirationView);
                tempValidity = NumberUtils.parseInt(validity,0) * 30;
                break;
            case "1": //天
                InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_expirDate),
                        getString(R.string.shelves_goods_shelf_life_day, validity)), expirationView);
                tempValidity = NumberUtils.parseInt(validity,0);
                break;
            case "2": //年
                InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_expirDate),
                        getString(R.string.shelves_goods_shelf_life_year, validity)), expirationView);
                tempValidity = NumberUtils.parseInt(validity,0) * 365;
                break;
        }
        priceView.setText(String.format(getString(R.string.good_detail_price), NumberUtils.formatNumber(goodInfo.getPrice())));

        // A positive validity shows the date rows and fills defaults. This overwrites any dates
        // picked earlier whenever the detail reloads.
        if (NumberUtils.parseInt(validity,0) > 0) { //只有大于零的时候才展示，生产时间和失效时间的选择
            createTimeLayout.setVisibility(View.VISIBLE);
            expiryLayout.setVisibility(View.VISIBLE);
            expiryLine.setVisibility(View.VISIBLE);
            createLine.setVisibility(View.VISIBLE);
            //默认生产日期为当前的日期，失效日期为生产日期顺延保质期（天）
            Date date = Calendar.getInstance().getTime();
            SimpleDateFormat df = new SimpleDateFormat(getString(R.string.data_time_format));
            String format1 = df.format(new Date(date.getTime()));
            createCalendar.setTime(date);
            productionTime = date.getTime() + "";
            createTimeView.setText(format1);
            // The default expiry adds whole days, so it can differ from the production picker,
            // which adds calendar months or years to the chosen date.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_YEAR, tempValidity);
            expiryCalendar.setTime(calendar.getTime());
            expiryTime = calendar.getTime().getTime() + "";
            String result = df.format(calendar.getTime());
            expiryDateView.setText(result);
        } else {
            createTimeLayout.setVisibility(View.GONE);
            expiryLayout.setVisibility(View.GONE);
            expiryLine.setVisibility(View.GONE);
            createLine.setVisibility(View.GONE);
            // Removing the listeners as well as hiding the rows keeps the date pickers from
            // opening for goods without a validity period.
            createTimeLayout.setOnClickListener(null);
            expiryLayout.setOnClickListener(null);
            createTimeView.setText(R.string.lable_empty_sign);
            expiryDateView.setText(R.string.lable_empty_sign);
        }

        // Each stock title gets the unit appended, or the empty sign when the goods has none.
        totalTitleView.setText(String.format("%s(%s)", getString(R.string.main_total), unitSrc));
        shelvesTitleView.setText(String.format("%s(%s)", getString(R.string.main_shelves), unitSrc));
        stockTitleView.setText(String.format("%s(%s)", getString(R.string.main_inventory), unitSrc));
    }

    /**
     * Copies a batch into both the editable labels and the read-only labels, so either mode shows
     * it. It is called from onCreate, usually before goodInfo has loaded, and from
     * onActivityResult. It does not set batchId.
     */
    private void showBatchInfo(BatchInfoEntity batchInfo) {

        InventoryUtils.setTextOrTime(this, batchInfo.getBatchCode(), batchSelectView);
        InventoryUtils.setTextOrTime(this, batchInfo.getArticleNo(), artNoAlreadyView);
        InventoryUtils.setTextOrTime(this, batchInfo.getSupplier(), supplierAlreadyView);

        //商品没有保质期时，生产和失效时间显示为空标记
        if (null != goodInfo && NumberUtils.parseInt(goodInfo.getValidity(),0) == 0) {
            InventoryUtils.setTextOrTime(this, getString(R.string.lable_empty_sign), createTimeView, false);
            InventoryUtils.setTextOrTime(this, getString(R.string.lable_empty_sign), expiryDateView, false);
            InventoryUtils.setTextOrTime(this, getString(R.string.lable_empty_sign), createTimeAlreadyView, false);
            InventoryUtils.setTextOrTime(this, getString(R.string.lable_empty_sign), expiryAlreadyView, false);
        } else {
            InventoryUtils.setTextOrTime(this, batchInfo.getProductionTime(), createTimeView, true); //生产时间
            InventoryUtils.setTextOrTime(this, batchInfo.getExpiryTime(), expiryDateView, true);   //失效日期
            InventoryUtils.setTextOrTime(this, batchInfo.getProductionTime(), createTimeAlreadyView, true);   //生产时间
            InventoryUtils.setTextOrTime(this, batchInfo.getExpiryTime(), expiryAlreadyView, true); //失效日期
        }

        remarkEdit.setText(batchInfo.getRemark());
        String wareName = StringUtils.toSafeString(batchInfo.getwName());
        // Only the batch's warehouse name is shown here; no area is appended.
        wareAreaView.setText(wareName);

        // The purchase price field and the price label both take the batch's recorded price.
        purchasePriceEdit.setText(NumberUtils.formatNumber(batchInfo.getPurchasePrice()));
        inPriceView.setText(String.format(getString(R.string.good_detail_inPrice),NumberUtils.formatNumber(batchInfo.getPurchasePrice())));
    }
}
