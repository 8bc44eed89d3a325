/*
 * Shows the details of one dispatch record: a header, plus goods and materials lists under two
 * tabs, each with a detail/simple mode switch. onCreate reads the record id, warehouse names,
 * operator and type from the intent, fills the header with them and calls loadDetail. loadDetail
 * posts the id and tabType to /Dispatchrecord/getDispatchRecordDetail. On success the response
 * replaces goods and materials, bindDetail rewrites the header from the data object, and both
 * adapters are dropped so refreshList builds a fresh one for the visible tab. tabIndex chooses
 * which list is shown and showDetail is passed to its adapter; both keep their values across tab
 * switches.
 */
package net.meldarix.app.inventory.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.MyApplication;
import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.adapter.MaterielOperateAdapter;
import net.meldarix.app.inventory.adapter.ReceiptGoodAdapter;
import net.meldarix.app.inventory.base.BaseActivity;
import net.meldarix.app.inventory.entity.ReceiptGoodEntity;
import net.meldarix.app.inventory.entity.ReceiptMaterialEntity;
import net.meldarix.app.inventory.mvp.ui.utils.GsonUtils;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.meldarix.app.inventory.mvp.ui.utils.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 出入记录明细
 * </pre>
 */
public class OperateDetailActivity extends BaseActivity {

    //页面的参数
    private String receiptId = "";//id
    /**
     * Sent as the request's type parameter; nothing shown changes it.
     */
    private String tabType = "1";
    /**
     * These intent-supplied warehouse and operator names stay on screen until bindDetail replaces
     * them with values from the response.
     */
    private String outhouse = "";
    private String inhouse = "";
    private String operator = "";
    /**
     * Holds the intent extra "type"; any non-zero value makes onBackPressed open the record list
     * first.
     */
    private int receiptType = 0;

    //tab分页
    private int tabIndex = 0;//默认定在tab1
    /**
     * Indicator and label of the left tab, which shows goods, and of the right tab, which shows
     * materials; updateTabs recolours both pairs.
     */
    private View leftPoint;
    private TextView leftBatchText;
    private View rightPoint;
    private TextView rightBatchText;
    private LinearLayout leftLayout;
    private LinearLayout rightLayout;

    //标题栏(公共模块)
    private LinearLayout titleLayout;
    private LinearLayout backLayout;
    private ImageView leftImage;
    private TextView titleText;
    private ImageView noteImage;
    private TextView rightText;
    private ImageView rightLeftImage;

    //头部
    private TextView goodNameText;
    private TextView statusText;
    private TextView operatorText;
    private TextView outHouseText;
    private TextView inHouseText;
    private TextView outHouseReasonText;
    private TextView operateDateText;
    private TextView remarkText;

    //分页1：货品明细
    private List<ReceiptGoodEntity> goods;
    /**
     * When this is null, the next refreshList builds a new adapter over the current goods list;
     * loadDetail sets it to null after every successful response.
     */
    private ReceiptGoodAdapter goodsAdapter;
    private RecyclerView goodsRecycler;

    //分页2：物料明细
    private List<ReceiptMaterialEntity> materials;
    /**
     * Follows the same rule as goodsAdapter, for the materials tab.
     */
    private MaterielOperateAdapter materialAdapter;
    private RecyclerView materialRecycler;

    //分页下的tab
    private boolean showDetail = true;
    /**
     * Text and underline of the detail/simple switch. The click handlers colour the chosen pair
     * and make the other underline transparent.
     */
    private TextView detailText;
    private View detailLine;
    private TextView simpleText;
    private View simpleLine;
    private LinearLayout simpleLayout;
    private LinearLayout detailLayout;

