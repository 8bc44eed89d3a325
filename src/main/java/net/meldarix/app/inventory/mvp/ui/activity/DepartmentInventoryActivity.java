/*
 * Shows the department inventory screen. The presenter is injected through a Dagger component, and
 * initData adds a new SelectFragment to the fragment_select container and hands it a Message with
 * code 2. The fragment is held only in a local variable, so the Activity keeps no reference to it
 * after initData returns.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.DaggerDepartmentInventoryComponent;
import net.meldarix.app.inventory.di.DepartmentInventoryModule;
import net.meldarix.app.inventory.mvp.contract.DepartmentInventoryContract;
import net.meldarix.app.inventory.mvp.presenter.DepartmentInventoryPresenter;
import net.meldarix.app.inventory.mvp.ui.fragment.SelectFragment;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.base.BaseActivity;

public class DepartmentInventoryActivity extends BaseActivity<DepartmentInventoryPresenter> implements DepartmentInventoryContract.View {


    /**
     * Takes the AppComponent through appComponent(), whereas the back-library screen's component
     * uses initialize().
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // This component is built through newBuilder() on DaggerDepartmentInventoryComponent.
        DaggerDepartmentInventoryComponent
                .newBuilder()
                .appComponent(appComponent)
                .departmentInventoryModule(new DepartmentInventoryModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_department_inventory;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        SelectFragment selectFragment = new SelectFragment();
        fragmentTransaction.add(R.id.fragment_select, selectFragment);
        // commit() only schedules the add, so the handleMessage call below reaches the fragment
        // before it is attached.
        fragmentTransaction.commit();

        // The Message is delivered by a direct method call, not through a Handler, so it runs
        // synchronously inside initData.
        Message msg = new Message();
        msg.what = 2;
        selectFragment.handleMessage(msg);

    }
}
