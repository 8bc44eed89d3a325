/*
 * Shelves one batch of a good: the launching Intent supplies the batch, its zero-based position
 * and the good id. The screen then fetches the good's detail, shows good and batch fields, and
 * lets the user pick a target shelf and area and enter a quantity. The picker either groups the
 * good's own shelf entries or loads the full shelf list from the server, keeping wares and
 * areaLists as parallel columns. Submitting checks the quantity against the batch surplus and
 * posts it. Success opens a result or scan screen; failure reloads the batch.
 */
package net.meldarix.app.inventory.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.base.BaseActivity;
import net.meldarix.app.inventory.entity.Area;
import net.meldarix.app.inventory.entity.BatchInfoEntity;
import net.meldarix.app.inventory.entity.Category;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.entity.Shelf;
import net.meldarix.app.inventory.entity.ShelvesResultEntity;
import net.meldarix.app.inventory.entity.Ware;
import net.meldarix.app.inventory.mvp.ui.utils.http.HttpCallback;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.utils.data.JsonDataParser;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.meldarix.app.inventory.mvp.ui.widget.EditTextEx;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 上架
 */
public class ShelvesActivity extends BaseActivity {

    private BaseTitleView titleView;
    private TextView totalTitleTv;
    private TextView shelvesTitleTv;
    private TextView stockTitleTv;

    private TextView goodNameTv;
    private TextView barCodeTv;
    private TextView artNoTv;
    private TextView batchNumberTv;
    private TextView purchasePriceTv;
    private TextView remarksTv;
    private TextView sellingPriceTv;
    private TextView brandNameTv;
    private TextView goodCategoryTv;
    private TextView supplierNameTv;


    private TextView specTv;
    private TextView unitsTv;
    private TextView qualityGuaranteePeriodTv;
    private TextView dateOfManufactureTv;
    private TextView dateOfExpirationTv;


    private TextView shelvesSelectTv;//上架选择
    private LinearLayout shelvesSelectLl;// 上架选择LinearLayout
    private TextView totalNumTv;
    private TextView shelvesNumTv;
    private TextView stockNumTv;
    private TextView batchResidueTv;// 批次剩余

    private EditTextEx inputNumEt;//输入数量值

    private TextView cardTypeTv;//批次序号值
    private TextView addTv;//继续添加
    private TextView ensureTv;//确认上架

    /**
     * One timestamp shared by the shelf picker, add and confirm taps, so a tap on any of them
     * within 1000 ms of an accepted tap on another is ignored.
     */
    private long lastClickTime = 0;

    /**
     * Target shelf and area ids, sent as shelfId and sAreaId. They are set from the good's first
     * shelf, the first fetched ware, or the picker. An empty shelfAreaId blocks submission.
     */
    private String shelfId = "";
    private String shelfAreaId = "";


    /**
     * Cleaned copy of the quantity field, kept by the text watcher. It is used for the surplus
     * check and the local surplus update, while the raw field text is what gets sent.
     */
    private String inputCount = "0";

    /**
     * Zero-based batch index from the Intent, shown one-based in the batch label.
     */
    private int batchPosition;
    /**
     * Required: onCreate finishes the screen without it. Its surplus is lowered locally after each
     * successful submission and replaced by loadBatchInfo after a failed one.
     */
    private BatchInfoEntity batchInfo;
    /**
     * Null until loadGoodDetail succeeds. The picker and the success screen read it.
     */
    private GoodInfoEntity goodInfo;
    /**
     * Parallel lists for the two picker columns: areaLists.get(i) holds the areas offered under
     * wares.get(i).
     */
    private ArrayList<Ware> wares = new ArrayList<>();
    private ArrayList<List<Area>> areaLists = new ArrayList<>();

    /**
     * Built lazily by showPicker and reused. It is set to null when the ware list is rebuilt from
     * the good's shelves.
     */
    private OptionsPickerView pickerView;
    /**
     * Last picked positions, used to preselect the wheels the next time the picker opens.
     */
    private int selectedWareIndex = 0;
    private int selectedAreaIndex = 0;

