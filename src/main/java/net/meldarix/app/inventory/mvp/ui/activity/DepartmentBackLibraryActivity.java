/*
 * Shows a screen for returning stock from a department. initData adds a SelectFragment to the
 * fragment_select container and hands it a Message with code 4. Tapping the warehouse row opens
 * WarehouseListActivity for a result. When that screen comes back under request code 1003 with a
 * WareHouseEntity stored as "wid", onActivityResult keeps its id in warehouseId and shows its name
 * in tvWarehouse. Dagger fills this Activity's dependencies in setupActivityComponent.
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
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.DaggerDepartmentBackLibraryComponent;
import net.meldarix.app.inventory.di.DepartmentBackLibraryModule;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.DepartmentBackLibraryContract;
import net.meldarix.app.inventory.mvp.presenter.DepartmentBackLibraryPresenter;
import net.meldarix.app.inventory.mvp.ui.fragment.SelectFragment;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.base.BaseActivity;

/**
 * 退料
 */
public class DepartmentBackLibraryActivity extends BaseActivity<DepartmentBackLibraryPresenter> implements DepartmentBackLibraryContract.View {

    @BindView(R.id.tv_surplus)
    TextView tvSurplus;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.tv_warehouse)
    TextView tvWarehouse;
    @BindView(R.id.ll_warehouse)
    LinearLayout llWarehouse;
    @BindView(R.id.fragment_select)
    FrameLayout fragmentSelect;

    /**
     * Kept as a field so that the instance added to the container is the same one that receives
     * the code-4 message.
     */
    private SelectFragment selectFragment;



    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this Activity as the View given to
        // DepartmentBackLibraryModule, then injects this instance.
        DaggerDepartmentBackLibraryComponent
                .builder()
                .initialize(appComponent)
                .departmentBackLibraryModule(new DepartmentBackLibraryModule(this))
                .build()
                .inject(this);
    }

    /**
     * Holds the picked warehouse's id as a string. It stays at its initial value until a result
     * comes back with a non-null entity.
     */
    private String warehouseId = "";

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_department_back_library;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        selectFragment = new SelectFragment();
        // commit() only schedules the add, so the fragment is not yet attached when handleMessage
        // is called just below.
        fragmentTransaction.add(R.id.fragment_select, selectFragment);
        fragmentTransaction.commit();

        // The Message is passed straight to the fragment's handleMessage rather than posted
        // through a Handler, so it runs synchronously inside initData.
        Message msg = new Message();
        msg.what = 4;
        selectFragment.handleMessage(msg);
        llWarehouse.setOnClickListener(this::openWarehouseList);
    }


    /**
     * 选择仓库
     */
    private void openWarehouseList(View view) {
        Intent intent = new Intent(this, WarehouseListActivity.class);
        // The operateType 1 and showType false extras go to the list screen. 1003 is the request
        // code that onActivityResult checks for.
        intent.putExtra("operateType", 1);
        intent.putExtra("showType", false);
        startActivityForResult(intent, 1003);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null Intent gate the update.
        if (requestCode == 1003 && data != null) {
            WareHouseEntity wareHouseEntity = (WareHouseEntity) data.getSerializableExtra("wid");
            // A return with no "wid" entity leaves both the previous warehouseId and the previous
            // label unchanged.
            if (wareHouseEntity != null) {
                warehouseId = StringUtils.toStringSafe(wareHouseEntity.getId());
                tvWarehouse.setText(wareHouseEntity.getName());
            }
        }
    }
}
