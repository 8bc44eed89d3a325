/*
 * Lets the user pick materials or goods held in one warehouse and hands the picked items back to
 * the calling screen. The mode comes from the "searchType" extra: "1" shows the material list and
 * "5" the goods list. The filter values live in fields. Three sources replace them: the search
 * screens through event-bus messages, the camera scan result, and the scanner broadcast. Each
 * change triggers a fresh first-page load through the presenter and resets the selection count.
 * The presenter holds which rows are selected and reports the count through selectTab, which
 * relabels the commit button.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.HashMap;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.meldarix.app.inventory.R;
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
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.utils.ArmsUtils;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class DispatchSelectActivity extends BaseActivity<WarehouseDetailPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, GoodsListContract.GoodsListView {

    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.ll_operate_area)
    RelativeLayout llOperateArea;

    /**
     * Neither adapter is created in this class. Both must already be set when initData runs,
     * because setupListByType and the listener wiring call methods on both of them, whichever mode
     * is active.
     */
    MaterielAdapter materialAdapter;
    WarehouseGoodsAdapter goodsAdapter;
    /**
     * These are the items the caller passed in through the intent. They are forwarded unchanged
     * with every load call, in both the first-page and the paging case.
     */
    private ArrayList<MateriaDetail> materielList;
    private ArrayList<GoodInfoEntity> goodsList;

    /**
     * These are the current filter values sent with every load. They start empty, with searchType
     * "-1", and each search result or scan overwrites several of them at once, so a value from an
     * earlier filter is not carried into the new query.
     */
    private String categoryId = "";
    private String materialName = "";
    private String searchType = "-1";
    private String barcode = "";
    private String warehouseId = "";
    private String goodsName = "";
    private String secBarCode = "";

    /**
     * This default is overwritten in initData by the intent extra. With any value other than "1"
     * or "5", no adapter is attached, no load is started and commit sets no result.
     */
    private String selectType = "1";  //1.选择物料     5.选择商品

    /**
     * Receives decoded codes from the scanner broadcast registered in registerScanReceiver. A
     * non-empty code becomes the barcode filter, clears the goods name and secondary barcode,
     * resets searchType to "-1", and reloads through onRefresh, which also clears the selection.
     * Null or empty data is ignored.
     */
    private BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String sn = intent.getStringExtra("data");
            if (sn != null && !sn.isEmpty()) {
                ToastUtils.showToast(sn);
                goodsName = "";
                barcode = sn;
                searchType = "-1";
                secBarCode = "";

                onRefresh();
            }

        }
    };

    /**
     * Builds the dependency graph with this activity as the module's view, then injects members
     * into this instance before initData uses them.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        WarehouseDetailComponentImpl
                .builder()
                .appComponent(appComponent)
                .module(new WarehouseDetailModule(this))
                .build()
                .inject(this);
    }

    /**
     * The receiver is registered before anything else, so a scan can arrive while the first load
     * is still running. The "warehouse" extra is a precondition: its id is read without a null
     * check.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        registerScanReceiver();
        selectType = getIntent().getStringExtra("searchType");
        warehouseId = ((WareHouseEntity) getIntent().getSerializableExtra("warehouse")).getId();
        goodsList = (ArrayList<GoodInfoEntity>) getIntent().getSerializableExtra("goods");
        materielList = (ArrayList<MateriaDetail>) getIntent().getSerializableExtra("materielList");
        srlRefresh.setColorSchemeResources(R.color.color_1B88EE);
        srlRefresh.setOnRefreshListener(this);
        // This call must come after warehouseId and both lists are read from the intent, because
        // it starts the first load with them.
        setupListByType();
        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));

        // Each adapter gets its own inflated empty view, because an Android view can have only one
        // parent.
        View emptyMaterialView = LayoutInflater.from(this).inflate(R.layout.view_empty, recyclerView, false);
        materialAdapter.setEmptyView(emptyMaterialView);
        View emptyGoodsView = LayoutInflater.from(this).inflate(R.layout.view_empty, recyclerView, false);
        goodsAdapter.setEmptyView(emptyGoodsView);

        materialAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> onMaterialItemClick(adapter, view, position));
        goodsAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> onGoodsItemClick(adapter, view, position));
        btnCancel.setOnClickListener((View v) -> onCancelClick(v));
        btnCommit.setOnClickListener((View v) -> onCommitClick(v));
        titleView.getToobarRightText().setOnClickListener((View v) -> onSearchClick(v));
        titleView.getToolbarRightImg().setOnClickListener((View v) -> onScanClick(v));
        // Paging listeners load the next page with the refresh flag false, while every filter
        // change passes true. Only the adapter attached to recyclerView receives scroll events.
        materialAdapter.setOnLoadMoreListener(() -> loadMaterials(), recyclerView);
        goodsAdapter.setOnLoadMoreListener(() -> loadGoods(), recyclerView);
    }

    /**
     * Selection state lives in the presenter. The click passes only the row position, and the new
     * count comes back through selectTab.
     */
    private void onMaterialItemClick(BaseQuickAdapter adapter, View view, int position) {
        presenter.toggleMaterialSelection(position);
    }

    private void onGoodsItemClick(BaseQuickAdapter adapter, View view, int position) {
        presenter.toggleGoodSelection(position);
    }

    private void onCancelClick(View view) {
        finishActivity();
    }

    /**
     * Returns the presenter's selection under "selectMateriel" in material mode or under "goods"
     * in goods mode, then closes. In any other mode no result is set, so the caller gets Android's
     * default cancelled result.
     */
    private void onCommitClick(View view) {
        if (selectType.equals("1")) {
            Intent intent = new Intent();
            intent.putExtra("selectMateriel", presenter.getSelectedMaterials());
            setResult(RESULT_OK, intent);
        }
        if (selectType.equals("5")) {
            Intent intent = new Intent();
            intent.putExtra("goods", presenter.getSelectedGoods());
            setResult(RESULT_OK, intent);
        }

        finishActivity();
    }

    /**
     * Opens the search screen for the active mode, prefilled with the current filters. No result
     * is awaited here; filter changes arrive through the INVENTORY_SEARCH and GOODS_SEARCH
     * subscribers below.
     */
    private void onSearchClick(View view) {
        if (selectType.equals("1")) {
            Intent intent = new Intent(this, AddMaterialSearchActivity.class);
            intent.putExtra("name", materialName);
            intent.putExtra("cid", categoryId);
            intent.putExtra("type", searchType);
            intent.putExtra("barcode", barcode);
            intent.putExtra("searchType", "1,2,4");
            launchActivity(intent);
        }
        if (selectType.equals("5")) {
            Intent intent = new Intent(this, GoodsSearchActivity.class);
            intent.putExtra("goodsName", goodsName);
            intent.putExtra("secBarCode", secBarCode);
            intent.putExtra("type", searchType);
            intent.putExtra("barcode", barcode);
            intent.putExtra("searchType", "1");
            launchActivity(intent);
        }
    }

    /**
     * Starts the camera scanner with request code 1001, which onActivityResult matches. In
     * material mode setupListByType hides this toolbar button, so this path is not reachable
     * there.
     */
    private void onScanClick(View view) {
        Intent intent = new Intent(this, ScanActivity.class);
        intent.putExtra("type", -1);
        startActivityForResult(intent, 1001);

    }

    private void loadMaterials() {
        presenter.loadMaterialsSelected(false, warehouseId, categoryId, materialName, searchType, barcode, materielList);
    }

    private void loadGoods() {
        presenter.loadGoodsSelected(false, warehouseId, searchType, goodsName, secBarCode, barcode, goodsList);
    }

    /**
     * Sets the title, the row mode and the adapter for the chosen mode, then issues the first-page
     * load with the refresh flag true.
     */
    private void setupListByType() {
        if (selectType.equals("1")) {
            titleView.setToobarTitle("选择物料");
            titleView.getToolbarRightImg().setVisibility(View.GONE);
            materialAdapter.enableEditMode();
            recyclerView.setAdapter(materialAdapter);
            presenter.loadMaterialsSelected(true, warehouseId, categoryId, materialName, searchType, barcode, materielList);
        }
        if (selectType.equals("5")) {
            titleView.setToobarTitle("选择商品");
            goodsAdapter.enableCheckMode();
            recyclerView.setAdapter(goodsAdapter);
            presenter.loadGoodsSelected(true, warehouseId, searchType, goodsName, secBarCode, barcode, goodsList);
        }

    }

    /**
     * A successful scan with data becomes the barcode filter and clears the goods name, secondary
     * barcode and searchType. searchType becomes an empty string here, whereas the broadcast path
     * sets "-1". The goods list then reloads from the first page and the selection count is reset.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            if (data != null) {
                barcode = data.getStringExtra("barcode");
                goodsName = "";
                secBarCode = "";
                searchType = "";
                presenter.loadGoodsSelected(true, warehouseId, searchType, goodsName, secBarCode, barcode, goodsList);
                resetSelection();
            }
        }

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
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_dispatch_select;
    }

    /**
     * Receives the selected count. Zero shows the plain label; any other number is formatted into
     * the confirm_num resource, so a count of 3 fills 3 into that string.
     */
    @Override
    public void selectTab(int num) {
        if (num == 0) {
            btnCommit.setText("确定");
        } else {
            btnCommit.setText(getString(R.string.confirm_num, num));
        }
    }

    /**
     * Reloads the active list from its first page with the current filters and resets the
     * selection. The pull-to-refresh gesture and the scanner broadcast both trigger it.
     */
    @Override
    public void onRefresh() {
        if (selectType.equals("1")) {
            presenter.loadMaterialsSelected(true, warehouseId, categoryId, materialName, searchType, barcode, materielList);
        }
        if (selectType.equals("5")) {
            presenter.loadGoodsSelected(true, warehouseId, searchType, goodsName, secBarCode, barcode, goodsList);
        }
        resetSelection();
    }

    /**
     * Runs on the main thread for events tagged INVENTORY_SEARCH. It replaces all four material
     * filters from the map, where a missing key gives null, and reloads materials from the first
     * page.
     */
    @Subscriber(mode = ThreadMode.MAIN,
            tag = "INVENTORY_SEARCH")
    public void onMaterialThread(HashMap<String, String> map) {
        materialName = map.get("name");
        categoryId = map.get("cid");
        searchType = map.get("type");
        barcode = map.get("barcode");
        presenter.loadMaterialsSelected(true, warehouseId, categoryId, materialName, searchType, barcode, materielList);
        resetSelection();
    }

    /**
     * Runs on the main thread for events tagged GOODS_SEARCH. It replaces the four goods filters
     * from the map and reloads goods from the first page.
     */
    @Subscriber(mode = ThreadMode.MAIN,
            tag = "GOODS_SEARCH")
    public void onGoodsThread(HashMap<String, String> map) {
        goodsName = map.get("goodsName");
        barcode = map.get("barcode");
        secBarCode = map.get("secBarCode");
        searchType = map.get("type");
        presenter.loadGoodsSelected(true, warehouseId, searchType, goodsName, secBarCode, barcode, goodsList);
        resetSelection();
    }

    /**
     * Zeroes the presenter's count and the button label together, so the label matches the state
     * after a reload.
     */
    private void resetSelection() {
        presenter.setSelectedCount(0);
        selectTab(0);
    }

    /**
     * Unregisters the receiver before the base teardown. It is registered once in initData, so the
     * two calls stay paired.
     */
    @Override
    protected void onDestroy() {
        unregisterScanReceiver();
        super.onDestroy();
    }


    /**
     * Listens only for the scanner result action named below. Its intents carry the code in the
     * "data" extra that scanReceiver reads.
     */
    private void registerScanReceiver() {
        IntentFilter intentFilter = new IntentFilter();

        //ACTION_DATA_CODE_RECEIVED ，此常量为扫描结果回调所对应的 action
        intentFilter.addAction("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED");
        registerReceiver(scanReceiver, intentFilter);
    }

    private void unregisterScanReceiver() {
        unregisterReceiver(scanReceiver);
    }
}
