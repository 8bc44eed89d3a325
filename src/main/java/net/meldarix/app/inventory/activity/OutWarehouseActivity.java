/*
 * Runs a quick-dispatch form that moves goods and materials from a source warehouse to a
 * destination warehouse and posts the result to "/Dispatchrecord/addQuickDispatch". The user first
 * picks both warehouses in WarehouseListActivity and then picks items in WareHouseDetailActivity.
 * Those picks go through "/Dispatchrecord/matchItemList", which keeps only the items the server
 * matched and lists the rest in a toast. Goods sit in goodList with their batch splits in
 * goodBatches, and materials sit in materialList with splits in materialBatches keyed by material
 * id; both adapters read these same collections. The source warehouse must be set before any batch
 * screen opens, and both warehouses before items can be added. A successful submit opens
 * OperateResultActivity and finishes.
 */
package net.meldarix.app.inventory.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.adapter.GoodInfoAdapter;
import net.meldarix.app.inventory.adapter.MateriaQuickDispatchAdapter;
import net.meldarix.app.inventory.base.BaseActivity;
import net.meldarix.app.inventory.entity.BatchInfoEntity;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.entity.UserInfo;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.model.entity.ApplyDetailEntity;
import net.meldarix.app.inventory.mvp.model.entity.ContentBean;
import net.meldarix.app.inventory.mvp.model.entity.MatchItem;
import net.meldarix.app.inventory.mvp.model.entity.OutRequestGoodEntity;
import net.meldarix.app.inventory.mvp.ui.activity.WarehouseListActivity;
import net.meldarix.app.inventory.mvp.ui.utils.http.HttpCallback;
import net.meldarix.app.inventory.mvp.ui.utils.listener.IndexListener;
import net.meldarix.app.inventory.mvp.ui.utils.listener.MateriaDetailListener;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ShowSettings;
import net.meldarix.app.inventory.mvp.ui.utils.GsonUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onClick handles the two warehouse rows, the add button and the submit button; the tabs, list
 * rows and dialogs use their own listeners.
 */
