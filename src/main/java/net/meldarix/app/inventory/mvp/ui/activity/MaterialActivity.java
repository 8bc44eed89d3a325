/*
 * Shows a paged, pull-to-refresh list of materials, filtered by name, barcode, category and type,
 * and opens a detail screen when an item is tapped. initData reads the screen type from the
 * launching intent, sets up the list and its empty view, then makes the first presenter load.
 * Later loads come from pulling down, from scrolling to the end, or from a search result delivered
 * over EventBus. The filter fields are shared state: the search screen receives them as extras,
 * the EventBus handler overwrites them, and every load sends their current values.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.activity.ListOfMaterialDetailsActivity;
import net.meldarix.app.inventory.activity.MaterialStorageActivity;
import net.meldarix.app.inventory.component.DaggerMaterialComponent;
import net.meldarix.app.inventory.di.MaterialModule;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.contract.MaterialContract;
import net.meldarix.app.inventory.mvp.presenter.MaterialPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialSelectAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.utils.ArmsUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MaterialActivity extends BaseActivity<MaterialPresenter> implements SwipeRefreshLayout.OnRefreshListener, MaterialContract.MaterialView {
    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.rv_material)
    RecyclerView rvMaterial;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Current filters, sent with every load; these starting values are what the first load in
     * initData uses.
     */
    private String searchName = "";
    private String categoryId = "";
    private String searchBarcode = "";
    private String searchType = "-1";
    /**
     * Read from the "type" extra and -1 when it is absent; 1 sends taps to
     * MaterialStorageActivity, and any other value sends them to ListOfMaterialDetailsActivity.
     */
    private int materialType;
    MaterialSelectAdapter materialAdapter;


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerMaterialComponent
                .builder()
                .setAppComponent(appComponent)
                .setMaterialModule(new MaterialModule(this))
                .build()
                .injectMaterial(this);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_material;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        materialType = getIntent().getIntExtra("type", -1);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_1B88EE));
        refreshLayout.setOnRefreshListener(this);
        ArmsUtils.configRecyclerView(rvMaterial, new LinearLayoutManager(this));
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, rvMaterial, false);
        ((TextView) emptyView.findViewById(R.id.txvNoDataInfo)).setText("暂无数据...");
        materialAdapter.setEmptyView(emptyView);
        rvMaterial.setAdapter(materialAdapter);
        initListeners();

        // The first load passes false, as load-more does; pull-to-refresh and new searches pass
        // true.
        mPresenter.loadMaterials(false, categoryId, searchName, searchType, searchBarcode);
    }

    private void initListeners() {
        titleView.getToolbarRightImg().setOnClickListener(this::onSearchClick);
        materialAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        // The adapter calls this when the list reaches its end, and the presenter is asked for
        // more with the unchanged filters.
        materialAdapter.setOnLoadMoreListener(() -> loadMaterials(), rvMaterial);
    }

    private void onSearchClick(View view) {
        Intent intent = new Intent(this, AddMaterialSearchActivity.class);
        // Hands the current filters to the search screen as extras; "searchType" is a fixed value,
        // separate from the type filter.
        intent.putExtra("searchType", "1,2,4");
        intent.putExtra("name", searchName);
        intent.putExtra("barcode", searchBarcode);
        intent.putExtra("cid", categoryId);
        intent.putExtra("type", searchType);
        launchActivity(intent);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<MateriaDetail> list = adapter.getData();
        String id = list.get(position).getId();
        String shopId = list.get(position).getShopId();
        if (materialType == 1) {
            MaterialStorageActivity.start(this, id);
        } else {
            // The shop id goes through StringUtils.safeString before being passed on.
            ListOfMaterialDetailsActivity.launch(this, id, materialType, StringUtils.safeString(shopId));
        }
    }


    private void loadMaterials() {
        mPresenter.loadMaterials(false, categoryId, searchName, searchType, searchBarcode);
    }

    /**
     * Receives maps posted with tag INVENTORY_SEARCH on the main thread; a key missing from the
     * map sets that filter to null.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "INVENTORY_SEARCH")
    public void onEventMainThread(HashMap<String, String> map) {
        searchName = map.get("name");
        searchBarcode = map.get("barcode");
        categoryId = map.get("cid");
        searchType = map.get("type");
        mPresenter.loadMaterials(true, categoryId, searchName, searchType, searchBarcode);
    }

    @Override
    public void onRefresh() {
        mPresenter.loadMaterials(true, categoryId, searchName, searchType, searchBarcode);
    }

    @Override
    public void showSelectedCount(int total) {

    }

    @Override
    public void showLoading() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so the bus stops delivering search events to
        // this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
