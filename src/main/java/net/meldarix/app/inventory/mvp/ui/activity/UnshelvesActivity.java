/*
 * Screen for taking a product off the shelf in one of three ways. It can send the goods to loss
 * (type "1"), return them to an existing stock batch (type "2"), or return them to stock as a new
 * batch (type "3"). initData reads the goods id and an optional batch from the intent and asks the
 * presenter for goods info, which comes back through showGoodInfo. Pickers and the batch and
 * supplier screens (request codes 11010 and 11011) fill shared fields such as unshelveType,
 * batchInfo, wareId, areaId, supplierId and the two calendars. Types "1" and "2" are sent by
 * submitUnshelve to loadLossResult, whose answer arrives in showLossResult; type "3" is sent by
 * submitNewBatch to loadLossSummary.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.activity.ResultActivity;
import net.meldarix.app.inventory.activity.ScanActivity;
import net.meldarix.app.inventory.activity.SelectSupplierActivity;
import net.meldarix.app.inventory.component.DaggerUnshelvesComponent;
import net.meldarix.app.inventory.di.UnshelvesModule;
import net.meldarix.app.inventory.entity.Area;
import net.meldarix.app.inventory.entity.BatchInfoEntity;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.entity.Suppier;
import net.meldarix.app.inventory.entity.Ware;
import net.meldarix.app.inventory.mvp.contract.LossContract;
import net.meldarix.app.inventory.mvp.model.entity.CommonType;
import net.meldarix.app.inventory.mvp.model.entity.LossResultBean;
import net.meldarix.app.inventory.mvp.presenter.UnshelvesPresenter;
import net.meldarix.app.inventory.mvp.ui.utils.DatePickerHelper;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.PickerDialogs;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.meldarix.app.inventory.mvp.ui.widget.EditTextEx;
import net.meldarix.app.inventory.mvp.ui.widget.GoodsInfoView;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.di.component.AppComponent;

/**
 * 商品下架：下架到耗损，或下架回库存（老批次 / 新增批次）。
 */
