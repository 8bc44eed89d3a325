/*
 * Screen for creating or editing a processing BOM, built from two panels that share one title bar.
 * The form panel (rlMaterial) shows the output material, the in-warehouse, the negative-stock
 * checkbox and the component product list. The material panel (llMaterialList) shows a paged,
 * pull-to-refresh material list with a person/area filter. Click handlers pass work to the
 * presenter, which loads data and reports back through the view-contract callbacks further down.
 * Every loadMaterials call carries the current filter and mode, so refresh, load-more and mode
 * switches all query with the same state.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.DaggerNewBomComponent;
import net.meldarix.app.inventory.di.NewBomModule;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.NewBomContract;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomEntity;
import net.meldarix.app.inventory.mvp.presenter.NewBomPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.AreaCategoryAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.BomDetailProcessAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialSelectAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.utils.ArmsUtils;

public class NewBomActivity extends BaseActivity<NewBomPresenter> implements SwipeRefreshLayout.OnRefreshListener, NewBomContract.NewBomView {

    @BindView(R.id.titleView)
    BaseTitleView baseTitleView;
    @BindView(R.id.filter_people)
    EditText     filterPeople;
    @BindView(R.id.rv_material_type)
    RecyclerView rvMaterialType;
    @BindView(R.id.filter_canel)
    TextView     filterCanel;
    @BindView(R.id.filter_confrim)
    TextView     filterConfrim;
    @BindView(R.id.ll_foot)
    AutoLinearLayout llFoot;
    @BindView(R.id.ll_search)
    AutoRelativeLayout llSearch;
    @BindView(R.id.txv_select_all)
    TextView     txvSelectAll;
    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;
    @BindView(R.id.btn_cancel)
    Button       btnCancel;
    @BindView(R.id.btn_commit)
    Button       btnCommit;
    @BindView(R.id.ll_operate_area)
    AutoRelativeLayout llOperateArea;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.ll_material_list)
    AutoLinearLayout llMaterialList;

    @BindView(R.id.txv_out_house)
    TextView           txvOutHouse;
    @BindView(R.id.ll_out_warehouse)
    AutoLinearLayout   llOutWarehouse;
    @BindView(R.id.tv_material)
    TextView           tvMaterial;
    @BindView(R.id.ll_material)
    AutoLinearLayout   llMaterial;
    @BindView(R.id.txv_in_house)
    TextView           txvInHouse;
    @BindView(R.id.ll_in_warehouse)
    AutoLinearLayout   llInWarehouse;
    @BindView(R.id.check_box)
    CheckBox           checkBox;
    @BindView(R.id.ll_other)
    AutoLinearLayout   llOther;
    @BindView(R.id.ll_content)
    AutoLinearLayout   llContent;
    @BindView(R.id.tv_material_size)
    TextView           tvMaterialSize;
    @BindView(R.id.rv_product)
    RecyclerView       rvProduct;
    @BindView(R.id.txv_add)
    TextView           txvAdd;
    @BindView(R.id.ll_add)
    AutoLinearLayout   llAdd;
    @BindView(R.id.txv_submit)
    TextView           txvSubmit;
    @BindView(R.id.ll_submit)
    AutoRelativeLayout llSubmit;
    @BindView(R.id.rl_material)
    AutoLinearLayout   rlMaterial;

    /**
     * Last confirmed filter; refresh, load-more and mode switches reuse it. selectedAreaIds is
     * comma-terminated, e.g. "3,7,", or empty when no area is chosen.
     */
    private String         personFilter      = "";
    private StringBuilder  selectedAreaIds   = new StringBuilder("");
    /**
     * "1" pairs with the adapter's single-select mode (onMaterialClick) and "2" with check mode
     * (onAddClick); each mode change reloads the list.
     */
    private String         mode              = "1";
    //新建进来，修改进来
    private int            operateType       = 1;
    /**
     * None of the three adapters is created in this class; they must be set before initData runs,
     * because its init methods call into them at once.
     */
    MaterialSelectAdapter  goodsAdapter;
    AreaCategoryAdapter    areaAdapter;
    BomDetailProcessAdapter productAdapter;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // inject(this) fills this activity's injected members; mPresenter must be usable before
        // initData, since every handler goes through it.
        DaggerNewBomComponent.builder()
                .appComponent(appComponent)
                .newBomModule(new NewBomModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_new_bom;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Views and adapters are wired before initIntentData, which may overwrite the title and
        // form fields in edit mode; the first page then loads.
        initProductView();
        initMaterialView();
        initIntentData();
        // true asks for a fresh first page; loadMoreGoods passes false to fetch the next page.
        mPresenter.loadMaterials(personFilter, selectedAreaIds.toString(), true, mode);
    }



    private void onBackClick(View view) {
        killMyself();
    }

    public void initProductView() {
        // Back finishes the activity here; switchPanel later replaces this handler with one suited
        // to the visible panel.
        baseTitleView.setBackOnClick(this::onBackClick);
        ArmsUtils.configRecyclerView(rvProduct, new LinearLayoutManager(this));
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, rvProduct, false);
        TextView txvNoDataInfo = emptyView.findViewById(R.id.txvNoDataInfo);
        txvNoDataInfo.setText("点击左下方按钮进行添加");
        productAdapter.setEmptyView(emptyView);
        rvProduct.setAdapter(productAdapter);

        llAdd.setOnClickListener(this::onAddClick);
        llMaterial.setOnClickListener(this::onMaterialClick);
        productAdapter.setOnItemChildClickListener(this::onProductItemClick);
        llInWarehouse.setOnClickListener(this::onInWarehouseClick);
        txvSubmit.setOnClickListener(this::onSubmitClick);
        
    }

    private void onAddClick(View view){
        // Adding components is gated by the presenter's checkOutputMaterial; when it returns
        // false, nothing changes.
        if(mPresenter.checkOutputMaterial()){
            // The list currently holds output-material results, so it is reloaded in mode "2"
            // before check mode is shown.
            if("1".equals(mode)){
                mode = "2";
                mPresenter.loadMaterials(personFilter,selectedAreaIds.toString(),true,mode);
            }
            switchPanel("2");
            txvSelectAll.setVisibility(View.VISIBLE);
            goodsAdapter.enableCheckMode();
            goodsAdapter.notifyDataSetChanged();
            // The same goodsAdapter serves both modes, so its item listener is replaced on every
            // switch.
            goodsAdapter.setOnItemClickListener(this::onAreaItemClick);
        }
        
    }

    private void onAreaItemClick(BaseQuickAdapter adapter, View view, int position){
        // The mode argument tells the presenter whether the row toggles a check or picks the
        // output material.
        mPresenter.onMaterialAction(position,mode);
    }

    private void onMaterialClick(View view){
        // Reverse of onAddClick: reload in mode "1", then show the list without the operate area
        // (panel "3").
        if("2".equals(mode)){
            mode = "1";
            mPresenter.loadMaterials(personFilter,selectedAreaIds.toString(),true,mode);
        }
        
        switchPanel("3");
        txvSelectAll.setVisibility(View.GONE);
        goodsAdapter.disableCheckMode();
        goodsAdapter.notifyDataSetChanged();
        goodsAdapter.setOnItemClickListener(this::onMaterialItemClick);
    }

    private void onMaterialItemClick(BaseQuickAdapter adapter, View view, int position){
        mPresenter.onMaterialAction(position,mode);
    }
    
    private void onProductItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Child-view clicks in product rows go to the presenter together with the clicked view and
        // row position.
        mPresenter.onWarehouseClick(this,view,position);
    }
    
    private void onInWarehouseClick(View view){
        // The chosen warehouse comes back through setWarehouseName.
        mPresenter.loadWares(this);
    }
    
    private void onSubmitClick(View view){
        // operateType lets the presenter tell a create from an edit of the entity passed in
        // setProcessBom.
        mPresenter.saveBom(checkBox.isChecked(),operateType);
    }

    public void initMaterialView() {
        // Area filter chips in a 3-column grid; initAreaFilter fills areaAdapter.
        ArmsUtils.configRecyclerView(rvMaterialType, new GridLayoutManager(this, 3));
        rvMaterialType.setAdapter(areaAdapter);
        mPresenter.initAreaFilter();

        ArmsUtils.configRecyclerView(rvGoodsList, new LinearLayoutManager(this));
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, rvGoodsList, false);
        TextView txvNoDataInfo = emptyView.findViewById(R.id.txvNoDataInfo);
        txvNoDataInfo.setText("暂无数据...");
        goodsAdapter.setEmptyView(emptyView);
        rvGoodsList.setAdapter(goodsAdapter);
        // Reaching the end of rvGoodsList calls loadMoreGoods, which appends a page with the
        // current filter and mode.
        goodsAdapter.setOnLoadMoreListener(this::loadMoreGoods, rvGoodsList);
        srlRefresh.setColorSchemeColors(getResources().getColor(R.color.color_1B88EE));


        // This activity handles swipe refresh; onRefresh reloads the first page.
        srlRefresh.setOnRefreshListener(this);
        txvSelectAll.setOnClickListener(this::onSelectAllClick);
        filterConfrim.setOnClickListener(this::onFilterConfirmClick);
        filterCanel.setOnClickListener(this::onFilterCancelClick);
        btnCancel.setOnClickListener(this::onCancelClick);
        btnCommit.setOnClickListener(this::onCommitClick);
    }
    
    private void loadMoreGoods(){
        mPresenter.loadMaterials(personFilter,selectedAreaIds.toString(),false,mode);
    }
    
    private void onSelectAllClick(View view){
        mPresenter.toggleSelectAll();
    }

    private void onFilterConfirmClick(View view){
        // The builder is replaced before appending so earlier selections don't accumulate; with
        // areas 3 and 7 selected the ids become "3,7,".
        personFilter = StringUtils.nullToEmpty(filterPeople.getText().toString()); 
        List<WareHouseEntity.AreaBean> list = areaAdapter.getData();
        selectedAreaIds = new StringBuilder("");
        for (WareHouseEntity.AreaBean bean:list){
            if(bean.isSelect()){
                selectedAreaIds.append(bean.getId()).append(",");
            }
        }
        mPresenter.loadMaterials(personFilter,selectedAreaIds.toString(),true,mode);
        llSearch.setVisibility(View.GONE);
    }

    private void onFilterCancelClick(View view){
        // Clears the filter state and inputs only; no reload happens, so the list keeps its
        // results until the next load.
        personFilter = "";
        selectedAreaIds = new StringBuilder("");
        filterPeople.setText("");
        mPresenter.clearAreaSelection();
    } 
    
    private void onCancelClick(View view){
        switchPanel("1");
    }
    
    private void onCommitClick(View view) {
        // The presenter applies the checked rows before the form panel returns.
        mPresenter.updateSelectedList();
        switchPanel("1");
    }
    
    
    /**
     * "1" shows the form; any other value shows the material list, with "2" adding the operate
     * area (select-all, cancel, commit) and "3" hiding it. Each branch resets title, back handler
     * and right-side controls, because the title view is shared.
     */
    public void switchPanel(String panelType) {
        if ("1".equals(panelType)) {
            llMaterialList.setVisibility(View.GONE);
            rlMaterial.setVisibility(View.VISIBLE);
            baseTitleView.setTitleText(operateType == 1 ? "新建加工BOM单" : "修改加工BOM单");

            // On the form panel, back finishes the activity.
            baseTitleView.setBackOnClick(this::loadMoreGoodsBack);

            baseTitleView.isShowRightText(false);

            baseTitleView.setRightImage(false, 0);
            baseTitleView.setRightImageOnClick(NewBomActivity::onPanelRightImageClick);
        } else {
            llMaterialList.setVisibility(View.VISIBLE);
            if("2".equals(panelType)){
                llOperateArea.setVisibility(View.VISIBLE);
            }else{
                llOperateArea.setVisibility(View.GONE);
            }

            rlMaterial.setVisibility(View.GONE);

            baseTitleView.setRightText(getString(R.string.good_filter));
            baseTitleView.setTitleText("物料列表");

            baseTitleView.isShowRightText(true);
            baseTitleView.setRightImage(true, R.mipmap.ic_white_row_top);
            // On the list panel, the right image opens or closes the filter panel and back returns
            // to the form.
            baseTitleView.setRightImageOnClick(this::toggleSearchPanel);
            baseTitleView.setBackOnClick(this::onListBackClick);
        }
    }

    private static void onPanelRightImageClick(View view) {
    }

    private void loadMoreGoodsBack(View view) {
        killMyself();
    }


    private static void onListBackRightImageClick(View view) {
    }

    private void toggleSearchPanel(View view) {
        if (llSearch.getVisibility() == View.VISIBLE) {
            llSearch.setVisibility(View.GONE);
        } else {
            llSearch.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Returns to the form panel, resetting the title bar the same way switchPanel("1") does.
     */
    private void onListBackClick(View view) {
        llMaterialList.setVisibility(View.GONE);
        rlMaterial.setVisibility(View.VISIBLE);

        baseTitleView.isShowRightText(false);

        baseTitleView.setBackOnClick(this::onBackFromMaterialClick);
        baseTitleView.setTitleText(operateType == 1 ? "新建加工BOM单" : "修改加工BOM单");

        baseTitleView.setRightImage(false, 0);
        baseTitleView.setRightImageOnClick(NewBomActivity::onListBackRightImageClick);
    }
    

    private void onBackFromMaterialClick(View view) {
        killMyself();
    }

    public void initIntentData() {
        // The serializable extra "ProcessBomEntity" decides the mode: absent means create, present
        // means edit with fields pre-filled.
        ProcessBomEntity entity = (ProcessBomEntity) getIntent().getSerializableExtra("ProcessBomEntity");
        if (entity == null) {
            operateType = 1;
        } else {
            operateType = 2;
            baseTitleView.setTitleText("修改加工BOM单");
            // Type "0" shows the first label; any other value, including null, shows the second.
            txvOutHouse.setText("0".equals(entity.getType())? "手动" : "自动");
            tvMaterial.setText(entity.getMaterial());
            String house = StringUtils.nullToEmpty(entity.getWarehouse());
            String area = StringUtils.nullToEmpty(entity.getWarehouseArea());
            // Null parts become empty, so house "A" with a null area shows "A-".
            txvInHouse.setText(String.format("%s-%s",house,area));
            checkBox.setChecked("1".equals(entity.getIsNegative()) ? true : false);
            // The presenter keeps the entity so that saveBom updates it.
            mPresenter.setProcessBom(entity);
        }
    }
    

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void showLoading() {
        // The swipe-refresh spinner doubles as the loading indicator.
        srlRefresh.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        srlRefresh.setRefreshing(false);
    }

    @Override
    public void setConfirmText(String select) {
        // Only the exact text "确定" selects the first select-all label; the commit button shows the
        // presenter's text either way.
        if(!"确定".equals(select)){
            txvSelectAll.setText("反选");
        }else{
            txvSelectAll.setText("全部选择");
        }
        btnCommit.setText(select);
    }

    @Override
    public void onRefresh() {
        mPresenter.loadMaterials(personFilter,selectedAreaIds.toString(),true,mode);
    }

    @Override
    public void setSelectedCount(String count) {
        // The presenter's count is placed into the heading, e.g. "3".
        tvMaterialSize.setText(String.format("原料物料组成（%s种）",count));
    }

    @Override
    public void setOutputMaterialName(String name) {
        // Choosing an output material returns to the form panel before the name is shown.
        switchPanel("1");
        tvMaterial.setText(name);
    }

    @Override
    public void setWarehouseName(String name) {
        txvInHouse.setText(name);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The filter panel is checked first: back cancels the filter and hides it; otherwise an
        // open list returns to the form. Only when neither applies does the default back behaviour
        // run.
        if (keyCode == KeyEvent.KEYCODE_BACK && llSearch.getVisibility() == View.VISIBLE) {
            filterCanel.performClick();
            llSearch.setVisibility(View.GONE);
            return true;
        }else if (keyCode == KeyEvent.KEYCODE_BACK && llMaterialList.getVisibility() == View.VISIBLE) {
            switchPanel("1");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
