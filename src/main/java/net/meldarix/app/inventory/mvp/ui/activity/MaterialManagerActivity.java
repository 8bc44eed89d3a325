/*
 * Shows a pull-to-refresh list of picking records and opens MaterialDetailActivity for the tapped
 * record. Dagger injects the presenter, the PickingAdapter and the layout manager. initData
 * configures the list before attaching the adapter, and the title depends on the isShow extra.
 * Pull-to-refresh asks the presenter to reload with refresh true, and showLoading and hideLoading
 * drive the spinner.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import javax.inject.Inject;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.DaggerMaterialManagerComponent;
import net.meldarix.app.inventory.di.PickingModule;
import net.meldarix.app.inventory.entity.Picking;
import net.meldarix.app.inventory.mvp.contract.MaterialManagerContract;
import net.meldarix.app.inventory.mvp.presenter.MaterialManagerPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.PickingAdapter;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.base.DefaultAdapter;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.utils.ArmsUtils;

public class MaterialManagerActivity extends BaseActivity<MaterialManagerPresenter> implements  SwipeRefreshLayout.OnRefreshListener,MaterialManagerContract.MaterialManagerView {

    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.rv_material)
    RecyclerView rvMaterial;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Inject
    PickingAdapter materialAdapter;
    @Inject
    RecyclerView.LayoutManager layoutManager;


    @Override
    public Context getContext() {
        // Returns this activity itself, through getActivity.
        return this.getActivity();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMaterialManagerComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .pickingModule(new PickingModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initViews();
        rvMaterial.setAdapter(materialAdapter);
        // The adapter passes the row's data object as the third argument; onItemClick expects it
        // to be a Picking.
        materialAdapter.setOnItemClickListener((view, position, Object, index) -> onItemClick(view, position, Object, index));

    }

    private void onItemClick(View view, int position, Object object, int index) {
        // The cast fails if the adapter ever holds a non-Picking item; only name and id are
        // forwarded.
        Picking picking = (Picking) object;
        Intent intent = new Intent(this, MaterialDetailActivity.class);
        intent.putExtra("pickingName", picking.getName());
        intent.putExtra("pickingId", picking.getId());
        launchActivity(intent);
    }



    @Override
    public void onRefresh() {
        // true marks a full reload, as opposed to a paged load.
        presenter.loadPickings(true);
    }

    private void initViews() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.color_1B88EE);
        // Uses the injected layout manager, so the list's layout is decided by the Dagger module.
        ArmsUtils.configRecyclerView(rvMaterial, layoutManager);
        // The flag defaults to false, so launching without the extra gives the second title.
        if(getIntent().getBooleanExtra("isShow",false)){
            titleView.setToobarTitle("领料管理");
        }else {
            titleView.setToobarTitle("领料人");
        }
    }

    @Override
    public void showLoading() {
        timber.log.Timber.tag(context).w("showLoading");
        swipeRefreshLayout.setRefreshing(true);
    }


    @Override
    public void hideLoading() {
        timber.log.Timber.tag(context).w("hideLoading");
        swipeRefreshLayout.setRefreshing(false);
    }



    @Override
    protected void onDestroy() {
        DefaultAdapter.releaseAllHolder(rvMaterial);
        super.onDestroy();
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_material_manager;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
