/*
 * Drives the screen for creating a stock dispatch between warehouses. It has two modes, chosen by
 * the "isQuick" intent extra: the normal mode is tied to an apply record loaded by id, and the
 * quick mode lets the user pick both warehouses and type a code, reason and remark. Goods and
 * materials are kept in parallel lists, maps and batch maps, and are shown one at a time in a
 * single RecyclerView by swapping adapters. Warehouse picks (request 1003), item picks (1002) and
 * batch picks (1001) come back through onActivityResult and feed the presenter. The presenter
 * calls back through showApplyDetail, showWarehouseDetail and onDataChanged, and reads
 * getWarehouseId and getShopId.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.autolayout.AutoLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.activity.BatchListForOutActivity;
import net.meldarix.app.inventory.activity.CheckWarehouseActivity;
import net.meldarix.app.inventory.component.DaggerNewDispatchComponent;
import net.meldarix.app.inventory.di.NewDispatchModule;
import net.meldarix.app.inventory.entity.BatchInfoEntity;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.NewDispatchContract.NewDispatchView;
import net.meldarix.app.inventory.mvp.model.entity.ApplyDetailEntity;
import net.meldarix.app.inventory.mvp.model.entity.BaseKeyValue;
import net.meldarix.app.inventory.mvp.model.entity.PriceDistribution;
import net.meldarix.app.inventory.mvp.model.entity.WarehouseDetailEntity;
import net.meldarix.app.inventory.mvp.presenter.NewDispatchPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.GoodsOutAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.MateriaDetailAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StatusCodes;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.meldarix.app.inventory.mvp.ui.widget.CommonListDialog;
import net.meldarix.app.inventory.mvp.ui.widget.EditTextEx;
import net.meldarix.app.inventory.mvp.ui.widget.SingleListDialog;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.utils.ArmsUtils;

/**
 * Implements the view contract, so the injected presenter can push apply and warehouse details
 * into it and ask for the chosen out-warehouse's ids.
 */
public class NewDispatchActivity extends BaseActivity<NewDispatchPresenter> implements NewDispatchView {