public class OutWarehouseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Never assigned, so it stays 0; showType holds 0 while the goods tab is selected, and that
     * value is passed on as the "showType" extra.
     */
    private static int goodShowType;
    /**
     * Value 1 is stored in showType while the materials tab is selected.
     */
    private static int materialShowType = 1;
    /**
     * Maps each listed good to its batch split, with an empty list when the good has no split.
     * Being a LinkedHashMap, it keeps insertion order for submitQuickDispatch. The goods adapter
     * gets this same map through setBatchMap, so changes made to its lists show after a notify
     * call.
     */
    private Map<GoodInfoEntity, List<BatchInfoEntity>> goodBatches = new LinkedHashMap<>();
    /**
     * Rows of the goods adapter, kept in step with the keys of goodBatches by requestMatchItems
     * and confirmDeleteGood.
     */
    private ArrayList<GoodInfoEntity> goodList = new ArrayList<>();
    /**
     * Rows of the materials adapter; rebuilt from the server match in requestMatchItems and shrunk
     * by the listener's onAdd callback.
     */
    private List<MateriaDetail> materialList = new ArrayList<>();
    /**
     * Material batch splits keyed by material id. A material with no key here is submitted as one
     * row with batch id "0".
     */
    private Map<String, List<MateriaBatch>> materialBatches = new HashMap<>();
    private View materialIndicator;
    private View goodIndicator;
    private RecyclerView goodRecycler;
    private GoodInfoAdapter goodAdapter;
    private MateriaQuickDispatchAdapter materialAdapter;
    /**
     * Switched by the two tab handlers and forwarded to WareHouseDetailActivity when the add
     * button is pressed.
     */
    private int showType = goodShowType;
    private EditText codeEdit;
    private EditText reasonEdit;
    private EditText remarkEdit;
    private TextView outWarehouseText;
    private TextView inWarehouseText;
    private TextView goodTabText;
    private TextView materialTabText;
    private TextView operatorText;

    /**
     * Source warehouse, set from the result of request 1003. Its shop id identifies the source
     * shop in every request, with the brand id used instead when the shop id is "0".
     */
    private WareHouseEntity outWarehouse;
    /**
     * Destination warehouse, set from the result of request 1004. requestMatchItems and
     * submitQuickDispatch read it without a null check; the add button will not open the item
     * picker while it is null.
     */
    private WareHouseEntity inWarehouse;
    /**
     * The good whose batch picker was opened last. The 1001 result carries no good id, so this
     * field tells onActivityResult which goodBatches entry to fill.
     */
    private GoodInfoEntity currentGood;
    private ImageView leftImage, rightLeftImage,noDataImage,noteImage;
    private TextView titleText, rightText,noDataText,addText,submitText;
    private View goodListTitleLayout;
    private TextView goodListTitleText;

    private RelativeLayout addLayout;
    private LinearLayout outWarehouseLayout;

    private LinearLayout inWarehouseLayout;

    private LinearLayout otherLayout;
    /**
     * Holds ShopDataManager's getShopId value; it is used only for the two ShowSettings checks in
     * initViews.
     */
    private String userToken;
    private LinearLayout goodTabLayout;
    private LinearLayout materialTabLayout;
    private LinearLayout titleLayout;
    private LinearLayout backLayout;
    private LinearLayout contentLayout;
    private LinearLayout noDataLayout;
    private LinearLayout submitLayout;

    /**
     * 汇总各批次的已选数值
     */
    private double sumSelectedValues(List<MateriaBatch> modelList) {
        // Adds up getSelectValues of every non-null batch; a null or empty list gives 0. Example:
        // batches with 5 and 7 selected give 12.
        double sumTotal = 0;
        if (materialBatches != null) {
            if (modelList != null && modelList.size() > 0) {
                for (int i = 0; i < modelList.size(); i++) {
                    MateriaBatch model = modelList.get(i);
                    if (model != null) {
                        double singleValue = model.getSelectValues();
                        sumTotal += singleValue;
                    }
                }
            }
        }
        return sumTotal;
    }

    /**
     * 设置物料列表
     */
    private void setupMaterialList() {
        (new LinearLayoutManager(OutWarehouseActivity.this)).setOrientation(LinearLayoutManager.VERTICAL);
        //设置给列表适配器
        materialAdapter = new MateriaQuickDispatchAdapter(materialList);
        // The empty view is attached to the RecyclerView that both tabs share.
        materialAdapter.setEmptyView(R.layout.view_materia_empty, goodRecycler);
        // onAdd removes the material and its split, onEdit drops only the split, onDelete opens
        // the material batch picker, and onReset shows a stock warning.
        materialAdapter.setListener(new MateriaDetailListener() {
            @Override
            public void onAdd(MateriaDetail good) {
                // Matches by id, not by reference, so a separate instance with the same id still
                // finds the listed row; if ids repeat, the last match is removed.
                if (materialList.size() > 0) {
                    MateriaDetail materia = null;
                    for (MateriaDetail mate : materialList) {
                        if (mate.getId().equals(good.getId())) {
                            materia = mate;
                        }
                    }
                    if (materia != null) {
                        if (materialBatches != null && materialBatches.size() > 0) {
                            List<MateriaBatch> batches = materialBatches.get(materia.getId());
                            if (batches != null && batches.size() > 0) {
                                // Dropping the split with the row means a later re-pick of the
                                // same id starts with no batches.
                                materialBatches.remove(materia.getId());
                            }
                        }
                        materialList.remove(materia);
                        materialAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onEdit(MateriaDetail good) {
                // With the split gone, the material is submitted as one batch-id "0" row built
                // from its edited total until a new split is picked.
                materialBatches.remove(good.getId());
                refreshMaterialBatches();
            }

            @Override
            public void onDelete(MateriaDetail good) {
                // Hides the keyboard before the batch picker opens.
                hideKeyboard();
                List<MateriaBatch> materialBatch = materialBatches.get(good.getId());
                String shopIds = outWarehouse.getShopId();
                // Source shop reference: the warehouse's shop id, or its brand id when the shop id
                // is "0".
                String refId = ("0".equals(shopIds)) ? StringUtils.valueOf(outWarehouse.getBrandId()) : shopIds;
                // Uses request code 1001, the same as the goods batch picker. onActivityResult
                // tells the two apart by result code 10003 and reads "materielBatchList" and
                // "mid". The current split is passed along with the material.
                CheckWarehouseActivity.startForResult(OutWarehouseActivity.this, 1, 1001, good, materialBatch, true, refId, outWarehouse.getId());
            }

            @Override
            public void onReset() {
                // Called when the adapter reports that the entered total is more than the stock.
                ToastUtils.show("输入总量不能大于库存量");
            }
        });

    }

    /**
     * 初始化视图
     */
    private void initViews() {

        // Both flags are read for the current shop; if both are false, the goods tab is forced on
        // below.
        boolean isGoodEnabled = ShowSettings.isGoodsEnabled(this, userToken);
        boolean isMateriaEnabled = ShowSettings.isMaterialEnabled(this, userToken);

        //---------------------导航部分----------------------------------

        materialIndicator = findViewById(R.id.view_material);
        goodIndicator = findViewById(R.id.view_good);

        goodTabLayout = (LinearLayout) findViewById(R.id.ll_good);
        // A tab click restyles both tabs and swaps the adapter on goodRecycler, which both tabs
        // share.
        goodTabLayout.setOnClickListener((View v) -> selectGoodTab(v));
        goodTabText = (TextView) findViewById(R.id.txv_good_list_title);

        materialTabText = (TextView) findViewById(R.id.txv_material_list_title);
        materialTabLayout = (LinearLayout) findViewById(R.id.ll_material);
        materialTabLayout.setOnClickListener((View v) -> selectMaterialTab(v));

        otherLayout = (LinearLayout) findViewById(R.id.ll_other);

        //---------------商品列表--------------------------
        goodRecycler = (RecyclerView) findViewById(R.id.rv_goodlists);
        goodRecycler.setLayoutManager(new LinearLayoutManager(OutWarehouseActivity.this));
        goodAdapter = new GoodInfoAdapter(goodList);
        goodAdapter.setEmptyView(R.layout.view_good_empty, goodRecycler);

        // onSelect asks before deleting the row, onRemove opens the goods batch picker, and
        // onSelectNamed applies a typed out-count.
        goodAdapter.setListener(new IndexListener() {
            @Override
            public void onSelect(int index) {
                confirmDeleteGood(index);
            }

            @Override
            public void onRemove(int index) {
                // The batch lookup needs the source warehouse id and shop, so nothing opens
                // without a source warehouse.
                if (outWarehouse == null) {
                    ToastUtils.show("请先选择出货仓库");
                    return;
                }
                hideKeyboard();
                Intent intent = new Intent(OutWarehouseActivity.this, BatchListForOutActivity.class);
                GoodInfoEntity good = goodList.get(index);
                // Remembered here so the 1001 result can be written into this good's batch list.
                currentGood = good;

                // Every list this class puts into goodBatches is an ArrayList, so the cast holds;
                // a good with no entry sends an empty list.
                ArrayList<BatchInfoEntity> batches = (ArrayList<BatchInfoEntity>) goodBatches.get(good);
                intent.putExtra("batchs", (batches == null ? new ArrayList<BatchInfoEntity>() : batches));
                intent.putExtra("wid", StringUtils.valueOf(outWarehouse.getId()));
                intent.putExtra("gtype", StringUtils.valueOf(good.getType()));
                intent.putExtra("gname", StringUtils.valueOf(good.getgName()));
                intent.putExtra("gunit", StringUtils.valueOf(good.getUnit()));
                intent.putExtra("gid", StringUtils.valueOf(good.getGid()));

                String shopIds = outWarehouse.getShopId();
                // Same shop-or-brand rule as for materials: the brand id is used when the shop id
                // is "0".
                intent.putExtra("shopId", StringUtils.valueOf(("0".equals(shopIds) ? StringUtils.valueOf(outWarehouse.getBrandId()) : shopIds)));
                // The result comes back with result code 1001 and the split in the "batch" extra.
                OutWarehouseActivity.this.startActivityForResult(intent, 1001);
            }

            @Override
            public void onSelectNamed(int index, String count) {
                // Compares as numbers, so "2" and "2.0" count as unchanged and keep the split; 0
                // is passed as the fallback for text that does not parse.
                GoodInfoEntity good = goodList.get(index);
                double oldQuantity = NumberUtils.parseDouble(good.getOutCount(), 0);
                double quantity = NumberUtils.parseDouble(count, 0);
                if (quantity == oldQuantity) {
                    return;
                }
                // A new count makes the per-batch split out of date, so a non-empty split is
                // cleared and the row redrawn; submit then sends the good as one row using this
                // count.
                good.setOutCount(count);
                List<BatchInfoEntity> batches = goodBatches.get(good);
                if (batches != null && !batches.isEmpty()) {
                    batches.clear();
                    goodAdapter.notifyItemChanged(index);
                }

            }
        });
        // The adapter reads batches from this exact map instance, so goodBatches must never be
        // reassigned, only changed in place.
        goodAdapter.setBatchMap(goodBatches);
        goodRecycler.setAdapter(goodAdapter);

        //---------------标题部分--------------------------------
        titleLayout = (LinearLayout) findViewById(R.id.ll_title);
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onBackPressed();
            }
        });
        leftImage = (ImageView) findViewById(R.id.img_left);

        titleText = (TextView) findViewById(R.id.txv_title);
        titleText.setText("快速调度");

        noteImage = (ImageView) findViewById(R.id.img_note);

        rightText = (TextView) findViewById(R.id.txv_right);
        rightLeftImage = (ImageView) findViewById(R.id.txv_right_left);

        //--------------------内容部分----------------------------
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        codeEdit = (EditText) findViewById(R.id.edt_code);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_no_data);
        noDataImage = (ImageView) findViewById(R.id.iv_no_data);
        noDataText = (TextView) findViewById(R.id.txv_no_data);

        outWarehouseLayout = (LinearLayout) findViewById(R.id.ll_out_warehouse);
        outWarehouseText = (TextView) findViewById(R.id.txv_out_house);
        outWarehouseLayout.setOnClickListener(this);

        inWarehouseLayout = (LinearLayout) findViewById(R.id.ll_in_warehouse);
        inWarehouseText = (TextView) findViewById(R.id.txv_in_house);
        inWarehouseLayout.setOnClickListener(this);

        otherLayout = (LinearLayout) findViewById(R.id.ll_other);
        reasonEdit = (EditText) findViewById(R.id.edt_out_reason);
        remarkEdit = (EditText) findViewById(R.id.edt_search);
        operatorText = (TextView) findViewById(R.id.txv_operator);
        // The operator label shows the user name, or stays blank when there is no user info.
        UserInfo userInfo = ShopDataManager.getInstance().getUserInfo();
        String id = StringUtils.valueOf((userInfo != null ? userInfo.getUserName() : ""));
        operatorText.setText(id);

        goodListTitleLayout = findViewById(R.id.ll_good_list_title);
        goodListTitleText = (TextView) findViewById(R.id.txv_good_list_title);

        //底部添加按钮
        addLayout = (RelativeLayout) findViewById(R.id.rc_add);
        addLayout.setOnClickListener(this);
        addText = (TextView) findViewById(R.id.txv_add);
        submitLayout = (LinearLayout) findViewById(R.id.ll_submit);
        submitLayout.setOnClickListener(this);
        submitText = (TextView) findViewById(R.id.txv_submit);

        // The materials adapter is built before a tab is chosen, because selecting the materials
        // tab puts it on the list.
        setupMaterialList();
        //设置导航标签
        if (!isGoodEnabled && !isMateriaEnabled) {
            // With neither feature enabled, the form falls back to goods only.
            isGoodEnabled = true;
        }
        if (isGoodEnabled && isMateriaEnabled) {
            //同时支持
            goodTabLayout.setVisibility(View.VISIBLE);
            materialTabLayout.setVisibility(View.VISIBLE);
            // performClick runs the tab listener, so the adapter, showType and button label are
            // set exactly as on a user tap.
            goodTabLayout.performClick();
        } else if (isGoodEnabled) {
            //仅支持商品
            goodTabLayout.setVisibility(View.VISIBLE);
            materialTabLayout.setVisibility(View.GONE);
            goodTabLayout.performClick();
        } else if (isMateriaEnabled) {
            //仅支持物料
            goodTabLayout.setVisibility(View.GONE);
            materialTabLayout.setVisibility(View.VISIBLE);
            materialTabLayout.performClick();
        }


    }

    private void selectGoodTab(View v) {
        goodTabLayout.setBackgroundColor(getResources().getColor(R.color.white));
        goodIndicator.setBackgroundColor(getResources().getColor(R.color.color_1B88EE));
        goodTabText.setTextColor(getResources().getColor(R.color.color_1B88EE));
        materialIndicator.setBackgroundColor(getResources().getColor(R.color.color_999999));
        materialTabText.setTextColor(getResources().getColor(R.color.color_999999));
        // Only the adapter on the shared list changes; each adapter keeps its own list, so
        // switching tabs keeps both sets of rows.
        goodRecycler.setAdapter(goodAdapter);
        showType = goodShowType;
        addText.setText("添加商品");
    }

    private void selectMaterialTab(View v) {
        materialTabLayout.setBackgroundColor(getResources().getColor(R.color.white));
        materialIndicator.setBackgroundColor(getResources().getColor(R.color.color_1B88EE));
        materialTabText.setTextColor(getResources().getColor(R.color.color_1B88EE));
        goodIndicator.setBackgroundColor(getResources().getColor(R.color.color_999999));
        goodTabText.setTextColor(getResources().getColor(R.color.color_999999));
        goodRecycler.setAdapter(materialAdapter);
        showType = materialShowType;
        addText.setText("添加物料");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hides the keyboard for every returning screen.
        hideKeyboard();
        switch (requestCode) {
            // Request 1001 serves both batch pickers: result code 1001 carries goods batches and
            // 10003 carries a material split.
            case 1001:
                if (resultCode == 1001 && data != null) {
                    ArrayList<BatchInfoEntity> batches = (ArrayList<BatchInfoEntity>) data.getSerializableExtra("batch");
                    List<BatchInfoEntity> oldBatches = goodBatches.get(currentGood);
                    if (oldBatches == null) {
                        oldBatches = new ArrayList<>();
                    }
                    // Replaces the contents in place, so the list already held in goodBatches, and
                    // seen by the adapter, reflects the new split.
                    oldBatches.clear();
                    oldBatches.addAll(batches);
                    goodAdapter.notifyDataSetChanged();
                }
                // Result 10003 carries the split under "materielBatchList" and the material id
                // under "mid".
                if (resultCode == 10003 && data != null) {
                    ArrayList<MateriaBatch> batches = (ArrayList<MateriaBatch>) data.getSerializableExtra("materielBatchList");
                    String mid = data.getStringExtra("mid");
                    // If either extra is missing, the map is left as it was and only the adapter
                    // below is refreshed.
                    if (batches != null && mid != null) {
                        materialBatches.remove(mid);
                        materialBatches.put(mid, batches);
                        for (MateriaDetail materia : materialList) {
                            UnitBean unitBean = materia.getSelectUnitBean();
                            String unitId = unitBean == null ? "" : unitBean.getValue();
                            // The unit value converts the summed batch quantities into the
                            // selected unit. An empty value is parsed with 1 as the fallback, and
                            // anything below 1 becomes 1.
                            double unit = NumberUtils.parseDouble(unitId, 1);
                            if (unit < 1) {
                                unit = 1;
                            }
                            if (materia.getId().equals(mid)) {
                                double total = sumSelectedValues(batches);
                                // Example: batches selecting 5 and 8 sum to 13; with a unit value
                                // of 6 this gives about 2.17 before the rounding choice below.
                                double calcTotal = total / unit;
                                //判断单位是否是最小单位.最小单位不取整
                                String isMin = materia.getSelectUnitBean().getIsMin();
                                // A unit whose isMin is not "1" has its count passed through
                                // NumberUtils.roundDouble with 0 places. The minimum unit keeps its
                                // fraction.
                                if (!isMin.equals("1")) {
                                    materia.setEditTotalNum(NumberUtils.roundDouble(calcTotal, 0));
                                } else {
                                    materia.setEditTotalNum(NumberUtils.toDouble(calcTotal, 0));
                                }
                            }
                        }
                    }
                    // The updated map is handed to the adapter so its rows show the new totals.
                    if (materialAdapter == null) {
                        setupMaterialList();
                    } else {
                        materialAdapter.setBatchesById(this.materialBatches);
                    }
                }
                return;
            // The item picker returns "goods" and "selectMateriel", which are turned into the
            // request body for the match call.
            case 1002:
                if (resultCode == 1002 && data != null) {
                    List<GoodInfoEntity> goodInfoEntityArrayList = (ArrayList<GoodInfoEntity>) data.getSerializableExtra("goods");

                    // Request body for matchItemList. Its goods and materials parts are set only
                    // when the matching extra came back.
                    ApplyDetailEntity.ItemListBean itemListBean = new ApplyDetailEntity.ItemListBean();
                    List<ContentBean.DetailBean> goods;
                    if (goodInfoEntityArrayList != null) {
                        // An empty goods list empties goodList and goodBatches at once; the match
                        // call still runs for the materials.
                        if (goodInfoEntityArrayList.isEmpty()) {//删除所有商品
                            goodList.clear();
                            goodBatches.clear();
                            goodAdapter.notifyDataSetChanged();
                        } else {//有商品
                            goods = new ArrayList<>();
                            for (GoodInfoEntity sampleGoodsEntity : goodInfoEntityArrayList) {
                                ContentBean.DetailBean goodsBean = new ContentBean.DetailBean();
                                goodsBean.setGoodsId(sampleGoodsEntity.getId());
                                goodsBean.setItemName(sampleGoodsEntity.getgName());
                                goodsBean.setUnit(sampleGoodsEntity.getUnit());
                                goodsBean.setType(sampleGoodsEntity.getType());
                                goodsBean.setBarCode(sampleGoodsEntity.getBarCode());
                                goods.add(goodsBean);
                            }
                            itemListBean.setGoods(goods);
                        }
                    }
                    ArrayList<MateriaDetail> selectMateriel = (ArrayList<MateriaDetail>) data.getSerializableExtra("selectMateriel");
                    if (selectMateriel != null) {
                        // This local list hides the field of the same name and only feeds the
                        // request body; the field itself is rebuilt in requestMatchItems.
                        List<ContentBean.DetailBean> materialList = new ArrayList<>();
                        for (MateriaDetail materiaDetail : selectMateriel) {
                            ContentBean.DetailBean materialBean = new ContentBean.DetailBean();
                            materialBean.setName(materiaDetail.getName());
                            materialBean.setId(materiaDetail.getId());
                            materialList.add(materialBean);
                        }
                        itemListBean.setMaterial(materialList);
                    }
                    // The raw picks go along so the response can be mapped back onto them by id.
                    requestMatchItems(goodInfoEntityArrayList, selectMateriel, itemListBean);
                }
                break;
            case 1003:
                if (resultCode == 1003 && data != null) {
                    // Request 1003, started from openInWarehouseList, sets the source warehouse.
                    final WareHouseEntity newWarehouse = (WareHouseEntity) data.getSerializableExtra("wid");
                    // Items and splits belong to the old source, so everything is cleared only
                    // when a different id comes back, compared as strings; the first pick clears
                    // nothing.
                    if (outWarehouse != null && newWarehouse != null && !StringUtils.valueOf(newWarehouse.getId()).equals(StringUtils.valueOf(outWarehouse.getId()))) {
                        goodBatches.clear();
                        goodList.clear();
                        goodAdapter.notifyDataSetChanged();
                        materialList.clear();
                        materialBatches.clear();
                        materialAdapter.notifyDataSetChanged();
                    }
                    outWarehouse = newWarehouse;
                    outWarehouseText.setText(StringUtils.valueOf(outWarehouse.getName()));
                }
                break;
            case 1004:
                // The destination result is accepted only with result code 1003.
                if (resultCode == 1003 && data != null) {
                    // If the extra is missing, inWarehouse becomes null and the label keeps its
                    // old text.
                    inWarehouse = (WareHouseEntity) data.getSerializableExtra("wid");
                    if (inWarehouse != null) {
                        inWarehouseText.setText(StringUtils.valueOf(inWarehouse.getName()));
                    }
                }
                return;
        }

    }

    /**
     * Sends the picks to matchItemList, rebuilds goodList, goodBatches and materialList from the
     * matched ones, and toasts what failed to match.
     */
    private void requestMatchItems(List<GoodInfoEntity> goodInfoEntityArrayList, List<MateriaDetail> selectMateriel, ApplyDetailEntity.ItemListBean itemListBean) {
        Map<String, String> params = new HashMap<>();
        String shopIds = outWarehouse.getShopId();
        // Both ends use the shop id, or the brand id when the shop id is "0".
        params.put("srcShopId", "0".equals(shopIds) ? outWarehouse.getBrandId() : shopIds);
        String shopIdi = inWarehouse.getShopId();
        params.put("dstShopId", "0".equals(shopIdi) ? inWarehouse.getBrandId() : shopIdi);
        // itemList is sent as JSON built from the request body.
        params.put("itemList", GsonUtils.toJson(itemListBean));
        // The callback runs later; the lists change only inside onSuccess, and onError leaves them
        // as they are.
        InventoryUtils.sendRequestWithExtras2(new HttpCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // A response without "data", or one that yields a null MatchItem, changes
                    // nothing.
                    if (jsonObject.has("data")) {
                        String str = jsonObject.getString("data");
                        MatchItem matchItem = GsonUtils.fromJson(str, MatchItem.class);
                        if (matchItem != null) {
                            // Matched goods are indexed by importId and looked up with each pick's
                            // getId().
                            Map<String, MatchItem.GoodsBean> unCheckGoodMap = new HashMap<>();
                            List<MatchItem.GoodsBean> unCheckGoodList = matchItem.getGoods();
                            if (unCheckGoodList != null && !unCheckGoodList.isEmpty()) {
                                for (MatchItem.GoodsBean goodsBean : unCheckGoodList) {
                                    unCheckGoodMap.put(goodsBean.importId, goodsBean);
                                }
                                // inGoodBatches holds picks that were already listed and matched,
                                // and they keep their splits. newGoodBatches holds newly matched
                                // picks with empty splits. shouldDeleteGoodBatches holds listed
                                // goods that were not kept.
                                Map<GoodInfoEntity, List<BatchInfoEntity>> inGoodBatches = new LinkedHashMap<>();
                                Map<GoodInfoEntity, List<BatchInfoEntity>> newGoodBatches = new LinkedHashMap<>();
                                Map<GoodInfoEntity, List<BatchInfoEntity>> shouldDeleteGoodBatches = new LinkedHashMap<>();
                                for (GoodInfoEntity blGood : goodInfoEntityArrayList) {
                                    MatchItem.GoodsBean goodsBean = unCheckGoodMap.get(blGood.getId());
                                    List<BatchInfoEntity> oldBatches = goodBatches.get(blGood);
                                    // A matched pick not yet in goodBatches is appended to
                                    // goodList right away. It joins goodBatches only after the
                                    // delete pass, so that pass cannot remove it.
                                    if ((oldBatches == null)
                                            && goodsBean != null) {
                                        goodList.add(blGood);
                                        newGoodBatches.put(blGood, new ArrayList<>());
                                    } else {
                                        if (goodsBean != null) {
                                            inGoodBatches.put(blGood, oldBatches);
                                        }
                                    }
                                }
                                // Every good already in goodBatches that was not kept is queued
                                // first, so goodBatches is not changed while its keys are being
                                // iterated. Example: listed A and B, picks A and C, server matches
                                // A and C; A keeps its split, C is added with an empty one, and B
                                // is removed.
                                for (GoodInfoEntity originGood : goodBatches.keySet()) {
                                    if (inGoodBatches.get(originGood) == null) {
                                        shouldDeleteGoodBatches.put(originGood, goodBatches.get(originGood));
                                    }
                                }
                                for (GoodInfoEntity currentGoodInfoEntity : shouldDeleteGoodBatches.keySet()) {
                                    goodBatches.remove(currentGoodInfoEntity);
                                    goodList.remove(currentGoodInfoEntity);
                                }
                                // Added after the deletions, so the map's order matches goodList:
                                // surviving goods first, then the new ones.
                                goodBatches.putAll(newGoodBatches);
                                goodAdapter.notifyDataSetChanged();
                            } else {
                                // If the server matched no goods, every good is cleared.
                                goodList.clear();
                                goodBatches.clear();
                                goodAdapter.notifyDataSetChanged();
                            }
                            // materialList is rebuilt from the picks on every call.
                            // materialBatches is not touched, so a material that comes back keeps
                            // its split.
                            materialList.clear();
                            List<MatchItem.GoodsBean> unCheckMaterialList = matchItem.getMaterial();
                            if (unCheckMaterialList != null && !unCheckMaterialList.isEmpty()) {
                                Map<String, MatchItem.GoodsBean> unCheckGoodMap2 = new HashMap<>();
                                for (MatchItem.GoodsBean goodsBean : unCheckMaterialList) {
                                    unCheckGoodMap2.put(goodsBean.importId, goodsBean);
                                }
                                // Keeps the pick order and leaves out any id that matched no
                                // importId.
                                if (selectMateriel != null) {
                                    for (MateriaDetail materia : selectMateriel) {
                                        MatchItem.GoodsBean goodsBean = unCheckGoodMap2.get(materia.getId());
                                        if (goodsBean != null) {
                                            materialList.add(materia);
                                        }
                                    }
                                }
                            }
                            // Each failing category adds one line: a label followed by the item
                            // names, joined with no separator.
                            String errorString = "";
                            MatchItem.MaterialErrorBean goodsError = matchItem.getGoodsError();
                            if (goodsError != null) {
                                List<MatchItem.MaterialErrorBean.ErrorBean> barCodeError = goodsError.getBarCodeError();
                                if (barCodeError != null && !barCodeError.isEmpty()) {
                                    String names = "";
                                    for (MatchItem.MaterialErrorBean.ErrorBean itemBean : barCodeError) {
                                        names += StringUtils.valueOf(itemBean.getItemName());
                                    }
                                    errorString += "条码错误,未匹配到商品 " + names + "\n";
                                }
                                List<MatchItem.MaterialErrorBean.ErrorBean> nameError = goodsError.getNameError();
                                if (nameError != null && !nameError.isEmpty()) {
                                    String names = "";
                                    for (MatchItem.MaterialErrorBean.ErrorBean itemBean : nameError) {
                                        names += StringUtils.valueOf(itemBean.getItemName());
                                    }
                                    errorString += "名称错误,未匹配到商品 " + names + "\n";
                                }
                                List<MatchItem.MaterialErrorBean.ErrorBean> unitError = goodsError.getUnitError();
                                if (unitError != null && !unitError.isEmpty()) {
                                    String names = "";
                                    for (MatchItem.MaterialErrorBean.ErrorBean itemBean : unitError) {
                                        names += StringUtils.valueOf(itemBean.getItemName());
                                    }
                                    errorString += "单位错误,未匹配到商品 " + names + "\n";
                                }
                                List<MatchItem.MaterialErrorBean.ErrorBean> typeError = goodsError.getTypeError();
                                if (typeError != null && !typeError.isEmpty()) {
                                    String names = "";
                                    for (MatchItem.MaterialErrorBean.ErrorBean itemBean : typeError) {
                                        names += StringUtils.valueOf(itemBean.getItemName());
                                    }
                                    errorString += "类型错误,未匹配到商品 " + names + "\n";
                                }
                            }
                            // Material errors take names from getName, while goods errors use
                            // getItemName.
                            MatchItem.MaterialErrorBean materialError = matchItem.getMaterialError();
                            if (materialError != null) {
                                List<MatchItem.MaterialErrorBean.ErrorBean> nameError = materialError.getNameError();
                                if (nameError != null && !nameError.isEmpty()) {
                                    String names = "";
                                    for (MatchItem.MaterialErrorBean.ErrorBean itemBean : nameError) {
                                        names += StringUtils.valueOf(itemBean.getName());
                                    }
                                    errorString += "名称错误,未匹配到物料 " + names + "\n";
                                }
                                List<MatchItem.MaterialErrorBean.ErrorBean> unitError = materialError.getUnitError();
                                if (unitError != null && !unitError.isEmpty()) {
                                    String names = "";
                                    for (MatchItem.MaterialErrorBean.ErrorBean itemBean : unitError) {
                                        names += StringUtils.valueOf(itemBean.getName());
                                    }
                                    errorString += "单位错误,未匹配到物料 " + names + "\n";
                                }
                            }
                            if (!StringUtils.isEmpty((CharSequence) errorString)) {
                                // Every appended line ends in "\n", so cutting the last character
                                // removes only the final newline.
                                ToastUtils.showLong(errorString.contains("\n") ? errorString.substring(0, errorString.length() - 1) : errorString);
                            }
                            // The materials adapter is refreshed after materialList changes, or
                            // built if it does not exist yet.
                            if (materialAdapter == null) {
                                setupMaterialList();
                            } else {
                                materialAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String erroMsg) {

            }
        }, OutWarehouseActivity.this, false, "/Dispatchrecord/matchItemList", params);
    }

    @Override
    public void onBackPressed() {
        // Leaving asks first; cancel only closes the dialog, and confirm finishes the activity
        // without calling the superclass back handling.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(OutWarehouseActivity.this);
        alertDialog.setTitle("操作提示");
        alertDialog.setMessage("当前操作数据即将丢弃，是否退出当前页面?");
        alertDialog.setNegativeButton("取消", (DialogInterface dialog, int which) -> dismissDialog(dialog, which));
        alertDialog.setPositiveButton("确定", (DialogInterface dialog, int which) -> exitPage(dialog, which));
        alertDialog.show();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Finishes the activity first, then dismisses the dialog.
     */
    private void exitPage(DialogInterface dialog, int which) {
        OutWarehouseActivity.this.finish();
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_out_warehouse: {//选择出货仓库
                // Changing a source warehouse that is already set is confirmed first, because
                // choosing a different one clears all items in onActivityResult.
                if (outWarehouse != null) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                    alertDialog.setTitle("操作提示");
                    alertDialog.setMessage("重新选择出货仓库，当前选择的商品/物料会清空，是否继续操作?");
                    alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens the picker whose result, request 1003, sets outWarehouse.
                            openInWarehouseList();
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();
                } else {
                    openInWarehouseList();
                }
            }
            return;
            case R.id.ll_in_warehouse: {//入货仓库
                // Opens the picker whose result, request 1004, sets inWarehouse.
                openOutWarehouseList();
            }
            return;
            case R.id.rc_add: {//添加
                // When a warehouse is missing, a toast shows and that warehouse's picker opens
                // through performClick; for the source this goes straight to the picker, since
                // outWarehouse is null.
                if (outWarehouse == null) {
                    ToastUtils.show("请先选择出货仓库");
                    outWarehouseLayout.performClick();
                    return;
                }
                if (inWarehouse == null) {
                    ToastUtils.show("请先选择入货仓库");
                    inWarehouseLayout.performClick();
                    return;
                }
                // Passes operateType 1, otype 2, showType, the source warehouse, and the current
                // goods and materials; the result comes back as request 1002.
                Intent intent = new Intent(OutWarehouseActivity.this, WareHouseDetailActivity.class);
                intent.putExtra("operateType", 1);
                intent.putExtra("otype", 2);
                intent.putExtra("showType", showType);
                intent.putExtra("wid", outWarehouse);
                intent.putExtra("materielList", (Serializable) materialList);
                intent.putExtra("goods", goodList);
                startActivityForResult(intent, 1002);
            }
            break;
            case R.id.ll_submit: {//提交
                submitQuickDispatch();
            }
            return;
        }

    }

    /**
     * Opens the destination picker with request 1004; selectedWid is the source warehouse id, or
     * an empty string when none is set.
     */
    private void openOutWarehouseList() {
        Intent intent = new Intent(OutWarehouseActivity.this, WarehouseListActivity.class);
        intent.putExtra("operateType", 1);
        intent.putExtra("selectedWid", outWarehouse == null ? "" : outWarehouse.getId());
        startActivityForResult(intent, 1004);
    }

    /**
     * Opens the source picker with request 1003 and otype 2; selectedWid is the destination id, or
     * an empty string when none is set.
     */
    private void openInWarehouseList() {
        Intent intent = new Intent(OutWarehouseActivity.this, WarehouseListActivity.class);
        intent.putExtra("operateType", 1);
        intent.putExtra("otype", 2);
        intent.putExtra("selectedWid", inWarehouse == null ? "" : inWarehouse.getId());
        startActivityForResult(intent, 1003);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_warehouse);
        // Must be read before initViews, which uses it for the tab settings.
        userToken = ShopDataManager.getInstance().getShopId(this);
        initViews();
    }

    /**
     * 提交快速调度
     */
    private void submitQuickDispatch() {

        // Stops when nothing was picked at all; items that were picked but all have zero counts
        // are caught later, once the rows are built.
        if (goodBatches.isEmpty() && materialList.isEmpty()) {
            ToastUtils.show("请先选择商品/物料再进行出货！");
            return;
        }
        // The reason is required, while the receipt code and remark may be left empty.
        if (StringUtils.isEmpty(reasonEdit.getText())) {
            ToastUtils.show("请先输入原因！");
            return;
        }
        // Both the reason and the remark are checked for emoji.
        if (StringUtils.containsEmoji(reasonEdit.getText().toString()) || StringUtils.containsEmoji(remarkEdit.getText().toString())) {
            ToastUtils.show("不能输入表情符");
            return;
        }
        //组装商品列表并封装为json
        List<OutRequestGoodEntity> goodList = new ArrayList<>();
        // Walks the keys of goodBatches, not goodList, in insertion order.
        for (GoodInfoEntity good : goodBatches.keySet()) {
            String goodNumber = good.getOutCount();
            OutRequestGoodEntity requestGood = new OutRequestGoodEntity();
            requestGood.id = good.getGid();
            // The type is "1" only when the good's type reads "1"; anything else is sent as "0".
            requestGood.type = StringUtils.valueOf(good.getType()).equals("1") ? "1" : "0";
            requestGood.num = goodNumber;
            // Batch id "0" is the value used when the good is sent without a split.
            requestGood.batchId = "0";
            requestGood.gName = StringUtils.valueOf(good.getgName());
            requestGood.barCode = StringUtils.valueOf(good.getSecBarCode());
            requestGood.unit = StringUtils.valueOf(good.getUnit());
            List<BatchInfoEntity> oldBatches = goodBatches.get(good);
            // With no split, the good gives one row using the typed count, kept only if that count
            // parses above 0. With a split, it gives one row per batch with a positive count, and
            // the typed total is not sent. Example: a split of 3, 0 and 2 gives two rows, 3 and 2.
            if (oldBatches == null || oldBatches.isEmpty()) {
                if (NumberUtils.parseDouble(goodNumber, 0) > 0) {
                    goodList.add(requestGood);
                }
            } else {
                for (BatchInfoEntity batch : oldBatches) {
                    String oldBatchNumber = batch.getCount();
                    if (NumberUtils.parseDouble(oldBatchNumber, 0) > 0) {
                        OutRequestGoodEntity requestBatchGood = new OutRequestGoodEntity();
                        requestBatchGood.id = good.getGid();
                        requestBatchGood.type = StringUtils.valueOf(good.getType()).equals("1") ? "1" : "0";
                        requestBatchGood.num = NumberUtils.formatNumber(oldBatchNumber);
                        requestBatchGood.batchId = StringUtils.valueOf(batch.getBatchId());
                        requestBatchGood.gName = StringUtils.valueOf(good.getgName());
                        requestBatchGood.barCode = StringUtils.valueOf(good.getSecBarCode());
                        requestBatchGood.unit = StringUtils.valueOf(good.getUnit());
                        goodList.add(requestBatchGood);
                    }
                }
            }
        }
        //组装物料列表并封装为json
        List<OutRequestGoodEntity> materielList = new ArrayList<>();
        // Every material row carries the material id in mid and type "0".
        for (MateriaDetail materia : materialList) {
            OutRequestGoodEntity materiaRequest = new OutRequestGoodEntity();
            materiaRequest.mid = materia.getId();
            materiaRequest.type = "0";
            // The unit id falls back to the minimum unit when no unit is selected, and is empty if
            // neither exists.
            UnitBean rawUnitBean = materia.getSelectUnitBean();
            if (rawUnitBean == null) {
                rawUnitBean = materia.getMinUnitBean();
            }
            if (rawUnitBean != null) {
                materiaRequest.unit = StringUtils.valueOf(rawUnitBean.getMuId());
            } else {
                materiaRequest.unit = "";
            }
            materiaRequest.selectUnitName = StringUtils.valueOf(rawUnitBean != null ? rawUnitBean.getName() : "");
            UnitBean unitBean = materia.getSelectUnitBean();
            // Only the selected unit's value counts here, not the fallback unit; the value is at
            // least 1.
            double unit = unitBean != null ? NumberUtils.parseDouble(unitBean.getValue(), 1) : 1;
            if (unit < 1) {
                unit = 1;
            }
            // Example: an edited total of 3 with a unit value of 12 gives 36, formatted by
            // formatDouble; with no selected unit, 3 stays 3.
            double materialSum = NumberUtils.toDouble(Double.valueOf(materia.getEditTotalNum()), 0) * unit;
            materiaRequest.num = NumberUtils.formatDouble(materialSum);
            materiaRequest.batchId = "0";
            // Same split rule as for goods: no split gives one row if materialSum is above 0; a
            // split gives one row per batch with a positive selected value.
            List<MateriaBatch> oldBatches = materialBatches.get(materia.getId());
            if (oldBatches == null || oldBatches.isEmpty()) {
                if (materialSum > 0) {
                    materielList.add(materiaRequest);
                }
            } else {
                for (MateriaBatch batch : oldBatches) {
                    double oldBatchNumber = batch.getSelectValues();
                    if (NumberUtils.toDouble(oldBatchNumber, 0) > 0) {
                        OutRequestGoodEntity requestBatchMateria = new OutRequestGoodEntity();
                        requestBatchMateria.mid = materiaRequest.mid;
                        requestBatchMateria.type = "0";
                        requestBatchMateria.selectUnitName = materiaRequest.selectUnitName;
                        requestBatchMateria.batchId = StringUtils.valueOf(batch.getBatchId());
                        // Example: a batch with 4 selected and a unit value of 12 gives 48. Batch
                        // rows copy selectUnitName but leave unit unset.
                        requestBatchMateria.num = NumberUtils.formatDouble(NumberUtils.toDouble(oldBatchNumber, 0) * unit);
                        materielList.add(requestBatchMateria);
                    }
                }
            }
        }
        // The receipt number, reason and remark come from the text fields; the two warehouse ids
        // and the creator's user id fill in the rest of the form.
        Map<String, String> pramas = new HashMap<>();
        pramas.put("cause", StringUtils.valueOf(reasonEdit.getText()));
        pramas.put("receiptNumber", StringUtils.valueOf(codeEdit.getText()));
        pramas.put("remark", StringUtils.valueOf(remarkEdit.getText()));
        pramas.put("outWarehouse",StringUtils.valueOf(outWarehouse.getId()));
        pramas.put("intoWarehouse",StringUtils.valueOf(inWarehouse.getId()));
        UserInfo userInfo = ShopDataManager.getInstance().getUserInfo();
        String uId = StringUtils.valueOf(userInfo != null ? userInfo.getId() : "");
        pramas.put("createUid", uId);
        String goodsDetail = GsonUtils.toJson(goodList);
        String materialDetail = GsonUtils.toJson(materielList);
        // Reached when items exist but every count is 0 or less, so no rows were built.
        if (goodList.isEmpty() && materielList.isEmpty()) {
            ToastUtils.show("请先填写出货商品/物料的数量再进行提交！");
            return;
        }
        pramas.put("goodsDetail", goodsDetail);
        pramas.put("materialDetail", materialDetail);
        // On success the response is read field by field; a JSON error leaves code and rid empty,
        // and the result screen still opens.
        InventoryUtils.sendRequestWithExtras(new HttpCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                Intent intent = new Intent(OutWarehouseActivity.this, OperateResultActivity.class);
                String code = "";
                String rid = "";
                try {
                    if (jsonObject.has("data")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data.has("receiptNumber")) {
                            code = data.getString("receiptNumber");
                        }
                        if (data.has("id")) {
                            rid = data.getString("id");
                        }
                        // When both are present, dispatchId overrides id.
                        if (data.has("dispatchId")) {
                            rid = data.getString("dispatchId");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The server's receipt number is shown if present; otherwise the code the user
                // typed is shown.
                intent.putExtra("id", StringUtils.valueOf(StringUtils.isEmpty((CharSequence) code) ? StringUtils.valueOf(codeEdit.getText()) : code));
                intent.putExtra("rid", StringUtils.valueOf(rid));
                intent.putExtra("inw", StringUtils.valueOf(inWarehouseText.getText()));
                intent.putExtra("outw", StringUtils.valueOf(outWarehouseText.getText()));
                intent.putExtra("person", StringUtils.valueOf(operatorText.getText()));
                intent.putExtra("reason", StringUtils.valueOf(reasonEdit.getText()));
                intent.putExtra("remark", StringUtils.valueOf(remarkEdit.getText()));
                // Finishing after starting the result screen means back from it does not return to
                // this form.
                OutWarehouseActivity.this.startActivity(intent);
                OutWarehouseActivity.this.finish();
            }

            @Override
            public void onError(String error) {

            }
        }, OutWarehouseActivity.this, "/Dispatchrecord/addQuickDispatch", pramas);


    }

    /**
     * 确认删除所选商品
     */
    private void confirmDeleteGood(final int index) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(OutWarehouseActivity.this);
        alertDialog.setTitle("操作提示");
        alertDialog.setMessage("是否删除该商品?");
        alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The index was captured when the dialog opened. The good is removed from the map
                // by instance first, then from the list by position.
                GoodInfoEntity currentGoodEntity = goodList.get(index);
                goodBatches.remove(currentGoodEntity);
                goodList.remove(index);
                goodAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 刷新物料批次
     */
    private void refreshMaterialBatches() {
        // Posting defers setBatchesById until the current callback has returned; Handler() uses
        // the current thread's looper.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                materialAdapter.setBatchesById(materialBatches);
            }
        });
    }
}