    /**
     * batchId and areaId identify the batch and its source area for loadBatchInfo. They are taken
     * once in onCreate and not updated afterwards.
     */
    private String goodId = "";
    private String batchId = "";
    private String areaId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shelves);
        Intent intent = getIntent();
        if (null != intent) {
            // A missing position extra defaults to 0, shown as batch 1.
            batchPosition = intent.getIntExtra("position", 0);
            goodId = intent.getStringExtra("gid");
            batchInfo = (BatchInfoEntity) intent.getSerializableExtra("batch");
        }
        // Without a batch nothing can be displayed or submitted. The return stops view setup and
        // the detail request after finish().
        if (null == batchInfo) {
            ToastUtils.show(R.string.batch_data_fail);
            finish();
            return;
        }
        // Null ids become safe strings so the request maps below never hold null values.
        batchId = StringUtils.toSafeString(batchInfo.getBatchId());
        areaId = StringUtils.toSafeString(batchInfo.getAreaId());

        // Views are looked up before the detail request so its callback can fill them, and before
        // bindListeners attaches handlers to them.
        initViews();

        loadGoodDetail();
        bindListeners();
    }

    private void initViews() {
        cardTypeTv = findViewById(R.id.tv_card_type);
        // The label is one-based: position 0 shows as the batch string followed by 1.
        cardTypeTv.setText(getString(R.string.batch) + (batchPosition + 1));

        titleView = findViewById(R.id.titleView);


        totalNumTv = findViewById(R.id.tv_total_num);
        shelvesNumTv = findViewById(R.id.tv_shelves_num);
        stockNumTv = findViewById(R.id.tv_stock_num);

        addTv = findViewById(R.id.bottom_add_tv);
        ensureTv = findViewById(R.id.bottom_ensure_tv);

        shelvesSelectTv = findViewById(R.id.shelvesselect_tv);
        shelvesSelectLl = findViewById(R.id.shelvesselect_ll);

        batchResidueTv = findViewById(R.id.batch_residue);
        inputNumEt = findViewById(R.id.input_num_et);

        //商品细项
        goodNameTv = findViewById(R.id.good_name_tv);
        barCodeTv = findViewById(R.id.bar_code_tv);
        artNoTv = findViewById(R.id.art_no_tv);
        batchNumberTv = findViewById(R.id.batch_number_tv);
        purchasePriceTv = findViewById(R.id.purchase_price_tv);
        sellingPriceTv = findViewById(R.id.selling_price_tv);
        brandNameTv = findViewById(R.id.brand_name_tv);
        goodCategoryTv = findViewById(R.id.good_category_tv);
        supplierNameTv = findViewById(R.id.supplier_name_tv);
        specTv = findViewById(R.id.spec_tv);
        unitsTv = findViewById(R.id.units_tv);
        qualityGuaranteePeriodTv = findViewById(R.id.quality_guarantee_period_tv);
        dateOfManufactureTv = findViewById(R.id.date_of_manufacture_tv);
        dateOfExpirationTv = findViewById(R.id.date_of_expiration_tv);
        remarksTv = findViewById(R.id.remarks_tv);

        // The back image calls onBackClick, which behaves like the system back key.
        titleView.isShowBackImage(true);
        titleView.setTitleText(getString(R.string.main_shelves));
        titleView.setBackOnClick(this::onBackClick);

        totalTitleTv = findViewById(R.id.txv_total_title);
        shelvesTitleTv = findViewById(R.id.txv_shelves_title);
        stockTitleTv = findViewById(R.id.txv_stock_title);
    }

    /**
     * Fills all labels from goodInfo and batchInfo. It runs after the good detail loads and after
     * a batch reload. From the shelves count on, it reads both objects without the null checks
     * above, so both must be set.
     */
    private void refreshDisplay() {
        if (goodInfo != null) {
            String goodName = StringUtils.toSafeString(goodInfo.getgName());
            // An empty name shows the placeholder sign instead of a blank label. The same rule is
            // used for barcode, brand, category, spec and unit.
            InventoryUtils.setTextOrTime(this, StringUtils.isEmpty(goodName) ? getString(R.string.lable_empty_sign) : goodName, goodNameTv);
            InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_barcode), StringUtils.isEmpty(goodInfo.getBarCode()) ? getString(R.string.lable_empty_sign) : goodInfo.getBarCode()), barCodeTv);
            String brandName = StringUtils.toSafeString(goodInfo.getBrandName());
            InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_brand), StringUtils.isEmpty(brandName) ? getString(R.string.lable_empty_sign) : brandName), brandNameTv);

            // The good's surplus is its total stock. adjustTextSize sees the raw value, while the
            // view gets the formatted one.
            String stock = goodInfo.getSurplus();
            InventoryUtils.adjustTextSize(stock, stockNumTv);
            stockNumTv.setText(NumberUtils.formatNumber(stock));
            // Category names are joined with "|". For example, Food and Drink build "Food|Drink|",
            // and the trailing separator is removed below to give "Food|Drink".
            StringBuilder categoryNames = new StringBuilder();
            List<Category> category = goodInfo.getCate();
            if (category != null) {
                for (Category i : category) {
                    categoryNames.append(i.getName()).append("|");
                }
            }
            String cate = categoryNames.toString();
            if (cate.endsWith("|")) {
                cate = cate.substring(0, cate.length() - 1);
            }
            InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_category), StringUtils.isEmpty(cate) ? getString(R.string.lable_empty_sign) : cate), goodCategoryTv);
            InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_specif), StringUtils.isEmpty(goodInfo.getSpecifications()) ? getString(R.string.lable_empty_sign) : goodInfo.getSpecifications()), specTv);
            InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_unit), StringUtils.isEmpty(goodInfo.getUnit()) ? getString(R.string.lable_empty_sign) : goodInfo.getUnit()), unitsTv);
            InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_price), NumberUtils.formatNumber(goodInfo.getPrice())), sellingPriceTv);

            // Type "0" switches the field to TYPE_CLASS_NUMBER, which allows digits only, so no
            // decimal point or sign can be typed.
            if (StringUtils.toSafeString(goodInfo.getType()).equals("0")) {
                inputNumEt.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            // Validity type "0", "1" and "2" pick the month, day and year shelf-life strings. Any
            // other value leaves the guarantee-period label as it was.
            switch (StringUtils.toSafeString(goodInfo.getValidityType())) {
                case "0":
                    InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_expirDate), getString(R.string.shelves_goods_shelf_life_month, goodInfo.getValidity())), qualityGuaranteePeriodTv);
                    break;
                case "1":
                    InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_expirDate), getString(R.string.shelves_goods_shelf_life_day, goodInfo.getValidity())), qualityGuaranteePeriodTv);
                    break;
                case "2":
                    InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_expirDate), getString(R.string.shelves_goods_shelf_life_year, goodInfo.getValidity())), qualityGuaranteePeriodTv);
                    break;
            }
        }
        if (batchInfo != null) {
            InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_ArtNo), StringUtils.isEmpty(batchInfo.getArticleNo()) ? getString(R.string.lable_empty_sign) : batchInfo.getArticleNo()), artNoTv);
            InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_bacthNum), StringUtils.isEmpty(batchInfo.getBatchCode()) ? getString(R.string.lable_empty_sign) : batchInfo.getBatchCode()), batchNumberTv);
            InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_remark), StringUtils.toSafeString(batchInfo.getRemark())), remarksTv);
            InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_inPrice), NumberUtils.formatNumber(batchInfo.getPurchasePrice())), purchasePriceTv);
        }
        String shelvesNum = NumberUtils.formatNumber(goodInfo.getShelvesNum());
        InventoryUtils.adjustTextSize(shelvesNum, shelvesNumTv);
        shelvesNumTv.setText(shelvesNum);

        // The batch surplus fills both the residue line and the large total number. The residue
        // text formats the already formatted value a second time.
        String surplus = NumberUtils.formatNumber(batchInfo.getSurplus());
        batchResidueTv.setText(getString(R.string.total_batch_residue, (NumberUtils.formatNumber(surplus))));
        InventoryUtils.adjustTextSize(surplus, totalNumTv);
        InventoryUtils.setTextOrTime(this, surplus, totalNumTv);

        // For type "1" the unit is added to all three count titles. For example, unit kg makes the
        // shelves title read the shelves string followed by (kg).
        if (StringUtils.toSafeString(goodInfo.getType()).equals("1")) {
            String units = StringUtils.isEmpty(goodInfo.getUnit()) ? getString(R.string.lable_empty_sign) : goodInfo.getUnit();
            totalTitleTv.setText(getString(R.string.label_batch_total) + "(" + units + ")");
            shelvesTitleTv.setText(getString(R.string.main_shelves) + "(" + units + ")");
            stockTitleTv.setText(getString(R.string.main_inventory) + "(" + units + ")");
        }

        // A validity of 0, or one that cannot be parsed (the default is 0), shows the empty sign
        // for both dates. Otherwise the production and expiry times must be numeric second
        // timestamps, because Long.parseLong throws on anything else.
        if (NumberUtils.parseInt(goodInfo.getValidity(), 0) == 0) {
            InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_manufacture), getString(R.string.lable_empty_sign)), dateOfManufactureTv);
            InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_expiration), getString(R.string.lable_empty_sign)), dateOfExpirationTv);
        } else {
            String dateOfManufacture = InventoryUtils.formatTimestampSeconds(Long.parseLong(batchInfo.getProductionTime()), getString(R.string.data_time_format));
            InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_manufacture), dateOfManufacture), dateOfManufactureTv);
            String dateOfExpiration = InventoryUtils.formatTimestampSeconds(Long.parseLong(batchInfo.getExpiryTime()), getString(R.string.data_time_format));
            InventoryUtils.setTextOrTime(this, String.format(getString(R.string.good_detail_expiration), dateOfExpiration), dateOfExpirationTv);
        }
    }

    /**
     * Wires the shelf row, both bottom buttons and the quantity watcher. onCreate calls it once
     * after the views exist.
     */
    private void bindListeners() {
        shelvesSelectLl.setOnClickListener(v -> showShelfPicker(v));
        addTv.setOnClickListener(v -> onAddClick(v));
        ensureTv.setOnClickListener(v -> onEnsureClick(v));
        inputNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text or a negative number resets inputCount to "0". For example, "-3"
                // gives "0" and "5" gives the formatted "5".
                if (StringUtils.isEmpty(s) || NumberUtils.parseFloat(s.toString().trim(), 0) < 0) {
                    inputCount = "0";
                } else {
                    inputCount = NumberUtils.formatNumber(s.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 获取库位
     */
    private void loadShelvesList() {
        // Requests every shelf of type "1". Errors are ignored, so a failed request leaves the
        // selection and the picker unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        InventoryUtils.sendRequestWithExtras(new HttpCallback() {
            @Override
            public void onError(String error) {

            }

            @Override
            public void onSuccess(JSONObject response) {
                List<Ware> parseWares = new ArrayList<>();
                // The parsed list is copied before populateWares clears and refills the fields.
                parseWares.addAll(JsonDataParser.parseWares(response));
                populateWares(parseWares);
                // The first ware, and its first area if it has one, become the current target. The
                // label reads ware-area, or only the ware when the area name is blank.
                if (!wares.isEmpty()) {
                    Ware selectedWare = wares.get(0);
                    shelfId = selectedWare.getId();
                    List<Area> areaList = selectedWare.getAreaList();
                    String wareName = StringUtils.toSafeString(selectedWare.getName());
                    // This checks the ware's own list, not the padded areaLists. A ware without
                    // areas therefore keeps the previous shelfAreaId.
                    if (areaList != null && areaList.isEmpty() == false) {
                        Area area = areaList.get(0);
                        shelfAreaId = area.getId();
                        String areaName = area.getName();
                        wareName = wareName + (StringUtils.isBlank(areaName) ? "" : "-" + areaName);
                    }
                    shelvesSelectTv.setText(wareName);
                    // wares is not empty here, so showPicker opens the wheels rather than
                    // requesting the list again.
                    showPicker();
                } else {
                    // No shelves exist at all. Nothing is selected, and the user is told to create
                    // shelves first.
                    ToastUtils.showText("找不到货架，请先去后台进行创建！");
                }
            }
        }, this, "Shelves/getShelvesList", params);
    }

    /**
     * Fetches the good's detail by gid. On success it stores goodInfo, fills the screen and
     * applies the good's first shelf. Errors are ignored.
     */
    private void loadGoodDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("gid", goodId);
        InventoryUtils.sendRequestWithExtras(new HttpCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // A response without data, or a data value that fails to parse, leaves goodInfo
                // and the screen unchanged.
                if (response.has("data")) {
                    try {
                        String json = response.getString("data");
                        Gson gson = new Gson();
                        GoodInfoEntity goodInfoEntity = gson.fromJson(json, GoodInfoEntity.class);
                        if (null != goodInfoEntity) {
                            goodInfo = goodInfoEntity;
                            refreshDisplay();
                            // Runs after refreshDisplay. Clearing wares there makes the next
                            // picker open rebuild its lists.
                            applyFirstShelf();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onError(String error) {

            }
        }, this, "Invoicing/getGoodsDetail", params);
    }

    /**
     * 加载批次详情
     */
    private void loadBatchInfo() {
        // Only called after a failed submission, to replace the locally known surplus with the
        // server's value.
        Map<String, String> params = new HashMap<>();
        params.put("batchId", batchId);
        params.put("areaId", areaId);
        // Uses sendRequest (GET) instead of sendRequestWithExtras, and only the display is refreshed from the result.
        InventoryUtils.sendRequest(new HttpCallback() {
            @Override
            public void onError(String error) {

            }

            @Override
            public void onSuccess(JSONObject response) {
                if (response.has("data")) {
                    try {
                        JSONObject jsonObject1 = response.getJSONObject("data");
                        Gson gson = new Gson();
                        BatchInfoEntity batchInfoEntities = gson.fromJson(jsonObject1.toString(), BatchInfoEntity.class);
                        // A null parse keeps the old batch and reports that the refresh failed.
                        if (batchInfoEntities == null) {
                            ToastUtils.showText("刷新失败");
                            return;
                        }
                        batchInfo = batchInfoEntities;
                        refreshDisplay();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, this, "Invoicing/getGoodsBatchByBatchId", params);
    }

    /**
     * 设置默认库位
     */
    private void applyFirstShelf() {
        // Preselects the good's first recorded shelf and area, and clears the picker lists so they
        // are rebuilt for this good.
        List<Shelf> shelves = goodInfo.getShelves();

        wares.clear();
        areaLists.clear();

        // With no recorded shelves the label and ids stay empty. Submission is then blocked until
        // a shelf is picked.
        if (null == shelves || shelves.isEmpty()) {
            return;
        }

        Shelf defaultShelf = shelves.get(0);
        shelfId = StringUtils.toSafeString(defaultShelf.getShelfId());
        shelfAreaId = StringUtils.toSafeString(defaultShelf.getAreaId());
        String wareName = StringUtils.toSafeString(defaultShelf.getShelfName());
        String areaName = StringUtils.toSafeString(defaultShelf.getAreaName());
        // The label always has the form ware-area. For example, "Shelf A" with an empty area name
        // shows "Shelf A-".
        shelvesSelectTv.setText(String.format("%s-%s", wareName, areaName));
    }

    /**
     * 获取wares和areaList显示库位列表
     */
    private void showShelfPicker(final View v) {
        // Taps within 1000 ms of the last accepted tap on any of the three controls are ignored.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;
            // The detail is not loaded yet, so it is requested again. The user has to tap once
            // more to open the picker.
            if (goodInfo == null) {
                loadGoodDetail();
                return;
            }
            final List<Shelf> shelves = goodInfo.getShelves();
            // Fewer than three shelf entries (including none) fall back to the server's full shelf
            // list instead of grouping the good's own entries.
            if (shelves == null || shelves.size() < 3) {
                loadShelvesList();
                return;
            }
            wares.clear();
            areaLists.clear();

            // Groups the good's shelf entries into wares keyed by shelf id. HashMap iteration
            // order decides the order in the picker, not the order of the entries.
            HashMap<String, String> allWares = new HashMap<String, String>();
            HashMap<String, Shelf> allAreas = new HashMap<>();
            for (Shelf s : shelves) {
                allWares.put(StringUtils.toSafeString(s.getShelfId()), StringUtils.toSafeString(s.getShelfName()));
                // Keyed by area id, so entries sharing an area id keep only the last one.
                allAreas.put(StringUtils.toSafeString(s.getAreaId()), s);
            }
            Set<String> idSet = allWares.keySet();
            for (String wareId : idSet) {
                Ware ware = new Ware();
                ware.setId(wareId);
                ware.setName(StringUtils.toSafeString(allWares.get(wareId)));
                List<Area> areaList = new ArrayList<Area>();
                // Here areaId is the local map key and shadows the field of the same name. Each
                // ware collects the areas whose shelf id matches it.
                for (String areaId : allAreas.keySet()) {
                    Shelf shelf = allAreas.get(areaId);
                    if (!wareId.equals(StringUtils.toSafeString(shelf.getShelfId()))) {
                        continue;
                    }
                    Area area = new Area();
                    area.setId(areaId);
                    area.setName(StringUtils.toSafeString(shelf.getAreaName()));
                    areaList.add(area);
                }
                ware.setAreaList(areaList);
                wares.add(ware);
                areaLists.add(areaList);
            }
            //重置选择器，以便按新数据重新创建
            pickerView = null;
            // The picker is built fresh from the grouped lists.
            showPicker();
        }
    }

    /**
     * 本次提交上架数量
     *
     * @param type 0 确认上架，1 继续添加
     */
    private void submitShelves(final int type) {
        // Checks run in order: a shelf label is present, quantity text is present, the quantity is
        // not zero, the quantity does not exceed the batch surplus, a shelf id is set, and an area
        // id is set. The first check that fails shows its message and stops.
        if ("".equals(shelvesSelectTv.getText())) {
            ToastUtils.show(R.string.shelves_prompt_please_sel_shelves);
            return;
        }
        //输入为空
        if ("".equals(inputNumEt.getText().toString())) {
            ToastUtils.show(R.string.shelves_prompt_please_inputnum);
            return;
        }
        //判断上架数量=是否等于0
        double inputDouble = NumberUtils.parseDouble(inputNumEt.getText().toString(), 0);
        if (inputDouble == 0) {
            ToastUtils.show(R.string.shelves_is0_try_again);
            return;
        }

        // For example, surplus "10" with inputCount "12" gives -2, and the quantity is rejected as
        // too large.
        float surplus = NumberUtils.parseFloat(batchInfo.getSurplus(), 0);
        float newSurplus = surplus - NumberUtils.parseFloat(inputCount, 0);
        if (newSurplus < 0) {
            ToastUtils.show(R.string.shelves_prompt_2large);
            return;
        }

        // Only null is rejected here. An empty area id is caught by the next check.
        if (shelfId == null) {
            ToastUtils.show(R.string.shelves_prompt_noshelves);
            return;
        }

        if (StringUtils.isEmpty(shelfAreaId)) {
            ToastUtils.show(R.string.shelves_prompt_area_noshelves);
            return;
        }

        // gid, batchId, wid and areaId describe the batch's source. shelfId and sAreaId are the
        // chosen target. num is the raw field text.
        Map<String, String> params = new HashMap<>();
        params.put("gid", goodId);
        params.put("batchId", batchInfo.getBatchId());
        params.put("num", inputNumEt.getText().toString());
        params.put("wid", batchInfo.getWid());
        params.put("areaId", batchInfo.getAreaId());

        params.put("shelfId", shelfId);
        params.put("sAreaId", shelfAreaId);

        InventoryUtils.sendRequestWithExtras(new HttpCallback() {
            @Override
            public void onError(String error) {
                // 上架失败后需要重新刷新数据
                loadBatchInfo();
            }

            @Override
            public void onSuccess(JSONObject response) {
                // The surplus is lowered locally by the cleaned quantity. For example, "10" minus
                // "3" stores 7 as text through StringUtils.toSafeString.
                double shelvesNum = NumberUtils.parseDouble(inputCount, 0);
                double surplus = NumberUtils.parseDouble(batchInfo.getSurplus(), 0);
                String newSurplus = StringUtils.toSafeString(surplus - shelvesNum);
                batchInfo.setSurplus(newSurplus);
                // type 0 (confirm) goes to the result screen. type 1 (add more) returns to
                // scanning.
                if (type == 0) {
                    //清空输入框
                    inputNumEt.setText("");
                    try {
                        Gson gson = new Gson();
                        // The whole response is parsed into ShelvesResultEntity for the result
                        // screen. Any exception in this block shows a parse-error toast and leaves
                        // this screen open.
                        ShelvesResultEntity shelvesResult = gson.fromJson(response.toString(), ShelvesResultEntity.class);
                        ToastUtils.show(R.string.shelves_prompt_shelves_success);
                        //上架成功后!刷新搜索页面
                        Map<String, String> searchMap = new HashMap<>(10);
                        searchMap.put("goodsName", "");
                        searchMap.put("barcode", "");
                        searchMap.put("secBarCode", "");
                        searchMap.put("type", "-1");
                        EventBus.getDefault().post(searchMap, "GOODS_SEARCH");
                        Intent i = new Intent(ShelvesActivity.this, ResultActivity.class);

                        i.putExtra("gName", goodNameTv.getText().toString());
                        i.putExtra("gBatch", StringUtils.toSafeString(batchInfo.getBatchCode()));
                        i.putExtra("gShelf", shelvesSelectTv.getText().toString());
                        // The unit is passed only for type "1" goods, matching the unit suffix in
                        // refreshDisplay.
                        if (null != goodInfo) {
                            if (StringUtils.toSafeString(goodInfo.getType()).equals("1")) {
                                i.putExtra("unit", StringUtils.toSafeString(goodInfo.getUnit()));
                            }
                            i.putExtra("gBarcode", StringUtils.toSafeString(goodInfo.getBarCode()));
                        }
                        // Page type 2, together with the parsed result, tells ResultActivity what
                        // to show.
                        i.putExtra(ResultActivity.pageTypeKey, 2);
                        i.putExtra(ResultActivity.goodInfoKey, shelvesResult);
                        startActivity(i);
                        // Finishing removes this screen so back does not return to a batch that
                        // was already shelved.
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showText("数据解析错误");
                    }

                } else if (1 == type) {
                    ToastUtils.show(R.string.shelves_prompt_shelves_success);
                    inputNumEt.setText("");
                    //返回扫描页面
                    Intent intent = new Intent(ShelvesActivity.this, ScanActivity.class);
                    // Opens the scan screen with type 2 and closes this one.
                    intent.putExtra("type", 2);
                    startActivity(intent);
                    finish();

                }
            }
        }, this, "goodsinventory/addUp", params);
    }

    /**
     * Shares the 1000 ms gate. diff is zero because lastClickTime was just set to currentTime, so
     * submission runs whenever the gate opens.
     */
    private void onAddClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;
            long diff = currentTime - lastClickTime;
            if (diff == 0) {
                submitShelves(1);
            }
        }
    }

    /**
     * Same gate as onAddClick, but submits with type 0 so success leads to the result screen.
     */
    private void onEnsureClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;
            long diff = currentTime - lastClickTime;
            if (diff == 0) {
                submitShelves(0);
            }
        }
    }

    /**
     * 显示货架选择弹框
     */
    private void showPicker() {
        // With no wares the list is fetched first. That request reopens the picker once data
        // exists, or shows a toast if there is none.
        if (wares.isEmpty()) {
            loadShelvesList();
        } else {
            // The picker is built only once per data set. showShelfPicker sets it to null to force
            // a rebuild.
            if (null == pickerView) {
                // Its selection callback is onPickerSelected, and its custom layout is wired by
                // setupPickerLayout.
                this.pickerView = new OptionsPickerBuilder(this, (option1, option2, option3, v) -> onPickerSelected(option1, option2, option3, v))
                        .setLayoutRes(R.layout.pickerview_multiple_opition, v -> setupPickerLayout(v))
                        .setContentTextSize(20)
                        .setDividerColor(Color.parseColor("#DDDDDD"))
                        .setSelectOptions(selectedWareIndex, selectedAreaIndex)
                        .isCenterLabel(false)
                        .setDividerColor(Color.parseColor("#DDDDDD"))
                        .setLineSpacingMultiplier(6)
                        .build();
            }
            // Selection and data are reapplied on every open, so a reused picker shows the current
            // lists and the last picked positions.
            pickerView.setSelectOptions(selectedWareIndex, selectedAreaIndex);
            // Linked two-column data: the second column shows areaLists.get(i) for the ware picked
            // at position i.
            pickerView.setPicker(wares, areaLists);
            pickerView.show();
        }
    }

    /**
     * 货架弹框选择完成回调
     */
    private void onPickerSelected(int options1, int option2, int options3, View v) {
        // Positions are remembered for the next open, even when the area position does not exist
        // in the ware's own list.
        selectedWareIndex = options1;
        selectedAreaIndex = option2;
        Ware wareInfo = wares.get(options1);
        shelfId = wareInfo.getId();
        List<Area> areaList = wareInfo.getAreaList();
        // The picker's second column comes from areaLists, which may hold a placeholder Area. The
        // ware's own list is checked here, so an index outside it shows only the ware name and
        // clears shelfAreaId.
        if (areaList == null || areaList.isEmpty() || areaList.size() <= option2) {
            shelfAreaId = "";
            shelvesSelectTv.setText(wareInfo.getName());
        } else {
            Area area = areaList.get(option2);
            shelfAreaId = areaList.get(option2).getId();
            // The area suffix is added only when the area has a non-empty id.
            String text = StringUtils.toSafeString(wareInfo.getName()) + (StringUtils.isEmpty(area.getId()) ? "" : "-" + area.getName());
            shelvesSelectTv.setText(text);
        }
    }

    /**
     * Wires the picker's custom title bar: it sets the title text, and finish and cancel actions.
     */
    private void setupPickerLayout(View v) {
        // Clearing the title bar's listener means a tap on it does nothing.
        v.findViewById(R.id.ll_title).setOnClickListener(null);
        TextView tvTitle = v.findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.please_select_shelves));
        TextView tvFinish = v.findViewById(R.id.tv_finish);
        tvFinish.setOnClickListener(v1 -> onPickerConfirm(v1));
        TextView ivCancel = v.findViewById(R.id.iv_cancel);
        ivCancel.setOnClickListener(v1 -> onPickerCancel(v1));

    }

    /**
     * returnData passes the current wheel positions to the selection listener, onPickerSelected,
     * before the picker closes.
     */
    private void onPickerConfirm(View v) {
        pickerView.returnData();
        pickerView.dismiss();
    }

    /**
     * Cancel only closes the picker, so the previous selection and ids stay in effect.
     */
    private void onPickerCancel(View v) {
        pickerView.dismiss();
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Rebuilds the parallel picker lists from server wares. Each pass adds exactly one entry to
     * both lists, so their indexes stay aligned.
     */
    private void populateWares(List<Ware> wareList) {
        wares.clear();
        areaLists.clear();

        for (Ware ware : wareList) {
            // The original Ware object is kept, so its own area list stays null or empty even when
            // a placeholder is added below.
            wares.add(ware);
            List<Area> areas = ware.getAreaList();
            if (areas == null || areas.isEmpty()) {
                // 没有区域时补一个空区域，保持两级列表对应
                areas = new ArrayList<>();
                areas.add(new Area());
            }
            // The list may be the ware's own list or the one-item placeholder list, which has no
            // id or name.
            areaLists.add(areas);
        }
    }
}
