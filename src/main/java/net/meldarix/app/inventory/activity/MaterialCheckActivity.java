/*
 * Material stocktake for one picking owner. onCreate takes the owner id, the owner name and a list
 * of picked materials from the intent, and initViews shows them in a list. Each row can switch its
 * display unit in a picker or open MaterialOperateActivity (request 100) to edit batches; the
 * returned batch list is written back to the row stored in selectedIndex. submitCheck validates
 * every material, derives consume amounts and qualifying batch details, and posts them as JSON to
 * Materialcheck/checkMaterial. A non-empty "data" reply sets result 110 and closes the screen.
 */
package net.meldarix.app.inventory.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.adapter.PickingAdapter;
import net.meldarix.app.inventory.base.BaseActivity;
import net.meldarix.app.inventory.entity.MaterialCheckRequest;
import net.meldarix.app.inventory.entity.PickingDetail;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.entity.UserInfo;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.SinglePicker;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.utils.UnitUtils;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.meldarix.app.inventory.mvp.ui.utils.http.HttpCallback;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 物料盘点
 */
public class MaterialCheckActivity extends BaseActivity {

    private BaseTitleView titleView;
    private TextView pickingText;
    private TextView operatorText;
    private EditText artNoInput;
    private View pointView;
    private TextView batchIndexText;
    private RecyclerView materialRecycler;
    private TextView submitButton;
    private TextView returnButton;


    private PickingAdapter adapter;
    /**
     * onCreate replaces this list with the intent's list before initViews builds the adapter from
     * it. The unit picker and onActivityResult then edit rows through this field by position.
     */
    private ArrayList<PickingDetail> pickingDetails = new ArrayList<>();
    /**
     * pickingId is sent as "owner"; pickingName is shown on screen and sent as "ownerName".
     */
    private String pickingId;
    private String pickingName;
    //盘点物料位置
    private int selectedIndex;


