/*
 * Lets the user pick goods from a paged, searchable list and returns the picks to the caller.
 * Goods passed in under "goods" start selected. loadData asks the presenter for a page of ten,
 * showSingleWarehouse appends it and requests stock numbers for its gids, and showGoodsNum fills
 * those numbers in and refreshes the adapter. The loading and reloadAfterPending flags keep one
 * page request in flight: a filter change during a request is queued, the stale reply is dropped,
 * and onRequestFinished starts the new load. Filters come from pull-to-refresh (which clears
 * them), a GOODS_SEARCH event or a barcode scan; commit sends the selected goods back with result
 * code 10010.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.activity.ScanActivity;
import net.meldarix.app.inventory.component.AddShopGoodsComponentImpl;
import net.meldarix.app.inventory.di.AddShopGoodsModule;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.contract.AddShopGoodsContract;
import net.meldarix.app.inventory.mvp.model.entity.GoodNumBean;
import net.meldarix.app.inventory.mvp.model.entity.SingleWarehouseBean;
import net.meldarix.app.inventory.mvp.presenter.AddShopGoodsPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.SelectableGoodsAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.utils.ArmsUtils;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class AddShopGoodsActivity extends BaseActivity<AddShopGoodsPresenter> implements SwipeRefreshLayout.OnRefreshListener, AddShopGoodsContract.AddShopGoodsView {

    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.id_rl_goods)
    RecyclerView mIdRlGoods;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    @BindView(R.id.ll_operate_area)
    RelativeLayout mLlOperateArea;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    //起始页 1
    private final int initialPage = 1;
    /**
     * page is the next page to request. It starts at 1 and rises only when a page reply arrives,
     * so page == initialPage means no page has been shown yet.
     */
    int page = initialPage;
    /**
     * The adapter's backing list; pages are appended to it, and it is cleared whenever the filters
     * change.
     */
    private List<GoodInfoEntity> goods = new ArrayList<>();
    private SelectableGoodsAdapter goodsAdapter;
    //商品总列表
    private Map<String, GoodInfoEntity> allGoods = new HashMap<>();
    //放勾选的商品
    private Map<String, GoodInfoEntity> selectedGoods = new HashMap<>();
    //放刚进入列表勾选的商品：保证没修改别的数据，直接返回上级页面不会将没有的数据加到返回值中
    private Map<String, GoodInfoEntity> originalSelectedGoods = new HashMap<>();

    private String barcode = "";
    private String goodsName = "";
    //物料类型
    private String type = "-1";
    private String secBarCode = "";
    /**
     * Both come from the last page reply and decide, in showGoodsNum, when load-more ends.
     */
    private int totalCount = 0;
    private int pageCount = 0;

    /**
     * When empty, the stock request is sent without a wid.
     */
    private String warehouseId = "";
    //页面请求进行中
    private boolean loading = false;
    //进行中的请求结束后按当前条件重新加载
    private boolean reloadAfterPending = false;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_add_goods;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        AddShopGoodsComponentImpl.builder()
                .appComponent(appComponent)
                .addShopGoodsModule(new AddShopGoodsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle state) {
        // Incoming goods are marked selected and put into all three maps keyed by getId. They
        // therefore appear checked, are returned on commit, and keep their original objects in the
        // result.
        boolean isNeedFilter = false;
        Intent intent = getIntent();
        if (intent != null) {
            isNeedFilter = intent.getBooleanExtra("isNeedFilter", false);
            warehouseId = StringUtils.toSafeString(intent.getStringExtra("wid"));
            // 检查数据
            ArrayList<GoodInfoEntity> intentGoods = (ArrayList<GoodInfoEntity>) intent.getSerializableExtra("goods");
            if (intentGoods != null && !intentGoods.isEmpty()) {
                for (GoodInfoEntity good : intentGoods) {
                    good.setSelected(true);
                    allGoods.put(good.getId(), good);
                    selectedGoods.put(good.getId(), good);
                    originalSelectedGoods.put(good.getId(), good);
                }
            }
        }
        // initGoodsList creates goodsAdapter and starts the first load, so setSelectedGoods below
        // must come after it.
        initGoodsList();
        if (isNeedFilter) {
            // Simulates a tap on the toolbar text, which opens the search screen right away.
            titleView.getToobarRightText().performClick();
        }
        goodsAdapter.setSelectedGoods(selectedGoods);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // While a request is running, a new call only records that a reload is wanted;
        // onRequestFinished performs it with the filter fields as they are then.
        if (loading) {
            reloadAfterPending = true;
            return;
        }
        loading = true;
        HashMap<String, String> search = new HashMap<>(5);
        // Page size is fixed at 10, and the filter values are read from the fields at call time.
        search.put("page", page + "");
        search.put("num", "10");
        search.put("type", type);
        search.put("barCode", barcode);
        search.put("goodsName", goodsName);
        search.put("secBarCode", secBarCode);
        mPresenter.requestGoods(search);
    }

    private void initGoodsList() {
        // 扫码和搜索按钮
        titleView.getToolbarRightImg().setOnClickListener(this::onScanClick);
        titleView.getToobarRightText().setOnClickListener(this::onSearchClick);

        ArmsUtils.configRecyclerView(mIdRlGoods, new LinearLayoutManager(this));
        // Shown while the list is empty, prompting the user for a name or barcode search.
        View emptyLayout = LayoutInflater.from(this).inflate(R.layout.view_empty, mIdRlGoods, false);
        TextView tips = emptyLayout.findViewById(R.id.txvNoDataInfo);
        tips.setText("请先搜索商品名/条码");
        goodsAdapter = new SelectableGoodsAdapter(goods);
        goodsAdapter.setOnLoadMoreListener(this::loadMore, mIdRlGoods);
        goodsAdapter.setEmptyView(emptyLayout);
        goodsAdapter.setOnItemClickListener(this::toggleGoodsSelection);
        mIdRlGoods.setAdapter(goodsAdapter);
        mRefreshLayout.setColorSchemeResources(R.color.color_1B88EE);
        mRefreshLayout.setOnRefreshListener(this);
        mLlOperateArea.setVisibility(View.VISIBLE);
        // onRefresh uses goodsAdapter, so it runs last, after the adapter is built and attached.
        onRefresh();
    }

    private void onSearchClick(View view) {
        Intent intent = new Intent(getActivity(), GoodsSearchActivity.class);
        intent.putExtra("goodsName", goodsName);
        intent.putExtra("secBarCode", secBarCode);
        intent.putExtra("type", type);
        intent.putExtra("barcode", barcode);
        // Started without a request code, so nothing returns to onActivityResult; onGoodsThread is
        // where GOODS_SEARCH filters are applied.
        intent.putExtra("searchType", "1");
        launchActivity(intent);
    }

    private void loadMore() {
        // 添加下拉刷新取消的逻辑
        mRefreshLayout.setRefreshing(false);
        // Until the first page has arrived, page is still 1, so a load-more trigger then is
        // ignored rather than sending a second first-page request.
        if (page == initialPage) {
            return;
        }

        loadData();
    }

    private void toggleGoodsSelection(BaseQuickAdapter adapter, View view, int position) {
        // The item flag drives the row's look, while selectedGoods is what commit reads, so both
        // are changed together.
        List<GoodInfoEntity> goods = adapter.getData();
        GoodInfoEntity good = goods.get(position);
        if (good.isSelected()) {
            good.setSelected(false);
            selectedGoods.remove(good.getId());
        } else {
            good.setSelected(true);
            selectedGoods.put(good.getId(), good);
        }
        goodsAdapter.notifyItemChanged(position);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel: // 取消
                onBackPressed();
                break;
            case R.id.btn_commit: // 提交
                Intent intent = new Intent();
                // Commit walks selectedGoods, whose HashMap order is unspecified, so the returned
                // order need not match the screen. For ids that were passed in, the original
                // object is returned instead of the one from the list.
                ArrayList<GoodInfoEntity> goods = new ArrayList<>();
                Set<String> goodIds = selectedGoods.keySet();
                for (String goodId : goodIds) {
                    GoodInfoEntity good = selectedGoods.get(goodId);
                    if (good.isSelected()) {
                        GoodInfoEntity originalGood = this.originalSelectedGoods.get(goodId);
                        if (originalGood != null) {
                            goods.add(originalGood);
                        } else {
                            goods.add(good);
                        }
                    }
                }
                intent.putExtra("goods", goods);
                // The caller receives the "goods" list with result code 10010.
                this.setResult(10010, intent);
                killMyself();
                break;

        }
    }

    @Override
    public void hideLoading() {
        // The pull-to-refresh spinner also serves as the loading indicator.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void showSingleWarehouse(SingleWarehouseBean result) {
        // A reload is queued, so this reply belongs to old filters; it is dropped, and
        // onRequestFinished loads again.
        if (reloadAfterPending) {
            return;
        }
        this.totalCount = 0;
        this.pageCount = 0;
        if (result != null) {
            int count = NumberUtils.toInt(result.getCount(), 0);
            totalCount = count;
            int totalPage = NumberUtils.toInt(result.getPageNum(), 0);
            int allPage = NumberUtils.toInt(result.getTotal(), 0);
            // pageNum is preferred; if it parses to 0 or less, total is used instead. For example,
            // pageNum "0" and total "5" give pageCount 5.
            this.pageCount = totalPage > 0 ? totalPage : allPage;

            List<GoodInfoEntity> currentGoods = result.getList();
            // Page 1 replaces the list and later pages append; page then points at the next page.
            if (page == initialPage) {
                goods.clear();
            }
            page++;
            goods.addAll(currentGoods);
            // Collects non-blank gids joined by commas, for example "12,34,", which is trimmed
            // below to "12,34".
            String gids = "";
            if (!currentGoods.isEmpty()) {
                for (GoodInfoEntity good : currentGoods) {
                    String gid = StringUtils.toSafeString(good.getGid());
                    if (!StringUtils.isBlank(gid)) {
                        gids = gids + gid + ",";
                    }
                    // Goods already in selectedGoods under this gid come back checked, and
                    // allGoods maps the gid to the newest object so showGoodsNum can update it.
                    GoodInfoEntity goodInfoEntity = selectedGoods.get(gid);
                    if (goodInfoEntity != null) {
                        good.setSelected(true);
                    }
                    allGoods.put(gid, good);
                }
            } else {
                // An empty page ends here without a stock request, so showGoodsNum does not run
                // and the adapter is not reset for this reply.
                return;
            }
            if (gids.endsWith(",")) {
                gids = gids.substring(0, gids.length() - 1);
            }

            // 调用库存
            HashMap<String, String> params = new HashMap<>();
            params.put("gids", gids);
            // wid is added only when a warehouse id was passed in.
            if(!StringUtils.isBlank(warehouseId)){
                params.put("wid", warehouseId);
            }
            mPresenter.requestGoodsNum(params);
        }
    }

    @Override
    public void showGoodsNum(List<GoodNumBean> goodNums) {
        // Numbers are written onto the objects in goods through allGoods; ids missing from
        // allGoods are skipped.
        if (goodNums != null && !goodNums.isEmpty()) {
            for (GoodNumBean goodNum : goodNums) {
                String gid = StringUtils.toSafeString(goodNum.getId());
                GoodInfoEntity good = allGoods.get(gid);
                if (good != null) {
                    good.setBatch(NumberUtils.formatInteger(goodNum.getBatch()));
                    good.setShelvesNum(NumberUtils.formatDecimal(goodNum.getShelvesNum()));
                    good.setSurplus(NumberUtils.formatDecimal(goodNum.getSurplus()));
                }
            }
        }
        // The adapter is reset even when no numbers came back.
        goodsAdapter.setNewData(goods);
        // Load-more stops once the last page is in, or once more goods are listed than the
        // reported count. For example, with pageCount 3, page is 4 after the third page, and 4 - 1
        // >= 3 ends it.
        if (page - 1 >= pageCount || goods.size() > totalCount) {
            goodsAdapter.loadMoreEnd();
        }

    }

    /**
     * Runs when a page request ends, answered or failed, so that the next page may be asked for.
     */
    @Override
    public void onRequestFinished() {
        loading = false;
        goodsAdapter.loadMoreComplete();
        // The queued load reads the filter fields as they are now, so the latest filter change
        // wins.
        if (reloadAfterPending) {
            reloadAfterPending = false;
            loadData();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh resets every filter to its default, not just the page, and shows the
        // unfiltered first page.
        page = 1;
        type = "-1";
        goodsName = "";
        barcode = "";
        secBarCode = "";
        goods.clear();
        goodsAdapter.notifyDataSetChanged();
        loadData();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "GOODS_SEARCH")
    public void onGoodsThread(HashMap<String, String> search) {
        // Any key missing from the map sets its filter to null.
        goodsName = search.get("goodsName");
        barcode = search.get("barcode");
        secBarCode = search.get("secBarCode");
        type = search.get("type");
        page = 1;
        goods.clear();
        goodsAdapter.notifyDataSetChanged();
        loadData();
    }

    /***
     *  启动相机扫条码
     */
    private void startScan() {
        Intent scanQrIntent = new Intent(getActivity(), ScanActivity.class);
        // Request code 1 is the one onActivityResult checks.
        startActivityForResult(scanQrIntent, 1);
    }

    /**
     * 获取扫码后返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {// 扫描条码回传
            //获取到扫描结果
            String resultCode_barcode = data.getStringExtra("barcode");
            if (!StringUtils.isBlank(resultCode_barcode)) {
                // A scanned barcode replaces all other filters and reloads from page 1; a blank
                // result is ignored.
                barcode = resultCode_barcode;
                page = 1;
                type = "-1";
                goodsName = "";
                secBarCode = "";
                goods.clear();
                goodsAdapter.notifyDataSetChanged();
                loadData();
            }
        }
    }

    /**
     * 扫码
     */
    private void onScanClick(View view) {
        startScan();
    }

}
