/*
 * Builds a filter screen for material searches. initData reads the current filter values and a
 * searchType string from the launching intent and wires three lists to adapters. applySearchType
 * then shows only the sections whose digit appears in searchType and asks the presenter to load
 * the visible lists. Material type rows are single-select, warehouse rows toggle independently,
 * and the selection flags live on the adapters' data items. Reset hands clearing to the presenter
 * and empties the two text fields; confirm gathers the form and the presenter's selections into a
 * string map, posts it on the EventBus under tag INVENTORY_SEARCH and closes the screen.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.AddMaterialSearchComponentImpl;
import net.meldarix.app.inventory.di.CategoryListModule;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.AddMaterialSearchContract;
import net.meldarix.app.inventory.mvp.presenter.AddMaterialSearchPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.AreaCategoryAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.CategoryAreaAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.utils.ArmsUtils;

import org.simple.eventbus.EventBus;

public class AddMaterialSearchActivity extends BaseActivity<AddMaterialSearchPresenter> implements AddMaterialSearchContract.AddMaterialSearchView{

    /**
     * 选择的仓库
     */
    private WareHouseEntity selectedWarehouse;
    /**
     * cid, name, type, barcode and areaId hold the values passed in to prefill the form. initData
     * overwrites these defaults with intent extras, which are null when an extra is absent, so a
     * default such as "-1" only lasts until then.
     */
    private String cid = "";
    private String name = "";
    private String type = "-1";//物料类型
    private String barcode = "";
    //仓库区域
    private String areaId = "";
    //包含的数字"1"~"4"决定显示哪些搜索项
    private String searchType;
    @BindView(R.id.view_material)
    View viewMaterial;
    @BindView(R.id.txv_material_list_title)
    TextView txvMaterialListTitle;
    @BindView(R.id.ll_material)
    AutoLinearLayout llMaterial;
    @BindView(R.id.rv_warehouse)
    RecyclerView rvWarehouse;
    @BindView(R.id.rv_classification)
    RecyclerView rvClassification;
    @BindView(R.id.filter_canel)
    TextView filterCanel;
    @BindView(R.id.filter_confrim)
    TextView filterConfrim;
    @BindView(R.id.ll_foot)
    AutoLinearLayout llFoot;
    @BindView(R.id.et_material_name)
    EditText etMaterialName;
    @BindView(R.id.txv_warehouse)
    TextView txvWarehouse;
    @BindView(R.id.et_barcode)
    EditText etBarcode;
    @BindView(R.id.tv_material_type)
    TextView tvMaterialType;
    @BindView(R.id.rv_material_type)
    RecyclerView rvMaterialType;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.view_material_type)
    View viewMaterialType;
    @BindView(R.id.view_warehouse)
    View viewWarehouse;
    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.txv_name)
    TextView txvName;
    @BindView(R.id.tv_barcode)
    TextView tvBarcode;
    @BindView(R.id.ll_barcode)
    AutoLinearLayout llBarcode;
    @BindView(R.id.view_barcode)
    View viewBarcode;

    /**
     * The three adapters are not assigned anywhere in this class, yet initData calls methods on
     * them, so they must be non-null before initData runs.
     */
    CategoryAreaAdapter classificationAdapter;
    AreaCategoryAdapter materialTypeAdapter;
    AreaCategoryAdapter warehouseAdapter;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_add_material_search;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the dependency component from the app component and a module that receives this
        // activity as the view, then injects this activity.
        AddMaterialSearchComponentImpl.builder()
                .appComponent(appComponent)
                .addMaterialSearchModule(new CategoryListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle state) {
        // Every extra is read with getStringExtra, so any missing one becomes null; searchType is
        // later used with contains and so must be present in the intent.
        cid = getIntent().getStringExtra("cid");
        name = getIntent().getStringExtra("name");
        type = getIntent().getStringExtra("type");
        barcode = getIntent().getStringExtra("barcode");
        areaId = getIntent().getStringExtra("areaId");
        searchType = getIntent().getStringExtra("searchType");
        // 仓库
        ArmsUtils.configRecyclerView(rvWarehouse, new GridLayoutManager(this, 3));
        // 分类
        ArmsUtils.configRecyclerView(rvClassification, new LinearLayoutManager(this));
        // 物料类型
        ArmsUtils.configRecyclerView(rvMaterialType, new GridLayoutManager(this, 4));

        rvWarehouse.setAdapter(warehouseAdapter);
        rvClassification.setAdapter(classificationAdapter);
        rvMaterialType.setAdapter(materialTypeAdapter);
        // Material type picks are exclusive while warehouse picks toggle, so selectMaterialType
        // refreshes the whole list and toggleWarehouse only the tapped row.
        materialTypeAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> selectMaterialType(baseQuickAdapter, view, position));
        warehouseAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> toggleWarehouse(baseQuickAdapter, view, position));
        // Called after the lists and adapters are set up; it decides which sections stay visible
        // and starts presenter loads only for those.
        applySearchType();
        // 重置
        filterCanel.setOnClickListener(this::onResetClick);
        // 确定
        filterConfrim.setOnClickListener(this::onConfirmClick);

    }

    private void selectMaterialType(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Clears the select flag on every item, then sets it on the tapped one, so exactly one
        // type is selected afterwards. For example, tapping position 2 while 0 was selected leaves
        // only 2 set, and notifyDataSetChanged is needed because two rows change.
        List<WareHouseEntity.AreaBean> goodsList = baseQuickAdapter.getData();
        for (WareHouseEntity.AreaBean goods : goodsList) {
            if (goods.isSelect()) {
                goods.setSelect(false);
            }
        }
        goodsList.get(position).setSelect(true);
        materialTypeAdapter.notifyDataSetChanged();
    }

    private void toggleWarehouse(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Flips only the tapped item's flag, so any number of warehouse areas can be selected at
        // once, and redraws just that row.
        List<WareHouseEntity.AreaBean> warehouseList = baseQuickAdapter.getData();
        if (warehouseList.get(position).isSelect()) {//该位置的数据被选中了，再次点击置为一般状态
            warehouseList.get(position).setSelect(false);
        } else {
            warehouseList.get(position).setSelect(true);
        }

        warehouseAdapter.notifyItemChanged(position);
    }

    private void onResetClick(View view) {
        // 重置
        mPresenter.clearSelection();
        etMaterialName.setText("");
        etBarcode.setText("");
    }

    private void onConfirmClick(View view) {
        // 传递物料名称、类型 、所属仓库wh、分类
        String wid = selectedWarehouse != null ? selectedWarehouse.getId() : "";
        HashMap<String, String> goodSearch = new HashMap<>(10);
        // Values are read from the live form and the presenter at confirm time, not from the
        // prefilled fields, so edits made on this screen are what gets sent.
        goodSearch.put("name", etMaterialName.getText().toString());
        goodSearch.put("areaId", mPresenter.getCheckedAreaIds());
        goodSearch.put("wid", wid);
        goodSearch.put("cid", mPresenter.getSelectedAreaIds());
        goodSearch.put("barcode", etBarcode.getText().toString());
        goodSearch.put("type", mPresenter.getSelectedStatus());
        // id is copied through from the launching intent unchanged and is null if that extra was
        // absent.
        goodSearch.put("id", getIntent().getStringExtra("id"));
        //传值判断物料模板（true）还是入库（false）
        goodSearch.put("isTemplet",String.valueOf(getIntent().getBooleanExtra("isTemplet",false))) ;
        // Subscribers on tag INVENTORY_SEARCH receive the whole map before this screen closes.
        EventBus.getDefault().post(goodSearch, "INVENTORY_SEARCH");
        killMyself();
    }

    /**
     * 判定打开那个搜索
     */
    private void applySearchType() {
        // 物料名称
        if (!StringUtils.isEmpty(name)) {
            // The name is prefilled in every mode; only the barcode row depends on digit "4".
            etMaterialName.setText(name);
        }
        //名称搜索加条码
        if (searchType.contains("4") ){
            // The checks use contains, so digit order does not matter. For example, searchType
            // "1234" shows every section, while "13" shows material type and warehouse and hides
            // barcode and category.
            llBarcode.setVisibility(View.VISIBLE);
            viewBarcode.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(barcode)) {
                etBarcode.setText(barcode);
            }
        }else {
            // Without the barcode row, the name field's hint is changed to ask only for a material
            // name.
            llBarcode.setVisibility(View.GONE);
            viewBarcode.setVisibility(View.GONE);
            //修改变为物料名称
            etMaterialName.setHint("请输入物料名称");
        }
        // 物料类型
        if (searchType.contains("1")) {
            // The presenter receives the passed-in type, which is null when that extra was absent.
            mPresenter.initStatusList(type);
        } else {
            tvMaterialType.setVisibility(View.GONE);
            rvMaterialType.setVisibility(View.GONE);
            viewMaterialType.setVisibility(View.GONE);
        }
        // 仓库
        if (searchType.contains("3")) {
            //初始化所选仓库
            selectedWarehouse = (WareHouseEntity) getIntent().getSerializableExtra("selectWarehouseEntity");
            // selectedWarehouse is null if the extra is missing; the presenter gets it together
            // with the preselected areaId.
            mPresenter.loadAreas(selectedWarehouse, areaId);
        } else {
            txvWarehouse.setVisibility(View.GONE);
            rvWarehouse.setVisibility(View.GONE);
            viewWarehouse.setVisibility(View.GONE);

        }
        // 商品分类
        if (searchType.contains("2")) {
            // Categories are loaded with the passed-in cid; when the section is hidden, no load is
            // started.
            mPresenter.loadCategories(cid);
        } else {
            tvClass.setVisibility(View.GONE);
            rvClassification.setVisibility(View.GONE);
        }
    }

}
