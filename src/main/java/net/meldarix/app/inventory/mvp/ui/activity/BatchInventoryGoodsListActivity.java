/*
 * Shows a paged, swipe-refreshable list of inventory goods for one warehouse, lets the user tick
 * goods, and hands the ticked goods back to the caller. The six filter fields are the shared
 * state: every load passes all of them to the presenter's loadGoods, with true for a fresh first
 * page and false for the next page. Three paths rewrite the filters before a reload: a scanner
 * broadcast, the ScanActivity result and a GOODS_SEARCH event-bus message. The selection lives in
 * the adapter's map; initData pre-fills it from the "goods" extra and the commit button returns it
 * under the same key.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.activity.ScanActivity;
import net.meldarix.app.inventory.component.DaggerBatchInventoryGoodsListComponent;
import net.meldarix.app.inventory.di.BatchInventoryGoodsModule;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.InventorGoodsContract;
import net.meldarix.app.inventory.mvp.model.entity.InventoryGoodsEntity;
import net.meldarix.app.inventory.mvp.presenter.BatchInventoryGoodsListPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.InventoryGoodsAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.utils.ArmsUtils;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Serves as the presenter's view. The presenter drives the spinner through showLoading and
 * hideLoading and reports select-all counts through selectTab, while this class forwards refresh,
 * load-more and select-all clicks.
 */
