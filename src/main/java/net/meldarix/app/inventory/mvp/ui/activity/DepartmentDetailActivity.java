/*
 * Hub screen for one department, with five operation buttons, a goods/material title toggle, and
 * scan and search icons, all handled by onViewClicked. searchMode decides which search screen the
 * search icon opens and which stored filters it prefills. Two event-bus subscribers, tagged
 * GOODS_SEARCH and INVENTORY_SEARCH, receive filter maps. They copy the values into this
 * Activity's fields and ask the presenter for the matching list, so the next search opens
 * prefilled with the filters used last. Picking, inventory and back-library launch their
 * Activities, while template and consume do nothing.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.activity.ScanActivity;
import net.meldarix.app.inventory.component.DaggerDepartmentDetailComponent;
import net.meldarix.app.inventory.di.DepartmentDetailModule;
import net.meldarix.app.inventory.mvp.contract.DepartmentDetailContract;
import net.meldarix.app.inventory.mvp.presenter.DepartmentDetailPresenter;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.base.BaseActivity;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 部门详情页面
 */
public class DepartmentDetailActivity extends BaseActivity<DepartmentDetailPresenter> implements DepartmentDetailContract.View {

    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_operate_picking)
    TextView tvOperatePicking;
    @BindView(R.id.tv_operate_inventory)
    TextView tvOperateInventory;
    @BindView(R.id.tv_operate_consume)
    TextView tvOperateConsume;
    @BindView(R.id.tv_operate_back_library)
    TextView tvOperateBackLibrary;
    @BindView(R.id.tv_operate_template)
    TextView tvOperateTemplate;
    @BindView(R.id.tv_good_title)
    TextView tvGoodTitle;
    @BindView(R.id.tv_material_title)
    TextView tvMaterialTitle;
    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.ll_good_list_title)
    RelativeLayout llGoodListTitle;
    @BindView(R.id.recycler_department)
    RecyclerView recyclerDepartment;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerDepartmentDetailComponent.builder()
                .initialize(appComponent)
                .departmentDetailModule(new DepartmentDetailModule(this))
                .build()
                .inject(this);
    }

    /**
     * 物料列表查询的类别
     */
    private int searchMode;

    /**
     * Filter state for the two searches, seeded here and overwritten by the subscribers.
     * searchMode starts at 0, so the search icon opens goods search until the material title is
     * tapped.
     */
    private String materialCid = "";
    private String materialName = "";
    private String materialType = "-1";
    private String goodsType = "-1";
    private String materialBarcode = "";
    private String goodsBarcode = "";
    private String departmentId = "";
    private String goodsName = "";
    private String secBarCode = "";

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_department_detail;
    }

    /**
     * Does nothing. All behaviour here starts from clicks and bus events.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    /**
     * One handler serves all nine bound ids, and the binding class installs it on each view. An id
     * with no case falls through the switch with no effect.
     */
    @OnClick({R.id.tv_operate_back_library, R.id.tv_operate_template, R.id.tv_operate_consume, R.id.tv_operate_inventory, R.id.tv_operate_picking, R.id.iv_scan, R.id.iv_search, R.id.tv_good_title, R.id.tv_material_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_operate_picking:
                launchActivity(DepartmentPickingActivity.class);
                break;
            case R.id.tv_operate_inventory:
                launchActivity(DepartmentInventoryActivity.class);
                break;
            case R.id.tv_operate_back_library:
                launchActivity(DepartmentBackLibraryActivity.class);
                break;
            case R.id.iv_scan:
                // Opens ScanActivity with type -1 under request code 1001. The material title
                // hides this icon and the goods title shows it again.
                Intent intent = new Intent(this, ScanActivity.class);
                intent.putExtra("type", -1);
                startActivityForResult(intent, 1001);
                break;
            case R.id.iv_search:
                // Goods search is prefilled with the last goods filters and searchType "1".
                // Material search gets the material filters and searchType "1,2,4". Example: after
                // a GOODS_SEARCH event with type "3", the next tap in goods mode sends type "3"
                // instead of "-1".
                if (searchMode == 0) {
                    Intent goodsSearchIntent = new Intent(this, GoodsSearchActivity.class);
                    goodsSearchIntent.putExtra("goodsName", goodsName);
                    goodsSearchIntent.putExtra("secBarCode", secBarCode);
                    goodsSearchIntent.putExtra("type", goodsType);
                    goodsSearchIntent.putExtra("barcode", goodsBarcode);
                    goodsSearchIntent.putExtra("searchType", "1");
                    launchActivity(goodsSearchIntent);
                } else {
                    Intent materialSearchIntent = new Intent(this, AddMaterialSearchActivity.class);
                    materialSearchIntent.putExtra("name", materialName);
                    materialSearchIntent.putExtra("cid", materialCid);
                    materialSearchIntent.putExtra("type", materialType);
                    materialSearchIntent.putExtra("barcode", materialBarcode);
                    materialSearchIntent.putExtra("searchType", "1,2,4");
                    launchActivity(materialSearchIntent);
                }
                break;
            // The two title cases mirror each other. The chosen title gets white text on the
            // yellow background and the other gets dark text on gray. searchMode and the scan
            // icon's visibility follow the choice.
            case R.id.tv_good_title:
                searchMode = 0;
                ivScan.setVisibility(View.VISIBLE);
                tvGoodTitle.setTextColor(getResources().getColor(R.color.white));
                tvGoodTitle.setBackground(getResources().getDrawable(R.drawable.bg_fillet_yellow));
                tvMaterialTitle.setTextColor(getResources().getColor(R.color.color_3B424C));
                tvMaterialTitle.setBackground(getResources().getDrawable(R.drawable.bg_fillet_gray));
                break;
            case R.id.tv_material_title:
                searchMode = 1;
                ivScan.setVisibility(View.GONE);
                tvGoodTitle.setTextColor(getResources().getColor(R.color.color_3B424C));
                tvGoodTitle.setBackground(getResources().getDrawable(R.drawable.bg_fillet_gray));

                tvMaterialTitle.setTextColor(getResources().getColor(R.color.white));
                tvMaterialTitle.setBackground(getResources().getDrawable(R.drawable.bg_fillet_yellow));
                break;
            case R.id.tv_operate_template:
                break;
            case R.id.tv_operate_consume:
                break;
        }
    }

    /**
     * Runs on the main thread for events tagged INVENTORY_SEARCH. A key missing from the map sets
     * its field to null, and that null is sent in this request and also prefilled into the next
     * material search.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "INVENTORY_SEARCH")
    public void onMaterialThread(HashMap<String, String> message) {
        materialName = message.get("name");
        materialCid = message.get("cid");
        materialType = message.get("type");
        materialBarcode = message.get("barcode");

        // 物料查询
        presenter.requestMaterialList(true,departmentId, materialCid, materialName, materialType, materialBarcode);
    }

    /**
     * Follows the same pattern for GOODS_SEARCH, but the map keys differ (goodsName and secBarCode
     * rather than name and cid). requestGoodsList takes type, name, secBarCode and barcode in that
     * order.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "GOODS_SEARCH")
    public void onGoodsThread(HashMap<String, String> message) {
        goodsName = message.get("goodsName");
        goodsBarcode = message.get("barcode");
        secBarCode = message.get("secBarCode");
        goodsType = message.get("type");
        // 商品查询

        presenter.requestGoodsList(true,departmentId, goodsType, goodsName, secBarCode, goodsBarcode);
    }
}
