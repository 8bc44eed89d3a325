/*
 * Shows the stock batches of one material, chosen by the ids passed in the intent, so the user can
 * enter a count for each batch. initData reads the ids, the material name, the unit choices and
 * any batches counted earlier, seeds the adapter and asks the presenter to load the batches.
 * Confirm collects every batch that has a count and posts that list on the default EventBus under
 * the tag "INVENTORY_LIST", then closes. Cancel and the title's back action close without posting
 * anything.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zhy.autolayout.AutoLinearLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.InventoryMaterialStorageComponentImpl;
import net.meldarix.app.inventory.di.InventoryMaterialStorageModule;
import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.contract.InventoryMaterialStorageContract;
import net.meldarix.app.inventory.mvp.presenter.InventoryMaterialStoragePresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialBatchAdapter;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.utils.ArmsUtils;

import org.simple.eventbus.EventBus;

/**
 * 盘点原料仓库
 */
public class InventoryMaterialStorageActivity extends BaseActivity<InventoryMaterialStoragePresenter>
        implements InventoryMaterialStorageContract.InventoryMaterialStorageView {


    /**
     * Filled by the view-binding class from these ids; names and types must match the fields it
     * assigns.
     */
    @BindView(R.id.title_view)
    BaseTitleView baseTitleView;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    /**
     * Not bound and not created here, yet initData and onConfirmClick use it, so it must be
     * assigned before initData runs.
     */
    MaterialBatchAdapter adapter;

    @BindView(R.id.filter_canel)
    TextView filterCanel;
    @BindView(R.id.filter_confrim)
    TextView filterConfrim;


    @BindView(R.id.ll_foot)
    AutoLinearLayout llFoot;


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_inventory_material_storage;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component from the app component and a module holding this activity, then
        // injects into this instance; mPresenter used in initData depends on it.
        InventoryMaterialStorageComponentImpl.builder()
                .appComponent(appComponent)
                .inventoryMaterialStorageModule(new InventoryMaterialStorageModule(this))
                .build()
                .inject(this);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        baseTitleView.setBackOnClick(view -> onBackClick(view));

        ArmsUtils.configRecyclerView(rvProduct, new LinearLayoutManager(this));
        rvProduct.setAdapter(adapter);

        String wid = getIntent().getStringExtra("wid");
        String mid = getIntent().getStringExtra("mid");

        String areaId = getIntent().getStringExtra("areaId");

        String materialName = getIntent().getStringExtra("materialName");

        // An absent extra gives null, which the check below treats the same as an empty list.
        ArrayList<MateriaBatch> batchList = (ArrayList<MateriaBatch>) getIntent().getSerializableExtra("materialBatch");

        // 已选择
        HashMap<String, BigDecimal> selectBatchMap = new HashMap<>();
        // Maps each earlier batchId to its entered count; if an id repeats, the later entry wins,
        // e.g. b1 with 3 then b1 with 5 leaves b1 mapped to 5.
        if (batchList != null && !batchList.isEmpty()) {
            for (MateriaBatch batch : batchList) {
                selectBatchMap.put(batch.getBatchId(), batch.getTotalNumber());
            }
        }

        baseTitleView.setTitleText(materialName);

        UnitBean unitBean = (UnitBean) getIntent().getSerializableExtra("selectUnit");
        // Both unit extras are handed to the adapter as they are, null if absent.
        List<UnitBean> unitUnit = (List<UnitBean>) getIntent().getSerializableExtra("unitUnit");

        adapter.setSelectedUnit(unitBean);
        adapter.setUnitList(unitUnit);

        // The earlier counts go to the presenter with the warehouse, material and area ids that
        // select the batches to load.
        mPresenter.loadStorage(wid, mid, areaId, selectBatchMap);


        filterConfrim.setOnClickListener(view -> onConfirmClick(view));
        filterCanel.setOnClickListener(view -> onCancelClick(view));
    }

    private void onBackClick(View view) {
        back();
    }

    private void onConfirmClick(View view) {

        List<MateriaBatch> data = adapter.getData();

        ArrayList<MateriaBatch> batches = new ArrayList<>();
        // Keeps only batches whose count is non-null, so a zero still counts as entered: rows with
        // null, 0 and 2.5 post two batches.
        for (MateriaBatch batch : data) {
            if (batch.getTotalNumber() != null) {
                batches.add(batch);
            }
        }

        // With no counts nothing is posted, so the receiver keeps what it had; the screen closes
        // either way.
        if (!batches.isEmpty()) {
            // Subscribers must use the same "INVENTORY_LIST" tag; the list is new, but its batches
            // are the adapter's own objects.
            EventBus.getDefault().post(batches, "INVENTORY_LIST");
        }

        back();
    }

    private void onCancelClick(View view) {
        back();
    }


}
