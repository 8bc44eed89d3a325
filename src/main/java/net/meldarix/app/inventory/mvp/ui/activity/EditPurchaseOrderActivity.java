/*
 * Lets the user build a purchase order from goods and materials, then either submit it or save it
 * as a template. When started with a "tid" or "id" extra, it loads an existing template or order
 * for editing. initView reads the extras and asks the presenter for warehouses and suppliers;
 * hideLoading then requests the template or order, and showPurchaseContent or showPurchaseDetail
 * rebuild goodInfoList and materialList from the answer. Both lists are changed in place by picker
 * results, row delete callbacks and the warehouse and supplier pickers, each change followed by
 * notifyDataSetChanged on the matching adapter. Submit and template save turn both lists into
 * PurchaseRequestData rows, serialize them with GsonUtils and hand a string map to the presenter.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.DaggerEditPurchaseOrderComponent;
import net.meldarix.app.inventory.di.EditPurchaseOrderModule;
import net.meldarix.app.inventory.entity.Area;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.PurchaseRequestData;
import net.meldarix.app.inventory.entity.Suppier;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.entity.Ware;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.ApplyPurchaseContract;
import net.meldarix.app.inventory.mvp.model.entity.ApplyPurchaseDetailEntity;
import net.meldarix.app.inventory.mvp.model.entity.PurchaseDetail;
import net.meldarix.app.inventory.mvp.presenter.EditPurchaseOrderPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseEditAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseEditAdapter2;
import net.meldarix.app.inventory.mvp.ui.utils.GsonUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.PickerDialogs;
import net.meldarix.app.inventory.mvp.ui.utils.SinglePicker;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.meldarix.app.inventory.mvp.ui.widget.EditTextEx;
import net.meldarix.app.inventory.mvp.ui.widget.TemplateDialog;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.utils.ArmsUtils;

/**
 * 采购单详情和采购单编辑界面
 */
public class EditPurchaseOrderActivity extends BaseActivity<EditPurchaseOrderPresenter> implements ApplyPurchaseContract.ApplyPurchaseView {


