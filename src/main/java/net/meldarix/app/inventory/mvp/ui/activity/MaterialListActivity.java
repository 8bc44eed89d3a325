/*
 * Runs a stock-taking screen for materials that switches between two panels: the inventory panel
 * (rlMaterial with the product list, submit and template buttons) and a selectable material list
 * inside srlRefresh. initData reads the warehouse and filter values from the intent, wires both
 * RecyclerViews and their clicks, and chooses between overwrite-template and save-template mode.
 * All data work goes to the injected presenter, which reports back through startRefresh,
 * stopRefresh, setConfirmText, setUpdateZero and resetState. Filter values and chosen batches come
 * back from other screens as EventBus events, so the activity stays registered from initData until
 * onDestroy.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.DaggerMaterialListComponent;
import net.meldarix.app.inventory.di.MaterialListModule;
import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.MaterialListContract;
import net.meldarix.app.inventory.mvp.presenter.MaterialListPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialDetailAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialListAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.utils.ArmsUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MaterialListActivity extends BaseActivity<MaterialListPresenter> implements  SwipeRefreshLayout.OnRefreshListener,MaterialListContract.View{

    @BindView(R.id.titleView)
    TitleView baseTitleView;
    @BindView(R.id.txv_select_all)
    TextView txvSelectAll;
    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.ll_operate_area)
    RelativeLayout llOperateArea;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.txv_add)
    TextView txvAdd;
    @BindView(R.id.ll_add)
    AutoLinearLayout llAdd;
    @BindView(R.id.txv_continue_add)
    TextView txvContinueAdd;
    @BindView(R.id.txv_submit)
    TextView txvSubmit;
    @BindView(R.id.ll_submit)
    AutoLinearLayout llSubmit;
    @BindView(R.id.rl_material)
    AutoLinearLayout rlMaterial;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.tv_surplus)
    TextView tvSurplus;
    @Inject
    MaterialListAdapter goodsAdapter;
    @Inject
    MaterialDetailAdapter productAdapter;
    /**
     * Set from the intent or from the warehouse picker; while it is null, openMaterialSearch does
     * nothing and the toolbar handlers open the warehouse list instead.
     */
    private WareHouseEntity warehouseEntity;
    /**
     * These filter fields start as "" but are overwritten in initData, where getStringExtra yields
     * null for a missing extra, and again by every INVENTORY_SEARCH event; they are passed
     * unchanged to loadMaterials and openMaterialSearch.
     */
    private String name = "";
    private String cid = "";
    private String wid = "";
    private String areaId = "";
    private String id = "";
    /**
     * Only an INVENTORY_SEARCH event ever sets this, so loads made before the first event send "".
     */
    private String barcode = "";


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerMaterialListComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .materialListModule(new MaterialListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registers before any screen is launched, so the INVENTORY_SEARCH and INVENTORY_LIST
        // subscribers below can receive posts from screens started later.
        EventBus.getDefault().register(this);
        warehouseEntity = (WareHouseEntity) getIntent().getSerializableExtra("selectWarehouseEntity");
        name = getIntent().getStringExtra("name");
        cid = getIntent().getStringExtra("cid");
        wid = getIntent().getStringExtra("wid");
        areaId = getIntent().getStringExtra("areaId");
        id = getIntent().getStringExtra("id");
        ArmsUtils.configRecyclerView(rvGoodsList, new LinearLayoutManager(this));
        ArmsUtils.configRecyclerView(rvProduct, new LinearLayoutManager(this));
        srlRefresh.setOnRefreshListener(this);
        // Each list gets its own inflated empty view because a View can have only one parent; the
        // list is passed as parent only for layout params, with attachToRoot false.
        View noDataView = LayoutInflater.from(this).inflate(R.layout.view_empty, rvGoodsList, false);
        TextView textView = (TextView) noDataView.findViewById(R.id.txvNoDataInfo);
        textView.setText("暂无数据...");//提示语
        goodsAdapter.setEmptyView(noDataView);
        rvGoodsList.setAdapter(goodsAdapter);
        noDataView = LayoutInflater.from(this).inflate(R.layout.view_empty, rvProduct, false);
        textView = (TextView) noDataView.findViewById(R.id.txvNoDataInfo);
        textView.setText("暂无数据...");//提示语
        productAdapter.setEmptyView(noDataView);
        rvProduct.setAdapter(productAdapter);

        goodsAdapter.setOnItemClickListener((adapter, view, position) -> onGoodsItemClick(adapter, view, position));
        // Paging calls loadMaterials, which passes false as the refresh flag; a pull-to-refresh
        // passes true instead.
        goodsAdapter.setOnLoadMoreListener(()->{
            loadMaterials();
        },rvGoodsList );
        txvSelectAll.setOnClickListener(this::onSelectAllClick);
        btnCommit.setOnClickListener(this::onCommitClick);
        productAdapter.setOnItemChildClickListener((adapter, view, position)->{
            onProductChildClick(adapter, view, position);
        });
        txvSubmit.setOnClickListener(this::onSubmitClick);
        btnCancel.setOnClickListener(this::onCancelClick);
        tvSurplus.setOnClickListener(this::onSurplusClick);
        // The screen always opens on the inventory panel, with the material list hidden until a
        // search event arrives.
        srlRefresh.setVisibility(View.GONE);
        rlMaterial.setVisibility(View.VISIBLE);
        // A non-empty id loads that inventory log, and the continue button overwrites the template
        // (mode 1). Without an id the continue button saves a new template (mode 0), and the add
        // area opens the search only while the product list is empty.
        if (!StringUtils.isEmpty(id)) {
            presenter.loadInventoryLog(id);
            llAdd.setOnClickListener(this::onAddFromScratchClick);
            txvContinueAdd.setText("覆盖模板");
            txvContinueAdd.setOnClickListener(this::onOverwriteTemplateClick);
        } else {
            llAdd.setOnClickListener(this::onAddEmptyClick);
            txvContinueAdd.setText("保存模板");
            txvContinueAdd.setOnClickListener(this::onSaveTemplateClick);
        }

    }

    private void onGoodsItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Selection state lives in the presenter, keyed by adapter position.
        presenter.toggleSelection(position);
    }

    private void loadMaterials() {
        presenter.loadMaterials(name, cid, wid, areaId, false,   barcode);
    }

    private void onSelectAllClick(View view) {
        presenter.selectAll();
    }

    private void onCommitClick(View view) {
        // The screen returns to the inventory panel and hides the toolbar image only when the
        // presenter accepts the current selection; otherwise the list stays on screen.
        if (presenter.validateSelection()) {
            srlRefresh.setVisibility(View.GONE);
            rlMaterial.setVisibility(View.VISIBLE);
            baseTitleView.setToobarTitle("物料盘库");
            baseTitleView.getToolbarRightImg().setVisibility(View.GONE);
        }

    }

    private void onProductChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // Passes the clicked child's view id so the presenter can tell which control inside the
        // row was pressed.
        presenter.onItemAction(position, this, view.getId());

    }

    private void onSubmitClick(View view) {
        // The checkbox state is sent as the flag whose meaning the onSurplusClick dialog explains.
        presenter.submitInventory(checkBox.isChecked());
    }

    private void onCancelClick(View view) {
        killMyself();
    }

    private void onSurplusClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MaterialListActivity.this);
        builder.setTitle("提示");
        builder.setMessage("该条目被勾选后，所有未选中的商品，库存统一变更为0操作日志及进销存统计中记录类型为批盘消耗。");
        builder.setPositiveButton("确定", (dialog, which) -> dialog.dismiss()).show();
    }

    private void onAddFromScratchClick(View view) {
        openWarehouseList();
    }

    private void onOverwriteTemplateClick(View view) {
        // Mode 1 here and mode 0 in onSaveTemplateClick are the only difference between the two
        // template actions; the button's current label is passed as the dialog text.
        presenter.showTemplateDialog(this, txvContinueAdd.getText().toString(), wid, 1, id, areaId, checkBox.isChecked());
    }

    private void onAddEmptyClick(View view) {
        if (productAdapter.getData().size() == 0) {
            openMaterialSearch(false);
        }
    }


    private void onSaveTemplateClick(View view) {
        presenter.showTemplateDialog(this, txvContinueAdd.getText().toString(), wid, 0, id, areaId, checkBox.isChecked());
    }

    @Override
    public void startRefresh() {
        srlRefresh.setRefreshing(true);
    }

    @Override
    public void stopRefresh() {
        srlRefresh.setRefreshing(false);
    }

    @Override
    public void setConfirmText(String s) {
        // When the commit text equals "确定", the select-all label shows the select-all wording; any
        // other text, including null, switches it to the inverse-selection wording. The button
        // always takes s.
        if ("确定".equals(s)) {
            txvSelectAll.setText("全部选择");
        } else {
            txvSelectAll.setText("反选");
        }
        btnCommit.setText(s);
    }

    @Override
    public void resetState() {
        finishPage();
    }

    @Override
    public void setUpdateZero(boolean selectAllChecked) {
        checkBox.setChecked(selectAllChecked);
    }

    @Override
    public void onRefresh() {
        presenter.loadMaterials(name, cid, wid, areaId, true,   barcode);
    }



    @Subscriber(mode = ThreadMode.MAIN, tag = "INVENTORY_LIST")
    public void onEventMainThread(ArrayList<MateriaBatch> goodArray) {
        // Batches chosen on another screen are handed to the presenter, which owns the list
        // contents.
        presenter.updateBatches(goodArray);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "INVENTORY_SEARCH")
    public void onEventMainThread(HashMap<String, String> searchMap) {
        // HashMap.get returns null for missing keys, so an event without a key clears that filter
        // to null rather than keeping its old value.
        name = searchMap.get("name");
        cid = searchMap.get("cid");
        wid = searchMap.get("wid");
        areaId = searchMap.get("areaId");
        id = searchMap.get("id");
        barcode = searchMap.get("barcode");
        // Boolean.parseBoolean is true only for "true", ignoring case, so any other or missing
        // value takes the save-template branch. Both branches show the material list and reload it
        // with refresh true. The true branch wires the overwrite action (mode 1); the other wires
        // the save action (mode 0).
        if (Boolean.parseBoolean(StringUtils.toText(searchMap.get("isTemplet")))) {
            srlRefresh.setVisibility(View.VISIBLE);
            rlMaterial.setVisibility(View.GONE);
            txvContinueAdd.setText("覆盖模板");
            llAdd.setOnClickListener(this::onNewAddClick);
            baseTitleView.setToobarTitle("物料列表");
            baseTitleView.getToolbarRightImg().setVisibility(View.VISIBLE);
            baseTitleView.getToolbarRightImg().setOnClickListener(this::onToolbarRightClick);
            txvContinueAdd.setOnClickListener(this::onOverwriteContinueClick);
            presenter.loadMaterials(name, cid, wid, areaId, true,  barcode);
        } else {
            srlRefresh.setVisibility(View.VISIBLE);
            rlMaterial.setVisibility(View.GONE);
            txvContinueAdd.setText("保存模板");
            llAdd.setOnClickListener(this::onAddClick);
            baseTitleView.setToobarTitle("物料列表");
            baseTitleView.getToolbarRightImg().setVisibility(View.VISIBLE);
            baseTitleView.getToolbarRightImg().setOnClickListener(this::onMenuRightClick);
            txvContinueAdd.setOnClickListener(this::onSaveContinueClick);
            presenter.loadMaterials(name, cid, wid, areaId, true,   barcode);
        }
    }

    private void onNewAddClick(View view) {
        // Switches to the material list and points the toolbar image at onTitleRightClick.
        srlRefresh.setVisibility(View.VISIBLE);
        rlMaterial.setVisibility(View.GONE);
        baseTitleView.setToobarTitle("物料列表");
        baseTitleView.getToolbarRightImg().setVisibility(View.VISIBLE);
        baseTitleView.getToolbarRightImg().setOnClickListener(this::onTitleRightClick);
    }

    private void onTitleRightClick(View view){
        // With a warehouse already known, the search opens in template mode. Otherwise the
        // warehouse picker opens first, and onActivityResult opens the search once a warehouse
        // comes back.
        if (warehouseEntity != null)
            openMaterialSearch(true);
        else
            openWarehouseList();
    }

    private void onToolbarRightClick(View view) {
        if (warehouseEntity != null)
            openMaterialSearch(true);
        else
            openWarehouseList();
    }

    private void onOverwriteContinueClick(View view) {
        presenter.showTemplateDialog(this, txvContinueAdd.getText().toString(), wid, 1, id, areaId, checkBox.isChecked());
    }

    private void onAddClick(View view) {
        // Starts the search in non-template mode, then switches this screen to the material list
        // so the list is showing when the user returns.
        openMaterialSearch(false);
        srlRefresh.setVisibility(View.VISIBLE);
        rlMaterial.setVisibility(View.GONE);
        baseTitleView.setToobarTitle("物料列表");
        baseTitleView.getToolbarRightImg().setVisibility(View.VISIBLE);
        baseTitleView.getToolbarRightImg().setOnClickListener(this::onMenuClick);
    }

    private void onMenuClick(View view) {
        if (warehouseEntity != null)
            openMaterialSearch(true);
        else
            openWarehouseList();
    }

    private void onMenuRightClick(View view) {
        if (warehouseEntity != null)
            openMaterialSearch(true);
        else
            openWarehouseList();
    }

    private void onSaveContinueClick(View view) {
        presenter.showTemplateDialog(this, txvContinueAdd.getText().toString(), wid, 0, id, areaId, checkBox.isChecked());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1003: 仓库选择页面返回
        if (requestCode == 1003 && resultCode == 1003 && data != null) {
            warehouseEntity = (WareHouseEntity) data.getSerializableExtra("wid");
            openMaterialSearch(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Unsubmitted selections trigger a confirm dialog. On confirm, 2 is posted to
        // MATERIAL_INVENTORY only when id is set. With nothing selected, 2 is posted
        // unconditionally and the screen closes.
        if (!presenter.getSelectedList().isEmpty()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("操作提示");
            builder.setMessage("当前操作数据即将丢弃，是否退出当前页面?");
            builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
            builder.setPositiveButton("确定", (dialog, which) -> {
                dialog.dismiss();
                if (StringUtils.isNotEmpty(id)) {
                    EventBus.getDefault().post(2, "MATERIAL_INVENTORY");
                }
                finish();
            }).show();
        } else {
            EventBus.getDefault().post(2, "MATERIAL_INVENTORY");
            killMyself();
        }
    }

    @Override
    protected void onDestroy() {
        // Posts the kill event while still registered, then unregisters before super.onDestroy.
        EventBus.getDefault().post("KILL_EVENT", "CHECK_INVENTORY_TASK");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_material_list;
    }


    private void openWarehouseList() {
        Intent intent = new Intent(this, WarehouseListActivity.class);
        intent.putExtra("operateType", 1);
        intent.putExtra("otype", 2);
        intent.putExtra("showType",false);
        // Uses request code 1003, the same code onActivityResult checks.
        this.startActivityForResult(intent, 1003);
    }

    /**
     * Does nothing while warehouseEntity is null. It forwards the current filters and the template
     * flag under the same keys the INVENTORY_SEARCH handler reads back.
     */
    public void openMaterialSearch(boolean isTemplet) {
        if (warehouseEntity != null) {
            Intent intent = new Intent(this, AddMaterialSearchActivity.class);
            intent.putExtra("selectWarehouseEntity", warehouseEntity);
            intent.putExtra("searchType", "2,3,4");
            intent.putExtra("name", name);
            intent.putExtra("cid", cid);
            intent.putExtra("wid", wid);
            intent.putExtra("barcode", barcode);
            intent.putExtra("isTemplet", isTemplet);
            intent.putExtra("areaId", areaId);
            intent.putExtra("id", id);
            launchActivity(intent);
        }
    }
}
