/*
 * Lists warehouses either for browsing or for picking one to return to the caller, depending on
 * the operateType extra. In browse mode it also shows a three-column shop filter grid that the
 * presenter loads and toggles. The list is loaded from the showType and selectedWid extras on
 * start and again on pull-to-refresh. A toggleable search panel takes a name; confirming it asks
 * the presenter to search and then hides the panel. Back first closes the panel if it is open.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.autolayout.AutoLinearLayout;

import javax.inject.Inject;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.WarehouseListComponentImpl;
import net.meldarix.app.inventory.di.WarehouseListModule;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.WareHouseFilterContract;
import net.meldarix.app.inventory.mvp.presenter.WarehouseListPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.ShopFilterAdapter2;
import net.meldarix.app.inventory.mvp.ui.adapter.WarehouseAdapter2;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.utils.ArmsUtils;

public class WarehouseListActivity extends BaseActivity<WarehouseListPresenter> implements WareHouseFilterContract.WareHouseFilterView,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.rv_classification)
    RecyclerView rvClassification;
    @BindView(R.id.rv_warehouse)
    RecyclerView rvWarehouse;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.txv_name)
    TextView txvName;
    @BindView(R.id.et_material_name)
    EditText etMaterialName;
    @BindView(R.id.filter_canel)
    TextView filterCancel;
    @BindView(R.id.filter_confrim)
    TextView filterConfrim;
    @BindView(R.id.ll_material)
    AutoLinearLayout llMaterial;
    @BindView(R.id.ll_warehouse)
    LinearLayout llWarehouse;
    @BindView(R.id.ll_foot)
    AutoLinearLayout llFoot;

    // 0 = browse warehouses, otherwise pick one and return it to the caller
    private int operateType = 0;
    /**
     * Both values come from the intent and are passed unchanged to every loadWarehouses call; they
     * default to true and empty when the extras are absent.
     */
    boolean showType = true;
    String selectedWid = "";

    @Inject
    WarehouseAdapter2 warehouseAdapter;
    @Inject
    ShopFilterAdapter2 classificationAdapter;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_warehouse_list;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        WarehouseListComponentImpl
                .builder()
                .appComponent(appComponent)
                .module(new WarehouseListModule(this))
                .build()
                .inject(this);

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        // The title bar's right image shows and hides the search panel.
        titleView.getToolbarRightImg().setOnClickListener(v -> toggleSearchPanel(v));

        Intent intent = getIntent();
        if (intent != null) {
            operateType = intent.getIntExtra("operateType", 0);
            showType = intent.getBooleanExtra("showType", true);
            selectedWid = StringUtils.valueOf(intent.getStringExtra("selectedWid"));
        }

        // The shop filter grid is set up and loaded only in browse mode; in pick mode its
        // container and list are hidden and the presenter never loads shop filters.
        if (operateType == 0) {
            ArmsUtils.configRecyclerView(rvClassification, new GridLayoutManager(WarehouseListActivity.this, 3));
            rvClassification.setAdapter(classificationAdapter);
            mPresenter.loadShopFilters();
        } else {
            llWarehouse.setVisibility(View.GONE);
            rvClassification.setVisibility(View.GONE);
        }

        srlRefresh.setColorSchemeResources(R.color.color_1B88EE);
        srlRefresh.setOnRefreshListener(this);

        ArmsUtils.configRecyclerView(rvWarehouse, new LinearLayoutManager(WarehouseListActivity.this));
        // This adapter takes the empty layout by resource id and inflates it against rvWarehouse
        // itself.
        warehouseAdapter.setEmptyView(R.layout.view_empty, rvWarehouse);
        rvWarehouse.setAdapter(warehouseAdapter);

        mPresenter.loadWarehouses(showType, selectedWid);

        warehouseAdapter.setOnItemClickListener((adapter, view, position) -> onWarehouseItemClick(adapter, view, position));
        classificationAdapter.setOnItemClickListener((adapter, view, position) -> onClassificationItemClick(adapter, view, position));
        filterCancel.setOnClickListener(v -> onResetClick(v));
        filterConfrim.setOnClickListener(v -> onConfirmClick(v));
    }

    private void toggleSearchPanel(View view) {
        if (llSearch.getVisibility() == View.VISIBLE) {
            llSearch.setVisibility(View.GONE);
        } else {
            llSearch.setVisibility(View.VISIBLE);
        }
    }

    private void onWarehouseItemClick(BaseQuickAdapter adapter, View view, int position) {

        WareHouseEntity warehouse = (WareHouseEntity) adapter.getData().get(position);

        // In browse mode the whole entity goes under "warehouse", which
        // WarehouseDetailActivity.initView requires. In pick mode the entity is returned with
        // result code 1003 under the "wid" extra (the object, not just its id), and the screen
        // closes.
        if (operateType == 0) {
            Intent intent = new Intent(getActivity(), WarehouseDetailActivity.class);
            intent.putExtra("warehouse", warehouse);
            intent.putExtra("shop_id", warehouse.getShopId());
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("wid", warehouse);
            setResult(1003, intent);
            finish();
        }

    }

    private void onClassificationItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is forwarded as is; the presenter keeps track of which shop filters are
        // selected.
        mPresenter.toggleShopFilter(position);
    }

    private void onResetClick(View view) {
        // Clears the typed name and the presenter's shop selections; the panel stays open.
        etMaterialName.setText("");
        mPresenter.clearShopFilters();
    }

    private void onConfirmClick(View view) {
        // The typed name is sent as entered, even when empty; hiding the panel afterwards returns
        // the user to the results.
        String name = etMaterialName.getText().toString();
        mPresenter.searchWarehouses(name);
        llSearch.setVisibility(View.GONE);
    }

    @Override
    public void onBackClick() {
        // Back closes an open search panel first, and only leaves the screen when the panel is
        // already hidden.
        if (llSearch.getVisibility() == View.VISIBLE) {
            llSearch.setVisibility(View.GONE);
        } else {
            super.onBackClick();
        }
    }

    @Override
    public void onRefresh() {
        // A refresh repeats the starting request with the intent values; the name typed in the
        // search panel is not passed here.
        mPresenter.loadWarehouses(showType, selectedWid);
    }

    @Override
    public void showLoading() {
        srlRefresh.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        srlRefresh.setRefreshing(false);
    }
}