    @BindView(R.id.titleView)
    BaseTitleView baseTitleView;
    @BindView(R.id.ll_in_warehouse)
    LinearLayout llInWarehouse;
    @BindView(R.id.edt_reason)
    EditTextEx edtReason;
    @BindView(R.id.edt_code)
    EditTextEx edtCode;
    @BindView(R.id.edt_remark)
    EditTextEx edtRemark;
    @BindView(R.id.rv_goodlists)
    RecyclerView rvGoodMaterila;
    @BindView(R.id.ll_good)
    LinearLayout llGood;
    @BindView(R.id.txv_good_list_title)
    TextView txvGoodListTitle;
    @BindView(R.id.view_good)
    View viewGood;
    @BindView(R.id.ll_material)
    LinearLayout llMaterial;
    @BindView(R.id.txv_material_list_title)
    TextView txvMaterialListTitle;
    @BindView(R.id.view_material)
    View viewMaterial;
    /**
     * Its text doubles as the tab state. The txv_add click compares it with "添加商品" to choose
     * between the goods picker and the materials picker, so the label set by the goods tab handler
     * must match that string exactly.
     */
    @BindView(R.id.txv_add)
    TextView txvAdd;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.txv_no_data)
    TextView txvNoData;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.rc_add)
    LinearLayout rcAdd;
    @BindView(R.id.ll_good_list_title)
    LinearLayout llGoodListTitle;
    @BindView(R.id.txv_save_template)
    TextView txvSaveTemplate;
    @BindView(R.id.txv_submit)
    TextView txvSubmit;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;
    /**
     * Shows the name of the warehouse returned from WarehouseListActivity under request code 1003.
     */
    @BindView(R.id.txv_in_house)
    TextView txvInHouse;

    /**
     * Goods rows of the order. It is only changed in place (clear, add, remove), and every change
     * is followed by goodsAdapter.notifyDataSetChanged, since initView gave this list to the
     * adapter with setNewData.
     */
    ArrayList<GoodInfoEntity> goodInfoList;
    PurchaseEditAdapter goodsAdapter;
    /**
     * Adapter for materialList. Its row listener is attached only when the material tab header is
     * clicked, and every such click replaces it; delete, warehouse and supplier actions on
     * material rows go through that listener.
     */
    PurchaseEditAdapter2 materialAdapter;
    /**
     * Material rows of the order, replaced wholesale by picker results and by loaded details, and
     * read by submit and saveTemplate. Both load methods declare a local of the same name, so they
     * reach this field as this.materialList.
     */
    List<MateriaDetail> materialList;


    /**
     * Shop id read in initView from ShopDataManager. chooseWarehouse declares its own local
     * ownerId and asks ShopDataManager again rather than reading this field.
     */
    private String ownerId;//拥有者ID

    /**
     * Id of the most recently chosen warehouse, written both by the 1003 activity result and by
     * setWarehouse when a row's warehouse is picked.
     */
    private String stockId = "";
    /**
     * Initial text of the template name dialog. saveTemplate reads the typed name into a local of
     * the same name and does not write it back here, so the dialog opens with this value each
     * time.
     */
    private String templateName = "";
    /**
     * Set from the "tid" extra when not blank. A non-blank value labels the save button "覆盖模板",
     * makes hideLoading load that template, and is sent as the id by saveTemplate, which otherwise
     * sends "0".
     */
    private String templateId = "";
    /**
     * Set from the "id" extra when not blank. A non-blank value labels the submit button "修改",
     * makes hideLoading load the order detail, and becomes the id in the submit map; a new order
     * keeps the initial empty value.
     */
    private String orderId = "";

    /**
     * Warehouses offered by the picker and used for defaults. A row with no warehouse gets the
     * first Ware and that Ware's first Area, both when picked items come back and when a template
     * or order is loaded.
     */
    List<Ware> wareList;
    /**
     * Suppliers offered by the picker and used for defaults. chooseSupplier lists the names in
     * this list's order, so a picker index maps straight back into this list; a row with no
     * supplier id gets the first entry.
     */
    List<Suppier> suppierList;

    /**
     * The template dialog currently open, kept so the cancel handler and saveTemplate can dismiss
     * it; it is replaced each time the save-template button opens a new dialog.
     */
    private TemplateDialog templateDialog;

    /**
     * Returns the activity itself through getActivity.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Builds the Dagger component for this screen from the app component and a module given this
     * view, then injects into this activity.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerEditPurchaseOrderComponent
                .builder()
                .appComponent(appComponent)
                .editPurchaseOrderModule(new EditPurchaseOrderModule(this))
                .build()
                .inject(this);
    }

    /**
     * The extras are read before initView() runs because that method picks the button labels from
     * templateId and orderId; blank or absent extras leave both fields empty. Warehouses and
     * suppliers are requested here, but the template or order itself is only requested later, from
     * hideLoading.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        //新增 or 模版编辑
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("tid")) {
                String templateId = intent.getStringExtra("tid");
                if (!StringUtils.isBlank(templateId)) {
                    this.templateId = templateId;
                }
            }

            if (intent.hasExtra("id")) {
                String id = intent.getStringExtra("id");
                if (!StringUtils.isBlank(id)) {
                    this.orderId = id;
                }
            }
        }

        mPresenter.loadWareAndSupplier();

        ownerId = ShopDataManager.getInstance().getShopId(this);

        initView();

    }

    /**
     * Wires the back button, sets the two button labels by mode, and shows the goods list first,
     * with an empty view that prompts the user to add items. Goods row callbacks are installed
     * here; material row callbacks only when the material tab is clicked.
     */
    private void initView() {
        //返回
        baseTitleView.setBackOnClick(this::onBackClick);

        if (!StringUtils.isBlank(templateId))
            txvSaveTemplate.setText("覆盖模板");
        else
            txvSaveTemplate.setText("保存模板");

        if (!StringUtils.isBlank(orderId))//订单详情的
            txvSubmit.setText("修改");
        else
            txvSubmit.setText("提交");

        //商品列表
        ArmsUtils.configRecyclerView(rvGoodMaterila, new LinearLayoutManager(this));
        goodsAdapter.setNewData(goodInfoList);
        goodsAdapter.setListener(new PurchaseEditAdapter.PurchaseEditListener() {
            @Override
            public void onDeleteRequested(GoodInfoEntity info) {
                // remove matches the row by equals against the entity the adapter handed back, and
                // the whole list is then redrawn.
                goodInfoList.remove(info);
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onStockSelected(GoodInfoEntity info) {
                // The presenter is asked to reload warehouses and suppliers, but the picker opens
                // at once using wareList as it is held now; it does not wait for the reload.
                mPresenter.loadWareAndSupplier();
                chooseWarehouse(info, null);
            }

            @Override
            public void onSupplierSelected(GoodInfoEntity info) {
                chooseSupplier(info, null);
            }
        });
        rvGoodMaterila.setAdapter(goodsAdapter);
        // The empty view is inflated against the RecyclerView for layout parameters but not
        // attached to it (attachToRoot false); the adapter takes it through setEmptyView.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, rvGoodMaterila, false);
        TextView emptyNote = emptyView.findViewById(R.id.txvNoDataInfo);
        emptyNote.setText("点击左下方按钮进行添加");
        goodsAdapter.setEmptyView(emptyView);
    }

    //返回
    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Each request code expects its own result code: 1003 with 1003, 10010 with 10010, and 10020
     * with -1 (Activity.RESULT_OK). Any other pairing, or null data, leaves the screen as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1003://选择入仓
                if (resultCode == 1003) {
                    if (data != null) {
                        // Updates both stockId and the header label; a missing extra changes
                        // nothing.
                        WareHouseEntity wareInfo = (WareHouseEntity) data.getSerializableExtra("wid");
                        if (null != wareInfo) {
                            stockId = StringUtils.toStr(wareInfo.getId());
                            txvInHouse.setText(wareInfo.getName());
                        }
                    }
                }
                break;
            case 10010://添加商品
                if (resultCode == 10010) {
                    if (data != null) {
                        ArrayList<GoodInfoEntity> selectGoodList = (ArrayList<GoodInfoEntity>) data.getSerializableExtra("goods");
                        // The returned selection replaces the goods list rather than being
                        // appended to it; the picker was launched with the current list. A data
                        // intent without the extra leaves the list empty.
                        goodInfoList.clear();

                        if (null != selectGoodList) {
                            for (GoodInfoEntity info : selectGoodList) {
                                // Defaults fill only empty fields. For example, a returned good
                                // with an empty stockId and wareList [W1 with areas A1, A2] gets
                                // W1 and A1, while a good already holding W3 keeps it. The
                                // supplier follows the same rule with the first Suppier.
                                if (StringUtils.isEmpty(info.getStockId()) && !(wareList.isEmpty())) {
                                    Ware property = wareList.get(0);
                                    info.setStockId(property.getId());
                                    info.setStockName(property.getName());

                                    List<Area> area = property.getArea();
                                    if (!area.isEmpty()) {
                                        Area a = area.get(0);
                                        info.setAreaName(a.getAreaName());
                                        info.setAreaId(a.getId());
                                    }
                                }

                                if (StringUtils.isEmpty(info.getSuppierId()) && !(suppierList.isEmpty())) {
                                    Suppier p = suppierList.get(0);
                                    info.setSuppierId(p.getId());
                                    info.setSuppierName(p.getName());
                                }
                            }
                        }
                        if (null != selectGoodList) goodInfoList.addAll(selectGoodList);
                        goodsAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 10020://添加原料
                // -1 is Activity.RESULT_OK, whereas the goods branch uses its own result code.
                if (resultCode == -1) {
                    if (data != null) {
                        ArrayList<MateriaDetail> selectMaterialList = (ArrayList<MateriaDetail>) data.getSerializableExtra("selectMateriel");
                        // Same steps as the goods branch, applied to MateriaDetail rows: clear,
                        // fill empty warehouse, area and supplier fields from the first entries,
                        // add all, redraw.
                        materialList.clear();

                        if (null != selectMaterialList) {

                            for (MateriaDetail info : selectMaterialList) {
                                if (StringUtils.isEmpty(info.getStockId()) && !(wareList.isEmpty())) {
                                    Ware property = wareList.get(0);
                                    info.setStockId(property.getId());
                                    info.setStockName(property.getName());

                                    List<Area> area = property.getArea();
                                    if (!area.isEmpty()) {
                                        Area a = area.get(0);
                                        info.setAreaName(a.getAreaName());
                                        info.setAreaId(a.getId());
                                    }
                                }

                                if (StringUtils.isEmpty(info.getSuppierId()) && !suppierList.isEmpty()) {
                                    Suppier p = suppierList.get(0);
                                    info.setSuppierId(p.getId());
                                    info.setSuppierName(p.getName());
                                }
                            }
                        }
                        if (null != selectMaterialList) materialList.addAll(selectMaterialList);
                        materialAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    /**
     * One switch on the clicked view id handles the warehouse header, both tab headers, the add
     * button, template save and submit. The template and submit branches return early when both
     * lists are empty.
     */
    @OnClick({R.id.ll_in_warehouse, R.id.ll_good, R.id.ll_material, R.id.txv_add, R.id.txv_save_template, R.id.txv_submit, R.id.ll_submit})
    public void onViewClicked(View view) {
        ShopDataManager.getInstance().getUserInfo();

        switch (view.getId()) {
            case R.id.ll_in_warehouse:
                // Opens the warehouse list for picking; its answer arrives in onActivityResult
                // under request code 1003.
                Intent inWarehouseIntent = new Intent(this, WarehouseListActivity.class);
                inWarehouseIntent.putExtra("operateType", 1);
                inWarehouseIntent.putExtra("otype", 2);
                inWarehouseIntent.putExtra("showType", false);
                startActivityForResult(inWarehouseIntent, 1003);
                break;
            // Goods tab: highlights its header, greys the material header, sets the add label that
            // txv_add later checks, and swaps the shared RecyclerView to the goods adapter with a
            // fresh empty view.
            case R.id.ll_good:
                viewGood.setBackgroundColor(getResources().getColor(R.color.color_1B88EE));
                txvGoodListTitle.setTextColor(getResources().getColor(R.color.color_1B88EE));
                viewMaterial.setBackgroundColor(getResources().getColor(R.color.color_999999));
                txvMaterialListTitle.setTextColor(getResources().getColor(R.color.color_999999));
                txvAdd.setText("添加商品");
                rvGoodMaterila.setAdapter(goodsAdapter);

                View emptyView0 = LayoutInflater.from(this).inflate(R.layout.view_empty, rvGoodMaterila, false);
                TextView emptyNote0 = emptyView0.findViewById(R.id.txvNoDataInfo);
                emptyNote0.setText("点击左下方按钮进行添加");
                goodsAdapter.setEmptyView(emptyView0);
                break;
            case R.id.ll_material:
                viewMaterial.setBackgroundColor(getResources().getColor(R.color.color_1B88EE));
                txvMaterialListTitle.setTextColor(getResources().getColor(R.color.color_1B88EE));
                viewGood.setBackgroundColor(getResources().getColor(R.color.color_999999));
                txvGoodListTitle.setTextColor(getResources().getColor(R.color.color_999999));
                txvAdd.setText("添加物料");
                // Material tab: same swap in the other direction. The material row listener is
                // installed again on every click, so material rows get delete, warehouse and
                // supplier handling only after this tab has been opened once.
                materialAdapter.setListener(new PurchaseEditAdapter2.PurchaseEditListener() {
                    @Override
                    public void onDetailAction(MateriaDetail info) {
                        materialList.remove(info);
                        materialAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onStockSelect(MateriaDetail detail) {
                        chooseWarehouse(null, detail);
                    }

                    @Override
                    public void onSupplierSelect(MateriaDetail detail) {
                        chooseSupplier(null, detail);
                    }
                });
                rvGoodMaterila.setAdapter(materialAdapter);

                View emptyView1 = LayoutInflater.from(this).inflate(R.layout.view_empty, rvGoodMaterila, false);
                TextView emptyNote1 = emptyView1.findViewById(R.id.txvNoDataInfo);
                emptyNote1.setText("点击左下方按钮进行添加");
                materialAdapter.setEmptyView(emptyView1);
                break;
            case R.id.txv_add:
                // The current list goes to the picker as an extra, and the picker's result later
                // replaces the list in onActivityResult under 10010 or 10020.
                if ("添加商品".equals(txvAdd.getText().toString())) {
                    Intent intent = new Intent(this, AddShopGoodsActivity.class);//添加商品
                    intent.putExtra("goods", goodInfoList);

                    startActivityForResult(intent, 10010);
                } else {
                    Intent intent = new Intent(this, MaterialAddListActivity.class);//添加物料
                    intent.putExtra("materielList", (Serializable) materialList);

                    startActivityForResult(intent, 10020);
                }
                break;
            case R.id.txv_save_template:
                // Only both lists empty blocks the dialog; one non-empty list is enough to open
                // it.
                if (goodInfoList.isEmpty() && materialList.isEmpty()) {
                    showMessage("请先选择商品/物料再进行提交");
                    return;
                }

                TemplateDialog.Builder builder = new TemplateDialog.Builder(this);
                builder.setLeftOnClick(this::onTemplateCancelClick);
                // The confirm button passes this builder to saveTemplate so the typed name can be
                // read back from it; the dialog is prefilled with the templateName field.
                builder.setRightOnClick(view1 -> saveTemplate(builder, view1));
                templateDialog = builder.create("保存模版", templateName);
                templateDialog.show();
                break;

            case R.id.txv_submit://提交
                // Same emptiness check as the template button, but submit also requires every row
                // to have a positive quantity before anything is sent.
                if (goodInfoList.isEmpty() && materialList.isEmpty()) {
                    showMessage("请先选择商品/物料再进行提交");
                    return;
                }

                // The submit body has the keys id ("" for a new order, else the order modified),
                // code, remark and content, where content is the JSON list of rows. The remark is
                // also copied into every row.
                Map<String, String> postMap = new HashMap<>();
                postMap.put("id", orderId);


                String code = StringUtils.toStr(edtCode.getText());
                postMap.put("code", code);

                String remark = StringUtils.toStr(edtRemark.getText());
                postMap.put("remark", remark);

                List<PurchaseRequestData> purchaseRequestData = new LinkedList<>();

                //添加商品和物料共用
                for (GoodInfoEntity goodInfoEntity : goodInfoList) {
                    // outCount is text. For example, "2.5" passes and is sent as num "2.5", while
                    // "0", a blank or unparsable text parses to 0.0 and stops the whole submit
                    // with a message naming the good, so no partial order is sent.
                    String count = goodInfoEntity.getOutCount();

                    if (NumberUtils.parseDouble(count, 0.0) <= 0) {
                        showMessage("请填写" + goodInfoEntity.getgName() + "采购量");
                        return;
                    }

                    PurchaseRequestData requestData = new PurchaseRequestData();
                    requestData.itemId = StringUtils.toStr(goodInfoEntity.getId());
                    requestData.itemName = StringUtils.toStr(goodInfoEntity.getgName());
                    requestData.itemCode = StringUtils.toStr(goodInfoEntity.getBarCode());
                    // Goods rows are marked type "0" and carry their own gType, with an empty
                    // unit. Material rows below use their own type, gType "-1", and the selected
                    // unit's muId.
                    requestData.type = "0";
                    requestData.gType = StringUtils.toStr(goodInfoEntity.getgType());
                    requestData.num = StringUtils.toStr(count);

                    requestData.wid = StringUtils.toStr(goodInfoEntity.getStockId());
                    requestData.wName = StringUtils.toStr(goodInfoEntity.getStockName());
                    requestData.areaId = StringUtils.toStr(goodInfoEntity.getAreaId());
                    requestData.areaName = StringUtils.toStr(goodInfoEntity.getAreaName());

                    // Unit and total prices are formatted by NumberUtils.formatDecimal with two
                    // decimals before sending.
                    requestData.unitPrice = NumberUtils.formatDecimal(goodInfoEntity.getInputPrice(), 2);
                    requestData.totalPrice = NumberUtils.formatDecimal(goodInfoEntity.getInputTotalPrice(), 2);
                    requestData.unit = StringUtils.toStr("");

                    // Dates are held on the rows as longs (the load methods store them with
                    // parseLong, default 0) and are turned back into strings for the request.
                    requestData.productionTime = NumberUtils.longToString(Long.valueOf(goodInfoEntity.getCreateDate()));//生产日期
                    requestData.expiryTime = NumberUtils.longToString(Long.valueOf(goodInfoEntity.getEdtDate()));//保质期

                    requestData.supplierId = StringUtils.toStr(goodInfoEntity.getSuppierId());
                    requestData.articleNo = StringUtils.toStr(goodInfoEntity.getgNumber());
                    requestData.remark = StringUtils.toStr(edtRemark.getText());//备注
                    purchaseRequestData.add(requestData);
                }

                for (MateriaDetail detail : materialList) {
                    // The selected unit must be non-null here, since getMuId is called on it for
                    // every material row; both load methods always set one.
                    UnitBean unit = detail.getSelectUnitBean();

                    // Material quantities are doubles, so 0.0 or a negative value rejects the
                    // submit in the same way as for goods.
                    double count = detail.getEditTotalNum();

                    if (count <= 0) {
                        showMessage("请填写" + detail.getName() + "采购量");
                        return;
                    }

                    PurchaseRequestData requestData = new PurchaseRequestData();
                    requestData.itemId = StringUtils.toStr(detail.getId());
                    requestData.itemName = StringUtils.toStr(detail.getName());
                    requestData.itemCode = StringUtils.toStr(detail.getBarCode());
                    requestData.type = StringUtils.toStr(detail.getType());
                    requestData.gType = "-1";
                    requestData.num = StringUtils.toStr(count);

                    requestData.wid = StringUtils.toStr(detail.getStockId());
                    requestData.wName = StringUtils.toStr(detail.getStockName());
                    requestData.areaId = StringUtils.toStr(detail.getAreaId());
                    requestData.areaName = StringUtils.toStr(detail.getAreaName());

                    requestData.unitPrice = NumberUtils.formatDecimal(detail.getInputPrice(), 2);
                    requestData.totalPrice = NumberUtils.formatDecimal(detail.getInputTotalPrice(), 2);
                    requestData.unit = StringUtils.toStr(unit.getMuId());

                    requestData.productionTime = NumberUtils.longToString(Long.valueOf(detail.getCreateDate()));//生产日期
                    requestData.expiryTime = NumberUtils.longToString(Long.valueOf(detail.getEdtDate()));//保质期

                    requestData.supplierId = StringUtils.toStr(detail.getSuppierId());
                    requestData.articleNo = StringUtils.toStr(detail.getgNumber());

                    requestData.remark = StringUtils.toStr(edtRemark.getText());//备注
                    purchaseRequestData.add(requestData);
                }

                if (purchaseRequestData.isEmpty()) {
                    showMessage("请先输入数量，再进行提交");
                    return;
                }
                String content = GsonUtils.toJson(purchaseRequestData);
                postMap.put("content", content);

                // Rows reach the presenter in goods-then-materials order, the order of the two
                // loops, inside the single content entry.
                mPresenter.submitPurchase(postMap);
                break;
            default:
                break;
        }
    }

    /**
     * 取消编辑模板
     *
     * @param view 目标
     */
    private void onTemplateCancelClick(View view) {
        if (templateDialog != null) {
            templateDialog.dismiss();
        }
    }

    /**
     * 保存模板
     *
     * @param builder 构建器
     * @param v       目标
     */
    private void saveTemplate(TemplateDialog.Builder builder, View v) {
        // A blank name shows a message and returns before dismissing, so the dialog stays open for
        // another try.
        String templateName = builder.getContent();
        if (StringUtils.isBlank(templateName)) {
            showMessage("模板名称不能为空");
            return;
        }

        if (templateDialog != null) {
            templateDialog.dismiss();
        }

        Map<String, String> postMap = new HashMap<>();
        String remark = StringUtils.toStr(edtRemark.getText());

        postMap.put("remark", remark);
        postMap.put("name", StringUtils.toStr(templateName));

        // A known templateId overwrites that template; "0" is sent when there is none.
        if (!StringUtils.isBlank(templateId)) {
            postMap.put("id", templateId);
        } else {
            postMap.put("id", "0");
        }

        List<PurchaseRequestData> purchaseRequestData = new LinkedList<>();

        //添加商品和物料共用
        for (GoodInfoEntity goodInfoEntity : goodInfoList) {
            // Unlike submit, no quantity check is made: rows with empty or zero counts are saved
            // as they are.
            String count = goodInfoEntity.getOutCount();

            PurchaseRequestData requestData = new PurchaseRequestData();
            requestData.itemId = StringUtils.toStr(goodInfoEntity.getId());
            requestData.itemName = StringUtils.toStr(goodInfoEntity.getgName());
            requestData.itemCode = StringUtils.toStr(goodInfoEntity.getBarCode());
            requestData.type = "0";
            requestData.gType = StringUtils.toStr(goodInfoEntity.getgType());
            requestData.num = StringUtils.toStr(count);

            requestData.wid = StringUtils.toStr(goodInfoEntity.getStockId());
            requestData.wName = StringUtils.toStr(goodInfoEntity.getStockName());
            // Template rows also carry display names (warehouse, warehouseArea, unitName,
            // supplier) next to the ids, which the submit body leaves out.
            requestData.warehouse = StringUtils.toStr(goodInfoEntity.getStockName());
            requestData.areaId = StringUtils.toStr(goodInfoEntity.getAreaId());
            requestData.areaName = StringUtils.toStr(goodInfoEntity.getAreaName());
            requestData.warehouseArea = StringUtils.toStr(goodInfoEntity.getAreaName());

            requestData.unitPrice = NumberUtils.formatDecimal(goodInfoEntity.getInputPrice(), 2);
            requestData.totalPrice = NumberUtils.formatDecimal(goodInfoEntity.getInputTotalPrice(), 2);

            // For goods, unit and unitName both get getUnit, which the load methods fill from the
            // detail's unit name.
            requestData.unit = StringUtils.toStr(goodInfoEntity.getUnit());
            requestData.unitName = StringUtils.toStr(goodInfoEntity.getUnit());

            requestData.productionTime = NumberUtils.longToString(Long.valueOf(goodInfoEntity.getCreateDate()));//生产日期
            requestData.expiryTime = NumberUtils.longToString(Long.valueOf(goodInfoEntity.getEdtDate()));//保质期

            requestData.supplierId = StringUtils.toStr(goodInfoEntity.getSuppierId());
            requestData.supplier = StringUtils.toStr(goodInfoEntity.getSuppierName());
            requestData.articleNo = StringUtils.toStr(goodInfoEntity.getgNumber());

            requestData.remark = StringUtils.toStr(edtRemark.getText());//备注
            purchaseRequestData.add(requestData);
        }

        for (MateriaDetail detail : materialList) {
            UnitBean unit = detail.getSelectUnitBean();
            PurchaseRequestData requestData = new PurchaseRequestData();

            double count = detail.getEditTotalNum();

            requestData.itemId = StringUtils.toStr(detail.getId());
            requestData.itemName = StringUtils.toStr(detail.getName());
            requestData.itemCode = StringUtils.toStr(detail.getBarCode());
            requestData.type = StringUtils.toStr(detail.getType());

            requestData.gType = "-1";
            requestData.num = StringUtils.toStr(count);

            requestData.wid = StringUtils.toStr(detail.getStockId());
            requestData.wName = StringUtils.toStr(detail.getStockName());
            requestData.warehouse = StringUtils.toStr(detail.getStockName());
            requestData.areaId = StringUtils.toStr(detail.getAreaId());
            requestData.areaName = StringUtils.toStr(detail.getAreaName());
            requestData.warehouseArea = StringUtils.toStr(detail.getAreaName());

            requestData.unitPrice = NumberUtils.formatDecimal(detail.getInputPrice(), 2);
            requestData.totalPrice = NumberUtils.formatDecimal(detail.getInputTotalPrice(), 2);
            requestData.unit = StringUtils.toStr(unit.getMuId());

            // For materials the unit id comes from muId and the unit name from the selected unit's
            // getValue.
            requestData.unitName = StringUtils.toStr(unit.getValue());

            requestData.productionTime = NumberUtils.longToString(Long.valueOf(detail.getCreateDate()));//生产日期
            requestData.expiryTime = NumberUtils.longToString(Long.valueOf(detail.getEdtDate()));//保质期

            requestData.supplierId = StringUtils.toStr(detail.getSuppierId());
            requestData.supplier = StringUtils.toStr(detail.getSuppierName());
            requestData.articleNo = StringUtils.toStr(detail.getgNumber());

            requestData.remark = StringUtils.toStr(edtRemark.getText());//备注
            purchaseRequestData.add(requestData);
        }

        if (purchaseRequestData.isEmpty()) {
            showMessage("请先输入数量，再进行提交");
            return;
        }
        String content = GsonUtils.toJson(purchaseRequestData);
        postMap.put("content", content);

        mPresenter.saveTemplate(postMap);
    }

    /**
     * Rebuilds both lists from a ContentBean, dropping whatever was there; a null bean leaves both
     * lists empty. Loaded rows get the same warehouse and supplier defaults as picker results.
     * Goods names come from getItemName here.
     */
    @Override
    public void showPurchaseContent(ApplyPurchaseDetailEntity.ContentBean contentBean) {
        goodInfoList.clear();
        materialList.clear();

        if (null != contentBean) {
            List<PurchaseDetail> goodList = contentBean.getGoodsList();
            if (null != goodList && !goodList.isEmpty()) {
                for (PurchaseDetail detailEntity : goodList) {
                    GoodInfoEntity goodInfoEntity = new GoodInfoEntity();
                    goodInfoEntity.setGid(detailEntity.getItemId());
                    goodInfoEntity.setId(detailEntity.getItemId());
                    goodInfoEntity.setgName(detailEntity.getItemName());
                    goodInfoEntity.setOutCount(detailEntity.getNum());
                    goodInfoEntity.setType(detailEntity.getType());
                    goodInfoEntity.setUnit(detailEntity.getUnitName());
                    goodInfoEntity.setBarCode(detailEntity.getItemCode());
                    goodInfoEntity.setStockId(detailEntity.getWid());
                    goodInfoEntity.setStockName(detailEntity.getWarehouse());
                    goodInfoEntity.setAreaName(detailEntity.getWarehouseArea());

                    goodInfoEntity.setAreaId(detailEntity.getAreaId());
                    goodInfoEntity.setInputPrice(detailEntity.getUnitPrice());
                    goodInfoEntity.setInputTotalPrice(detailEntity.getTotalPrice());

                    goodInfoEntity.setgNumber(detailEntity.getArticleNo());
                    goodInfoEntity.setCreateDate(NumberUtils.parseLong(detailEntity.getProductionTime(), 0L));
                    goodInfoEntity.setEdtDate(NumberUtils.parseLong(detailEntity.getExpiryTime(), 0L));

                    goodInfoEntity.setSuppierId(detailEntity.getSupplierId());

                    // When the row has no supplier name, it is looked up by id. For example, with
                    // supplierId "7" and suppierList holding id 7 named S, the name becomes S. The
                    // loop does not stop at a match, so the last match wins; no match keeps the
                    // blank name.
                    String supplier = detailEntity.getSupplier();

                    if (StringUtils.isBlank(supplier)) {
                        if (suppierList != null && !suppierList.isEmpty()) {
                            for (Suppier suppier : suppierList) {
                                String supplierId = StringUtils.toStr(suppier.getId());
                                if (supplierId.equals(StringUtils.toStr(detailEntity.getSupplierId()))) {
                                    supplier = StringUtils.toStr(suppier.getName());
                                }
                            }
                        }
                    }
                    goodInfoEntity.setSuppierName(supplier);

                    // The warehouse and supplier defaults run after the name lookup, so a row
                    // without a supplier id ends up with the first Suppier's id and name,
                    // replacing any looked-up name.
                    if (StringUtils.isBlank(goodInfoEntity.getStockId()) && !wareList.isEmpty()) {
                        Ware property = wareList.get(0);
                        goodInfoEntity.setStockId(property.getId());
                        goodInfoEntity.setStockName(property.getName());
                        List<Area> area = property.getArea();
                        if (!area.isEmpty()) {
                            Area a = area.get(0);
                            goodInfoEntity.setAreaName(a.getAreaName());
                            goodInfoEntity.setAreaId(a.getId());
                        }
                    }

                    if (StringUtils.isEmpty(goodInfoEntity.getSuppierId()) && !suppierList.isEmpty()) {
                        Suppier p = suppierList.get(0);
                        goodInfoEntity.setSuppierId(p.getId());
                        goodInfoEntity.setSuppierName(p.getName());
                    }
                    goodInfoList.add(goodInfoEntity);
                }
            }

            List<PurchaseDetail> materialList = contentBean.getMaterialList();
            if (null != materialList && !materialList.isEmpty()) {
                for (PurchaseDetail detailEntity : materialList) {
                    MateriaDetail materiaDetail = new MateriaDetail();
                    materiaDetail.setId(detailEntity.getItemId());
                    materiaDetail.setName(detailEntity.getItemName());
                    materiaDetail.setEditTotalNum(NumberUtils.parseDouble(detailEntity.getNum(), 0.0));
                    materiaDetail.setType(detailEntity.getType());

                    // A unit is first built from the row's own unit id and name, then replaced by
                    // the unitList entry whose muId equals that id (the last match wins). When a
                    // match exists, the selected unit is the very object held in the list set on
                    // the row.
                    UnitBean unit = new UnitBean();
                    unit.setName(detailEntity.getUnitName());
                    unit.setMuId(detailEntity.getUnit());

                    materiaDetail.setSelectUnitBean(unit);

                    String unitId = StringUtils.toStr(detailEntity.getUnit());
                    //单位Id
                    List<UnitBean> unitList = detailEntity.getUnitList();
                    if (null != unitList && !unitList.isEmpty()) {

                        for (UnitBean unitBean : unitList) {
                            String uId = StringUtils.toStr(unitBean.getMuId());
                            if (uId.equals(unitId)) {
                                materiaDetail.setSelectUnitBean(unitBean);
                            }
                        }
                    }
                    materiaDetail.setUnit(unitList);

                    materiaDetail.setBarCode(detailEntity.getBarcode());
                    materiaDetail.setStockId(detailEntity.getWid());
                    materiaDetail.setStockName(detailEntity.getWarehouse());
                    materiaDetail.setAreaName(detailEntity.getWarehouseArea());

                    materiaDetail.setAreaId(detailEntity.getAreaId());
                    materiaDetail.setInputPrice(detailEntity.getUnitPrice());
                    materiaDetail.setInputTotalPrice(detailEntity.getTotalPrice());

                    materiaDetail.setgNumber(detailEntity.getArticleNo());
                    materiaDetail.setCreateDate(NumberUtils.parseLong(detailEntity.getProductionTime(), 0L));
                    materiaDetail.setEdtDate(NumberUtils.parseLong(detailEntity.getExpiryTime(), 0L));
                    materiaDetail.setSuppierId(detailEntity.getSupplierId());

                    String supplier = detailEntity.getSupplier();

                    if (StringUtils.isBlank(supplier)) {
                        if (suppierList != null && !suppierList.isEmpty()) {
                            for (Suppier suppier : suppierList) {
                                String supplierId = StringUtils.toStr(suppier.getId());
                                if (supplierId.equals(StringUtils.toStr(detailEntity.getSupplierId()))) {
                                    supplier = StringUtils.toStr(suppier.getName());
                                }
                            }
                        }
                    }
                    materiaDetail.setSuppierName(supplier);

                    if (StringUtils.isEmpty(materiaDetail.getStockId()) && !wareList.isEmpty()) {
                        Ware property = wareList.get(0);
                        materiaDetail.setStockId(property.getId());
                        materiaDetail.setStockName(property.getName());

                        List<Area> area = property.getArea();
                        if (!area.isEmpty()) {
                            Area a = area.get(0);
                            materiaDetail.setAreaName(a.getAreaName());
                            materiaDetail.setAreaId(a.getId());
                        }
                    }

                    if (StringUtils.isEmpty(materiaDetail.getSuppierId()) && !suppierList.isEmpty()) {
                        Suppier p = suppierList.get(0);
                        materiaDetail.setSuppierId(p.getId());
                        materiaDetail.setSuppierName(p.getName());
                    }
                    this.materialList.add(materiaDetail);
                }
            }
        }
        goodsAdapter.notifyDataSetChanged();
        materialAdapter.notifyDataSetChanged();

    }

    /**
     * Fills code and remark, then rebuilds both lists much like showPurchaseContent. The
     * differences: names come from getName rather than getItemName, and the supplier name is taken
     * from the row as it is, with no lookup in suppierList.
     */
    @Override
    public void showPurchaseDetail(@NonNull ApplyPurchaseDetailEntity entity) {
        String code = entity.getCode();
        edtCode.setText(code);

        String remark = entity.getRemark();
        edtRemark.setText(remark);

        goodInfoList.clear();
        materialList.clear();
        ApplyPurchaseDetailEntity.ContentBean contentBean = entity.getContent();
        if (null != contentBean) {
            List<PurchaseDetail> goodList = contentBean.getGoodsList();
            if (null != goodList && !goodList.isEmpty()) {
                for (PurchaseDetail detailEntity : goodList) {
                    GoodInfoEntity goodInfoEntity = new GoodInfoEntity();
                    goodInfoEntity.setGid(detailEntity.getItemId());
                    goodInfoEntity.setId(detailEntity.getItemId());
                    goodInfoEntity.setgName(detailEntity.getName());
                    goodInfoEntity.setOutCount(detailEntity.getNum());
                    goodInfoEntity.setType(detailEntity.getType());
                    goodInfoEntity.setUnit(detailEntity.getUnitName());
                    goodInfoEntity.setBarCode(detailEntity.getItemCode());

                    goodInfoEntity.setStockId(detailEntity.getWid());
                    goodInfoEntity.setAreaId(detailEntity.getAreaId());
                    goodInfoEntity.setStockName(detailEntity.getWarehouse());
                    goodInfoEntity.setAreaName(detailEntity.getWarehouseArea());

                    goodInfoEntity.setInputPrice(detailEntity.getUnitPrice());
                    goodInfoEntity.setInputTotalPrice(detailEntity.getTotalPrice());

                    goodInfoEntity.setgNumber(detailEntity.getArticleNo());
                    goodInfoEntity.setCreateDate(NumberUtils.parseLong(detailEntity.getProductionTime(), 0L));
                    goodInfoEntity.setEdtDate(NumberUtils.parseLong(detailEntity.getExpiryTime(), 0L));

                    goodInfoEntity.setSuppierId(detailEntity.getSupplierId());
                    goodInfoEntity.setSuppierName(detailEntity.getSupplier());

                    if (StringUtils.isEmpty(goodInfoEntity.getStockId()) && !wareList.isEmpty()) {
                        Ware property = wareList.get(0);
                        goodInfoEntity.setStockId(property.getId());
                        goodInfoEntity.setStockName(property.getName());
                        List<Area> area = property.getArea();
                        if (!area.isEmpty()) {
                            Area a = area.get(0);
                            goodInfoEntity.setAreaName(a.getAreaName());
                            goodInfoEntity.setAreaId(a.getId());
                        }
                    }

                    if (StringUtils.isEmpty(goodInfoEntity.getSuppierId()) && !suppierList.isEmpty()) {
                        Suppier p = suppierList.get(0);
                        goodInfoEntity.setSuppierId(p.getId());
                        goodInfoEntity.setSuppierName(p.getName());
                    }
                    this.goodInfoList.add(goodInfoEntity);
                }
            }

            List<PurchaseDetail> materialList = contentBean.getMaterialList();
            if (null != materialList && !materialList.isEmpty()) {
                for (PurchaseDetail detailEntity : materialList) {
                    MateriaDetail materiaDetail = new MateriaDetail();
                    materiaDetail.setId(detailEntity.getItemId());
                    materiaDetail.setId(detailEntity.getItemId());
                    materiaDetail.setName(detailEntity.getName());
                    materiaDetail.setEditTotalNum(NumberUtils.parseDouble(detailEntity.getNum(), 0.0));
                    materiaDetail.setType(detailEntity.getType());

                    UnitBean unit = new UnitBean();
                    unit.setName(detailEntity.getUnitName());
                    unit.setMuId(detailEntity.getUnit());

                    materiaDetail.setSelectUnitBean(unit);

                    String unitId = StringUtils.toStr(detailEntity.getUnit());

                    List<UnitBean> unitList = detailEntity.getUnitList();
                    if (null != unitList && !unitList.isEmpty()) {

                        for (UnitBean unitBean : unitList) {
                            if (StringUtils.toStr(unitBean.getMuId()).equals(unitId))
                                materiaDetail.setSelectUnitBean(unitBean);
                        }
                    }
                    materiaDetail.setUnit(unitList);

                    // Both BC and BarCode get the row's barcode. Submit and the template save
                    // read getBarCode.
                    materiaDetail.setBC(detailEntity.getBarcode());
                    materiaDetail.setBarCode(detailEntity.getBarcode());

                    materiaDetail.setStockId(detailEntity.getWid());
                    materiaDetail.setAreaId(detailEntity.getAreaId());
                    materiaDetail.setStockName(detailEntity.getWarehouse());
                    materiaDetail.setAreaName(detailEntity.getWarehouseArea());

                    materiaDetail.setInputPrice(detailEntity.getUnitPrice());
                    materiaDetail.setInputTotalPrice(detailEntity.getTotalPrice());

                    materiaDetail.setgNumber(detailEntity.getArticleNo());
                    materiaDetail.setCreateDate(NumberUtils.parseLong(detailEntity.getProductionTime(), 0L));
                    materiaDetail.setEdtDate(NumberUtils.parseLong(detailEntity.getExpiryTime(), 0L));
                    materiaDetail.setSuppierId(detailEntity.getSupplierId());

                    materiaDetail.setSuppierName(detailEntity.getSupplier());

                    if (StringUtils.isEmpty(materiaDetail.getStockId()) && !wareList.isEmpty()) {
                        Ware property = wareList.get(0);
                        materiaDetail.setStockId(property.getId());
                        materiaDetail.setStockName(property.getName());

                        List<Area> area = property.getArea();
                        if (!area.isEmpty()) {
                            Area a = area.get(0);
                            materiaDetail.setAreaName(a.getAreaName());
                            materiaDetail.setAreaId(a.getId());
                        }
                    }

                    if (StringUtils.isEmpty(materiaDetail.getSuppierId()) && !suppierList.isEmpty()) {
                        Suppier p = suppierList.get(0);
                        materiaDetail.setSuppierId(p.getId());
                        materiaDetail.setSuppierName(p.getName());
                    }
                    this.materialList.add(materiaDetail);
                }
            }
        }

        goodsAdapter.notifyDataSetChanged();
        materialAdapter.notifyDataSetChanged();
    }

    /**
     * Serves as the point where the edited item is fetched. Each call with a non-blank templateId
     * or orderId issues the request again, and when both are set both are requested, each answer
     * rebuilding the lists.
     */
    @Override
    public void hideLoading() {//加载完成

        if (!StringUtils.isBlank(templateId)) {
            mPresenter.getTemplateDetail(templateId);
        }

        if (!StringUtils.isBlank(orderId)) {
            mPresenter.getPurchaseDetail(orderId);
        }
    }

    /**
     * Shows the supplier names in list order with the first one preselected; an empty list gives a
     * toast and no picker. The chosen index goes to setSupplier together with whichever row was
     * passed.
     */
    private void chooseSupplier(final GoodInfoEntity info, final MateriaDetail detail) {
        if (suppierList.isEmpty()) {
            ToastUtils.show("没有获取到供应商信息");
            return;
        }

        List<String> dataList = new ArrayList<>();
        for (Suppier suppier : suppierList) {
            dataList.add(suppier.getName());
        }
        SinglePicker.showSingle(getActivity(), "选择供应商", 0, dataList, index -> setSupplier(info, detail, index));
    }

    /**
     * Callers pass exactly one of info and detail: goods rows pass info and material rows pass
     * detail. Only the matching adapter is refreshed.
     */
    private void setSupplier(GoodInfoEntity info, MateriaDetail detail, int index) {
        Suppier supplier = suppierList.get(index);
        if (info != null) {
            info.setSuppierId(supplier.getId());
            info.setSuppierName(supplier.getName());
            goodsAdapter.notifyDataSetChanged();
        }
        if (detail != null) {
            detail.setSuppierId(supplier.getId());
            detail.setSuppierName(supplier.getName());
            materialAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Offers only warehouses owned by the current shop, as a two-column picker of warehouse and
     * area; if none match, it returns without showing anything.
     */
    public void chooseWarehouse(final GoodInfoEntity info, final MateriaDetail detail) {//选择仓库
        final List<Ware> wareHouseList = new ArrayList<>();
        if (wareList != null && !wareList.isEmpty()) {
            for (Ware ware : wareList) {
                // The owner text is split at its first comma. For example, "12,34" yields "34",
                // "12,0" falls back to the part before the comma ("12"), and "12,34,56" yields
                // "34,56". Text without a comma leaves ownerId empty. The result is compared with
                // the shop id from ShopDataManager.
                String ownerInfo = StringUtils.toStr(ware.getOwner());

                String ownerId = "";
                if (ownerInfo.contains(",")) {
                    final int index = ownerInfo.indexOf(",");
                    ownerId = ownerInfo.substring(index + 1, ownerInfo.length());

                    if (ownerId.equals("0")) {
                        ownerId = ownerInfo.substring(0, index);
                    }
                }

                String dianId = ShopDataManager.getInstance().getShopId(getActivity());
                if (ownerId.equals(dianId)) {
                    wareHouseList.add(ware);
                }
            }
        }

        // Builds one area list per kept warehouse, in the same order, so the first picker index
        // selects both a warehouse and its areas. A warehouse with no areas gets a single new
        // Area, so its second column still has an entry.
        final ArrayList<List<Area>> wareAreaList = new ArrayList<>();
        for (Ware w : wareHouseList) {
            List<Area> area = w.getArea();
            if (area == null || area.isEmpty()) {
                List<Area> wa = new ArrayList<>();
                wa.add(new Area());
                area = wa;
            }
            wareAreaList.add(area);
        }

        if (wareHouseList.isEmpty()) return;

        PickerDialogs.showLinkedPicker(getActivity(), "请选择仓库", 0, 0, wareHouseList, wareAreaList, (index1, index2) -> setWarehouse(info, detail, wareHouseList, wareAreaList, index1, index2));
    }

    // The picker indices refer to the filtered lists shown to the user
    private void setWarehouse(GoodInfoEntity info, MateriaDetail detail, List<Ware> wareHouseList, List<List<Area>> wareAreaList, int index1, int index2) {
        // The chosen warehouse id goes into the stockId field as well as onto the row.
        Ware w = wareHouseList.get(index1);
        stockId = w.getId();

        Area a = wareAreaList.get(index1).get(index2);
        String warName = StringUtils.toStr(w.getName());

        // The row's area comes from the picked Area, which for a warehouse without areas is the
        // blank Area added in chooseWarehouse. Only the adapter of the row actually passed is
        // refreshed.
        if (info != null && a != null) {
            info.setStockId(stockId);
            info.setStockName(warName);

            info.setAreaId(a.getId());
            info.setAreaName(a.getName());
            goodsAdapter.notifyDataSetChanged();
        }

        if (detail != null && a != null) {
            detail.setStockId(stockId);
            detail.setStockName(warName);

            detail.setAreaId(a.getId());
            detail.setAreaName(a.getName());
            materialAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_edit_purchase_order;
    }

    /**
     * getContext and the pickers reach the activity through this.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
