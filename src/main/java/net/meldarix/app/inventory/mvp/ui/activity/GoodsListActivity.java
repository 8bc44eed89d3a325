/*
 * Shows a paged list of goods filtered by four values held in fields (name, secondary barcode,
 * barcode, type) and reloads it through the presenter whenever they change. Three sources change
 * the filters: a scanner broadcast, the result of the scan screen started with request code 1, and
 * a "GOODS_SEARCH" event posted by the search screen. The first two clear every filter except the
 * barcode. Pull-to-refresh calls the presenter with true, and the adapter's load-more listener
 * calls it with false and the same filters. The integer "type" extra picks the adapter's display
 * mode and the screen that opens when an item is tapped.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;

import javax.inject.Inject;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.activity.ScanActivity;
import net.meldarix.app.inventory.activity.StorageActivity;
import net.meldarix.app.inventory.component.DaggerGoodsListComponent;
import net.meldarix.app.inventory.di.GoodsListModule;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.contract.SingleWarehouseContract;
import net.meldarix.app.inventory.mvp.presenter.GoodsListPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.GoodsAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.utils.ArmsUtils;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 物品列表
 */
public class GoodsListActivity extends BaseActivity<GoodsListPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, SingleWarehouseContract.SingleWarehouseView {


    /**
     * The "type" extra, or -1 when it is absent. configAdapter switches on it, and it is forwarded
     * to the scan screen and to every detail screen opened from an item.
     */
    private int listType;
    private final int searchMode = 1;
    /**
     * The four filter fields start as empty strings, with type set to "-1". These are the same
     * values that both scan paths reset to, so a scan leaves only the barcode set.
     */
    private String goodsName = "";
    private String barcode = "";
    private String type = "-1";
    private String secBarCode = "";

    /**
     * Filled by the inject call in setupActivityComponent. initData dereferences it, so that
     * injection must have run first.
     */
    @Inject
    GoodsAdapter goodsAdapter;