    /**
     * 将以|分隔的各项转换为对应名称并拼接
     */
    private String translateNames(@NonNull String extras) {
        // Splits the input on the literal | character and looks each code up with
        // ShopDataManager.getAreaName. The names are joined with no separator, and codes that give
        // an empty name are skipped. For "a|b" where only a has a name, the result is that name
        // alone; empty input returns an empty string.
        String bundle = "";
        String area = StringUtils.toSafeString(extras);
        if (!area.isEmpty()) {
            // The | is escaped because split takes a regular expression, in which a bare | means
            // alternation.
            String[] areas = area.split("\\|");
            int len = areas.length;
            // This check matters because split drops trailing empty strings, so an input of just
            // "|" gives zero elements.
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    String name = ShopDataManager.getInstance().getAreaName(MyApplication.getContext(), StringUtils.toSafeString(areas[i]));
                    if (StringUtils.isEmpty((CharSequence) name)) continue;
                    bundle += name;
                }
            }
        }
        return bundle;
    }

    /**
     * 加载原始数据
     */
    private void loadDetail() {
        // The request carries only the record id and tabType. The response arrives on the
        // callback, so until then the header shows the intent values.
        Map<String, String> params = new HashMap<>();
        params.put("id", receiptId);
        params.put("type", tabType);
        InventoryUtils.sendRequestWithExtras(new HttpCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                // Without a data object the response is ignored, and the current lists and header
                // stay as they are.
                if (result != null && result.has("data")) {
                    try {
                        JSONObject data = result.getJSONObject("data");
                        if (data.has("itemDetail")) {
                            JSONObject itemDetail = data.getJSONObject("itemDetail");
                            if (itemDetail.has("goodsDetail")) {
                                List<ReceiptGoodEntity> entities = GsonUtils.fromJsonList(itemDetail.getString("goodsDetail"), ReceiptGoodEntity.class);
                                // A null or empty parsed list keeps the previous goods rather than
                                // clearing them; materials below follow the same rule.
                                if (entities != null && !entities.isEmpty()) {
                                    goods = entities;
                                }
                            }
                            if (itemDetail.has("materialDetail")) {
                                List<ReceiptMaterialEntity> entities = GsonUtils.fromJsonList(itemDetail.getString("materialDetail"), ReceiptMaterialEntity.class);
                                if (entities != null && !entities.isEmpty()) {
                                    materials = entities;
                                }
                                // For each material, the unit whose isMin is "1" becomes its
                                // minimum unit and the unit whose isDefault is "1" becomes its
                                // selected unit. If several units carry the same flag, the last
                                // one wins, and one unit may hold both roles.
                                if (materials != null && materials.size() > 0) {
                                    for (ReceiptMaterialEntity material : materials) {
                                        if (material.getUnitData() != null && material.getUnitData().size() > 0) {
                                            for (ReceiptMaterialEntity.UnitDataBean unit : material.getUnitData()) {
                                                if (unit.getIsMin().equals("1")) {
                                                    material.setMinUnitBean(unit);
                                                }
                                                if (unit.getIsDefault().equals("1")) {
                                                    material.setSelectUnitBean(unit);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // bindDetail runs even when itemDetail is absent, so the header is still
                        // updated.
                        bindDetail(data);
                        // goods and materials may now be new list objects, so both adapters are
                        // set to null and refreshList constructs new ones over them. Only the
                        // visible tab's adapter is built now; the other is built on its first tab
                        // click.
                        goodsAdapter = null;
                        materialAdapter = null;
                        refreshList(showDetail);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {

            }
        }, this, "/Dispatchrecord/getDispatchRecordDetail", params);
    }

    /**
     * 初始化详情1
     */
    private void initGoodsList() {
        // Called from refreshList when goodsAdapter is null. goods is still null if a tab is
        // clicked before any response has arrived.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        goodsRecycler.setLayoutManager(layoutManager);
        goodsAdapter = new ReceiptGoodAdapter(goods);
        goodsRecycler.setAdapter(goodsAdapter);
    }

    /**
     * 初始化详情2
     */
    private void initMaterialList() {
        // Sets up the materials tab the same way as initGoodsList; this adapter also receives the
        // activity.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        materialRecycler.setLayoutManager(layoutManager);
        materialAdapter = new MaterielOperateAdapter(materials, this);
        materialRecycler.setAdapter(materialAdapter);
    }

    /**
     * 初始化分页等数据
     */
    private void initViews() {
        // Must run after setContentView. It binds the views, wires both tab levels, fixes the
        // title bar and applies the first tab through updateTabs.
        leftLayout = (LinearLayout) findViewById(R.id.ll_left);
        leftPoint = findViewById(R.id.view_point);
        leftBatchText = (TextView) findViewById(R.id.id_index_batch);
        rightLayout = (LinearLayout) findViewById(R.id.ll_right);
        rightPoint = findViewById(R.id.view_right_point);
        rightBatchText = (TextView) findViewById(R.id.id_right_batch);

        titleLayout = (LinearLayout) findViewById(R.id.ll_title);
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        leftImage = (ImageView) findViewById(R.id.img_left);
        titleText = (TextView) findViewById(R.id.txv_title);
        titleText.setText("出货单");
        noteImage = (ImageView) findViewById(R.id.img_note);
        rightText = (TextView) findViewById(R.id.txv_right);
        // The title bar's right-side items are hidden on this screen.
        rightText.setVisibility(View.INVISIBLE);
        rightLeftImage = (ImageView) findViewById(R.id.txv_right_left);
        rightLeftImage.setVisibility(View.INVISIBLE);

        goodNameText = (TextView) findViewById(R.id.good_name_tv);
        goodNameText.setText("单据编号：hl20180308001");
        statusText = (TextView) findViewById(R.id.txv_statu);
        operatorText = (TextView) findViewById(R.id.txv_opeartor);
        outHouseText = (TextView) findViewById(R.id.txv_out_house);
        inHouseText = (TextView) findViewById(R.id.txv_in_house);
        outHouseReasonText = (TextView) findViewById(R.id.txv_out_house_reason);
        operateDateText = (TextView) findViewById(R.id.txv_operate_date);
        remarkText = (TextView) findViewById(R.id.txv_remark);

        leftPoint = findViewById(R.id.view_point);
        leftBatchText = (TextView) findViewById(R.id.id_index_batch);

        detailText = (TextView) findViewById(R.id.txv_detail);
        detailLine = findViewById(R.id.view_detail);
        simpleText = (TextView) findViewById(R.id.txv_simple);
        simpleLine = findViewById(R.id.view_simple);
        simpleLayout = (LinearLayout) findViewById(R.id.ll_simple);
        detailLayout = (LinearLayout) findViewById(R.id.ll_detail);

        goodsRecycler = (RecyclerView) findViewById(R.id.rv_goods);
        materialRecycler = (RecyclerView) findViewById(R.id.rv_material);

        // Applies tabIndex 0, so the goods list is visible before any click.
        updateTabs();
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab clicks set tabIndex before calling updateTabs and refreshList, which both
                // read it; the current showDetail mode carries over to the new tab.
                OperateDetailActivity.this.tabIndex = 0;
                OperateDetailActivity.this.updateTabs();
                OperateDetailActivity.this.refreshList(OperateDetailActivity.this.showDetail);
            }
        });
        rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperateDetailActivity.this.tabIndex = 1;
                OperateDetailActivity.this.updateTabs();
                OperateDetailActivity.this.refreshList(OperateDetailActivity.this.showDetail);
            }
        });
        detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing detail colours its text and underline, greys the simple label and makes
                // the simple underline transparent (#00000000 has zero alpha). Only the visible
                // tab's adapter is refreshed; the other tab picks up the mode when it is next
                // refreshed.
                OperateDetailActivity.this.detailText.setTextColor(Color.parseColor("#FFB118"));
                OperateDetailActivity.this.detailLine.setBackgroundColor(Color.parseColor("#FFB118"));
                OperateDetailActivity.this.simpleText.setTextColor(Color.parseColor("#999999"));
                OperateDetailActivity.this.simpleLine.setBackgroundColor(Color.parseColor("#00000000"));
                OperateDetailActivity.this.showDetail = true;
                OperateDetailActivity.this.refreshList(OperateDetailActivity.this.showDetail);
            }
        });
        simpleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperateDetailActivity.this.simpleText.setTextColor(Color.parseColor("#FFB118"));
                OperateDetailActivity.this.simpleLine.setBackgroundColor(Color.parseColor("#FFB118"));
                OperateDetailActivity.this.detailText.setTextColor(Color.parseColor("#999999"));
                OperateDetailActivity.this.detailLine.setBackgroundColor(Color.parseColor("#00000000"));
                OperateDetailActivity.this.showDetail = false;
                OperateDetailActivity.this.refreshList(OperateDetailActivity.this.showDetail);
            }
        });
        // This second back control in the layout behaves like the title bar's back area.
        findViewById(R.id.txv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 处理数据
     */
    private void bindDetail(@NonNull JSONObject data) {
        // Every key is optional, and a missing key leaves the text that was set from the intent or
        // the layout. A JSONException on any read skips all the fields after it.
        try {
            if (data.has("receiptNumber")) {
                String order = data.getString("receiptNumber");
                goodNameText.setText("单据编号：" + order);
            }
            if (data.has("type")) {
                String t = StringUtils.toSafeString(data.getString("type"));
                String status = "";
                // Type codes 1 to 5 map to status labels. Code 6 and any unknown code leave the
                // label followed by an empty status.
                switch (t) {
                    case "1":
                        status = "已出货";
                        break;
                    case "2":
                        status = "已入库";
                        break;
                    case "3":
                        status = "部分入库";
                        break;
                    case "4":
                        status = "已取消";
                        break;
                    case "5":
                        status = "无法入库";
                        break;
                    case "6":
                        status = "";
                        break;
                }
                statusText.setText("状态：" + status);
            }
            if (data.has("createTime")) {
                // createTime is read as seconds and multiplied by 1000 for the formatter, so 1500
                // becomes 1500000 ms. 0 is passed to parseLong as the fallback.
                long create = NumberUtils.parseLong(data.getString("createTime"), 0L);
                operateDateText.setText("操作时间：" + InventoryUtils.formatTimestampMillis(create * 1000L, "yyyy-MM-dd HH:mm"));
            }
            if (data.has("cause")) {
                String cause = StringUtils.toSafeString(data.getString("cause"));
                outHouseReasonText.setText("原因：" + cause);
            }
            if (data.has("result")) {
                StringUtils.toSafeString(data.getString("result"));
            }
            if (data.has("remark")) {
                String remark = StringUtils.toSafeString(data.getString("remark"));
                remarkText.setText("备注：" + remark);
            }
            if (data.has("outWarehouse")) {
                // Address codes, when present, are translated by translateNames and placed before
                // the warehouse name; without outAddress only the name shows. The incoming
                // warehouse below works the same way.
                String outAddress = data.has("outAddress") ? StringUtils.toSafeString(data.getString("outAddress")) : "";
                String outName = StringUtils.toSafeString(data.getString("outWarehouse"));
                outHouseText.setText("出货仓库：" + translateNames(outAddress) + outName);
            }
            if (data.has("intoWarehouse")) {
                String intoAddress = data.has("intoAddress") ? StringUtils.toSafeString(data.getString("intoAddress")) : "";
                String intoName = StringUtils.toSafeString(data.getString("intoWarehouse"));
                inHouseText.setText("入货仓库：" + translateNames(intoAddress) + intoName);
            }
            if (data.has("createName")) {
                String nick = StringUtils.toSafeString(data.getString("createName"));
                operatorText.setText("操作人：" + nick);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // A non-zero intent type opens the record list before super finishes this screen, so
        // pressing back lands on that list.
        if (receiptType != 0) {
            Intent intent = new Intent(this, WareHouseOperationListActivity.class);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing string extras become empty strings through toSafeString, and receiptType is 0
        // when there is no type extra.
        Intent intent = getIntent();
        setContentView(R.layout.activity_operate_detail);
        if (intent != null) {
            receiptId = StringUtils.toSafeString(intent.getStringExtra("rid"));
            outhouse = StringUtils.toSafeString(intent.getStringExtra("outhouse"));
            inhouse = StringUtils.toSafeString(intent.getStringExtra("inhouse"));
            operator = StringUtils.toSafeString(intent.getStringExtra("operator"));
            receiptType = intent.getIntExtra("type", 0);
        }
        // initViews must come before the setText calls below, which need the bound views.
        initViews();
        inHouseText.setText("入货仓库：" + StringUtils.toSafeString(inhouse));
        outHouseText.setText("出货仓库：" + StringUtils.toSafeString(outhouse));
        operatorText.setText("操作人：" + StringUtils.toSafeString(operator));
        // Called last, so values from the response overwrite the intent values just shown.
        loadDetail();
    }

    /**
     * 刷新列表页
     */
    private void refreshList(boolean detail) {
        // Only the visible tab's adapter is touched. A new adapter gets its mode right after it is
        // attached; an existing one gets the mode and then notifyDataSetChanged so its rows
        // redraw.
        if (tabIndex == 0) {
            if (goodsAdapter == null) {
                initGoodsList();
                goodsAdapter.setVisible(detail);
            } else {
                goodsAdapter.setVisible(detail);
                goodsAdapter.notifyDataSetChanged();
            }
        } else {
            if (materialAdapter == null) {
                initMaterialList();
                materialAdapter.setShowBatch(detail);
            } else {
                materialAdapter.setShowBatch(detail);
                materialAdapter.notifyDataSetChanged();
            }
        }
    }

    private void updateTabs() {
        // Shows one list and hides the other with GONE. The selected tab gets the white background
        // with color_1B88EE accents, and the other tab gets color_F2F6F8 and color_999999.
        if (tabIndex == 1) {
            materialRecycler.setVisibility(View.VISIBLE);
            goodsRecycler.setVisibility(View.GONE);
            rightLayout.setBackgroundColor(getResources().getColor(R.color.white));
            rightPoint.setBackgroundColor(getResources().getColor(R.color.color_1B88EE));
            rightBatchText.setTextColor(getResources().getColor(R.color.color_1B88EE));
            leftLayout.setBackgroundColor(getResources().getColor(R.color.color_F2F6F8));
            leftPoint.setBackgroundColor(getResources().getColor(R.color.color_999999));
            leftBatchText.setTextColor(getResources().getColor(R.color.color_999999));
        } else {
            goodsRecycler.setVisibility(View.VISIBLE);
            materialRecycler.setVisibility(View.GONE);
            leftLayout.setBackgroundColor(getResources().getColor(R.color.white));
            leftPoint.setBackgroundColor(getResources().getColor(R.color.color_1B88EE));
            leftBatchText.setTextColor(getResources().getColor(R.color.color_1B88EE));
            rightLayout.setBackgroundColor(getResources().getColor(R.color.color_F2F6F8));
            rightPoint.setBackgroundColor(getResources().getColor(R.color.color_999999));
            rightBatchText.setTextColor(getResources().getColor(R.color.color_999999));
        }
    }
}
