/*
 * Shows the material lines of one picking document, with a search panel that filters by name,
 * barcode and the area and warehouse selections kept by the presenter. initView wires the title
 * bar, the filter lists, the detail adapter and the buttons, then asks the presenter to reload the
 * details for the picking id from the intent. Confirming a filter stores its parameters in
 * queryParams, and pull-to-refresh reuses them. Tapping a row's unit opens a picker that changes
 * that row's selected unit. The check button opens the check page, and a return with result code
 * 110 reloads the list.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Hashtable;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.activity.MaterialCheckActivity;
import net.meldarix.app.inventory.component.DaggerMaterialDetailComponent;
import net.meldarix.app.inventory.di.MaterialDetailModule;
import net.meldarix.app.inventory.entity.PickingDetail;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.contract.MaterialDetailContract;
import net.meldarix.app.inventory.mvp.presenter.MaterialDetailPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.AreaCategoryAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.CategoryAreaAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.PickingDetailAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.SinglePicker;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.utils.UnitUtils;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.utils.ArmsUtils;

/**
 * 领料-单据-物料详情
 */
public class MaterialDetailActivity extends BaseActivity<MaterialDetailPresenter> implements SwipeRefreshLayout.OnRefreshListener, MaterialDetailContract.View {

    /**
     * 标题
     **/
    @BindView(R.id.titleView)
    BaseTitleView baseTitleView;
    /**
     * 单据名称
     **/
    @BindView(R.id.id_index_batch)
    TextView idIndexBatch;
    /**
     * 详细简洁模式
     **/
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    /**
     * 领料详情
     **/
    @BindView(R.id.id_rl_goods)
    RecyclerView idRlGoods;
    /**
     * 刷新
     **/
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * 去盘点
     **/
    @BindView(R.id.btn_check)
    TextView btnCheck;
    @BindView(R.id.view_material)
    View viewMaterial;
    @BindView(R.id.txv_material_list_title)
    TextView txvMaterialListTitle;
    @BindView(R.id.ll_material)
    AutoLinearLayout llMaterial;
    @BindView(R.id.txv_name)
    TextView txvName;
    @BindView(R.id.et_material_name)
    EditText etMaterialName;
    @BindView(R.id.tv_material_barcode)
    TextView tvMaterialBarcode;
    @BindView(R.id.et_material_barcode)
    EditText etMaterialBarcode;
    @BindView(R.id.txv_warehouse)
    TextView txvWarehouse;
    @BindView(R.id.rv_warehouse)
    RecyclerView rvWarehouse;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.rv_classification)
    RecyclerView rvClassification;
    @BindView(R.id.filter_canel)
    TextView filterCanel;
    @BindView(R.id.filter_confrim)
    TextView filterConfrim;
    @BindView(R.id.ll_foot)
    AutoLinearLayout llFoot;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    /**
     * 领料详情适配器
     **/
    PickingDetailAdapter adapter;
    /**
     * 仓库
     **/
    AreaCategoryAdapter warehouseAdapter;
    /**
     * 分类
     **/
    CategoryAreaAdapter classificationAdapter;
    /**
     * 请求参数
     **/
    Hashtable<String, String> queryParams;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Wires the Dagger component with a module that wraps this activity as the view, then
        // injects into this activity.
        DaggerMaterialDetailComponent
                .builder()
                .initialize(appComponent)
                .materialDetailModule(new MaterialDetailModule(this))
                .build()
                .inject(this);
    }

    /**
     * 返回
     **/
    private void goBack(View view) {
        // Goes through closePage, so the title's back icon hides an open search panel first
        // instead of leaving the page.
        closePage();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        /**返回**/
        baseTitleView.setLeftImageOnClick(view -> goBack(view));
        baseTitleView.setRightText(getString(R.string.main_picking_list));
        baseTitleView.setRightImage(true, R.mipmap.ic_title_search);

        // Warehouse choices lay out four to a row, and classifications one to a row; both adapters
        // are attached before the presenter initialises the area filter.
        ArmsUtils.configRecyclerView(rvWarehouse, new GridLayoutManager(this, 4));
        ArmsUtils.configRecyclerView(rvClassification, new LinearLayoutManager(this));
        rvWarehouse.setAdapter(warehouseAdapter);
        rvClassification.setAdapter(classificationAdapter);
        presenter.initAreaFilter();

        // The search icon on the right of the title toggles the filter panel.
        baseTitleView.getRightImageView().setOnClickListener(view -> toggleSearchPanel(view));

        /**单号**/
        String pickingCode = getIntent().getStringExtra("pickingName");
        /**单据id**/
        String pickingId = getIntent().getStringExtra("pickingId");
        // The title text is the picking code followed by a fixed suffix. A missing "pickingName"
        // extra gives "null-领料列表", because String.format prints null as "null".
        idIndexBatch.setText(String.format("%s-领料列表", pickingCode));
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_1B88EE));
        refreshLayout.setOnRefreshListener(this);
        ArmsUtils.configRecyclerView(idRlGoods, new LinearLayoutManager(this));
        // Inflated with the list as parent, only for layout params, and not attached; the adapter
        // shows it when there is no data.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, idRlGoods, false);
        adapter.setEmptyView(emptyView);
        idRlGoods.setAdapter(adapter);
        filterCanel.setOnClickListener(view -> resetFilter(view));
        filterConfrim.setOnClickListener(view -> applyFilter(view));
        tvDetail.setOnClickListener(view -> toggleDetailMode(view));
        // The lambda's adapter parameter shadows the field, so the handler works on the
        // BaseQuickAdapter that each click event passes in.
        adapter.setOnItemChildClickListener((adapter, view, position) -> onUnitChildClick(adapter, view, position));
        // pickingId and pickingCode are captured once here from the intent, and every later tap
        // uses those values.
        btnCheck.setOnClickListener(view -> startMaterialCheck(pickingId, pickingCode, view));
        /**领料详情**/
        presenter.reloadPickingDetails(true, pickingId);
    }

    /** 搜索 + 分类 + 区域 弹出窗口切换**/
    private void toggleSearchPanel(View view) {
        // Any state other than GONE, including INVISIBLE, counts as shown, so the next tap hides
        // the panel.
        if (llSearch.getVisibility() == View.GONE) {
            llSearch.setVisibility(View.VISIBLE);
        } else {
            llSearch.setVisibility(View.GONE);
        }
    }

    /**
     * 重置
     **/
    private void resetFilter(View view) {
        // Reset clears only the inputs and the presenter's area selection. queryParams and the
        // shown list stay as they are, so a pull-to-refresh still applies the last confirmed
        // filter.
        etMaterialName.setText("");
        etMaterialBarcode.setText("");
        presenter.clearAreaSelection();
    }

    /**
     * 确认
     **/
    private void applyFilter(View view) {
        // A new table is built on each confirm. Hashtable rejects null values, so both of the
        // presenter's id strings must be non-null here, while empty text fields give empty
        // strings.
        queryParams = new Hashtable<>();
        queryParams.put("name", etMaterialName.getText().toString());
        queryParams.put("barCode", etMaterialBarcode.getText().toString());
        queryParams.put("type", presenter.getSelectedAreaIds());
        queryParams.put("cid", presenter.getSelectedWarehouseAreaIds());
        // The filtered request goes to the presenter, and the panel is then hidden.
        presenter.filterPickingDetails(queryParams);
        llSearch.setVisibility(View.GONE);
    }

    /** 详细/简洁 切换**/
    private void toggleDetailMode(View view) {
        // notifyDataSetChanged makes every visible row rebind in the new mode. The label then
        // shows "详细" while the adapter is collapsed and "简洁" otherwise.
        adapter.toggleCollapsed();
        adapter.notifyDataSetChanged();
        tvDetail.setText(adapter.isCollapsed() ? "详细" : "简洁");
    }

    /** 点击切换单位**/
    private void onUnitChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only clicks on the unit area of a row are handled; other child clicks do nothing.
        if (view.getId() == R.id.rl_unit) {
            /**获取物料对应的单位信息+填充对应的列表+设置默认选中+切换**/
            List<PickingDetail> pickingDetails = adapter.getData();
            List<UnitBean> unitBeans = ((PickingDetail) pickingDetails.get(position)).getMaterialUnit();
            // A null unit list shows a toast and opens no picker. An empty list is not caught
            // here.
            if (unitBeans == null) {
                ToastUtils.show("该物料没有设置单位关系");
                return;
            }
            // The names are taken after prepareUnits, and the picker's index is later used
            // directly on unitBeans, so the names must stay aligned with unitBeans position by
            // position.
            UnitUtils.prepareUnits(unitBeans);
            //获取单位名字
            List<String> unitNames = UnitUtils.getUnitNames(unitBeans);
            // For example, with units box, bag and piece and a selected unit whose muId matches
            // bag, the picker opens at 1. With no selected unit or no match it opens at 0.
            int selectedPosition = 0;
            UnitBean selectUnit = pickingDetails.get(position).getSelectedUnit();
            if (selectUnit != null) {
                // The selected unit's muId is turned into a string and compared with each unit's
                // getMuId through equals.
                String muId = StringUtils.valueOf(selectUnit.getMuId());
                for (int i = 0; i < unitBeans.size(); i++) {
                    if (muId.equals(unitBeans.get(i).getMuId())) {
                        selectedPosition = i;
                        break;
                    }
                }
            }
            hideSoftKeyboard();
            SinglePicker.showSingle(MaterialDetailActivity.this, "单位切换", selectedPosition, unitNames, (index) -> {
                applyUnitSelection(unitBeans, pickingDetails, position, adapter, index);
            });
        }
    }

    /**
     * Static, so every piece of state is passed in. It sets the tapped row's selected unit and
     * redraws only that row.
     */
    private static void applyUnitSelection(List<UnitBean> unitBeans, List<PickingDetail> pickingDetails, int position,
                                           BaseQuickAdapter adapter, int index) {
        UnitBean unitBean = unitBeans.get(index);
        pickingDetails.get(position).setSelectedUnit(unitBean);
        adapter.notifyItemChanged(position);
    }

    /**
     * 去盘点
     **/
    private void startMaterialCheck(String pickingId, String pickingCode, View view) {
        // With no details loaded, a toast is shown and the check page is not opened.
        if (presenter.getPickingDetails().isEmpty()) {
            ToastUtils.show("暂无领料记录...");
            return;
        }
        Intent intent = new Intent(this, MaterialCheckActivity.class);
        intent.putExtra("pickingId", pickingId);
        intent.putExtra("pickingName", pickingCode);
        // The presenter's current detail list goes along as an extra. Request code 100 is not
        // checked when the result comes back.
        intent.putExtra("pickingDetailList", presenter.getPickingDetails());
        startActivityForResult(intent, 100);
    }


    /**
     * Refresh reads the picking id from the intent again and reuses the last confirmed filter;
     * queryParams is null until the first confirm.
     */
    @Override
    public void onRefresh() {
        String pickingId = getIntent().getStringExtra("pickingId");
        presenter.loadPickingDetails(true, pickingId, queryParams);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_material_detail;
    }

    /**
     * The presenter's loading state is shown through the swipe-refresh spinner.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 110 triggers a reload, whatever the request code; other codes such as
        // RESULT_OK leave the list alone. The reload does not pass queryParams, unlike onRefresh.
        if (resultCode == 110) {
            String pickingId = getIntent().getStringExtra("pickingId");
            presenter.reloadPickingDetails(true, pickingId);
        }
    }

    @Override
    public void closePage() {
        // While the search panel is visible, back only hides it; the next back closes the page.
        if (llSearch.getVisibility() == View.VISIBLE) {
            llSearch.setVisibility(View.GONE);
        } else
            super.closePage();
    }

}