public class UnshelvesActivity extends BaseActivity<UnshelvesPresenter> implements LossContract.LossView {
    @BindView(R.id.titleView)
    BaseTitleView mBaseTitleView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.id_unshelves_num)
    EditTextEx mIdUnshelvesNum;
    @BindView(R.id.id_reason)
    EditText mIdReason;
    @BindView(R.id.id_remark)
    TextView mIdRemark;
    @BindView(R.id.giv_goods)
    GoodsInfoView mGivGoods;
    @BindView(R.id.txv_supplier)
    TextView mTxvSupplier;
    @BindView(R.id.txv_house)
    TextView mTxvHouse;
    @BindView(R.id.txv_create)
    TextView mTxvCreate;
    @BindView(R.id.txv_invalid_date)
    TextView mTxvInvalidDate;
    @BindView(R.id.ll_inprice)
    LinearLayout mLlInprice;

    @BindView(R.id.iv_start_house)
    ImageView mIvStartHouse;
    @BindView(R.id.id_unshelvesType)
    TextView mIdUnshelvesType;
    @BindView(R.id.id_shelves_num)
    TextView mIdShelvesNum;
    @BindView(R.id.id_artNo)
    TextView mIdArtNo;
    @BindView(R.id.id_batch_select)
    TextView mIdBatchSelect;
    @BindView(R.id.id_supplierName)
    TextView mIdSupplierName;
    @BindView(R.id.id_creat_time)
    TextView mIdCreatTime;
    @BindView(R.id.id_expiry_date)
    TextView mIdExpiryDate;

    @BindView(R.id.txv_continue_add)
    TextView mTxvContinueAdd;
    @BindView(R.id.txv_confirm_submit)
    TextView mTxvConfirmSubmit;
    @BindView(R.id.ll_operate_area)
    LinearLayout mLlOperateArea;
    @BindView(R.id.rl_unshelves_reason)
    LinearLayout mRlUnshelvesReason;

    @BindView(R.id.llRemark)
    LinearLayout mLlRemark;

    @BindView(R.id.ll_item_num)
    LinearLayout mLlItemNum;

    @BindView(R.id.ll_supplier)
    LinearLayout mLlSupplier;
    @BindView(R.id.ll_create)
    LinearLayout mLlCreate;
    @BindView(R.id.ll_invalid)
    LinearLayout mLlInvalid;
    @BindView(R.id.rl_warehouse)
    RelativeLayout mRlWarehouse;

    @BindView(R.id.id_rl_create_time)
    RelativeLayout mIdRlCreateTime;
    @BindView(R.id.id_rl_expiry)
    RelativeLayout mIdRlExpiry;
    @BindView(R.id.id_rl_unshelvesType)
    RelativeLayout mIdRlUnshelvesType;
    @BindView(R.id.invalid_select_star)
    ImageView mInvalidSelectStar;
    @BindView(R.id.invalid_time_star)
    ImageView mInvalidTimeStar;
    @BindView(R.id.expiryLine)
    View mExpiryLine;
    @BindView(R.id.createLine)
    View mCreateLine;

    @BindView(R.id.ll_new_batch)
    LinearLayout mLlNewBatch;
    @BindView(R.id.edt_batch_num)
    EditText mEdtBatchNum;
    @BindView(R.id.edt_item_num)
    EditTextEx mEdtItemNum;
    @BindView(R.id.edt_inprice)
    EditTextEx mEdtInprice;
    @BindView(R.id.batch_code)
    RelativeLayout mBatchCode;
    @BindView(R.id.batch_name)
    TextView mBatchName;
    @BindView(R.id.ll_batch)
    LinearLayout mLlBatch;
    @BindView(R.id.ll_old_batch)
    LinearLayout mLlOldBatch;
    @BindView(R.id.txv_old_batch_num)
    TextView mTxvOldBatchNum;
    @BindView(R.id.unshelves_line)
    View mUnshelvesLine;
    @BindView(R.id.time_rl)
    LinearLayout mTimeRl;
    /**
     * Type code sent to the server: "1" loss, "2" old batch, "3" new batch. It starts at "2" to
     * match the label and layout that initView sets, and the type picker changes it.
     */
    private String unshelveType = "2";
    /**
     * Production and expiry dates for a new batch, both starting at the moment the activity is
     * created. If the goods has no positive validity, submitNewBatch sends these values even when
     * the date pickers were never opened.
     */
    private Calendar startCalendar = Calendar.getInstance();
    private Calendar endCalendar = Calendar.getInstance();
    /**
     * An empty string means "not chosen yet". submitNewBatch rejects an empty wareId, areaId or
     * supplierId before building its request.
     */
    private String goodsId = "";
    private String batchId = "";
    private String supplierId = "";
    /**
     * Holds only the warehouses of the current shop, filled by showWares. While it is empty, a
     * warehouse click loads the list instead of opening the picker.
     */
    private List<Ware> wares = new ArrayList<>();
    private String wareId = "";
    private String areaId = "";
    /**
     * Existing batch, taken from the "batch" intent extra or from the batch list result (11010).
     * It is required when unshelveType is "2".
     */
    private BatchInfoEntity batchInfo = null;
    /**
     * Latest goods info from showGoodInfo. It stays null until the presenter answers, and both
     * submit methods refuse to run while it is null.
     */
    private GoodInfoEntity goodInfo = null;
    // 是否继续添加
    private boolean isContinueAdd = false;
    // 页面来自 商品/扫一扫
    private boolean isFromGoods = false;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        // Layout resource bound to all the @BindView fields above.
        return R.layout.activity_un_shelves_new;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component on top of the app component, with a module that receives
        // this activity as its view, and injects this activity.
        DaggerUnshelvesComponent.builder().appComponent(appComponent)
                .unshelvesModule(new UnshelvesModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads the extras first so that goodsId and batchInfo are set before the goods request
        // and the batch display below.
        Intent intent = getIntent();
        if (intent != null) {
            // Clears the price shown in the goods view; only the "batch" extra below puts a value
            // back.
            mGivGoods.setInPrice("");
            isFromGoods = intent.getBooleanExtra("isFromGoods", false);
            if (isFromGoods) {
                GoodInfoEntity bean = (GoodInfoEntity) intent.getSerializableExtra("good");
                if (bean != null) {
                    goodsId = bean.getGid();
                }
            }
            // Checked after the "good" extra, so an explicit "gid" extra wins when both are
            // present.
            if (intent.hasExtra("gid")) {
                goodsId = intent.getStringExtra("gid");
            }
            if (intent.hasExtra("batch")) {
                batchInfo = (BatchInfoEntity) intent.getSerializableExtra("batch");
                mGivGoods.setInPrice(batchInfo.getPurchasePrice());
                mGivGoods.setTotalNum(batchInfo.getSurplus());
            }
        }
        // If neither extra gave an id, the request is made with an empty gid.
        requestGoodsInfo(goodsId);
        // Must run before fillBatchInfo, because initView calls setOldBatchMode, which hides
        // mTimeRl. fillBatchInfo then shows it again; in the reverse order the batch dates would
        // stay hidden.
        initView();
        if (batchInfo != null) {
            // batchId is what submitUnshelve actually sends, so it is copied whenever batchInfo is
            // assigned.
            batchId = batchInfo.getBatchId();
            setOldBatchMode();
            fillBatchInfo(batchInfo);
        }
    }

    private void initView() {

        mBaseTitleView.setLeftImage(true, R.mipmap.ic_left_white_arrow);
        mBaseTitleView.setLeftImageOnClick(view -> onBackClick(view));
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_1B88EE);
        // Pull-to-refresh only re-requests the goods info; the spinner is stopped in hideLoading.
        mSwipeRefreshLayout.setOnRefreshListener(() -> refreshData());
        // Default label and layout match the initial unshelveType of "2".
        mIdUnshelvesType.setText("下架到库存(老批次)");
        setOldBatchMode();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void refreshData() {
        requestGoodsInfo(goodsId);
    }


    @OnClick({R.id.id_rl_unshelvesType, R.id.txv_continue_add, R.id.txv_confirm_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_rl_unshelvesType:
                // List positions 0, 1 and 2 match the codes "1", "2" and "3". The switch below
                // sets unshelveType by position rather than reading the CommonType value, so
                // reordering this list means changing the switch as well.
                final List<CommonType> dataList = new ArrayList<>();
                dataList.add(new CommonType("下架到耗损", "1"));
                dataList.add(new CommonType("下架到库存(老批次)", "2"));
                dataList.add(new CommonType("下架到库存(新增批次)", "3"));
                PickerDialogs.showSinglePicker(this, "下架方式", 0, dataList, selected -> {
                    mIdUnshelvesType.setText(dataList.get(selected).getPickerViewText());
                    switch (selected) {
                        case 0: {
                            unshelveType = "1";
                            setLossMode();
                            break;
                        }
                        case 1: {
                            unshelveType = "2";
                            setOldBatchMode();
                            break;
                        }
                        case 2: {
                            unshelveType = "3";
                            setNewBatchMode();
                            break;
                        }
                    }
                });
                break;
            case R.id.txv_continue_add:
                // Both buttons submit the same way. Only isContinueAdd differs, and it decides
                // where showLossResult navigates afterwards.
                isContinueAdd = true;
                // Type "3" needs warehouse, supplier and price data, so it has its own submit
                // path; every other type goes through submitUnshelve.
                if (unshelveType.endsWith("3")) {
                    submitNewBatch();
                } else {
                    submitUnshelve();
                }
                break;
            case R.id.txv_confirm_submit:
                isContinueAdd = false;
                if (unshelveType.endsWith("3")) {
                    submitNewBatch();
                } else {
                    submitUnshelve();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Loss mode hides the batch selector, its divider, the batch date row and the new-batch form.
     * A loss request carries only type, gid, num and cause.
     */
    public void setLossMode() {
        mBatchCode.setVisibility(View.GONE);
        mUnshelvesLine.setVisibility(View.GONE);
        mTimeRl.setVisibility(View.GONE);
        mLlNewBatch.setVisibility(View.GONE);
    }

    /**
     * Shows the batch selector. The batch date row stays hidden here even if a batch was already
     * chosen, and reappears only when fillBatchInfo runs again.
     */
    public void setOldBatchMode() {
        mBatchCode.setVisibility(View.VISIBLE);
        mUnshelvesLine.setVisibility(View.VISIBLE);
        mTimeRl.setVisibility(View.GONE);
        mLlNewBatch.setVisibility(View.GONE);
    }

    /**
     * Only the new-batch form is visible; warehouse, supplier, dates and price are entered there.
     */
    public void setNewBatchMode() {
        mBatchCode.setVisibility(View.GONE);
        mUnshelvesLine.setVisibility(View.GONE);
        mTimeRl.setVisibility(View.GONE);
        mLlNewBatch.setVisibility(View.VISIBLE);
    }


    /**
     * The first click asks the presenter for warehouses; showWares then opens the picker itself
     * once the list arrives.
     */
    public void onWarehouseClick() {
        if (wares.isEmpty()) {
            mPresenter.loadWares();
        } else {
            showWarehousePicker();
        }
    }

    @Override
    public void showWares(List<Ware> list) {
        // Cleared first so that repeated loads replace the list rather than appending duplicates.
        wares.clear();
        if (list != null && !list.isEmpty()) {
            for (Ware ware : list) {
                // A shop id of "0" is replaced by the brand id before comparing with the current
                // shop. For example, shopId "0" with brandId "12" is kept when the current shop id
                // is "12".
                String shopId = StringUtils.safeString(ware.getShopId());
                if (shopId.equals("0")) {
                    shopId = StringUtils.safeString(ware.getBrandId());
                }
                if (shopId.equals(ShopDataManager.getInstance().getShopId(UnshelvesActivity.this))) {
                    wares.add(ware);
                }
            }
        }
        // The picker opens even when no warehouse matched.
        showWarehousePicker();
    }

    public void requestGoodsInfo(String gid) {

        // Goods info is requested by gid alone; wid and shopIds are sent empty.
        Map<String, String> map = new HashMap<>();
        map.put("gid", gid);
        map.put("wid", "");
        map.put("shopIds", "");

        mPresenter.loadGoodInfo(map);
    }

    @Override
    public void hideLoading() {
        // Besides the base loading indicator, this also stops the pull-to-refresh spinner whenever
        // the presenter ends loading.
        super.hideLoading();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showGoodInfo(GoodInfoEntity goodInfo) {
        // A null answer is ignored, keeping the previous goods and its input mode.
        if (goodInfo != null) {
            mGivGoods.refreshDataUI(goodInfo);
            this.goodInfo = goodInfo;
            mIdShelvesNum.setText(getString(R.string.undercarriage_total_num) + NumberUtils.toDecimalString(this.goodInfo.getShelvesNum()));
            // Goods type "0" gets an integer-only keyboard; any other type also allows a decimal
            // point.
            if (StringUtils.safeString(goodInfo.getType()).equals("0")) {
                mIdUnshelvesNum.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                mIdUnshelvesNum.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }

        }
    }

    /**
     * Sends a loss or old-batch unshelve, checking goods, type, batch and quantity in that order.
     * The first failed check shows a message and stops.
     */
    public void submitUnshelve() {
        if (goodInfo == null) {
            showMessage(getString(R.string.goods_err_reselect));
            return;
        }
        if (!"2".equals(unshelveType) && ((unshelveType == null) || (unshelveType.length() <= 0))) {
            showMessage(getString(R.string.select_undercarriage_method));
            return;
        }

        // Returning goods to an existing batch needs that batch to have been chosen.
        if (batchInfo == null && unshelveType.equals("2")) {
            showMessage(getString(R.string.write_select_batch));
            return;
        }

        String num = mIdUnshelvesNum.getText().toString();
        // Empty or non-numeric text parses to the default 0.0 and is rejected. For example, ""
        // fails while "2.5" passes.
        if (NumberUtils.parseDouble(num, 0.0) <= 0) {
            showMessage(getString(R.string.write_undercarriage_num));
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("type", unshelveType);
        map.put("gid", goodsId);

        // The quantity is formatted as an integer string when gType is "0" and as a decimal string
        // otherwise.
        map.put("num", "0".equals(goodInfo.getgType()) ? NumberUtils.toIntegerString(num) : NumberUtils.toDecimalString(num));
        map.put("cause", StringUtils.safeString(mIdReason.getText()));

        // Batch and location fields go only with type "2". In that case batchInfo is already known
        // to be non-null from the check above; loss requests omit these fields.
        if (!unshelveType.equals("1")) {
            if (batchInfo != null) {
                map.put("batchId", batchId);
                map.put("wid", batchInfo.getWid());
                map.put("areaId", batchInfo.getAreaId());
                map.put("totalSurplus", batchInfo.getTotalSurplus());
                map.put("surplus", batchInfo.getSurplus());
            }
        }
        mPresenter.loadLossResult(map);
    }

    @Override
    public void showLossResult(LossResultBean result) {

        if (result != null) {
            if (isContinueAdd) {
                // Continue-adding returns to the screen this page was entered from, the goods list
                // or the scanner, with type 3.
                if (isFromGoods) {
                    Intent intent = new Intent(this, GoodsListActivity.class);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, ScanActivity.class);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(this, ResultActivity.class);
                intent.putExtra("reason", StringUtils.safeString(mIdReason.getText()));
                // The result page gets 1 for loss and 0 for either stock type.
                intent.putExtra("unshelveWay", unshelveType.equals("1") ? 1 : 0);
                intent.putExtra("gid", goodsId);
                if (goodInfo != null) {
                    intent.putExtra("gName", StringUtils.safeString(goodInfo.getgName()));
                    // The batch code text is filled only by fillBatchInfo, so it is empty when no
                    // batch was chosen.
                    intent.putExtra("gBatch", mTxvOldBatchNum.getText().toString());
                    intent.putExtra("unit", StringUtils.safeString(goodInfo.getUnit()));
                    intent.putExtra("gBarcode", StringUtils.safeString(goodInfo.getBarCode()));
                }
                intent.putExtra("pageType", 3);
                // Sum of shelf and inventory amounts; each unparseable value counts as 0.0. For
                // example, "3" and "5" give the string "8.0".
                intent.putExtra("totalNum", (NumberUtils.parseDouble(result.getShelfAmount(), 0.0) + NumberUtils.parseDouble(result.getInventoryAmount(), 0.0) + ""));
                intent.putExtra("consumeNum", result.getConsumeNum());
                intent.putExtra("shelfAmount", result.getShelfAmount());
                intent.putExtra("inventoryAmount", NumberUtils.toDecimalString(result.getInventoryAmount()));
                startActivity(intent);
            }

            // Finishes after starting the next screen, so going back does not return to the
            // already submitted form.
            finishPage();
        }
    }

    /**
     * Sends a new-batch return. Each check shows a message and returns on the first failure:
     * goods, type, quantity, warehouse, area, supplier, then the dates when validity is positive,
     * then the purchase price.
     */
    public void submitNewBatch() {
        if (goodInfo == null) {
            // 未选择商品
            showMessage(getString(R.string.goods_err_reselect));
            return;
        }
        if ((unshelveType == null) || (unshelveType.length() <= 0)) {
            // 未选择下架方式
            showMessage(getString(R.string.select_undercarriage_method));
            return;
        }
        if (NumberUtils.parseDouble(mIdUnshelvesNum.getText().toString(), 0.0) <= 0) {
            showMessage(getString(R.string.write_undercarriage_num));
            return;
        }

        if ((wareId == null) || (wareId.length() <= 0)) {
            showMessage(getString(R.string.select_ware));
            return;
        }
        // onWarehouseSelected clears areaId for a warehouse without areas, so such a warehouse
        // stops the submission here.
        if ((areaId == null) || (areaId.length() <= 0)) {
            showMessage(getString(R.string.no_area_data));
            return;
        }
        if ((supplierId == null) || (supplierId.length() <= 0)) {
            showMessage(getString(R.string.select_supplier));
            return;
        }

        // Production and expiry dates are required only when the goods has a positive validity.
        // Only text from the picker satisfies each one.
        if (NumberUtils.parseDouble(goodInfo
                .getValidity(), 0.0) > 0) {
            if (StringUtils.isEmpty(mTxvCreate.getText
                    ())) {
                showMessage(getString(R.string.select_create_time));
                return;
            }
            if (StringUtils.isEmpty(mTxvInvalidDate.getText
                    ())) {
                showMessage(getString(R.string.select_invalidTime));
                return;
            }
        }

        // The purchase price is required whatever the validity.
        if (StringUtils.isEmpty(mEdtInprice.getText())) {
            showMessage("请填写进价");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("gid", goodsId);
        map.put("wid", wareId);
        map.put("areaId", areaId);
        map.put("supplierId", supplierId);
        map.put("num", "0".equals(goodInfo.getgType()) ? NumberUtils.toIntegerString(mIdUnshelvesNum.getText()) : NumberUtils.toDecimalString(mIdUnshelvesNum
                .getText()));
        map.put("purchasePrice", NumberUtils.toDecimalString(mEdtInprice.getText()));
        // Times are sent in seconds, by integer division of the milliseconds. For example, 90500
        // ms becomes 90.
        map.put("productionTime", StringUtils.safeString(Long.valueOf(startCalendar.getTimeInMillis() /
                1000L)));
        map.put("expiryTime", StringUtils.safeString(Long.valueOf(endCalendar.getTimeInMillis() / 1000L)));
        map.put("cause", StringUtils.safeString(mIdReason.getText()));
        // Batch code and article number are optional and are sent as empty strings when left
        // blank.
        map.put("batchCode", StringUtils.safeString(mEdtBatchNum.getText()));
        map.put("articleNo", StringUtils.safeString(mEdtItemNum.getText()));
        mPresenter.loadLossSummary(map);
    }

    private void showWarehousePicker() {

        // Builds one area list per warehouse, in the same order as wares. A warehouse with no
        // areas gets a single blank Area, so each warehouse index has a second-column entry in the
        // linked picker.
        ArrayList<List<Area>> areaList = new ArrayList<>();
        for (Ware ware : wares) {
            List<Area> area = ware.getArea();
            if (area == null || area.isEmpty()) {
                area = new ArrayList<>();
                Area emptyArea = new Area();
                area.add(emptyArea);
            }
            areaList.add(area);
        }

        PickerDialogs.showLinkedPicker(this, "请选择仓库", 0, 0, wares, areaList, (firstSelected, secondSelected) ->
                onWarehouseSelected(firstSelected, secondSelected));
    }

    /**
     * Uses the picker indexes to set wareId, areaId and the label.
     */
    private void onWarehouseSelected(int firstSelected, int secondSelected) {
        Ware ware = wares.get(firstSelected);
        wareId = ware.getId();
        List<Area> area = ware.getArea();
        String wareName = StringUtils.safeString(ware.getName());
        // With no areas, only the warehouse name is shown and areaId is cleared.
        if (area == null || area.isEmpty() || area.size() < secondSelected) {
            areaId = "";
            mTxvHouse.setText(wareName);
            return;
        }
        Area selectedArea = area.get(secondSelected);
        // The area id may be null; submitNewBatch treats a null areaId as no area chosen.
        areaId = area.get(secondSelected).getId();
        String areaName = StringUtils.safeString(selectedArea.getAreaName());
        // Shows "warehouse-area" when the area has an id, and the warehouse name alone otherwise.
        // For example, "A" and "Cold" become "A-Cold".
        mTxvHouse.setText(String.format("%s%s", wareName, selectedArea.getId() == null ? "" : "-" + areaName));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 11010:
                if (data == null) return;
                // A chosen batch replaces batchInfo and batchId together and refreshes the
                // display, without changing the current unshelve type.
                if (data.hasExtra("batch")) {
                    batchInfo = (BatchInfoEntity) data.getSerializableExtra("batch");
                    if (batchInfo != null) {
                        batchId = batchInfo.getBatchId();
                        fillBatchInfo(batchInfo);
                    }
                }
                break;
            case 11011:
                if (data == null) return;
                Suppier bean = (Suppier) data.getSerializableExtra("bean");
                // With no supplier bean returned, only the label is cleared.
                if (bean == null) {
                    mTxvSupplier.setText("");
                    return;
                }
                supplierId = bean.getId();
                mTxvSupplier.setText(bean.getName());
                break;
        }

    }

    /**
     * Shows the batch date row and copies the batch fields into the views. Create and expiry times
     * are read as seconds, with 0 used when the text does not parse. The goods view's price and
     * total are replaced by the batch's purchase price and surplus.
     */
    private void fillBatchInfo(BatchInfoEntity bean) {
        mTimeRl.setVisibility(View.VISIBLE);
        mIdBatchSelect.setText(bean.getBatchCode());
        mIdArtNo.setText(bean.getArticleNo());
        mTxvOldBatchNum.setText(bean.getBatchCode());
        mIdSupplierName.setText(bean.getSupplier());
        mIdCreatTime.setText(InventoryUtils.formatTimestampSeconds(NumberUtils.parseLong
                (bean.getCreateTime(), 0L), "yyyy-MM-dd"));
        mIdExpiryDate.setText(InventoryUtils.formatTimestampSeconds
                (NumberUtils.parseLong(bean.getExpiryTime(), 0L), "yyyy-MM-dd"));
        mIdRemark.setText(bean.getRemark());
        mGivGoods.setInPrice(bean.getPurchasePrice());
        mGivGoods.setTotalNum(bean.getSurplus());
        mGivGoods.setTxvTotalTitle("总量");
    }

    @OnClick({R.id.rl_warehouse, R.id.ll_old_batch, R.id.ll_create, R.id.ll_invalid, R.id.ll_supplier,
            R.id.batch_code })
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rl_warehouse: //仓库下拉
                onWarehouseClick();
                break;
            case R.id.batch_code:
                // Opens the batch list for this goods with type 1; the chosen batch comes back in
                // onActivityResult under 11010.
                Intent intent = new Intent(this, GoodsBatchListActivity.class);
                intent.putExtra("gid", goodsId);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 11010);
                break;
            case R.id.ll_supplier://供应商
                // The chosen supplier comes back in onActivityResult under 11011 as the "bean"
                // extra.
                Intent i = new Intent(this, SelectSupplierActivity.class);
                startActivityForResult(i, 11011);
                break;
            case R.id.ll_invalid://选择失效时间
                showDatePicker(false);
                break;
            case R.id.ll_create://选择生产时间
                showDatePicker(true);
                break;
        }
    }

    private void showDatePicker(boolean isStart) {

        // Both pickers are bounded by a window from three years before to three years after the
        // current time.
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.add(Calendar.YEAR, -3);
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.add(Calendar.YEAR, 3);

        // Recreates a missing calendar, so the picker and onDatePicked always have one to read and
        // write.
        if (startCalendar == null) {
            startCalendar = Calendar.getInstance();
        }
        if (endCalendar == null) {
            endCalendar = Calendar.getInstance();
        }
        String title = isStart ? "请选择开始时间" : "请选择结束时间";
        // The expiry picker passes startCalendar where the production picker passes the
        // three-years-back calendar.
        Calendar selectedDate = isStart ? minCalendar : startCalendar;
        Calendar currentDate = isStart ? startCalendar : endCalendar;

        DatePickerHelper.show(this, title, selectedDate, maxCalendar, currentDate, (date) -> onDatePicked(isStart, date));
    }

    private void onDatePicked(boolean isStart, Date date) {
        // Picking a production date pulls the expiry date forward when it is earlier, keeping
        // expiry at or after production. For example, if expiry was day 10 and production is set
        // to day 15, expiry becomes day 15. Only the production label is refreshed here.
        if (isStart) {
            startCalendar.setTimeInMillis(date.getTime());
            if (endCalendar.before(startCalendar)) {
                endCalendar.setTimeInMillis(date.getTime());
            }
            refreshDateText(isStart);
            // 选完生产时间后自动弹出失效时间
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showDatePicker(false);
                }
            }, 500);
        } else {
            endCalendar.setTimeInMillis(date.getTime());
            refreshDateText(false);
        }
    }

    private void refreshDateText(boolean isStart) {
        // Both dates are formatted from seconds, but only the label for the picker just used is
        // updated.
        String start = InventoryUtils.formatTimestampSeconds(startCalendar.getTimeInMillis() / 1000, "yyyy-MM-dd");
        String end = InventoryUtils.formatTimestampSeconds(endCalendar.getTimeInMillis() / 1000, "yyyy-MM-dd");
        if (isStart) {
            mTxvCreate.setText(start);
        } else {
            mTxvInvalidDate.setText(end);
        }

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }
}