public class BatchInventoryGoodsListActivity extends BaseActivity<BatchInventoryGoodsListPresenter> implements SwipeRefreshLayout.OnRefreshListener, InventorGoodsContract.InventorGoodsView {

    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.txv_select_all)
    TextView txvSelectAll;
    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;
    @BindView(R.id.ll_operate_area)
    RelativeLayout llOperateArea;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    /**
     * Holds the selection map. Keys are built from getGid() plus getAreaId(), so two entries with
     * the same key replace each other.
     */
    InventoryGoodsAdapter adapter;

    List<InventoryGoodsEntity> goodsList;

    /**
     * Current search filters. They keep their values across refreshes and load-more until a scan,
     * scan result or search message overwrites them. They start as empty strings, with type "-1".
     */
    private String goodsName = "";
    private String barcode = "";
    private String type = "-1";
    private String warehouseId = "";
    private String areaId = "";
    private String secBarCode = "";

    /**
     * Handles a scanner broadcast that carries the code in the "data" extra. A null or empty code
     * is ignored. Otherwise the code becomes the barcode and the name, second barcode and type are
     * reset, while warehouseId and areaId are kept. It then reloads from the first page.
     */
    private BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String code = intent.getStringExtra("data");
            if (code != null && !code.isEmpty()) {
                // Echoes the scanned code to the user before the search starts.
                ToastUtils.showToast(code);
                goodsName = "";
                barcode = code;
                type = "-1";
                secBarCode = "";
                onRefresh();
            }
        }
    };

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the activity's Dagger component from the app component and a module that receives
        // this view, then injects into this activity.
        DaggerBatchInventoryGoodsListComponent.builder()
                .appComponent(appComponent)
                .batchInventoryGoodsModule(new BatchInventoryGoodsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_batch_inventory_goods_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the receiver is active for this
        // activity's whole lifetime.
        registerScanReceiver();
        // Without a "wid" extra, warehouseId stays empty and the title's right text gets no click
        // listener, so the search screen cannot be opened.
        WareHouseEntity warehouseEntity = (WareHouseEntity) getIntent().getSerializableExtra("wid");
        if (warehouseEntity != null) {
            warehouseId = StringUtils.toStr(warehouseEntity.getId());
            titleView.getToobarRightText().setOnClickListener(view -> openGoodsSearch(warehouseEntity, view));
        }
        // Goods ticked on an earlier visit, passed back in so that reopening the list keeps their
        // ticks.
        ArrayList<InventoryGoodsEntity> selectedGoods = (ArrayList<InventoryGoodsEntity>) getIntent().getSerializableExtra("goods");
        if (selectedGoods != null && !selectedGoods.isEmpty()) {
            // 初始化adapter的选中集合
            for (InventoryGoodsEntity goods : selectedGoods) {
                // Uses the same key form as the adapter's map, so an entry passed in twice is
                // stored only once.
                adapter.getSelectedGoods().put(goods.getGid() + goods.getAreaId(), goods);
            }
        }
        titleView.getToolbarRightImg().setOnClickListener(this::onScanClick);
        ArmsUtils.configRecyclerView(rvGoodsList, new LinearLayoutManager(this));
        // Every tick or untick refreshes the commit and select-all labels from the size of the
        // selection map.
        adapter.setListener((entity, isCheck) -> onSelectionChanged(entity, isCheck));
        rvGoodsList.setAdapter(adapter);
        // The empty view is inflated with the list as parent only for layout parameters. It is not
        // attached until the adapter shows it.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, rvGoodsList, false);

        LinearLayout ll = (LinearLayout) emptyView.findViewById(R.id.no_goods_data);
        TextView info = (TextView) emptyView.findViewById(R.id.txvNoDataInfo);
        ll.setBackgroundColor(getResources().getColor(R.color.white));
        info.setText("没有找到该商品");
        adapter.setEmptyView(emptyView);
        // Loads the first page before the load-more and refresh listeners are attached.
        mPresenter.loadGoods(true, goodsName, barcode, type, warehouseId, areaId, secBarCode);
        // Load-more asks for the next page with the same filters as the current list.
        adapter.setOnLoadMoreListener(() -> loadMore(), rvGoodsList);
        srlRefresh.setColorSchemeResources(R.color.color_1B88EE);
        srlRefresh.setOnRefreshListener(this);
    }

    /**
     * Passes every current filter and the warehouse to the search screen so it opens prefilled.
     * New filters arrive through onGoodsThread under the GOODS_SEARCH tag.
     */
    private void openGoodsSearch(WareHouseEntity entity, View view) {
        Intent intent = new Intent(this, GoodsSearchActivity.class);
        intent.putExtra("goodsName", goodsName);
        intent.putExtra("secBarCode", secBarCode);
        intent.putExtra("type", type);
        intent.putExtra("barcode", barcode);
        intent.putExtra("areaId", areaId);
        intent.putExtra("selectWarehouseEntity", entity);
        intent.putExtra("searchType", "1,3");
        launchActivity(intent);
    }

    /**
     * 打开扫码页面，按条码搜索商品
     */
    private void onScanClick(View view) {
        // Request code 1001 is the one onActivityResult checks. Here the type extra is an int -1,
        // while the field type is a string.
        Intent intent = new Intent(this, ScanActivity.class);
        intent.putExtra("type", -1);
        this.startActivityForResult(intent, 1001);
    }

    /**
     * Ignores its arguments and reads only the map size. For example, 3 ticked goods make the
     * commit label confirm_num with 3 and set the select-all label to "反选" unless the size equals
     * goodsList's size. With no ticked goods, both labels go back to their defaults.
     */
    private void onSelectionChanged(InventoryGoodsEntity entity, boolean isCheck) {
        Map<String, InventoryGoodsEntity> selectedGoods = adapter.getSelectedGoods();
        if (selectedGoods != null && selectedGoods.size() > 0) {
            btnCommit.setText(getString(R.string.confirm_num, selectedGoods.size()));
            if (selectedGoods.size() != goodsList.size()) {
                txvSelectAll.setText("反选");
            }
        } else {
            btnCommit.setText(R.string.string_confirm);
            txvSelectAll.setText("全部选择");
        }
    }

    private void loadMore() {
        mPresenter.loadGoods(false, goodsName, barcode, type, warehouseId, areaId, secBarCode);
    }


    @OnClick({R.id.btn_cancel, R.id.btn_commit, R.id.txv_select_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finishActivity();
                break;
            case R.id.btn_commit:
                // Copies the map values into an ArrayList, which can be put as a Serializable
                // extra. Their order follows the map's iteration order.
                ArrayList<InventoryGoodsEntity> resultList = new ArrayList<>();
                Map<String, InventoryGoodsEntity> selectedGoods = adapter.getSelectedGoods();
                if (selectedGoods != null) {
                    Collection<InventoryGoodsEntity> values = selectedGoods.values();
                    for (InventoryGoodsEntity entity : values) {
                        resultList.add(entity);
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("goods", resultList);
                setResult(RESULT_OK, intent);
                // 结束
                onBackPressed();
                break;
            case R.id.txv_select_all:
                // The presenter decides between selecting all and inverting from the label's
                // current text. Any change to these label strings must match what the presenter
                // compares against.
                String btnText = txvSelectAll.getText().toString();
                mPresenter.toggleSelection(btnText);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful scan results with data count. Unlike the broadcast path, this one leaves
        // secBarCode and areaId unchanged.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            barcode = data.getStringExtra("barcode");
            goodsName = "";
            type = "-1";
            srlRefresh.setVisibility(View.VISIBLE);
            onRefresh();
        }
    }

    @Override
    public void hideLoading() {
        srlRefresh.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        srlRefresh.setRefreshing(true);
    }

    /**
     * Shared by swipe-to-refresh, the scanner broadcast and the scan result. It always reloads
     * page one with the current filters.
     */
    @Override
    public void onRefresh() {
        mPresenter.loadGoods(true, goodsName, barcode, type, warehouseId, areaId, secBarCode);
    }

    @Override
    public void selectTab(int selectNum) {
        if (selectNum != 0) {
            btnCommit.setText(getString(R.string.confirm_num, selectNum));
        } else {
            btnCommit.setText("确定");
        }
    }

    /**
     * Runs on the main thread for GOODS_SEARCH messages. It overwrites five filters from the map,
     * and a missing key sets its filter to null. warehouseId is never taken from the message.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "GOODS_SEARCH")
    public void onGoodsThread(HashMap<String, String> message) {
        goodsName = message.get("goodsName");
        barcode = message.get("barcode");
        secBarCode = message.get("secBarCode");
        type = message.get("type");
        areaId = message.get("areaId");
        mPresenter.loadGoods(true, goodsName, barcode, type, warehouseId, areaId, secBarCode);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base class tears down, pairing with registerScanReceiver in
        // initData.
        unregisterScanReceiver();
        super.onDestroy();
    }

    private void registerScanReceiver() {
        IntentFilter filter = new IntentFilter();
        // The broadcast action that scanReceiver listens for. The scanned code is read from its
        // "data" extra.
        filter.addAction("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED");
        registerReceiver(scanReceiver, filter);
    }

    private void unregisterScanReceiver() {
        unregisterReceiver(scanReceiver);
    }
}