    @BindView(R.id.title_view)
    BaseTitleView baseTitleView;
    @BindView(R.id.txv_dispatch_code_title)
    TextView txvDispatchCodeTitle;
    @BindView(R.id.txv_dispatch_code)
    TextView txvDispatchCode;
    @BindView(R.id.txv_dispatch_statu_title)
    TextView txvDispatchStatuTitle;
    @BindView(R.id.txv_dispatch_statu)
    TextView txvDispatchStatu;
    @BindView(R.id.txv_dispatch_inhouse_title)
    TextView txvDispatchInhouseTitle;
    @BindView(R.id.txv_dispatch_inhouse)
    TextView txvDispatchInhouse;
    /**
     * Opens the apply detail dialog. It does nothing until showApplyDetail has stored an apply
     * record.
     */
    @BindView(R.id.tv_more)
    TextView txvMore;
    @BindView(R.id.iv_show_house)
    ImageView ivShowHouse;
    @BindView(R.id.txv_dispatch_outhouse_title)
    TextView txvDispatchOuthouseTitle;
    @BindView(R.id.txv_dispatch_outhouse)
    TextView txvDispatchOuthouse;
    /**
     * Hidden until an out warehouse is chosen in normal mode. It then reopens the warehouse
     * picker, just like the out-warehouse text.
     */
    @BindView(R.id.iv_modify_house)
    ImageView ivModifyHouse;
    @BindView(R.id.view_good)
    View viewGood;
    @BindView(R.id.ll_good)
    LinearLayout llGood;
    @BindView(R.id.txv_good_list_title)
    TextView txvGoodListTitle;
    @BindView(R.id.view_material)
    View viewMaterial;
    @BindView(R.id.ll_material)
    LinearLayout llMaterial;
    @BindView(R.id.txv_material_list_title)
    TextView txvMaterialListTitle;
    @BindView(R.id.ll_good_list_title)
    LinearLayout llGoodListTitle;
    @BindView(R.id.txv_price)
    TextView txvPrice;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.ll_submit)
    AutoLinearLayout llSubmit;
    @BindView(R.id.ll_content)
    AutoLinearLayout llContent;
    /**
     * Container for the apply-based layout. initData shows it when not in quick mode and hides
     * llQuickContent.
     */
    @BindView(R.id.ll_new_content)
    LinearLayout llNewContent;

    @BindView(R.id.txv_in_house)
    TextView txvInHouse;
    @BindView(R.id.ll_in_warehouse)
    LinearLayout llInWarehouse;
    @BindView(R.id.ll_quick_content)
    LinearLayout llQuickContent;
    /**
     * The code, reason and search text fields are read only by the quick-mode submit, as its first
     * three arguments.
     */
    @BindView(R.id.edt_out_reason)
    EditTextEx edtOutReason;
    @BindView(R.id.edt_code)
    EditTextEx edtCode;
    @BindView(R.id.ll_out_warehouse)
    LinearLayout llOutWarehouse;
    @BindView(R.id.txv_out_house)
    TextView txvOutHouse;
    @BindView(R.id.edt_search)
    EditTextEx edtSearch;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.ll_add)
    AutoLinearLayout llAdd;
    /**
     * Submits with the apply's data, just like the normal submit. initData makes it INVISIBLE in
     * quick mode.
     */
    @BindView(R.id.txv_continue_add)
    TextView txvContinueAdd;
    @BindView(R.id.txv_submit)
    TextView txvSubmit;
    @BindView(R.id.txv_add)
    TextView txvAdd;
    @BindView(R.id.txv_auto_fill)
    TextView txvAutoFill;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.txv_operator)
    TextView txvOperator;

    /**
     * Set by showApplyDetail. The normal-mode submit, continue-add, item reconciliation and
     * warehouse matching all read its id, shop id, reason and remark.
     */
    private ApplyDetailEntity applyDetail;
    /**
     * Source warehouse of the dispatch. Adding items, batch selection and submit all require it.
     * Replacing it in onActivityResult clears every selected good and material.
     */
    private WareHouseEntity outWarehouse = null;
    /**
     * Destination warehouse used only in quick mode. Normal mode takes the destination from the
     * apply record instead (warehouseId).
     */
    private WareHouseEntity inWarehouse = null;
    /**
     * Cached after the first presenter load, so later taps on the in-warehouse show the dialog
     * without another request.
     */
    private WarehouseDetailEntity warehouseDetail = null;

    /**
     * Id of the apply record's destination warehouse, copied in showApplyDetail. It is passed as
     * the preselected id to the warehouse list and as the in-warehouse id on normal submits.
     */
    private String warehouseId = "";
    /**
     * 0 when the goods tab is active and 1 for materials. It picks which select screen "add" opens
     * and which tab onDataChanged redraws.
     */
    private int listType = 0;
    private String applyId = "";

    /**
     * Current price distribution choice. It starts at key "0", the custom-price option, which
     * applyPriceDistribution also falls back to when a material has no matching distribution.
     */
    BaseKeyValue selectedPrice = new BaseKeyValue("0", "自定义价格", true);

    /**
     * Routes the next warehouse-list result (request 1003) to the in-warehouse when true,
     * otherwise to the out-warehouse. Each click handler sets it just before opening the list.
     */
    boolean isInWarehouseSelection = false;


    GoodsOutAdapter goodAdapter;
    MateriaDetailAdapter materialAdapter;
    /**
     * Goods keyed by good id. Quick-mode reconciliation uses it only for membership, so newly
     * added ids map to empty placeholder entities rather than the list objects.
     */
    Map<String, GoodInfoEntity> goodMap;
    /**
     * Materials keyed by name, unlike the batch map, which is keyed by material id. Deletion and
     * quick-mode reconciliation both look entries up by name.
     */
    Map<String, MateriaDetail> materialMap;
    /**
     * Batches chosen per good id from the batch screen. It is cleared whenever the out warehouse
     * changes, because batches belong to a warehouse.
     */
    Map<String, List<BatchInfoEntity>> goodBatchMap;
    /**
     * Batches chosen per material id, replaced whole on each batch result with resultCode 10003.
     */
    Map<String, List<MateriaBatch>> materialBatchMap;

    /**
     * Declared as ArrayList so it can go straight into an intent extra for the select screen.
     */
    ArrayList<GoodInfoEntity> goodList;
    List<MateriaDetail> materialList;

    /**
     * Options offered by the price distribution dialog. The entry passed as selectedPrice is shown
     * as the current choice.
     */
    List<BaseKeyValue> priceDistributionList;

    /**
     * Builds the Dagger component from the app component and injects this activity. The module
     * receives the activity as the presenter's view.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerNewDispatchComponent
                .newBuilder()
                .appComponent(appComponent).appModule(new NewDispatchModule(this))
                .build().inject(this);
    }


    @Override
    public int getLayoutId(Bundle arg0) {
        return R.layout.activity_new_dispatch;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Reads the mode from the intent and creates both adapters with mode-specific item layouts.
     * setupListeners runs last because it uses goodAdapter created here.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Distribution options are requested first, independent of mode, so the price dialog has
        // entries to offer.
        presenter.loadDistributionOptions();
        Intent intent = getIntent();
        if (intent != null) {
            String applyId = intent.getStringExtra("applyId");
            // Written to the field, not a local, because click handlers, openWarehouseList and
            // onActivityResult all branch on it later.
            isQuick = intent.getBooleanExtra("isQuick", false);

            // Continue-add submits against an apply record, which quick mode never has, so it is
            // hidden there. INVISIBLE keeps its space in the layout.
            txvContinueAdd.setVisibility(isQuick ? View.INVISIBLE: View.VISIBLE);

            if (!isQuick) {
                llQuickContent.setVisibility(View.GONE);
                llNewContent.setVisibility(View.VISIBLE);

                // The apply detail arrives asynchronously through showApplyDetail, which then
                // prompts for the out warehouse. With no applyId, applyDetail stays null and
                // submit refuses to run.
                if (!StringUtils.isEmpty(applyId)) {
                    this.applyId = applyId;
                    presenter.loadApplyDetail(this.applyId);
                }

                baseTitleView.setTitleText("新建调度");
                goodAdapter = new GoodsOutAdapter(R.layout.item_good_new_dispatch, goodList);
                materialAdapter = new MateriaDetailAdapter(R.layout.item_material_new_dispatch, materialList);
                // Normal mode hides the batch-number input for materials. Quick mode enables it
                // below.
                materialAdapter.setUseBatchNum(false);
            } else {
                llNewContent.setVisibility(View.GONE);
                llQuickContent.setVisibility(View.VISIBLE);

                baseTitleView.setTitleText("快速调度");
                // Auto fill copies remaining apply quantities, so it is hidden in quick mode,
                // where there is no apply record.
                txvAutoFill.setVisibility(View.GONE);

                goodAdapter = new GoodsOutAdapter(R.layout.item_good_new_dispatch_2, goodList);
                materialAdapter = new MateriaDetailAdapter(R.layout.item_material_new_dispatch_2, materialList);
                materialAdapter.setUseBatchNum(true);
            }


        }
        setupListeners();
    }

    /**
     * Wires the title-bar back button and then simulates a tap on the goods tab, so the screen
     * opens on goods with the goods adapter attached.
     */
    private void setupListeners() {
        baseTitleView.setBackOnClick(v -> goBack(v));
        setupGoodList();
        // Runs the ll_good click branch, which calls setupGoodList again and sets listType to 0
        // and the add button's label.
        llGood.performClick();

    }

    /**
     * Attaches the goods adapter to the shared RecyclerView, replacing whatever adapter the
     * materials tab set. Deleting a good drops it from both the list and goodMap by id.
     */
    private void setupGoodList() {
        ArmsUtils.configRecyclerView(rvProduct, new LinearLayoutManager(this));
        goodAdapter.setNewData(goodList);
        goodAdapter.setListener(new GoodsOutAdapter.GoodsActionListener() {
            @Override
            public void onItemDelete(GoodInfoEntity good) {
                goodList.remove(good);
                goodAdapter.notifyDataSetChanged();
                // goodMap is keyed by id, so the removal uses the good's id. The entry for this
                // good in goodBatchMap is left as it is.
                goodMap.remove(good.getId());
            }

            @Override
            public void onBatchSelect(GoodInfoEntity good) {
                hideSoftInput();
                Intent intent = new Intent(NewDispatchActivity.this, BatchListForOutActivity.class);
                // Remembered so that onActivityResult knows which good the returned batches belong
                // to, because the result intent carries no good id.
                currentGood = good;
                List<BatchInfoEntity> preBatches = goodBatchMap.get(good.getId());
                if (preBatches == null) {
                    preBatches = new ArrayList<>();
                }
                // The cast holds because goodBatchMap values are built as ArrayList both here and
                // in onActivityResult.
                intent.putExtra("batchs", (ArrayList<BatchInfoEntity>) preBatches);
                intent.putExtra("wid", StringUtils.nullToEmpty(outWarehouse.getId()));
                String shopId = outWarehouse.getShopId();
                // A shop id of "0" means the warehouse belongs to the brand level, so the brand id
                // is sent instead. For example, shopId "0" with brandId "B7" sends "B7", while
                // shopId "12" sends "12".
                intent.putExtra("shopId", StringUtils.nullToEmpty(!"0".equals(shopId) ? shopId : StringUtils.nullToEmpty(outWarehouse.getBrandId())));
                intent.putExtra("gtype", StringUtils.nullToEmpty(good.getType()));
                intent.putExtra("gname", StringUtils.nullToEmpty(good.getgName()));
                intent.putExtra("gunit", StringUtils.nullToEmpty(good.getUnit()));
                String gid = StringUtils.nullToEmpty(good.getExportId());
                // Prefers the export id and falls back to the good's own gid only when the export
                // id is null or empty.
                intent.putExtra("gid", StringUtils.isEmpty(gid) ? StringUtils.nullToEmpty(good.getGid()) : gid);
                startActivityForResult(intent, 1001);
            }
        });
        rvProduct.setAdapter(goodAdapter);
        View vEmpty = LayoutInflater.from(this).inflate(R.layout.view_empty, rvProduct, false);
        TextView txvNoDataInfo = vEmpty.findViewById(R.id.txvNoDataInfo);
        txvNoDataInfo.setText("点击左下方按钮进行添加");
        goodAdapter.setEmptyView(vEmpty);

        txvPrice.setOnClickListener(v -> showPriceDialog(v));

        // Only chain shops see the price selector here. The tab click handlers then override
        // visibility: goods hides it, materials shows it.
        if (ShopDataManager.getInstance().isChainShop()) {
            txvPrice.setVisibility(View.VISIBLE);
        } else {
            txvPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a single-choice list of distribution prices with the current choice marked. The picked
     * value goes to applyPriceDistribution.
     */
    private void showPriceDialog(View v) {
        new SingleListDialog.Builder(NewDispatchActivity.this, value -> applyPriceDistribution(value))
                .create("请选择分销价", priceDistributionList, selectedPrice)
                .show();
    }

    /**
     * Applies the chosen distribution to every material: each material takes its own
     * PriceDistribution entry whose id equals the chosen key, and if several match, the last one
     * wins. If none match, a new custom-price entry with id "0" is set and isPurchase becomes "0".
     * A matched id of "-1" sets isPurchase to "1", and any other match leaves isPurchase
     * unchanged.
     */
    private void applyPriceDistribution(BaseKeyValue priceDistribution) {
        selectedPrice = priceDistribution;
        if (materialList != null) {
            for (MateriaDetail materialDetail : materialList) {
                List<PriceDistribution> distributionList = materialDetail.getDistributionPriceList();
                boolean valid = false;
                if (distributionList != null && !distributionList.isEmpty()) {
                    for (PriceDistribution distribution : distributionList) {
                        // Both sides go through nullToEmpty, so a null id and a null key compare
                        // as equal empty strings.
                        if (StringUtils.nullToEmpty(distribution.getDistributionId()).equals(StringUtils.nullToEmpty(priceDistribution.getKey()))) {
                            materialDetail.setSelectedPriceDistribution(distribution);
                            valid = true;
                        }
                    }
                }

                // Example: key "5" against a material listing distributions "3" and "4" gets the
                // custom-price fallback. Key "-1" against a list containing "-1" selects that
                // entry and marks the material as purchase.
                if (!valid) {
                    PriceDistribution price = new PriceDistribution();
                    price.setDistributionId("0");
                    price.setDistributionName("自定义价格");
                    materialDetail.setSelectedPriceDistribution(price);
                    ((MateriaDetail) materialDetail).setIsPurchase("0");
                } else {
                    //所选分销价ID为-1时，isPurchase设为1
                    PriceDistribution price = materialDetail.getSelectedPriceDistribution();
                    if (price != null) {
                        if (StringUtils.nullToEmpty(price.getDistributionId()).equals("-1")) {
                            ((MateriaDetail) materialDetail).setIsPurchase("1");
                        }
                    }
                }
            }
        }

        materialAdapter.notifyDataSetChanged();
    }

    /**
     * Mirrors setupGoodList for materials, with one difference: materialMap removal uses the name,
     * because that map is keyed by name.
     */
    private void setupMaterialList() {
        ArmsUtils.configRecyclerView(rvProduct, new LinearLayoutManager(this));
        materialAdapter.setNewData(materialList);
        materialAdapter.setListener(new MateriaDetailAdapter.DetailActionListener() {
            @Override
            public void onDelete(MateriaDetail detail) {
                materialList.remove(detail);
                materialAdapter.notifyDataSetChanged();
                materialMap.remove(detail.getName());
            }

            @Override
            public void onBatch(MateriaDetail detail) {
                hideSoftInput();
                // Batch lookup uses the material id, which is the key of materialBatchMap. It may
                // be null when no batches have been chosen yet.
                List<MateriaBatch> batchs = materialBatchMap.get(detail.getId());
                String shopId = outWarehouse.getShopId();
                // Starts the material batch screen on request 1001. Its result is told apart from
                // good batches by resultCode 10003 in onActivityResult. The same "0" shop id to
                // brand id rule is applied here.
                CheckWarehouseActivity.startForResult(NewDispatchActivity.this, 1, 1001, detail, batchs,
                        true,
                        "0".equals(shopId) ? StringUtils.nullToEmpty(outWarehouse.getBrandId()) : shopId,
                        outWarehouse.getId()
                );
            }
        });
        rvProduct.setAdapter(materialAdapter);
        View vEmpty = LayoutInflater.from(this).inflate(R.layout.view_empty, rvProduct, false);
        TextView txvNoDataInfo = vEmpty.findViewById(R.id.txvNoDataInfo);
        txvNoDataInfo.setText("点击左下方按钮进行添加");
        materialAdapter.setEmptyView(vEmpty);
    }


    /**
     * Single click handler for every bound control, dispatched on view id. Several ids share a
     * branch, such as the modify icon and the out-warehouse text.
     */
    @OnClick({
            R.id.txv_dispatch_outhouse, R.id.txv_dispatch_inhouse, R.id.iv_show_house, R.id.ll_good,
            R.id.ll_material, R.id.txv_auto_fill, R.id.txv_add, R.id.ll_add,
            R.id.txv_continue_add, R.id.txv_submit, R.id.tv_more, R.id.ll_more,
            R.id.iv_modify_house, R.id.ll_out_warehouse, R.id.ll_in_warehouse
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more:
                //申请单详情
                if (applyDetail == null) {
                    return;
                }
                showApplyInfoDialog(applyDetail);
                break;
            // Switches to the materials tab: highlights its title and underline, greys the goods
            // tab, then reattaches the materials adapter and shows the price selector.
            case R.id.ll_material:
                llMaterial.setBackgroundColor(getResources().getColor(R.color.white));
                viewMaterial.setBackgroundColor(getResources().getColor(R.color.color_1B88EE));
                txvMaterialListTitle.setTextColor(getResources().getColor(R.color.color_1B88EE));

                llGood.setBackgroundColor(getResources().getColor(R.color.white));
                viewGood.setBackgroundColor(getResources().getColor(R.color.color_999999));
                txvGoodListTitle.setTextColor(getResources().getColor(R.color.color_999999));
                listType = 1;
                txvAdd.setText("添加物料");
                setupMaterialList();
                txvPrice.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_good:
                llGood.setBackgroundColor(getResources().getColor(R.color.white));
                viewGood.setBackgroundColor(getResources().getColor(R.color.color_1B88EE));
                txvGoodListTitle.setTextColor(getResources().getColor(R.color.color_1B88EE));

                llMaterial.setBackgroundColor(getResources().getColor(R.color.white));
                viewMaterial.setBackgroundColor(getResources().getColor(R.color.color_999999));
                txvMaterialListTitle.setTextColor(getResources().getColor(R.color.color_999999));
                listType = 0;
                txvAdd.setText("添加商品");
                setupGoodList();
                txvPrice.setVisibility(View.GONE);
                break;
            // Changing the out warehouse clears the selected items (see onActivityResult), so the
            // user must confirm when one is already chosen. The first choice opens the list
            // directly.
            case R.id.iv_modify_house:
            case R.id.txv_dispatch_outhouse:
                isInWarehouseSelection = false;
                if (outWarehouse != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(NewDispatchActivity.this);
                    builder.setTitle("操作提示");
                    builder.setMessage("重新选择出货仓库，当前选择的商品/物料会清空，是否继续操作?");
                    builder.setNegativeButton("取消", (di, i) -> {
                        di.dismiss();
                    });
                    builder.setPositiveButton("确定", (di, i) -> {
                        openWarehouseList();
                        di.dismiss();
                    }).show();
                } else {
                    openWarehouseList();
                }
                break;
            case R.id.iv_show_house:
            case R.id.txv_dispatch_inhouse:
                // Shows the destination warehouse details, loading them through the presenter only
                // on the first tap. With no warehouseId (quick mode or no apply), nothing happens.
                if (warehouseDetail != null) {
                    showWarehouseInfoDialog(warehouseDetail);
                } else {
                    if (!StringUtils.isEmpty(warehouseId)) {
                        presenter.loadWarehouseDetail(warehouseId);
                    }
                }
                break;
            // Adding items needs the out warehouse, and in quick mode also the in warehouse. The
            // current selection is sent along so the select screen can mark it. The result returns
            // on request 1002.
            case R.id.ll_add:
            case R.id.txv_add:
                //判断是否选择了仓库
                if (outWarehouse == null) {
                    ToastUtils.show("请先选择出货仓库");
                } else if (isQuick && inWarehouse == null) {
                    ToastUtils.show("请先选择入货仓库");
                } else {
                    if (listType == 0) {
                        Intent intent = new Intent(NewDispatchActivity.this, DispatchSelectActivity.class);
                        // searchType "5" is used for goods and "1" for materials. The select
                        // screen returns goods under "goods" and materials under "selectMateriel".
                        intent.putExtra("searchType", "5");
                        intent.putExtra("warehouse", outWarehouse);
                        intent.putExtra("goods", goodList);
                        startActivityForResult(intent, 1002);
                    }
                    if (listType == 1) {
                        Intent intent = new Intent(NewDispatchActivity.this, DispatchSelectActivity.class);
                        intent.putExtra("searchType", "1");
                        intent.putExtra("warehouse", outWarehouse);
                        intent.putExtra("materielList", (Serializable) materialList);
                        startActivityForResult(intent, 1002);
                    }
                }
                break;
            // Quick mode submits the typed code, reason and search text together with both
            // warehouse ids and names, and an empty apply id. Normal mode takes reason and remark
            // from the apply record, uses warehouseId as destination, and passes the apply id.
            case R.id.txv_submit: {
                //判断是否选择了仓库
                if (outWarehouse == null) {
                    goBackWithMessage("请先选择出货仓库再进行操作！");
                    return;
                }
                if (isQuick) {
                    if (inWarehouse == null) {
                        goBackWithMessage("请先选择入货仓库再进行操作！");
                        return;
                    }
                    presenter.submitOutbound(
                            StringUtils.nullToEmpty(edtCode.getText().toString()),
                            StringUtils.nullToEmpty(edtOutReason.getText().toString()),
                            StringUtils.nullToEmpty(edtSearch.getText().toString()),
                            StringUtils.nullToEmpty(outWarehouse.getId()),
                            StringUtils.nullToEmpty(inWarehouse.getId()),
                            "",
                            goodList,
                            materialList,
                            outWarehouse.getName(),inWarehouse.getName()
                    );
                } else {
                    // Without a loaded apply record there is no destination or apply id to submit,
                    // so the screen reports it and stops.
                    if (applyDetail == null) {
                        goBackWithMessage("单据详情为空，请返回上级页面再次操作！");
                        return;
                    }
                    presenter.submitOutbound(
                            "",
                            StringUtils.nullToEmpty(applyDetail.getReason()),
                            StringUtils.nullToEmpty(applyDetail.getRemark()),
                            StringUtils.nullToEmpty(outWarehouse.getId()),
                            warehouseId,
                            StringUtils.nullToEmpty(applyDetail.getId()),
                            goodList,
                            materialList,
                            "",
                            ""
                    );
                }

                break;
            }
            // Fills out-quantities from the apply: each quantity becomes the smaller of stock and
            // remaining apply amount, and values at or below zero become 0. Items the user added
            // themselves, where isCanDelete is true, are skipped.
            case R.id.txv_auto_fill: {
                if (goodList != null) {
                    for (GoodInfoEntity good : goodList) {
                        if (good.isCanDelete()) {
                            //不需要处理
                            continue;
                        }
                        // Unparseable values count as 0. Examples: surplus 8 and remainApply 5
                        // give "5", surplus 3 and remainApply 5 give "3", surplus 8 and
                        // remainApply 0 give "0". Equal values take the stock branch.
                        double number = NumberUtils.toDouble(good.getSurplus(), 0);
                        double applyNum = NumberUtils.toDouble(good.getRemainApply(), 0);
                        // Both gType branches apply the same smaller-of-two rule.
                        if (StringUtils.nullToEmpty(good.getgType()).equals("1")) {
                            //取库存数量与剩余申请数量中较小的值
                            if (number > applyNum) {
                                if(applyNum > 0) {
                                    good.setOutCount(NumberUtils.formatDouble(applyNum));
                                } else {
                                    good.setOutCount("0");
                                }
                            } else {
                                if(number > 0) {
                                    good.setOutCount(NumberUtils.formatDouble(number));
                                } else {
                                    good.setOutCount("0");
                                }
                            }
                        } else {
                            if (number > applyNum) {
                                if(applyNum > 0) {
                                    good.setOutCount(NumberUtils.formatDouble(applyNum));
                                } else {
                                    good.setOutCount("0");
                                }
                            } else {
                                if(number > 0) {
                                    good.setOutCount(NumberUtils.formatDouble(number));
                                } else {
                                    good.setOutCount("0");
                                }
                            }
                        }
                    }
                }
                // Each material first resolves its selected unit and minimum unit from its unit
                // list. This runs even for user-added materials, because the isCanDelete skip
                // comes after it.
                if (materialList != null) {
                    for (MateriaDetail materiaDetail : materialList) {
                        List<UnitBean> unitBeans = materiaDetail.getUnit();
                        if (unitBeans != null && !unitBeans.isEmpty()) {
                            for (UnitBean unitBean : unitBeans) {
                                // The selected unit is swapped for the list's own object with the
                                // same name, so later reads use that entry's value and isMin flag.
                                String name = StringUtils.nullToEmpty(unitBean.getName());
                                String selectName = materiaDetail.getSelectUnitBean() == null ? null : materiaDetail.getSelectUnitBean().getName();
                                if (name.equals(selectName)) {
                                    materiaDetail.setSelectUnitBean(unitBean);
                                }

                                //赋值最小单位
                                if (StringUtils.nullToEmpty(unitBean.getIsMin()).equals("1")) {
                                    //是最小单位
                                    materiaDetail.setMinUnitBean(unitBean);
                                }
                            }
                        }

                        // With no selected unit, the minimum unit's value is used. With neither,
                        // the value stays 1, so the quantity is rounded against a unit of 1.
                        UnitBean selectUnit = materiaDetail.getSelectUnitBean();
                        UnitBean minUnit = materiaDetail.getMinUnitBean();
                        if (selectUnit == null) {
                            selectUnit = minUnit;
                        }
                        double value = 1.0f;
                        if (selectUnit != null) {
                            value = NumberUtils.toDouble(selectUnit.getValue(), 1.0d);
                        }

                        if (materiaDetail.isCanDelete()) {
                            //不需要处理
                            continue;
                        }
                        // Same smaller-of-two rule as goods, using num and remainApply. The result
                        // goes through roundQuantity with the unit value and a precision of 3
                        // instead of being formatted as text.
                        double number = NumberUtils.toDouble(materiaDetail.getNum(), 0);
                        double applyNum = NumberUtils.toDouble(materiaDetail.getRemainApply(), 0);
                        if (number > applyNum) {
                            if(applyNum > 0) {
                                materiaDetail.setEditTotalNum(NumberUtils.roundQuantity(applyNum, value, 3));
                            } else {
                                materiaDetail.setEditTotalNum(0.0d);
                            }
                        } else {
                            if(number > 0) {
                                materiaDetail.setEditTotalNum(NumberUtils.roundQuantity(number, value, 3));
                            } else {
                                materiaDetail.setEditTotalNum(0.0d);
                            }
                        }
                    }
                }

                // Both adapters are refreshed because both lists may have changed, whichever tab
                // is showing.
                goodAdapter.notifyDataSetChanged();
                materialAdapter.notifyDataSetChanged();
                break;
            }
            // The in-warehouse needs no confirmation, because changing it keeps the selected
            // items.
            case R.id.ll_in_warehouse:
                isInWarehouseSelection = true;
                openWarehouseList();
                break;
            // Same confirmation flow as the normal-mode out-warehouse text, for the quick-mode
            // row.
            case R.id.ll_out_warehouse:
                isInWarehouseSelection = false;
                if (outWarehouse != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(NewDispatchActivity.this);
                    builder.setTitle("操作提示");
                    builder.setMessage("重新选择出货仓库，当前选择的商品/物料会清空，是否继续操作?");
                    builder.setNegativeButton("取消", (di, i) -> {
                        di.dismiss();
                    });
                    builder.setPositiveButton("确定", (di, i) -> {
                        openWarehouseList();
                        di.dismiss();
                    }).show();
                } else {
                    openWarehouseList();
                }
                break;
            // Repeats the normal-mode submit checks and call.
            case R.id.txv_continue_add:
                //判断是否选择了仓库
                if (outWarehouse == null) {
                    goBackWithMessage("请先选择出货仓库再进行操作！");
                    return;
                }
                if (applyDetail == null) {
                    goBackWithMessage("单据详情为空，请返回上级页面再次操作！");
                    return;
                }

                presenter.submitOutbound(
                        "",
                        StringUtils.nullToEmpty(applyDetail.getReason()),
                        StringUtils.nullToEmpty(applyDetail.getRemark()),
                        StringUtils.nullToEmpty(outWarehouse.getId()),
                        warehouseId,
                        StringUtils.nullToEmpty(applyDetail.getId()),
                        goodList,
                        materialList,
                        "",
                        ""
                );
                break;
            default:
                break;
        }
    }

    /**
     * Asks before leaving, because the unsaved selection is lost. The activity finishes only when
     * the user confirms. The title-bar back button routes through goBack to here as well.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("当前操作数据即将丢弃，是否退出当前页面?");
        builder.setNegativeButton("取消", (dlg, i) -> {
            dlg.dismiss();
        });
        builder.setPositiveButton("确定", (dlg, i) -> {
            finish();
            dlg.dismiss();
        }).show();
    }

    private void goBack(View view) {
        onBackPressed();
    }

    /**
     * Opens the warehouse list on request 1003. operateType 1 and otype 2 are passed as fixed
     * values.
     */
    private void openWarehouseList() {
        Intent intent = new Intent(NewDispatchActivity.this, WarehouseListActivity.class);
        intent.putExtra("operateType", 1);
        intent.putExtra("otype", 2);
        // In quick mode the list receives the id of the other warehouse. Picking the in-warehouse
        // passes the out-warehouse id, and the reverse, or empty when the other is unset.
        if(isQuick) {
            //快速调度
            String id = "";
            if(isInWarehouseSelection) {
                //快速调度: 入货仓库
                id = outWarehouse == null ? "" : outWarehouse.getId();

            } else {
                //快速调度: 出货仓库
                id = inWarehouse == null ? "" : inWarehouse.getId();
            }
            intent.putExtra("selectedWid", StringUtils.nullToEmpty(id));
        } else {
            // Normal mode always passes the apply's destination warehouse id, whichever side is
            // being chosen.
            intent.putExtra("selectedWid", warehouseId);
        }
        startActivityForResult(intent, 1003);
    }

    /**
     * Set in onBatchSelect just before the batch screen opens. The 1001/1001 result branch
     * dereferences it.
     */
    private GoodInfoEntity currentGood;


    /**
     * Handles three requests: 1001 for batches (resultCode 1001 for goods, 10003 for materials),
     * 1002 for picked items, and 1003 for a picked warehouse. The resultCode is not checked for
     * 1002, so any non-null data is processed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                if (resultCode == 1001) {
                    if (data == null) {
                        break;
                    }
                    String gid = StringUtils.nullToEmpty(currentGood.getId());
                    ArrayList<BatchInfoEntity> batches = (ArrayList<BatchInfoEntity>) data.getSerializableExtra("batch");
                    if (batches == null) {
                        batches = new ArrayList<>();
                    }
                    List<BatchInfoEntity> batchs = goodBatchMap.get(gid);
                    if (batchs == null) {
                        batchs = new ArrayList<>();
                    }
                    // The stored list is cleared and refilled with the returned batches, so it is
                    // replaced, not merged, and the same list object is stored back.
                    batchs.clear();
                    batchs.addAll(batches);

                    // With no batches, the adapter counters reset to "0" but the good's out count
                    // keeps its previous value.
                    if (batchs.isEmpty()) {
                        goodAdapter.setFilterText("0");
                        goodAdapter.setApplyNumber("0");
                    } else {
                        // Example: returned counts "2" and "3.5" give a total of 5.5, so the
                        // filter text and out count are "5.5" and the apply number is "2", the
                        // batch count.
                        double total = 0.0f;
                        for (BatchInfoEntity batch : batchs) {
                            total += NumberUtils.toDouble(batch.getCount(), 0.0f);
                        }
                        goodAdapter.setFilterText(NumberUtils.formatDouble(total));
                        goodAdapter.setApplyNumber(NumberUtils.formatInteger(batchs.size()));
                        currentGood.setOutCount(NumberUtils.formatDouble(total));
                    }
                    goodBatchMap.put(gid, batchs);
                    goodAdapter.setBatchMap(goodBatchMap);
                    goodAdapter.notifyDataSetChanged();
                }
                if (resultCode == 10003) {
                    if (data == null) {
                        break;
                    }
                    List<MateriaBatch> batchs = (List<MateriaBatch>) data.getSerializableExtra("materielBatchList");
                    String materialId = data.getStringExtra("mid");
                    if (batchs != null && materialId != null) {
                        // Batches for this material id are replaced whole. The matching material's
                        // edit quantity then becomes the sum of the batches' selected values.
                        materialBatchMap.remove(materialId);
                        materialBatchMap.put(materialId, batchs);

                        for (MateriaDetail detail : materialList) {
                            String id = StringUtils.nullToEmpty(detail.getId());
                            if (id.equals(materialId)) {
                                double totalBatchNum = 0;
                                for (MateriaBatch materiaBatch : batchs) {
                                    totalBatchNum += materiaBatch.getSelectValues();
                                }
                                // When the selected unit is not the minimum unit, the sum is
                                // passed through roundDouble with 0 decimals. For the minimum unit
                                // it is used as it is.
                                if (!"1".equals(detail.getSelectUnitBean().getIsMin())) {
                                    detail.setEditTotalNum(NumberUtils.roundDouble(totalBatchNum, 0));
                                } else {
                                    detail.setEditTotalNum(NumberUtils.toDouble(totalBatchNum, 0.0d));
                                }
                            }
                        }
                    }
                    // Rebuilds the materials adapter setup when it is missing, before it receives
                    // the new batch map.
                    if (materialAdapter == null) {
                        setupMaterialList();
                    }
                    materialAdapter.setBatchMap(materialBatchMap);
                    materialAdapter.notifyDataSetChanged();
                }
                break;
            case 1002:
                if(data != null) {
                    // Resolves the out-warehouse's effective shop id with the "0" to brand id
                    // rule, for the presenter call below.
                    String shopId = StringUtils.nullToEmpty(outWarehouse.getShopId());
                    String realShopId = "0".equals(shopId) ? StringUtils.nullToEmpty(outWarehouse.getBrandId()) : shopId;
                    boolean containsGood = data.hasExtra("goods");
                    boolean containsMaterial = data.hasExtra("selectMateriel");
                    ArrayList<GoodInfoEntity> goods = (ArrayList<GoodInfoEntity>) data.getSerializableExtra("goods");
                    ArrayList<MateriaDetail> materials = (ArrayList<MateriaDetail>) data.getSerializableExtra("selectMateriel");

                    // Quick mode treats the returned list as the full new selection and reconciles
                    // the local list with it. Normal mode passes the returned items followed by
                    // the current list to the presenter.
                    if(isQuick) {//快速调度
                        if(goods != null && containsGood) {
                            if(goods.isEmpty()) {
                                goodList.clear();
                                goodMap.clear();
                                goodBatchMap.clear();
                            } else {
                                // Example: goodMap holds A and B and the returned list is B and C.
                                // C is appended to goodList, A is removed from the map and the
                                // list, and the map ends with B plus a placeholder for C.
                                Map<String, GoodInfoEntity> oriGoodMap = new LinkedHashMap<>();
                                Map<String, GoodInfoEntity> addGoodMap = new LinkedHashMap<>();
                                Map<String, GoodInfoEntity> delGoodMap = new LinkedHashMap<>();

                                for(GoodInfoEntity good: goods) {
                                    //判断本地是否已写入数据
                                    GoodInfoEntity existedGood = goodMap.get(good.getId());
                                    if(existedGood == null) {
                                        goodList.add(good);
                                        addGoodMap.put(good.getId(), new GoodInfoEntity());//占位
                                    } else {
                                        oriGoodMap.put(good.getId(), existedGood);
                                    }
                                }

                                //清理多余数据
                                for(String id : goodMap.keySet()) {
                                    if(oriGoodMap.get(id) == null) {
                                        delGoodMap.put(id, goodMap.get(id));
                                    }
                                }

                                // Removals are gathered into delGoodMap first, because removing
                                // from goodMap while iterating its keySet would throw
                                // ConcurrentModificationException.
                                for(String id : delGoodMap.keySet()) {
                                    GoodInfoEntity good = goodMap.get(id);
                                    goodMap.remove(id);
                                    if(good != null) {
                                        goodList.remove(good);
                                    }
                                }

                                //商品map重新添加值
                                goodMap.putAll(addGoodMap);
                            }

                        }
                        // Same reconciliation for materials, matched by name instead of id.
                        if(materials != null && containsMaterial) {
                            if(materials.isEmpty()) {
                                materialList.clear();
                                materialMap.clear();
                                materialBatchMap.clear();
                            } else {
                                Map<String, MateriaDetail> oriMaterialMap = new LinkedHashMap<>();
                                Map<String, MateriaDetail> addMaterialMap = new LinkedHashMap<>();
                                Map<String, MateriaDetail> delMaterialMap = new LinkedHashMap<>();
                                for(MateriaDetail materiaDetail: materials) {
                                    //判断本地是否已写入数据
                                    MateriaDetail existedMaterial = materialMap.get(materiaDetail.getName());
                                    if(existedMaterial == null) {
                                        materialList.add(materiaDetail);
                                        addMaterialMap.put(materiaDetail.getName(), new MateriaDetail());//占位
                                    } else {
                                        //记录已存在的物料
                                        oriMaterialMap.put(materiaDetail.getName(), materialMap.get(materiaDetail.getName()));
                                    }
                                }

                                //清理多余数据
                                for(String name : materialMap.keySet()) {
                                    if(oriMaterialMap.get(name) == null) {
                                        delMaterialMap.put(name, materialMap.get(name));
                                    }
                                }

                                for(String name : delMaterialMap.keySet()) {
                                    MateriaDetail materiaDetail = materialMap.get(name);
                                    materialMap.remove(name);
                                    if(materiaDetail != null) {
                                        materialList.remove(materiaDetail);
                                    }
                                }

                                //物料map重新添加值
                                materialMap.putAll(addMaterialMap);

                                if (materialAdapter == null) {
                                    setupMaterialList();
                                }
                            }
                        }

                        // When a kind was not returned, the presenter gets a copy of the current
                        // list for it, so it always receives both goods and materials.
                        if(goods == null) {
                            goods = new ArrayList<>();
                            goods.addAll(goodList);
                        }
                        if(materials == null) {
                            materials = new ArrayList<>();
                            materials.addAll(materialList);
                        }
                        // The in-warehouse shop id follows the same "0" to brand id rule, with
                        // null mapped to empty in the call.
                        String inWarehouseShopId = inWarehouse.getShopId();
                        String realInWarehouseShopId = "0".equals(inWarehouseShopId) ? inWarehouse.getBrandId() : inWarehouseShopId;
                        presenter.updateSelectedItems(
                                StringUtils.nullToEmpty(realShopId),
                                StringUtils.nullToEmpty(realInWarehouseShopId),
                                "",
                                goods,
                                materials
                        );
                    } else {
                        // Normal mode builds the presenter's input from the returned items and the
                        // existing selection. The apply's shop id and id identify the request.
                        if(goods == null) {
                            goods = new ArrayList<>();
                        }
                        goods.addAll(goodList);
                        if(materials == null) {
                            materials = new ArrayList<>();
                        }
                        materials.addAll(materialList);
                        presenter.updateSelectedItems(
                                realShopId,
                                StringUtils.nullToEmpty(applyDetail.getShopId()),
                                applyDetail.getId(),
                                goods,
                                materials
                        );
                    }
                }
                break;
            // Applies a picked warehouse to the side chosen by isInWarehouseSelection. A missing
            // intent or missing "wid" extra leaves everything unchanged.
            case 1003:
                if (resultCode == 1003) {
                    if(data == null) {
                        break;
                    }
                    WareHouseEntity warehouse = (WareHouseEntity) data.getSerializableExtra("wid");
                    if(warehouse == null) {
                        break;
                    }

                    if(isInWarehouseSelection) {
                        inWarehouse = warehouse;
                        txvInHouse.setText(StringUtils.nullToEmpty(inWarehouse.getName()));
                    } else {
                        // In quick mode, any new out-warehouse pick clears all goods, materials
                        // and batches, even when it is the same warehouse.
                        if(isQuick) {
                            outWarehouse = warehouse;

                            txvOutHouse.setText(StringUtils.nullToEmpty(outWarehouse.getName()));

                            goodList.clear();
                            goodMap.clear();
                            goodBatchMap.clear();
                            goodAdapter.notifyDataSetChanged();

                            materialList.clear();
                            materialMap.clear();
                            materialBatchMap.clear();
                            materialAdapter.notifyDataSetChanged();
                        } else {
                            // In normal mode, picking the warehouse that is already selected keeps
                            // the current selection and skips the reload.
                            if (outWarehouse != null) {
                                if (StringUtils.nullToEmpty(outWarehouse.getId()).equals(StringUtils.nullToEmpty(warehouse.getId()))) {
                                    break;
                                }
                            }

                            goodList.clear();
                            goodMap.clear();
                            goodBatchMap.clear();
                            goodAdapter.notifyDataSetChanged();

                            materialList.clear();
                            materialMap.clear();
                            materialBatchMap.clear();
                            materialAdapter.notifyDataSetChanged();

                            outWarehouse = warehouse;
                            ivModifyHouse.setVisibility(View.VISIBLE);
                            txvDispatchOuthouse.setTextColor(getResources().getColor(R.color.color_333333));
                            txvDispatchOuthouse.setText(StringUtils.nullToEmpty(outWarehouse.getName()));

                            String shopId = StringUtils.nullToEmpty(outWarehouse.getShopId());
                            String realShopId = shopId.equals("0") ? StringUtils.nullToEmpty(outWarehouse.getBrandId()) : shopId;

                            // After the reset, the presenter matches the apply's item list against
                            // the new out-warehouse's shop. It is expected to report back through
                            // onDataChanged.
                            presenter.matchApplyItems(
                                    realShopId,
                                    StringUtils.nullToEmpty(applyDetail.getShopId()),
                                    applyDetail.getId(),
                                    applyDetail.getItemList(),
                                    false
                            );
                        }
                    }
                }
                break;
        }
    }

    /**
     * Shows name, owner and address of the destination warehouse in a key-value dialog. The
     * LinkedHashMap keeps the rows in insertion order.
     */
    private void showWarehouseInfoDialog(WarehouseDetailEntity warehouse) {
        Map<String, String> warehouseMap = new LinkedHashMap<>();
        warehouseMap.put("仓库名称：", warehouse.getName());
        // An owner name starting with "-" loses its first and last characters, so "-North-"
        // becomes "North". Other names are shown as they are.
        String name = warehouse.getOwnerName().startsWith("-") ? warehouse.getOwnerName().substring(1, warehouse.getOwnerName().length() - 1) : warehouse.getOwnerName();
        warehouseMap.put("仓库所属：", name);
        ShopDataManager dataManager = ShopDataManager.getInstance();
        // The address is country, province and city names looked up through ShopDataManager,
        // followed by the place text, with no separators.
        String addr = dataManager.getAreaName(NewDispatchActivity.this, StringUtils.nullToEmpty(warehouse.getCountry()))
                + dataManager.getAreaName(NewDispatchActivity.this, StringUtils.nullToEmpty(warehouse.getProvince()))
                + dataManager.getAreaName(NewDispatchActivity.this, StringUtils.nullToEmpty(warehouse.getCity()))
                + warehouse.getPlace();
        warehouseMap.put("仓库地址：", addr);
        CommonListDialog warehouseDialog = new CommonListDialog.Builder(NewDispatchActivity.this)
                .create("仓库信息", warehouseMap);
        warehouseDialog.show();
    }

    /**
     * Shows the apply record's fields in a key-value dialog, with status codes turned into text
     * through StatusCodes.
     */
    private void showApplyInfoDialog(ApplyDetailEntity applyDetail) {
        Map<String, String> applyInfoMap = new LinkedHashMap<>();
        applyInfoMap.put("申请单号：", applyDetail.getCode());
        applyInfoMap.put("入货仓库：", applyDetail.getWName());
        applyInfoMap.put("审核状态：", StatusCodes.auditCodeToText(applyDetail.getAuditStatus()));
        applyInfoMap.put("调度状态：", StatusCodes.deliveryCodeToText(applyDetail.getDispatchStatus()));
        applyInfoMap.put("申请人：", applyDetail.getCreateName());
        // createTime is parsed as a number of seconds, and unparseable values become 0 before
        // formatting.
        long timestamp = NumberUtils.toLong(applyDetail.getCreateTime(), 0);
        String applyTime = InventoryUtils.formatTimestampSeconds(timestamp, "");
        applyInfoMap.put("申请时间：", applyTime);
        applyInfoMap.put("原因：", applyDetail.getReason());
        applyInfoMap.put("备注：", applyDetail.getRemark());
        CommonListDialog commonListDialog = new CommonListDialog.Builder(NewDispatchActivity.this)
                .create("查看详情", applyInfoMap);
        commonListDialog.show();
    }

    /**
     * Presenter callback once the apply record has loaded. It fills the header and stores the
     * destination warehouse id.
     */
    @Override
    public void showApplyDetail(ApplyDetailEntity applyDetail) {
        this.applyDetail = applyDetail;
        txvDispatchCode.setText(applyDetail.getCode());
        txvDispatchStatu.setText(StatusCodes.deliveryCodeToText(applyDetail.getDispatchStatus()));
        txvDispatchInhouse.setText(applyDetail.getWName());
        warehouseId = StringUtils.nullToEmpty(applyDetail.getWid());
        // Simulates a tap on the out-warehouse text, so the warehouse list opens straight away. No
        // out warehouse is set yet, so no confirmation dialog appears.
        txvDispatchOuthouse.performClick();
        ToastUtils.show("请先选择出货仓存再进行新建调度");
    }

    @Override
    public void showWarehouseDetail(WarehouseDetailEntity warehouseDetail) {
        this.warehouseDetail = warehouseDetail;
        showWarehouseInfoDialog(warehouseDetail);
    }

    /**
     * Gives the presenter the out-warehouse id, or empty when none is chosen.
     */
    @Override
    public String getWarehouseId() {
        return outWarehouse == null ? "" : StringUtils.nullToEmpty(this.outWarehouse.getId());
    }

    /**
     * Gives the presenter the out-warehouse's effective shop id, using the brand id when the shop
     * id is "0", and empty with no warehouse.
     */
    @Override
    public String getShopId() {
        if (outWarehouse == null) {
            return "";
        } else {
            String shopId = StringUtils.nullToEmpty(this.outWarehouse.getShopId());
            return shopId.equals("0") ? StringUtils.nullToEmpty(this.outWarehouse.getBrandId()) : shopId;
        }
    }

    /**
     * Redraws after the presenter changes the lists by re-tapping the active tab, which reattaches
     * that tab's adapter with its current data.
     */
    @Override
    public void onDataChanged() {
        if (listType == 0) {
            llGood.performClick();
        } else {
            llMaterial.performClick();
        }
    }

    /**
     * Set once in initData from the intent. Almost every handler branches on it to choose quick or
     * normal behavior.
     */
    boolean isQuick = false;
}
