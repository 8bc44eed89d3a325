/*
 * Department picking screen: it hosts a SelectFragment in the fragment_select container and lets
 * the user choose a warehouse. initData adds the fragment and immediately hands it a message with
 * what 1 and the text 保存模板. It also makes the warehouse row open WarehouseListActivity for a
 * result under request code 1003. onActivityResult reads the returned WareHouseEntity from the
 * "wid" extra, stores its id in warehouseId and shows its name in tvWarehouse.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.DaggerDepartmentPickingComponent;
import net.meldarix.app.inventory.di.DepartmentPickingModule;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.DepartmentPickingContract;
import net.meldarix.app.inventory.mvp.presenter.DepartmentPickingPresenter;
import net.meldarix.app.inventory.mvp.ui.fragment.SelectFragment;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.widget.CleanableEditText;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.di.component.AppComponent;

/**
 * 部门领料
 */
public class DepartmentPickingActivity extends BaseActivity<DepartmentPickingPresenter> implements DepartmentPickingContract.View {


    @BindView(R.id.tv_warehouse)
    TextView tvWarehouse;
    @BindView(R.id.ll_warehouse)
    LinearLayout llWarehouse;
    @BindView(R.id.tv_barcode)
    CleanableEditText tvBarcode;
    @BindView(R.id.ll_barcode)
    LinearLayout llBarcode;
    @BindView(R.id.tv_remark)
    CleanableEditText tvRemark;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.fragment_select)
    FrameLayout fragmentSelect;
    /**
     * Id of the chosen warehouse as a string; empty until a result arrives.
     */
    private String warehouseId = "";

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

        // Builds the Dagger component from the app-wide component plus a module constructed with
        // this activity, then injects into this activity.
        DaggerDepartmentPickingComponent.newBuilder()
                .appComponent(appComponent)
                .departmentPickingModule(new DepartmentPickingModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_department_picking;

    }

    /**
     * Kept so initData can pass messages to the fragment it adds.
     */
    private SelectFragment selectFragment;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        selectFragment = new SelectFragment();
        transaction.add(R.id.fragment_select, selectFragment);
        // commit only schedules the transaction. The message below is delivered by calling the
        // fragment object directly, not through the fragment manager.
        transaction.commit();
        // Message what 1 carries the text 保存模板 (save template) to the fragment.
        Message message = new Message();
        message.what = 1;
        message.obj = "保存模板";
        selectFragment.handleMessage(message);

        llWarehouse.setOnClickListener(view -> {
            openWarehouseList(view);

        });
    }

    /**
     * 选择仓库
     */
    private void openWarehouseList(View view) {
        Intent supplierIntent = new Intent(this, WarehouseListActivity.class);
        // These extras are read by WarehouseListActivity: operateType 1 and showType false.
        supplierIntent.putExtra("operateType", 1);
        supplierIntent.putExtra("showType", false);

        // Request code 1003 must match the check in onActivityResult.
        startActivityForResult(supplierIntent, 1003);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any return with data and a "wid" extra updates the
        // choice. Null data or a missing entity keeps the previous warehouse.
        if (requestCode == 1003 && data != null) {
            WareHouseEntity entity = (WareHouseEntity) data.getSerializableExtra("wid");
            if (entity != null) {
                // StringUtils.asString turns the entity id into the string kept in warehouseId.
                warehouseId = StringUtils.asString(entity.getId());
                tvWarehouse.setText(entity.getName());
            }
        }
    }
}