    /**
     * Receives scanner broadcasts for the whole life of the activity, from registration in
     * initData to removal in onDestroy. A null or empty "data" extra is ignored.
     */
    private BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String code = intent.getStringExtra("data");
            if (code != null && !code.isEmpty()) {
                ToastUtils.show(code);
                goodsName = "";
                barcode = code;
                type = "-1";
                secBarCode = "";
                // Calling onRefresh directly gives the scan the same reload as a pull gesture,
                // with the refresh flag true.
                onRefresh();
            }
        }
    };

    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.id_rl_goods)
    RecyclerView idRlGoods;
    @BindView(R.id.no_goods_img)
    ImageView noGoodsImg;
    @BindView(R.id.txvNoDataInfo)
    TextView txvNoDataInfo;
    @BindView(R.id.btnScan)
    Button btnScan;
    @BindView(R.id.no_goods_data)
    AutoLinearLayout noGoodsData;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Builds the Dagger component, handing the activity to the module as its view, and injects the
     * presenter and goodsAdapter into this activity.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerGoodsListComponent
                .builder()
                .appComponent(appComponent)
                .module(new GoodsListModule(this))
                .build()
                .inject(this);
    }

    /**
     * The order matters: listType is read before configAdapter, which switches on it, and the
     * adapter is fully configured before it is attached to the RecyclerView. The local
     * txvNoDataInfo shadows the bound field of the same name; it is the label inside the inflated
     * empty view.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        registerScanReceiver();
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_1B88EE));
        listType = getIntent().getIntExtra("type", -1);
        configAdapter();
        initListeners();
        ArmsUtils.configRecyclerView(idRlGoods, new LinearLayoutManager(this));
        // Inflating with the RecyclerView as parent but attachToRoot false gives the empty view
        // proper layout params and leaves the adapter to add it.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, idRlGoods, false);
        TextView txvNoDataInfo = emptyView.findViewById(R.id.txvNoDataInfo);
        txvNoDataInfo.setText("暂无数据...");
        goodsAdapter.setEmptyView(emptyView);
        idRlGoods.setAdapter(goodsAdapter);
        refreshLayout.setOnRefreshListener(this);
        goodsAdapter.setOnItemClickListener(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListeners() {
        // Load-more is bound to idRlGoods and fetches with the current filters through
        // requestGoods.
        goodsAdapter.setOnLoadMoreListener(() -> requestGoods(), idRlGoods);
        titleView.getToolbarRightImg().setOnClickListener(view -> onScanClick(view));
        titleView.getToobarRightText().setOnClickListener(this::onSearchClick);
    }

    /**
     * 请求物品列表
     */
    private void requestGoods() {
        // Only the load-more listener uses this. It passes false where a refresh passes true.
        mPresenter.loadGoods(false, goodsName, secBarCode, barcode, type);
    }

    /**
     * 点击扫码
     */
    private void onScanClick(View view) {
        startScan();
    }

    /**
     * 点击搜索
     */
    private void onSearchClick(View view) {
        // The current filters go along so the search form opens prefilled. With searchType "1" the
        // search screen shows the goods-type grid and hides the warehouse section. No result is
        // requested, because the chosen filters come back through the "GOODS_SEARCH" event.
        Intent intent = new Intent(this, GoodsSearchActivity.class);
        intent.putExtra("goodsName", goodsName);
        intent.putExtra("secBarCode", secBarCode);
        intent.putExtra("type", type);
        intent.putExtra("barcode", barcode);
        intent.putExtra("searchType", "1");
        launchActivity(intent);
    }

    /**
     * Request code 1 is the one startScan uses. Other codes and results other than RESULT_OK leave
     * the filters and the list unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned barcode replaces all filters, as in the scan receiver, and the reload is
        // built from it.
        if (requestCode == 1 && resultCode == RESULT_OK
                && !StringUtils.isBlank(data.getStringExtra("barcode"))) {
            goodsName = "";
            barcode = data.getStringExtra("barcode");
            type = "-1";
            secBarCode = "";
            mPresenter.loadGoods(true, goodsName, secBarCode, barcode, type);
        }
    }

    /**
     * 启动扫码界面
     */
    private void startScan() {
        // The scan screen receives listType and is started for a result with code 1, which
        // onActivityResult checks.
        Intent intent = new Intent(this, ScanActivity.class);
        intent.putExtra("type", listType);
        startActivityForResult(intent, 1);
    }

    /**
     * Back closes the screen through killMyself and returns true so the default back handling does
     * not also run. All other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            killMyself();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The presenter's loading state is shown as the swipe-refresh spinner.
     */
    @Override
    public void showLoading() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        mPresenter.loadGoods(true, goodsName, secBarCode, barcode, type);
    }

    /**
     * Types 2, 4 and 5 set display mode true, and every other value, including -1, sets false. For
     * example, type 3 gives false. The raw listType is then passed unchanged as the view type.
     */
    private void configAdapter() {
        switch (listType) {
            case 2:
            case 4:
            case 5: {
                goodsAdapter.setDisplayMode(true);
                break;
            }
            default: {
                goodsAdapter.setDisplayMode(false);
                break;
            }
        }
        goodsAdapter.setViewType(listType);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_goods_list;
    }

    /**
     * The tapped row's GoodInfoEntity picks its target by listType. Type 1 opens StorageActivity
     * with the gid, type 3 opens UnshelvesActivity with the gid, and types 2, 4 and 5 open
     * GoodsBatchListActivity with the gid and the whole entity. Any other value, such as -1, does
     * nothing. Every target receives the type.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GoodInfoEntity goodInfoEntity = (GoodInfoEntity) adapter.getData().get(position);
        switch (listType) {
            case 1: {
                Intent intent = new Intent(this, StorageActivity.class);
                intent.putExtra("gid", goodInfoEntity.getGid());
                intent.putExtra("type", listType);
                startActivity(intent);
                break;
            }
            case 2: {
                Intent intent = new Intent(this, GoodsBatchListActivity.class);
                intent.putExtra("gid", goodInfoEntity.getGid());
                intent.putExtra("goodsInfo", goodInfoEntity);
                intent.putExtra("type", listType);
                startActivity(intent);
                break;
            }
            case 3: {
                Intent intent = new Intent(this, UnshelvesActivity.class);
                intent.putExtra("gid", goodInfoEntity.getGid());
                intent.putExtra("type", listType);
                startActivity(intent);
                break;
            }
            case 4: {
                Intent intent = new Intent(this, GoodsBatchListActivity.class);
                intent.putExtra("gid", goodInfoEntity.getGid());
                intent.putExtra("goodsInfo", goodInfoEntity);
                intent.putExtra("type", listType);
                startActivity(intent);
                break;
            }
            case 5: {
                Intent intent = new Intent(this, GoodsBatchListActivity.class);
                intent.putExtra("gid", goodInfoEntity.getGid());
                intent.putExtra("goodsInfo", goodInfoEntity);
                intent.putExtra("type", listType);
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Runs on the main thread when the search screen posts its filter map under this tag. All four
     * filters are overwritten, and the map's "areaId" entry is not read here. A missing key would
     * leave its field null.
     */
    @Subscriber(tag = "GOODS_SEARCH", mode = ThreadMode.MAIN)
    public void onGoodsThread(HashMap<String, String> filterMap) {
        goodsName = filterMap.get("goodsName");
        barcode = filterMap.get("barcode");
        secBarCode = filterMap.get("secBarCode");
        type = filterMap.get("type");
        mPresenter.loadGoods(true, goodsName, secBarCode, barcode, type);
    }

    /**
     * Unregistering here pairs with the registration in initData, so the receiver stops before the
     * activity is torn down.
     */
    @Override
    protected void onDestroy() {
        unregisterScanReceiver();
        super.onDestroy();
    }

    /**
     * The receiver is registered at runtime for the scanner's data action, so it only fires while
     * this activity exists.
     */
    private void registerScanReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED");
        registerReceiver(scanReceiver, filter);
    }

    private void unregisterScanReceiver() {
        unregisterReceiver(scanReceiver);
    }
}
