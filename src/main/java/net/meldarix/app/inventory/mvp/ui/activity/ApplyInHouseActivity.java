/*
 * Builds an inbound stock request from a code, a chosen warehouse, a reason, a remark and two item
 * lists, goods and materials, which take turns in one RecyclerView. The user can submit the
 * request, or change an existing one, through the presenter, or save the same form as a new or
 * overwritten template. Launch extras "tid" or "applyId" make initData ask the presenter for a
 * stored template or request, and the view callbacks showTemplateInfo and showApplyDetail then
 * refill the fields and both lists. Picker screens send their selections back through
 * onActivityResult under request codes 10010, 10020 and 1003. Both the submit path and the
 * template path flatten the lists into ApplyInRequestData rows and send them as one JSON string
 * under "detail".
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
import net.meldarix.app.inventory.component.ApplyInHouseComponentImpl;
import net.meldarix.app.inventory.di.ApplyInHouseModule;
import net.meldarix.app.inventory.entity.ApplyInRequestData;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.entity.UserInfo;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.ApplyTemplateContract;
import net.meldarix.app.inventory.mvp.model.entity.ApplyDetailEntity;
import net.meldarix.app.inventory.mvp.model.entity.ContentBean;
import net.meldarix.app.inventory.mvp.model.entity.TemplateInfo;
import net.meldarix.app.inventory.mvp.presenter.ApplyInHousePresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.GoodApplyAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialDetailAdapter2;
import net.meldarix.app.inventory.mvp.ui.utils.GsonUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ShowSettings;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.meldarix.app.inventory.mvp.ui.widget.EditTextEx;
import net.meldarix.app.inventory.mvp.ui.widget.TemplateDialog;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.utils.ArmsUtils;

/**
 * 申请入库
 */
public class ApplyInHouseActivity extends BaseActivity<ApplyInHousePresenter> implements ApplyTemplateContract.ApplyTemplateView {


