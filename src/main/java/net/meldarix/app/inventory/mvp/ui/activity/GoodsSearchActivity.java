/*
 * A filter form for goods that edits name, barcode and secondary barcode as text and picks a goods
 * type and warehouse areas from two three-column grids set up through the presenter. Starting
 * values come from intent extras. The searchType extra decides which grids appear: containing "1"
 * shows types, and containing "3" shows warehouse areas. Confirm packs every value into a HashMap,
 * posts it on the event bus under "GOODS_SEARCH" and closes, and the goods list subscribes to that
 * tag. Reset asks the presenter to clear its selections and empties the text fields.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.DaggerGoodsSearchComponent;
import net.meldarix.app.inventory.di.GoodsSearchModule;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.GoodsSearchContract;
import net.meldarix.app.inventory.mvp.presenter.GoodsSearchPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.AreaCategoryAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.utils.ArmsUtils;

import org.simple.eventbus.EventBus;

public class GoodsSearchActivity extends BaseActivity<GoodsSearchPresenter> implements GoodsSearchContract.View {

    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_material)
    AutoLinearLayout llMaterial;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_material_name)
    EditText etMaterialName;
    @BindView(R.id.tv_barcode)
    TextView tvBarcode;
    @BindView(R.id.et_barcode)
    EditText etBarcode;
    @BindView(R.id.ll_barcode)
    AutoLinearLayout llBarcode;
    @BindView(R.id.tv_sub_bar_code)
    TextView tvSubBarCode;
    @BindView(R.id.et_sub_bar_code)
    EditText etSubBarCode;
    @BindView(R.id.ll_sub_bar_code)
    AutoLinearLayout llSubBarCode;
    @BindView(R.id.view_barcode)
    View viewBarcode;
    @BindView(R.id.tv_material_type)
    TextView tvMaterialType;
    @BindView(R.id.rv_goods_type)
    RecyclerView rvGoodsType;
    @BindView(R.id.filter_canel)
    TextView filterCanel;
    @BindView(R.id.filter_confrim)
    TextView filterConfrim;
    @BindView(R.id.ll_foot)
    AutoLinearLayout llFoot;
    @BindView(R.id.view_material_type)
    View viewMaterialType;
    @BindView(R.id.txv_warehouse)
    TextView txvWarehouse;
    @BindView(R.id.rv_warehouse)
    RecyclerView rvWarehouse;


    /**
     * Both grids use AreaCategoryAdapter. This one holds the goods-type items, and
     * warehouseAdapter holds the warehouse areas.
     */
    @Inject
    AreaCategoryAdapter goodsTypeAdapter;

    @Inject
    AreaCategoryAdapter warehouseAdapter;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerGoodsSearchComponent
                .builder()
                .appComponent(appComponent)
                .module(new GoodsSearchModule(this))
                .build()
                .inject(this);
    }

    /**
     * The extras are read first so the text fields and presenter state are set before the adapters
     * are attached and listeners wired.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        readIntentExtras();
        ArmsUtils.configRecyclerView(rvWarehouse, new GridLayoutManager(this, 3));
        ArmsUtils.configRecyclerView(rvGoodsType, new GridLayoutManager(this, 3));
        rvGoodsType.setAdapter(goodsTypeAdapter);
        rvWarehouse.setAdapter(warehouseAdapter);
        goodsTypeAdapter.setOnItemClickListener((adapter, view, position) -> onGoodsTypeItemClick(adapter, view, position));
        warehouseAdapter.setOnItemClickListener((adapter, view, position) -> onWarehouseItemClick(adapter, view, position));
        filterCanel.setOnClickListener(this::onResetClick);
        filterConfrim.setOnClickListener(this::onConfirmClick);
    }

    /**
     * 点击分类
     */
    private void onGoodsTypeItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Single choice: every selected item is cleared and then the tapped one is selected, so
        // tapping the current choice keeps it. For example, with A selected, tapping C leaves only
        // C selected. The whole grid is redrawn because any row may have changed.
        List<WareHouseEntity.AreaBean> goodsEntityList = adapter.getData();
        for (WareHouseEntity.AreaBean bean : goodsEntityList) {
            if (bean.isSelect()) {
                bean.setSelect(false);
            }
        }
        goodsEntityList.get(position).setSelect(true);
        goodsTypeAdapter.notifyDataSetChanged();
    }

    /**
     * 点击仓库区域
     */
    private void onWarehouseItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Multiple choice: the tapped area's flag is toggled and only that row is redrawn.
        List<WareHouseEntity.AreaBean> wareHouseEntities = adapter.getData();
        if (wareHouseEntities.get(position).isSelect()) {
            wareHouseEntities.get(position).setSelect(false);
        } else {
            wareHouseEntities.get(position).setSelect(true);
        }
        warehouseAdapter.notifyItemChanged(position);
    }

    /**
     * 点击重置
     */
    private void onResetClick(View view) {
        // Grid selections are reset by the presenter, and the three text fields are emptied here.
        // Nothing is posted and the screen stays open.
        mPresenter.resetFilter();
        etMaterialName.setText("");
        etBarcode.setText("");
        etSubBarCode.setText("");
    }

    /**
     * 点击确定
     */
    private void onConfirmClick(View view) {
        // Capacity 10 leaves room for the five entries. Text is taken as typed, so a blank field
        // posts an empty string. Type and areaId come from the presenter's current selections. The
        // activity closes right after posting.
        HashMap<String, String> filterMap = new HashMap<>(10);
        filterMap.put("goodsName", etMaterialName.getText().toString());
        filterMap.put("barcode", etBarcode.getText().toString());
        filterMap.put("secBarCode", etSubBarCode.getText().toString());
        filterMap.put("type", mPresenter.getSelectedType());
        filterMap.put("areaId", mPresenter.getSelectedAreaId());
        EventBus.getDefault().post(filterMap, "GOODS_SEARCH");
        killMyself();
    }

    /**
     * 读取传递的参数
     */
    private void readIntentExtras() {
        // The name and barcode fields are prefilled only when their extras are non-empty. The
        // searchType extra is required because contains is called on it. For example, "1", as sent
        // by the goods list, shows the type grid and hides the warehouse section, and "13" shows
        // both.
        String intentName = getIntent().getStringExtra("goodsName");
        String intentBarcode = getIntent().getStringExtra("barcode");
        String intentSubBarCode = getIntent().getStringExtra("secBarCode");
        String intentType = getIntent().getStringExtra("type");
        String searchType = getIntent().getStringExtra("searchType");
        String warehouseId = getIntent().getStringExtra("areaId");
        if (!StringUtils.isEmpty(intentName))
            etMaterialName.setText(intentName);

        if (!StringUtils.isEmpty(intentBarcode))
            etBarcode.setText(intentBarcode);

        if (!StringUtils.isEmpty(intentSubBarCode))
            etSubBarCode.setText(intentSubBarCode);

        if (searchType.contains("1")) {
            mPresenter.initGoodsType(intentType);
        } else {
            tvMaterialType.setVisibility(View.GONE);
            rvGoodsType.setVisibility(View.GONE);
            viewMaterialType.setVisibility(View.GONE);
        }

        if (searchType.contains("3")) {
            // The warehouse section is set up from the serialized "selectWarehouseEntity" extra
            // together with the "areaId" extra.
            WareHouseEntity warehouseEntity = (WareHouseEntity) getIntent().getSerializableExtra("selectWarehouseEntity");
            mPresenter.initWarehouseArea(warehouseEntity, warehouseId);
        } else {
            txvWarehouse.setVisibility(View.GONE);
            rvWarehouse.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_goods_search;
    }
}
