/*
 * Shows one bill of materials: header fields such as code, creator, public flag and remarks, plus
 * a list of its component lines. onCreate reads the BOM id and name from the intent, builds the
 * views and starts a request whose reply is bound by bindBomDetail. Two tabs switch the adapter
 * between a full view and one that hides warehouse columns, and a per-line unit picker changes the
 * unit a component is shown in. The adapter, the tabs and the picker callback all share the
 * details list, which bindBomDetail refills in place.
 */
package net.meldarix.app.inventory.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.adapter.BomDetailAdapter;
import net.meldarix.app.inventory.base.BaseActivity;
import net.meldarix.app.inventory.entity.BomDetailEntity;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.ui.utils.GsonUtils;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.SinglePicker;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.utils.UnitUtils;
import net.meldarix.app.inventory.mvp.ui.utils.http.HttpCallback;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @feature: BOM详情
 */
public class BomSingleDetailActivity extends BaseActivity {

    private BaseTitleView titleBar;
    private TextView publicText, bomCodeText;
    private TextView createNameLabel, createNameText;
    private TextView consumeLabel, consumeText;
    private TextView stockLabel, stockText;
    private TextView remarksLabel, remarksText;
    private View pointView;
    private TextView batchIndexText;
    private LinearLayout detailLayout;
    private TextView detailText;
    private View detailIndicator;
    private LinearLayout simpleLayout;
    private TextView simpleText;
    private View simpleIndicator;
    private RecyclerView bomDetailList;
    private BomDetailAdapter bomAdapter;

    private String bomId = "";
    private String bomName = "";
    /**
     * The adapter is built on this list and the unit picker writes into it by position, so it is
     * refilled in place rather than replaced.
     */
    private ArrayList<BomDetailEntity.DetailBean> details = new ArrayList<>();

    /**
     * Requests the detail for bomId and passes the parsed data object to bindBomDetail; a reply
     * without data changes nothing.
     */
    private void loadBomDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("bid", bomId);
        InventoryUtils.sendRequest(new HttpCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                if (object.has("data")) {
                    try {
                        // The whole data object is mapped to one BomDetailEntity by Gson.
                        BomDetailEntity bom = GsonUtils.fromJson(object.getString("data"), BomDetailEntity.class);
                        bindBomDetail(bom);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Errors are ignored, so the screen keeps whatever it showed before.
            @Override
            public void onError(String error) {
            }
        }, this, true, "Billmaterial/getBomDetail", params);
    }