    @BindView(R.id.titleView)
    BaseTitleView baseTitleView;
    @BindView(R.id.edt_code)
    EditTextEx edtCode;
    @BindView(R.id.txv_in_house)
    TextView txvInHouse;
    @BindView(R.id.ll_in_warehouse)
    LinearLayout llInWarehouse;
    @BindView(R.id.edt_reason)
    EditTextEx edtReason;
    @BindView(R.id.edt_remark)
    EditTextEx edtRemark;
    @BindView(R.id.ll_good)
    LinearLayout llGood;
    @BindView(R.id.ll_material)
    LinearLayout llMaterial;
    @BindView(R.id.txv_good_list_title)
    TextView txvGoodListTitle;
    @BindView(R.id.view_good)
    View viewGood;
    @BindView(R.id.txv_material_list_title)
    TextView txvMaterialListTitle;
    @BindView(R.id.view_material)
    View viewMaterial;
    @BindView(R.id.ll_good_list_title)
    LinearLayout llGoodListTitle;
    @BindView(R.id.txv_add)
    TextView txvAdd;
    @BindView(R.id.rc_add)
    LinearLayout rcAdd;
    @BindView(R.id.rv_goodlists)
    RecyclerView rvGoodMaterila;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.txv_no_data)
    TextView txvNoData;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.txv_save_template)
    TextView txvSaveTemplate;
    @BindView(R.id.txv_submit)
    TextView txvSubmit;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * goodsAdapter and materialAdapter share rvGoodMaterila; the tab handlers in onViewClicked
     * swap which one is attached, and both lists keep their contents while hidden.
     */
    GoodApplyAdapter goodsAdapter;
    MaterialDetailAdapter2 materialAdapter;
    /**
     * Holds the shop id from ShopDataManager and is used as the key when initViews reads the
     * goods/material display settings.
     */
    private String cacheKey = "";
    /**
     * goodList and materialList are always cleared and refilled in place, never replaced, so
     * goodsAdapter, which is handed goodList in initViews, keeps showing the same list object.
     */
    ArrayList<GoodInfoEntity> goodList;
    List<MateriaDetail> materialList;
    /**
     * An empty warehouseId means no warehouse is chosen, and both save-template and submit stop
     * with a message while it is empty; it is filled by the picker result (code 1003) or by loaded
     * template or request data.
     */
    private String warehouseId = "";
    private String templateName = "";
    /**
     * A non-empty templateId makes saving call updateTemplate and labels the button "覆盖模板"; a
     * non-empty applyId (below) makes submitting call modifyApply and labels it "修改".
     */
    private String templateId = "";
    private String applyId = "";

    @Override
    public Context getContext() {
        return this.getActivity();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_apply_in_house;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        ApplyInHouseComponentImpl.builder()
                .appComponent(appComponent)
                .applyInHouseModule(new ApplyInHouseModule(this))
                .build().inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        final Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("tid")) {
                String tid = intent.getStringExtra("tid");
                if (!StringUtils.isEmpty(tid)) {
                    templateId = tid;
                }
                presenter.loadTemplate(templateId);
            }
            if (intent.hasExtra("applyId")) {
                String tid = intent.getStringExtra("applyId");
                if (!StringUtils.isEmpty(tid)) {
                    applyId = tid;
                }
                presenter.loadApplyDetail(applyId);
            }
        }
        // cacheKey must be set before initViews, which passes it to ShowSettings.
        cacheKey = ShopDataManager.getInstance().getShopId(this);
        initViews();
    }

    /**
     * Sets the button labels, attaches goodsAdapter with its empty view, then shows the tabs
     * allowed by the shop settings and selects one by simulating a click.
     */
    private void initViews() {
        baseTitleView.setBackOnClick(this::onBackClicked);
        if (!StringUtils.isEmpty(templateId)) {
            txvSaveTemplate.setText("覆盖模板");
        } else {
            txvSaveTemplate.setText("保存模板");
        }
        if (!StringUtils.isEmpty(applyId)) {
            txvSubmit.setText("修改");
        } else {
            txvSubmit.setText("提交");
        }
        // The goods adapter is attached here, and the goods tab handler attaches it again, so
        // goods is what shows first unless only materials are enabled.
        ArmsUtils.configRecyclerView(rvGoodMaterila, new LinearLayoutManager(this));
        goodsAdapter.setNewData(goodList);
        goodsAdapter.setOnDeleteListener(this::removeGoodItem);
        rvGoodMaterila.setAdapter(goodsAdapter);
        View noDataView = LayoutInflater.from(this).inflate(R.layout.view_empty, rvGoodMaterila, false);
        TextView txvNoDataInfo = noDataView.findViewById(R.id.txvNoDataInfo);
        txvNoDataInfo.setText("点击左下方按钮进行添加");
        goodsAdapter.setEmptyView(noDataView);

        boolean isConfigGoods = ShowSettings.isGoodsEnabled(this, cacheKey);
        boolean isConfigMaterial = ShowSettings.isMaterialEnabled(this, cacheKey);

        // If the settings enable neither list, goods is used as the fallback; for example
        // false/false becomes goods visible, materials hidden, goods tab clicked.
        if (!isConfigGoods && !isConfigMaterial) {
            isConfigGoods = true;
        }
        if (isConfigGoods && isConfigMaterial) {
            llGood.setVisibility(View.VISIBLE);
            llMaterial.setVisibility(View.VISIBLE);
            // performClick runs onViewClicked for that tab, which colors the tab header, sets the
            // add button text and attaches the matching adapter.
            llGood.performClick();
            //全部有的情况下
        } else {
            if (isConfigGoods) {
                llGood.setVisibility(View.VISIBLE);
                llMaterial.setVisibility(View.GONE);
                llGood.performClick();
            } else if (isConfigMaterial) {
                llGood.setVisibility(View.GONE);
                llMaterial.setVisibility(View.VISIBLE);
                llMaterial.performClick();
            }
        }

    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * Removes the item from the shared goodList by equals and refreshes the whole adapter.
     */
    private void removeGoodItem(GoodInfoEntity item) {
        goodList.remove(item);
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The goods picker (10010) and the warehouse picker (1003) must return a result code equal
        // to the request code; the material picker (10020) must return RESULT_OK. Any other result
        // is ignored.
        switch (requestCode) {
            case 10010: {
                if (resultCode == 10010 && data != null) {
                    // The returned list replaces the whole goods list instead of being appended;
                    // this works because the picker was started with the current goodList and
                    // returns the full selection.
                    ArrayList<GoodInfoEntity> goodsList = (ArrayList<GoodInfoEntity>) data.getSerializableExtra("goods");
                    goodList.clear();
                    goodList.addAll(goodsList);
                    goodsAdapter.notifyDataSetChanged();
                }
                break;
            }
            case 10020: {//添加物料
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<MateriaDetail> materiaDetails = (ArrayList<MateriaDetail>) data.getSerializableExtra("selectMateriel");
                    materialList.clear();
                    materialList.addAll(materiaDetails);
                    materialAdapter.notifyDataSetChanged();
                }
                break;
            }
            case 1003: {
                if (resultCode == 1003 && data != null) {
                    // The chosen warehouse comes back as a whole WareHouseEntity under the "wid"
                    // extra; only its id (as text) and its name are kept.
                    WareHouseEntity warehouse = (WareHouseEntity) data.getSerializableExtra("wid");
                    if (warehouse != null) {
                        warehouseId = StringUtils.toText(warehouse.getId());
                        txvInHouse.setText(warehouse.getName());
                    }
                }
                break;
            }
        }

    }


    /**
     * userInfo is read once here so both the template and the submit branches can put its user
     * name into their request maps, or "" when it is null.
     */
    @OnClick({R.id.ll_in_warehouse, R.id.ll_good, R.id.ll_material, R.id.txv_add, R.id.txv_save_template, R.id.txv_submit, R.id.ll_submit})
    public void onViewClicked(View view) {
        UserInfo userInfo = ShopDataManager.getInstance().getUserInfo();
        switch (view.getId()) {
            case R.id.ll_in_warehouse: {
                Intent intent = new Intent(this, WarehouseListActivity.class);
                // These extras go to WarehouseListActivity unchanged, and its answer comes back
                // through onActivityResult with request code 1003.
                intent.putExtra("operateType", 1);
                intent.putExtra("otype", 2);
                intent.putExtra("showType", false);
                startActivityForResult(intent, 1003);
                break;
            }
            // Highlights the goods tab, greys the materials tab, and swaps the goods adapter and a
            // fresh empty view into the shared list.
            case R.id.ll_good: {
                viewGood.setBackgroundColor(getResources().getColor(R.color.color_1B88EE));
                txvGoodListTitle.setTextColor(getResources().getColor(R.color.color_1B88EE));
                viewMaterial.setBackgroundColor(getResources().getColor(R.color.color_999999));
                txvMaterialListTitle.setTextColor(getResources().getColor(R.color.color_999999));
                txvAdd.setText("添加商品");
                rvGoodMaterila.setAdapter(goodsAdapter);
                View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, rvGoodMaterila, false);
                TextView txvNoDataInfo = emptyView.findViewById(R.id.txvNoDataInfo);
                txvNoDataInfo.setText("点击左下方按钮进行添加");
                goodsAdapter.setEmptyView(emptyView);
                break;
            }
            case R.id.ll_material:
                viewMaterial.setBackgroundColor(getResources().getColor(R.color.color_1B88EE));
                txvMaterialListTitle.setTextColor(getResources().getColor(R.color.color_1B88EE));
                viewGood.setBackgroundColor(getResources().getColor(R.color.color_999999));
                txvGoodListTitle.setTextColor(getResources().getColor(R.color.color_999999));
                txvAdd.setText("添加物料");
                // The delete listener is set each time the materials tab is opened, so
                // removeMaterialItem is wired before materials can be shown.
                materialAdapter.setOnDeleteListener(this::removeMaterialItem);
                rvGoodMaterila.setAdapter(materialAdapter);
                View noDataView = LayoutInflater.from(this).inflate(R.layout.view_empty, rvGoodMaterila, false);
                TextView txvNoDataInfo = noDataView.findViewById(R.id.txvNoDataInfo);
                txvNoDataInfo.setText("点击左下方按钮进行添加");
                materialAdapter.setEmptyView(noDataView);
                break;
            case R.id.txv_add: {
                // The branch is chosen from the add button's current text, which the tab handlers
                // set, so changing either label string in one place alone sends the user to the
                // wrong picker.
                if ("添加商品".equals(txvAdd.getText().toString())) {
                    //新增商品
                    Intent intent = new Intent(this, AddShopGoodsActivity.class);
                    intent.putExtra("goods", goodList);
                    startActivityForResult(intent, 10010);
                } else {
                    //添加物料
                    Intent intent2 = new Intent(this, MaterialAddListActivity.class);
                    // The current selection is passed in so the picker can return the full list,
                    // which onActivityResult then uses to replace materialList.
                    intent2.putExtra("materielList", (Serializable) materialList);
                    startActivityForResult(intent2, 10020);
                }
                break;
            }
            case R.id.txv_save_template: {
                // The checks match the submit branch: a warehouse, a reason, and at least one good
                // or material are required before the name dialog opens.
                if (StringUtils.isEmpty(warehouseId)) {
                    showMessage("请先选择入货仓库");
                    return;
                }
                if (StringUtils.isEmpty(edtReason.getText())) {
                    showMessage("请先输入原因");
                    return;
                }
                if (goodList.isEmpty() && materialList.isEmpty()) {
                    showMessage("请先选择商品/物料再进行提交");
                    return;
                }
                TemplateDialog.Builder builder = new TemplateDialog.Builder(this);
                builder.setLeftOnClick(this::dismissTemplateDialog);
                // The lambda captures builder so submitTemplate can read the name typed into the
                // dialog.
                builder.setRightOnClick(v -> {
                    submitTemplate(builder, userInfo, v);
                });
                // The dialog is prefilled with templateName, which showTemplateInfo sets when an
                // existing template was loaded; templateDialog is kept so both buttons can dismiss
                // it.
                templateDialog = builder.create("保存模版", templateName);
                templateDialog.show();
                break;
            }
            case R.id.txv_submit: {
                if (StringUtils.isEmpty(warehouseId)) {
                    showMessage("请先选择入货仓库");
                    return;
                }
                if (StringUtils.isEmpty(edtReason.getText())) {
                    showMessage("请先输入原因");
                    return;
                }
                if (goodList.isEmpty() && materialList.isEmpty()) {
                    showMessage("请先选择商品/物料再进行提交");
                    return;
                }
                // All request values are strings; the detail rows are added later as one JSON
                // string.
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("code", StringUtils.toText(edtCode.getText()));
                hashMap.put("wid", StringUtils.toText(warehouseId));
                hashMap.put("reason", StringUtils.toText(edtReason.getText()));
                hashMap.put("remark", StringUtils.toText(edtRemark.getText()));
                String shopId = ShopDataManager.getInstance().getSelectedId();
                hashMap.put("supplierId", StringUtils.toText(shopId));

                // type "1" is sent by both this request and the template request.
                hashMap.put("type", "1");
                hashMap.put("userName", userInfo != null ? userInfo.getUserName() : "");
                // "applyId" is sent only when an existing request is being changed, and the same
                // value later picks modifyApply over submitApply.
                if (!StringUtils.isEmpty(applyId)) {
                    hashMap.put("applyId", applyId);
                }
                List<ApplyInRequestData> detailList = new LinkedList<>();
                for (GoodInfoEntity goodEntity : goodList) {
                    String number = goodEntity.getOutCount();
                    // items without a quantity are left out of the request
                    if (NumberUtils.toDouble(number, 0) <= 0) {
                        continue;
                    }
                    ApplyInRequestData detailBean = new ApplyInRequestData();
                    detailBean.itemId = StringUtils.toText(goodEntity.getId());
                    detailBean.itemName = StringUtils.toText(goodEntity.getgName());
                    detailBean.num = StringUtils.toText(number);
                    // A goods type of "0" becomes row type "1", and anything else, null included,
                    // becomes "3"; materials always use "2". For example goods of types "0" and
                    // "5" give rows "1" and "3".
                    detailBean.type = StringUtils.toText(goodEntity.getType()).equals("0") ? "1" : "3";
                    detailBean.unit = StringUtils.toText("");
                    detailBean.unitName = StringUtils.toText(goodEntity.getUnit());
                    detailBean.barCode = StringUtils.toText(goodEntity.getBarCode());
                    detailList.add(detailBean);
                }
                for (MateriaDetail materiaDetail : materialList) {
                    UnitBean currentUnit = materiaDetail.getSelectUnitBean();
                    // Material quantity is the edited total; rows with zero or negative quantity
                    // are skipped, just as goods are.
                    double number = materiaDetail.getEditTotalNum();
                    if (number <= 0) {
                        continue;
                    }
                    ApplyInRequestData detailBean = new ApplyInRequestData();
                    detailBean.itemId = StringUtils.toText(materiaDetail.getId());
                    detailBean.itemName = StringUtils.toText(materiaDetail.getName());
                    detailBean.num = StringUtils.toText(number);
                    // Unit id and name come from the material's selected UnitBean; goods rows send
                    // an empty unit id and only a unit name.
                    detailBean.unit = StringUtils.toText(currentUnit.getMuId());
                    detailBean.unitName = StringUtils.toText(currentUnit.getName());
                    detailBean.barCode = StringUtils.toText(materiaDetail.getBarCode());
                    detailBean.type = StringUtils.toText("2");
                    detailList.add(detailBean);
                }
                // Even with non-empty lists, nothing is sent if every row was skipped; for example
                // two goods with out counts "" and "0" both parse to 0, both are skipped, and this
                // message is shown.
                if (detailList.isEmpty()) {
                    showMessage("请先输入数量，再进行提交");
                    return;
                }
                hashMap.put("detail", GsonUtils.toJson(detailList));
                if (!StringUtils.isEmpty(applyId)) {
                    presenter.modifyApply(hashMap);
                } else {
                    presenter.submitApply(hashMap);
                }
                break;
            }
        }
    }

    /**
     * Removes the material by equals from materialList and refreshes the materials adapter.
     */
    private void removeMaterialItem(MateriaDetail item) {
        materialList.remove(item);
        materialAdapter.notifyDataSetChanged();
    }

    /**
     * Set when the save-template dialog is built; it stays null until then, hence the null checks
     * before dismiss.
     */
    private TemplateDialog templateDialog;

    private void dismissTemplateDialog(View v) {
        if (templateDialog != null) {
            templateDialog.dismiss();
        }
    }

    /**
     * An empty name keeps the dialog open with a message; otherwise the dialog closes before the
     * request is built. Unlike submit, no row is dropped for a zero quantity, so detailList is
     * empty only when both lists are empty, which the caller already rejects.
     */
    private void submitTemplate(TemplateDialog.Builder builder, UserInfo userInfo, View v) {
        String name = builder.getContent();
        if (StringUtils.isEmpty(name)) {
            showMessage("模板名称不能为空");
            return;
        }
        if (templateDialog != null) {
            templateDialog.dismiss();
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("code", StringUtils.toText(edtCode.getText()));
        hashMap.put("wid", StringUtils.toText(warehouseId));
        hashMap.put("reason", StringUtils.toText(edtReason.getText()));
        hashMap.put("remark", StringUtils.toText(edtRemark.getText()));
        hashMap.put("name", StringUtils.toText(name));
        hashMap.put("type", "1");
        hashMap.put("userName", userInfo != null ? userInfo.getUserName() : "");
        String shopId = ShopDataManager.getInstance().getSelectedId();
        hashMap.put("supplierId", StringUtils.toText(shopId));

        // Templates are identified by "id", not "applyId"; its presence makes this an update of
        // the loaded template.
        if (!StringUtils.isEmpty(templateId)) {
            hashMap.put("id", templateId);
        }

        List<ApplyInRequestData> detailList = new LinkedList<>();
        //添加商品
        for (GoodInfoEntity goodEntity : goodList) {
            ApplyInRequestData detailBean = new ApplyInRequestData();
            detailBean.itemId = StringUtils.toText(goodEntity.getId());
            detailBean.itemName = StringUtils.toText(goodEntity.getgName());
            detailBean.num = StringUtils.toText(goodEntity.getOutCount());
            // Uses the same type mapping as submit, so a saved template reloads through
            // showTemplateInfo into the same goods types.
            detailBean.type = StringUtils.toText(goodEntity.getType()).equals("0") ? "1" : "3";
            detailBean.unit = StringUtils.toText("");
            detailBean.unitName = StringUtils.toText(goodEntity.getUnit());
            detailBean.barCode = StringUtils.toText(goodEntity.getBarCode());
            detailList.add(detailBean);
        }
        for (MateriaDetail materiaDetail : materialList) {
            UnitBean currentUnit = materiaDetail.getSelectUnitBean();
            ApplyInRequestData detailBean = new ApplyInRequestData();
            detailBean.itemId = StringUtils.toText(materiaDetail.getId());
            detailBean.itemName = StringUtils.toText(materiaDetail.getName());
            detailBean.num = StringUtils.toText(materiaDetail.getEditTotalNum());
            detailBean.type = StringUtils.toText("2");
            detailBean.unit = StringUtils.toText(currentUnit.getMuId());
            detailBean.unitName = StringUtils.toText(currentUnit.getName());
            detailBean.barCode = StringUtils.toText(materiaDetail.getBarCode());
            detailList.add(detailBean);
        }

        if (detailList.isEmpty()) {
            showMessage("请先输入数量，再进行提交");
            return;
        }

        hashMap.put("detail", GsonUtils.toJson(detailList));

        if (!StringUtils.isEmpty(templateId)) {
            presenter.updateTemplate(hashMap);
        } else {
            presenter.addTemplate(hashMap);
        }

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Fills the form from a template, but clears the code field instead of copying the template's
     * code. Detail rows whose type is anything but "2" become goods, and their row type is turned
     * back into a goods type: "1" becomes "0" and anything else becomes "1", which submit maps
     * back to "3".
     */
    @Override
    public void showTemplateInfo(TemplateInfo data) {
        templateName = StringUtils.toText(data.getName());
        String id = data.getId();
        ContentBean contentBean = data.getContent();
        if (contentBean != null) {
            contentBean.getCode();
            edtCode.setText("");
            String createName = contentBean.getCreateName();
            String createUid = contentBean.getCreateUid();

            String reason = contentBean.getReason();
            edtReason.setText(reason);
            String remark = contentBean.getRemark();
            edtRemark.setText(remark);
            // Setting warehouseId here counts as choosing a warehouse, so save and submit pass
            // their warehouse check without the picker.
            warehouseId = contentBean.getWid();
            String wName = contentBean.getwName();
            txvInHouse.setText(wName);
            //处理商品和物料列表
            goodList.clear();
            materialList.clear();
            List<ContentBean.DetailBean> detailBeans = contentBean.getDetail();
            if (detailBeans != null && !detailBeans.isEmpty()) {
                for (ContentBean.DetailBean detailBean : detailBeans) {
                    if (!StringUtils.toText(detailBean.getType()).equals("2")) {
                        //商品
                        GoodInfoEntity goodInfoEntity = new GoodInfoEntity();
                        goodInfoEntity.setGid(detailBean.getItemId());
                        goodInfoEntity.setId(detailBean.getItemId());
                        goodInfoEntity.setgName(detailBean.getItemName());
                        goodInfoEntity.setOutCount(detailBean.getNum());
                        goodInfoEntity.setType(StringUtils.toText(detailBean.getType()).equals("1") ? "0" : "1");
                        goodInfoEntity.setUnit(detailBean.getUnit());
                        goodInfoEntity.setUnit(detailBean.getUnitName());
                        goodInfoEntity.setBarCode(detailBean.getBarCode());
                        goodInfoEntity.setSurplus(detailBean.getSurplus());
                        goodInfoEntity.setBatch(detailBean.getBatchNum());
                        goodList.add(goodInfoEntity);
                    } else {
                        MateriaDetail materiaDetail = new MateriaDetail();
                        materiaDetail.setId(detailBean.getItemId());
                        materiaDetail.setId(detailBean.getItemId());
                        materiaDetail.setName(detailBean.getItemName());
                        materiaDetail.setEditTotalNum(NumberUtils.toDouble(detailBean.getNum(), 0));
                        materiaDetail.setType(detailBean.getType());

                        // Starts with an empty UnitBean and swaps in the unitRelation entry whose
                        // muId equals the row's unit; if several match, the last wins, and if none
                        // does, the empty bean stays selected.
                        materiaDetail.setSelectUnitBean(new UnitBean());
                        if (detailBean.getUnit() != null) {
                            for (UnitBean unitBean : detailBean.getUnitRelation()) {
                                if (unitBean.getMuId().equals(detailBean.getUnit())) {
                                    materiaDetail.setSelectUnitBean(unitBean);
                                }
                            }
                        }

                        materiaDetail.setUnit(detailBean.getUnitRelation());
                        materiaDetail.setBC(detailBean.getBarCode());
                        materiaDetail.setBarCode(detailBean.getBarCode());
                        materiaDetail.setNum(detailBean.getSurplus());
                        materiaDetail.setBatchNum(detailBean.getBatchNum());
                        materialList.add(materiaDetail);
                    }
                    goodsAdapter.notifyDataSetChanged();
                    materialAdapter.notifyDataSetChanged();
                }
            }

        }
    }

    /**
     * Unlike templates, the stored request arrives with goods and materials already split, so no
     * type check decides the list. The selected material unit is built straight from the row's
     * unit and unitName instead of being looked up in unitRelation. Both adapters are refreshed
     * once, after both lists are rebuilt.
     */
    @Override
    public void showApplyDetail(@NonNull ApplyDetailEntity applyDetailEntity) {
        String code = applyDetailEntity.getCode();
        edtCode.setText(code);
        String reason = applyDetailEntity.getReason();
        edtReason.setText(reason);
        String remark = applyDetailEntity.getRemark();
        edtRemark.setText(remark);
        warehouseId = applyDetailEntity.getWid();
        String wName = applyDetailEntity.getWName();
        txvInHouse.setText(wName);

        goodList.clear();
        materialList.clear();
        ApplyDetailEntity.ItemListBean itemListBean = applyDetailEntity.getItemList();
        if (itemListBean != null) {
            List<ContentBean.DetailBean> goodsBeanList = itemListBean.getGoods();
            if (goodsBeanList != null && !goodsBeanList.isEmpty()) {
                for (ContentBean.DetailBean goodBean : goodsBeanList) {
                    //商品
                    GoodInfoEntity goodInfoEntity = new GoodInfoEntity();
                    goodInfoEntity.setGid(goodBean.getItemId());
                    goodInfoEntity.setId(goodBean.getItemId());
                    goodInfoEntity.setgName(goodBean.getItemName());
                    goodInfoEntity.setOutCount(goodBean.getNum());
                    // Uses the same reverse mapping as templates: row type "1" becomes goods type
                    // "0", and every other value becomes "1".
                    goodInfoEntity.setType(StringUtils.toText(goodBean.getType()).equals("1") ? "0" : "1");
                    goodInfoEntity.setUnit(goodBean.getUnit());
                    goodInfoEntity.setUnit(goodBean.getUnitName());
                    goodInfoEntity.setBarCode(goodBean.getBarCode());
                    goodInfoEntity.setSurplus(goodBean.getSurplus());
                    goodInfoEntity.setBatch(goodBean.getBatchNum());
                    goodList.add(goodInfoEntity);
                }
            }
            List<ContentBean.DetailBean> materialBeanList = itemListBean.getMaterial();
            if (materialBeanList != null && !materialBeanList.isEmpty()) {
                for (ContentBean.DetailBean materialBean : materialBeanList) {
                    MateriaDetail materiaDetail = new MateriaDetail();
                    materiaDetail.setId(materialBean.getItemId());
                    materiaDetail.setId(materialBean.getItemId());
                    materiaDetail.setName(materialBean.getItemName());

                    materiaDetail.setEditTotalNum(NumberUtils.toDouble(materialBean.getNum(), 0));
                    materiaDetail.setType(materialBean.getType());
                    UnitBean selectedUnitBean = new UnitBean();
                    selectedUnitBean.setName(materialBean.getUnitName());
                    selectedUnitBean.setMuId(materialBean.getUnit());
                    materiaDetail.setSelectUnitBean(selectedUnitBean);
                    materiaDetail.setUnit(materialBean.getUnitRelation());
                    materiaDetail.setBarCode(materialBean.getBarCode());
                    materiaDetail.setNum(materialBean.getSurplus());
                    materiaDetail.setBatchNum(materialBean.getBatchNum());
                    materialList.add(materiaDetail);
                }
            }
        }

        goodsAdapter.notifyDataSetChanged();
        materialAdapter.notifyDataSetChanged();
    }

}