    private void initViews() {
        titleView = (BaseTitleView) findViewById(R.id.titleView);
        pickingText = (TextView) findViewById(R.id.tv_picking);
        operatorText = (TextView) findViewById(R.id.tv_operator);
        artNoInput = (EditText) findViewById(R.id.et_artNo);
        pointView = (View) findViewById(R.id.view_point);
        batchIndexText = (TextView) findViewById(R.id.id_index_batch);
        materialRecycler = (RecyclerView) findViewById(R.id.rv_material);
        submitButton = (TextView) findViewById(R.id.btn_submit);
        returnButton = (TextView) findViewById(R.id.btn_return);

        //标题配置
        titleView.setTitleText(getString(R.string.material_manager));
        titleView.isShowBackImage(true);
        titleView.setBackOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //返回按钮
        returnButton.setOnClickListener(this::onReturnClick);

        UserInfo userInfo = ShopDataManager.getInstance().getUserInfo();
        // Falls back to an empty name when no user info is stored; submitCheck repeats the same
        // lookup for "creatorName".
        String operator = StringUtils.toSafeString(userInfo != null ? userInfo.getUserName() : "");
        //领取人
        operatorText.setText(operator);
        //领取单位
        pickingText.setText(pickingName);


        adapter = new PickingAdapter(pickingDetails);
        materialRecycler.setLayoutManager(new LinearLayoutManager(this));
        materialRecycler.setHasFixedSize(true);
        materialRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter baseQuickAdapter, View view, final int position) {
                // Unit switch: opens a single-choice picker over the row's units and stores the
                // choice as its selected unit.
                if (view.getId() == R.id.txv_weight) {
                    //单位转换
                    final PickingDetail pickingDetail = (PickingDetail) baseQuickAdapter.getData().get(position);
                    final List<UnitBean> units = pickingDetail.getMaterialUnit();

                    // A material with no unit list is stopped here with a toast.
                    if (units == null) {
                        ToastUtils.showShort("该物料没有设置单位关系");
                        return;
                    }

                    // Sorting happens before the names are built, so a picker index points to the
                    // same entry in units and in unitName.
                    UnitUtils.sortUnits(units);
                    List<String> unitName = UnitUtils.unitNames(units);

                    // Pre-selects the entry whose muId matches the current selected unit. It stays
                    // at 0 when nothing is selected or no id matches.
                    int index = 0;
                    UnitBean select = pickingDetail.getSelectedUnit();
                    if (select != null) {
                        String selectId = StringUtils.toSafeString(select.getMuId());
                        for (int i = 0; i < units.size(); i++) {
                            if (selectId.equals(units.get(i).getMuId())) {
                                index = i;
                                break;
                            }
                        }
                    }

                    hideKeyboard();

                    SinglePicker.showSingle(MaterialCheckActivity.this, "单位切换", index, unitName, new SinglePicker.SingleSelectCallback() {
                        @Override
                        public void callBack(int index) {
                            // The index is into the same sorted units list, so the chosen name and
                            // the stored unit agree.
                            UnitBean unit = units.get(index);
                            pickingDetails.get(position).setSelectedUnit(unit);
                            adapter.notifyItemChanged(position);
                        }
                    });


                }

                // Tapping the material name opens the batch editor for that row with the row's
                // data as a serializable extra.
                if (view.getId() == R.id.txv_picking_name) {
                    selectedIndex = position;
                    Intent intent = new Intent(MaterialCheckActivity.this, MaterialOperateActivity.class);
                    intent.putExtra("pickingDetail", (Serializable) pickingDetails.get(position));
                    startActivityForResult(intent, 100);
                }
            }
        });

        //提交盘点
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitCheck();
            }
        });


    }

    private void onReturnClick(View view) {
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 100 is handled, and resultCode is not checked. Any returned intent with a
        // "batch" extra replaces that row's batches.
        if (requestCode == 100 && data != null) {
            if (data.getSerializableExtra("batch") != null) {
                ArrayList<PickingDetail.BatchBean> batch = (ArrayList<PickingDetail.BatchBean>) data.getSerializableExtra("batch");
                if (pickingDetails.get(selectedIndex) != null) {
                    // The old batch list, if any, is emptied before the new one is set.
                    if (pickingDetails.get(selectedIndex).getBatch() != null) {
                        // The row's existing batch list is cleared in place before being replaced,
                        // so the old list object no longer holds its entries.
                        pickingDetails.get(selectedIndex).getBatch().clear();
                    }
                    pickingDetails.get(selectedIndex).setBatch(batch);
                    adapter.notifyItemChanged(selectedIndex);
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_check);

        Intent intent = getIntent();
        if (intent != null) {
            pickingId = intent.getStringExtra("pickingId");
            pickingName = intent.getStringExtra("pickingName");
            // Replaces the empty default list with the intent's list; initViews after this builds
            // the adapter on it.
            pickingDetails = (ArrayList<PickingDetail>) intent.getSerializableExtra("pickingDetailList");
        }
        initViews();
    }


    /**
     * 提交盘点
     */
    private void submitCheck() {
        // Validation stops at the first invalid material with a toast, and nothing is sent.
        // Amounts are compared as BigDecimal so decimal quantities compare exactly.
        List<MaterialCheckRequest> list = new ArrayList<>();

        BigDecimal entryBatchFormat, remainBatchFormat, returnBatchFormat, consumeBatchNum;

        for (PickingDetail pickingDetail : pickingDetails) {
            BigDecimal surplus = new BigDecimal(pickingDetail.getSurplus());   // 库存余量
            BigDecimal remainNum = new BigDecimal(pickingDetail.getRemainNum());   //  剩余量
            BigDecimal returnNum = new BigDecimal(pickingDetail.getReturnNum());  //   回库量

            // Example: surplus 5 and remain 6 is rejected here.
            if (remainNum.compareTo(surplus) > 0) {
                ToastUtils.showShort(pickingDetail.getMaterialName() + "剩余量不能大于库存量，请重新填写");
                return;
            }

            // Example: remain 3 and return 4 is rejected, so the returned amount can never exceed
            // what is left.
            if (returnNum.compareTo(remainNum) > 0) {
                ToastUtils.showShort(pickingDetail.getMaterialName() + "回库量不能大于剩余量，请重新填写");
                return;
            }

            //消耗量

            BigDecimal consumeNum = surplus.subtract(remainNum);
            // consume = surplus − remain. A material is sent only when remain is not zero and
            // something is consumed or returned: surplus 10, remain 8, return 2 gives consume 2,
            // which is sent with its return; remain 0 makes consume equal surplus, and the row is
            // skipped.
            if (consumeNum.compareTo(surplus) != 0 && (consumeNum.signum() > 0 || returnNum.signum() > 0)) {
                MaterialCheckRequest request = new MaterialCheckRequest();
                request.setMaterialId(pickingDetail.getMaterialId());
                request.setMaterialName(pickingDetail.getMaterialName());
                request.setMaterialType(pickingDetail.getMaterialType());
                request.setMaterialCategory(StringUtils.toSafeString(pickingDetail.getMaterialCategory()));
                request.setMaterialCategoryName(StringUtils.toSafeString(pickingDetail.getMaterialCategoryName()));
                // The return amount is sent as the row's own value; the consume amount is the
                // computed difference.
                request.setReturnNum(StringUtils.toSafeString(pickingDetail.getReturnNum()));
                request.setConsumeNum(consumeNum.toString());
                List<MaterialCheckRequest.BatchDetailBean> batchList = new ArrayList<>();

                // Each batch row is checked on its own; the material is still sent, with an empty
                // batch list, when none qualifies or the row has no batches.
                if (pickingDetail.getBatch() != null) {
                    // 初始化批次，发布到服务器数据
                    for (PickingDetail.BatchBean item : pickingDetail.getBatch()) {
                        // Despite the names, entryBatchFormat holds the batch's remaining amount
                        // and remainBatchFormat holds its stock, so consumeBatchNum is stock minus
                        // remaining.
                        entryBatchFormat = new BigDecimal(item.getRemainNum()); // 剩余量
                        remainBatchFormat = new BigDecimal(item.getSurplus()); // 库存量
                        returnBatchFormat = new BigDecimal(item.getReturnNum()); // 回库量
                        consumeBatchNum = remainBatchFormat.subtract(entryBatchFormat);

                        // A batch is included only when remain differs from stock and is larger
                        // than return. Example: stock 10, remain 6, return 2 sends consume 4 and
                        // return 2. Remain 10 is skipped, and so is remain 3 with return 3.
                        if (entryBatchFormat.compareTo(remainBatchFormat) != 0 && entryBatchFormat.compareTo(returnBatchFormat) > 0) {
                            MaterialCheckRequest.BatchDetailBean batch = new MaterialCheckRequest.BatchDetailBean();
                            batch.setId(item.getId());
                            batch.setRecordId(item.getRecordId());
                            batch.setMaterialId(item.getMaterialId());
                            batch.setBatchId(item.getBatchId());
                            batch.setWid(item.getWid());
                            batch.setAreaId(item.getAreaId());
                            batch.setConsumeNum(consumeBatchNum.toString());
                            batch.setReturnNum(returnBatchFormat.toString());
                            batchList.add(batch);
                        }
                    }
                }
                request.setBatchDetail(batchList);

                list.add(request);
            }
        }

        // Reached when every material was filtered out, so no request is made.
        if (list.isEmpty()) {
            ToastUtils.showShort("请输入剩余量或回库量");
            return;
        }

        Gson gson = new Gson();
        // The whole request list is serialized once and sent as the single "materialDetail" form
        // value beside the plain owner, creator and remark fields.
        String objStr1 = gson.toJson(list);

        Map<String, String> parmsMap = new HashMap<>();
        parmsMap.put("owner", pickingId);
        parmsMap.put("ownerName", pickingName);

        UserInfo userInfo = ShopDataManager.getInstance().getUserInfo();
        String operator = StringUtils.toSafeString(userInfo != null ? userInfo.getUserName() : "");

        parmsMap.put("creatorName", operator);
        // The remark is taken from the artNoInput field.
        parmsMap.put("remark", StringUtils.toSafeString(artNoInput.getText().toString()));
        parmsMap.put("materialDetail", objStr1);


        InventoryUtils.sendRequestWithExtras(new HttpCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // Success needs a "data" key with a non-empty string. An empty one shows a
                    // failure toast, and a missing key shows nothing. Result code 110 tells the
                    // caller the check was submitted.
                    if (response.has("data")) {
                        if (!StringUtils.isEmpty(response.getString("data"))) {
                            ToastUtils.showLong("提交成功");
                            setResult(110);
                            MaterialCheckActivity.this.finish();
                        } else {
                            ToastUtils.showLong("提交失败");
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showLong("提交失败");
                }
            }

            @Override
            public void onError(String error) {
            }
        }, this, "Materialcheck/checkMaterial", parmsMap);


    }
}
