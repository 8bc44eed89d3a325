/*
 * Shows one warehouse's details, a goods list and a materiel list, and lets the user switch
 * between the two lists on a single RecyclerView. initView reads the warehouse from the launching
 * intent and fills the header. It then asks the presenter for the first page of both lists, so
 * switching tabs only swaps adapters and does not fetch. Each list keeps its own filter fields.
 * Those fields change through the search screens (results arrive as EventBus maps), the scanner
 * (onActivityResult) or pull-to-refresh, and every change re-requests page one with the current
 * filters.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.activity.ListOfMaterialDetailsActivity;
import net.meldarix.app.inventory.activity.ScanActivity;
import net.meldarix.app.inventory.component.WarehouseDetailComponentImpl;
import net.meldarix.app.inventory.di.WarehouseDetailModule;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.GoodsListContract;
import net.meldarix.app.inventory.mvp.presenter.WarehouseDetailPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterielAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.WarehouseGoodsAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.meldarix.app.inventory.mvp.ui.widget.CommonListDialog;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.utils.ArmsUtils;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class WarehouseDetailActivity extends BaseActivity<WarehouseDetailPresenter> implements GoodsListContract.GoodsListView,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.ll_menu)
    RelativeLayout llMenu;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_scan)
    ImageView ivScan;

    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_warehouse_number)
    TextView tvWarehouseNumber;
    @BindView(R.id.tv_odd_numbers)
    TextView tvOddNumbers;
    @BindView(R.id.tv_dispatch_state)
    TextView tvDispatchState;
    @BindView(R.id.tv_out_warehouse)
    TextView tvOutWarehouse;
    @BindView(R.id.tv_into_warehouse)
    TextView tvIntoWarehouse;

    @BindView(R.id.tv_goods_list)
    TextView tvGoodsList;
    @BindView(R.id.view_goods)
    View viewGoods;
    @BindView(R.id.ll_goods_list)
    LinearLayout llGoodsList;

    @BindView(R.id.tv_material_list)
    TextView tvMaterialList;
    @BindView(R.id.view_materiel)
    View viewMateriel;
    @BindView(R.id.ll_materiel_list)
    LinearLayout llMaterielList;

    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.tv_share)
    TextView tvShare;

    /**
     * Filter state for the materiel list; cid, materielName, materielType and materielBarcode are
     * sent on every loadMaterials call and are replaced as a group by onMaterialThread. "-1" is
     * the starting type value, and the goods filters use the same value.
     */
    private String cid = "";
    private String materielName = "";
    private String materielType = "-1";
    private String goodsType = "-1";
    private String materielBarcode = "";
    private String goodsBarcode = "";
    private String warehouseId = "";

    /**
     * Filter state for the goods list alongside goodsType and goodsBarcode; the scan result and
     * onGoodsThread overwrite these, and every loadGoods call reads them.
     */
    private String goodsName = "";
    private String secBarCode = "";
    // 0 = goods list shown, 1 = materiel list shown
    private int listMode = 0;

    @Inject
    MaterielAdapter materielAdapter;

    @Inject
    WarehouseGoodsAdapter goodsAdapter;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_warehouse_detail_new;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        WarehouseDetailComponentImpl
                .builder()
                .appComponent(appComponent)
                .module(new WarehouseDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        // Requires a WareHouseEntity under the "warehouse" extra, as WarehouseListActivity puts
        // one on a browse-mode item click; warehouseId is kept because every presenter call and
        // the goods batch screen need it.
        WareHouseEntity wareHouseEntity = (WareHouseEntity) getIntent().getSerializableExtra("warehouse");
        warehouseId = wareHouseEntity.getId();

        srlRefresh.setColorSchemeResources(R.color.color_1B88EE);
        srlRefresh.setOnRefreshListener(this);

        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        // Each adapter gets its own inflated empty view because an Android View can be attached to
        // only one parent, and both adapters take turns on the same RecyclerView.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, recyclerView, false);
        materielAdapter.setEmptyView(emptyView);
        View emptyView2 = LayoutInflater.from(this).inflate(R.layout.view_empty, recyclerView, false);
        goodsAdapter.setEmptyView(emptyView2);

        // Goods is the starting tab, matching listMode 0 and the visible scan button.
        recyclerView.setAdapter(goodsAdapter);

        materielAdapter.setOnItemClickListener((adapter, view, position) -> {
            MateriaDetail materielEntity = (MateriaDetail) adapter.getData().get(position);
            // The 6 and the shop id are passed through to the materiel detail screen unchanged.
            ListOfMaterialDetailsActivity.launch(this, materielEntity.getId(), 6, StringUtils.valueOf(materielEntity.getShopId()));
        });
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            GoodInfoEntity entity = (GoodInfoEntity) adapter.getData().get(position);
            Intent intent = new Intent(this, GoodsBatchListActivity.class);
            intent.putExtra("gid", entity.getId());
            intent.putExtra("wid", warehouseId);
            launchActivity(intent);
        });

        // Opens the search screen for whichever list is showing and seeds it with that list's
        // current filters, so the search starts from what is already applied; searchType differs
        // between the two ("1,2,4" versus "1").
        ivSearch.setOnClickListener(v -> {
            if (listMode == 1) {
                Intent intent = new Intent(this, AddMaterialSearchActivity.class);
                intent.putExtra("name", materielName);
                intent.putExtra("cid", cid);
                intent.putExtra("type", materielType);
                intent.putExtra("barcode", materielBarcode);
                intent.putExtra("searchType", "1,2,4");
                launchActivity(intent);
            }

            if (listMode == 0) {
                Intent intent = new Intent(this, GoodsSearchActivity.class);
                intent.putExtra("goodsName", goodsName);
                intent.putExtra("secBarCode", secBarCode);
                intent.putExtra("type", goodsType);
                intent.putExtra("barcode", goodsBarcode);
                intent.putExtra("searchType", "1");
                launchActivity(intent);
            }
        });
        ivScan.setOnClickListener(v -> {
            Intent intent = new Intent(this, ScanActivity.class);
            intent.putExtra("type", -1);
            // Request code 1001 is the value onActivityResult checks; the button is hidden while
            // the materiel list is showing, so a scan only affects goods.
            startActivityForResult(intent, 1001);
        });


        // Paging listeners pass false, whereas the initial load, refresh and any new filter pass
        // true; the same filter fields are sent so later pages match the first.
        materielAdapter.setOnLoadMoreListener(() -> {
            mPresenter.loadMaterials(false, warehouseId, cid, materielName, materielType, materielBarcode);
        }, recyclerView);

        goodsAdapter.setOnLoadMoreListener(() -> {
            mPresenter.loadGoods(false, warehouseId, goodsType, goodsName, secBarCode, goodsBarcode);
        }, recyclerView);

        // Both lists are requested up front, so the hidden tab already has data when the user
        // switches to it.
        mPresenter.loadMaterials(true, warehouseId, cid, materielName, materielType, materielBarcode);
        mPresenter.loadGoods(true, warehouseId, goodsType, goodsName, secBarCode, goodsBarcode);
        showWarehouseInfo(wareHouseEntity);

    }

    @OnClick({R.id.ll_goods_list, R.id.ll_materiel_list})
    public void onViewClicked(View view) {
        // Switching tabs sets listMode (which the search button reads), swaps highlight colours
        // and the scan button, and attaches the other adapter; each adapter keeps its loaded data
        // and paging state.
        switch (view.getId()) {
            case R.id.ll_goods_list:
                listMode = 0;
                viewGoods.setBackgroundColor(getResources().getColor(R.color.color_1B88EE));
                viewMateriel.setBackgroundColor(getResources().getColor(R.color.color_A0A0A0));
                tvGoodsList.setTextColor(getResources().getColor(R.color.color_1B88EE));
                tvMaterialList.setTextColor(getResources().getColor(R.color.color_A0A0A0));
                ivScan.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(goodsAdapter);
                break;
            case R.id.ll_materiel_list:
                listMode = 1;
                viewGoods.setBackgroundColor(getResources().getColor(R.color.color_A0A0A0));
                viewMateriel.setBackgroundColor(getResources().getColor(R.color.color_1B88EE));
                tvGoodsList.setTextColor(getResources().getColor(R.color.color_A0A0A0));
                tvMaterialList.setTextColor(getResources().getColor(R.color.color_1B88EE));
                ivScan.setVisibility(View.GONE);
                recyclerView.setAdapter(materielAdapter);
                break;
        }
    }

    // Scan result: reload the goods list filtered by the scanned barcode only
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful scan with data applies; the scanned barcode replaces the goods filters
        // and the name, secondary barcode and type are reset, so the barcode is the only
        // criterion. Materiel filters are left alone.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                goodsBarcode = data.getStringExtra("barcode");
                goodsName = "";
                secBarCode = "";
                goodsType = "-1";
                mPresenter.loadGoods(true, warehouseId, goodsType, goodsName, secBarCode, goodsBarcode);
            }
        }
    }

    /**
     * Fills the header and wires the "more" button to a dialog built from the same share label and
     * address string, so header and dialog always show identical text.
     */
    private void showWarehouseInfo(WareHouseEntity wareHouseEntity) {
        tvOddNumbers.setText(wareHouseEntity.getCode());
        // isShared is parsed with 0 as the fallback; 0 picks the first label and any other number
        // picks the second.
        String share = (NumberUtils.toInt(wareHouseEntity.getIsShared(),0) == 0 ? "非共享" : "共享");
        tvShare.setText(share);
        tvDispatchState.setText(wareHouseEntity.getOwnerName());

        // The area count is the size of getArea(), and a null area list shows "0"; the dialog
        // applies the same rule.
        if (wareHouseEntity.getArea() != null) {
            tvOutWarehouse.setText(String.valueOf(wareHouseEntity.getArea().size()));
        } else {
            tvOutWarehouse.setText("0");
        }

        // The address is the looked-up names for province, city and area joined with no separator,
        // followed by the place text.
        String addr = ShopDataManager.getInstance().getAreaName(this, StringUtils.valueOf(wareHouseEntity.getProvince())) +
                ShopDataManager.getInstance().getAreaName(this, StringUtils.valueOf(wareHouseEntity.getCity())) +
                ShopDataManager.getInstance().getAreaName(this, StringUtils.valueOf(wareHouseEntity.getArea())) +
                StringUtils.valueOf(wareHouseEntity.getPlace());
        tvIntoWarehouse.setText(addr);
        tvMore.setOnClickListener(v -> showWarehouseDetailDialog(wareHouseEntity, share, addr, v));
    }
    private void showWarehouseDetailDialog(WareHouseEntity wareHouseEntity, String share, String addr, View view) {
        // A LinkedHashMap keeps insertion order, so the dialog rows appear in the order they are
        // put here.
        Map<String, String> wareHouseList = new LinkedHashMap<>();
        wareHouseList.put("仓库名称：", wareHouseEntity.getName());
        wareHouseList.put("仓库编号：", wareHouseEntity.getCode());
        wareHouseList.put("仓库类型：", share);
        wareHouseList.put("区域总数：", wareHouseEntity.getArea() != null ? String.valueOf(wareHouseEntity.getArea().size()) : "0");
        wareHouseList.put("仓库地址：", addr);
        wareHouseList.put("商品种类：", wareHouseEntity.getNumGoods());
        wareHouseList.put("物料种类：", wareHouseEntity.getKindMaterial());
        wareHouseList.put("仓库所属：", wareHouseEntity.getOwnerName());

        CommonListDialog.Builder builder = new CommonListDialog.Builder(WarehouseDetailActivity.this);
        CommonListDialog commonDialog = builder.create("查看详情", wareHouseList);
        commonDialog.show();
    }


    @Override
    public void showLoading() {
        srlRefresh.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        srlRefresh.setRefreshing(false);
    }

    @Override
    public void selectTab(int index) {
    }

    /**
     * Pull-to-refresh reloads page one of both lists with their current filters, whichever tab is
     * visible.
     */
    @Override
    public void onRefresh() {
        mPresenter.loadMaterials(true, warehouseId, cid, materielName, materielType, materielBarcode);
        mPresenter.loadGoods(true, warehouseId, goodsType, goodsName, secBarCode, goodsBarcode);
    }

    /**
     * Runs on the main thread for maps posted with this tag. All four materiel filters are
     * replaced, and a key missing from the map leaves that field null for later calls.
     */
    @Subscriber(tag = "INVENTORY_SEARCH", mode = ThreadMode.MAIN)
    public void onMaterialThread(HashMap<String, String> selectMap) {
        materielName = selectMap.get("name");
        cid = selectMap.get("cid");
        materielType = selectMap.get("type");
        materielBarcode = selectMap.get("barcode");
        mPresenter.loadMaterials(true, warehouseId, cid, materielName, materielType, materielBarcode);
    }
    /**
     * Same pattern for the goods list: the four goods filters are overwritten from the map and
     * page one is reloaded.
     */
    @Subscriber(tag = "GOODS_SEARCH", mode = ThreadMode.MAIN)
    public void onGoodsThread(HashMap<String, String> selectMap) {
        goodsName = selectMap.get("goodsName");
        goodsBarcode = selectMap.get("barcode");
        secBarCode = selectMap.get("secBarCode");
        goodsType = selectMap.get("type");
        mPresenter.loadGoods(true, warehouseId, goodsType, goodsName, secBarCode, goodsBarcode);
    }
}