    private void initViews() {
        titleBar = findViewById(R.id.titleView);
        publicText = findViewById(R.id.tv_public);
        bomCodeText = findViewById(R.id.bom_code);
        createNameLabel = findViewById(R.id.tv_create_name);
        createNameText = findViewById(R.id.create_name);
        consumeLabel = findViewById(R.id.tv_consume);
        consumeText = findViewById(R.id.consume);
        stockLabel = findViewById(R.id.tv_stock);
        stockText = findViewById(R.id.stock);
        remarksLabel = findViewById(R.id.tv_remarks);
        remarksText = findViewById(R.id.remarks);
        pointView = findViewById(R.id.view_point);
        batchIndexText = findViewById(R.id.id_index_batch);
        detailLayout = findViewById(R.id.ll_detail);
        detailText = findViewById(R.id.txv_detail);
        detailIndicator = findViewById(R.id.view_detail);
        simpleLayout = findViewById(R.id.ll_simple);
        simpleText = findViewById(R.id.txv_simple);
        simpleIndicator = findViewById(R.id.view_simple);
        bomDetailList = findViewById(R.id.rv_bom_detail);
        bomAdapter = new BomDetailAdapter(details);
        bomDetailList.setLayoutManager(new LinearLayoutManager(this));
        bomDetailList.setHasFixedSize(true);
        bomDetailList.setAdapter(bomAdapter);

        titleBar = findViewById(R.id.titleView);
        titleBar.setTitleText(bomName);
        titleBar.isShowBackImage(true);
        titleBar.setBackOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BomSingleDetailActivity.this.onBackPressed();
            }
        });

        // The detail tab highlights itself and dims the other, then redraws every row with
        // warehouse fields shown.
        detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detailText.setTextColor(Color.parseColor("#FFB118"));
                detailIndicator.setBackgroundColor(Color.parseColor("#FFB118"));
                simpleText.setTextColor(Color.parseColor("#999999"));
                simpleIndicator.setBackgroundColor(Color.parseColor("#00000000"));
                bomAdapter.setHideWarehouse(false);
                bomAdapter.notifyDataSetChanged();
            }
        });
        // The simple tab does the reverse and hides warehouse fields in every row.
        simpleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                simpleText.setTextColor(Color.parseColor("#FFB118"));
                simpleIndicator.setBackgroundColor(Color.parseColor("#FFB118"));
                detailText.setTextColor(Color.parseColor("#999999"));
                detailIndicator.setBackgroundColor(Color.parseColor("#00000000"));
                bomAdapter.setHideWarehouse(true);
                bomAdapter.notifyDataSetChanged();
            }
        });
        // Opens a single-choice picker of the component's units, preselecting the one it now uses.
        bomAdapter.setUnitSwitchListener(new BomDetailAdapter.OnUnitSwitchListener() {
            @Override
            public void onUnitSwitch(final int position, BomDetailEntity.DetailBean goodInfo) {
                final List<UnitBean> units = goodInfo.getUnitData();
                // A component with no unit list only gets a toast and keeps its unit.
                if (units == null) {
                    ToastUtils.showToast("该物料没有设置单位关系");
                    return;
                }
                UnitUtils.prepareUnits(units);
                List<String> unitNameList = UnitUtils.getUnitNames(units);
                UnitBean selectedUnit = goodInfo.getSelectedUnit();
                // Index 0 is the default when no unit is selected or its muId is not in the list,
                // e.g. units A, B, C with selected B gives index 1.
                int selectedIndex = 0;
                if (selectedUnit != null) {
                    String selectedUnitId = StringUtils.valueOf(selectedUnit.getMuId());
                    for (int i = 0; i < units.size(); i++) {
                        if (selectedUnitId.equals(units.get(i).getMuId())) {
                            selectedIndex = i;
                            break;
                        }
                    }
                }
                // The keyboard is hidden first so it does not cover the picker.
                BomSingleDetailActivity.this.hideKeyboard();
                SinglePicker.showSingle(BomSingleDetailActivity.this, "单位切换", selectedIndex, unitNameList, new SinglePicker.SingleSelectCallback() {
                    @Override
                    public void callBack(int selected) {
                        // The choice is an index into the same list the names came from, so it
                        // maps back to the matching UnitBean; only that row is redrawn.
                        UnitBean unitBean = units.get(selected);
                        details.get(position).setSelectedUnit(unitBean);
                        bomAdapter.notifyItemChanged(position);
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bom_single_detail);
        // Both values are read without defaults, so a missing extra leaves them null.
        bomId = getIntent().getStringExtra("bid");
        bomName = getIntent().getStringExtra("bomName");
        initViews();
        loadBomDetail();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads the detail for the bomId read in onCreate.
        loadBomDetail();
    }

    /**
     * Fills header texts from the entity and refills the component list; flags are compared as the
     * string "1", so any other value, including null, shows the negative text.
     */
    private void bindBomDetail(BomDetailEntity bom) {
        if ("1".equals(StringUtils.valueOf(bom.getIsPublic()))) {
            publicText.setText("公开");
        } else {
            publicText.setText("私密");
        }
        // The oversold flag fills the stock text and the auto flag fills the consume text.
        if ("1".equals(StringUtils.valueOf(bom.getIsOversold()))) {
            stockText.setText("是");
        } else {
            stockText.setText("否");
        }
        if ("1".equals(StringUtils.valueOf(bom.getIsAuto()))) {
            consumeText.setText("是");
        } else {
            consumeText.setText("否");
        }
        bomCodeText.setText(StringUtils.valueOf(bom.getBomNum()));
        createNameText.setText(StringUtils.valueOf(bom.getCreateName()));
        remarksText.setText(StringUtils.valueOf(bom.getRemark()));
        // Clearing then adding into the same list keeps the adapter attached to it, so one full
        // refresh redraws all rows.
        details.clear();
        details.addAll(bom.getDetail());
        bomAdapter.notifyDataSetChanged();
    }
}
