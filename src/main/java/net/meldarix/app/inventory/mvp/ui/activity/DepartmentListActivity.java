/*
 * Shows a department list in a RecyclerView inside a SwipeRefreshLayout. initData fills the list
 * with ten strings, "-0" to "-9", and sets an empty-state view. Each pull-to-refresh swaps the
 * adapter between those ten rows and an empty list, then stops the spinner. Item clicks are
 * accepted but do nothing, and hideLoading also stops the refresh spinner.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.DaggerDepartmentListComponent;
import net.meldarix.app.inventory.di.DepartmentListModule;
import net.meldarix.app.inventory.mvp.contract.DepartmentListContract;
import net.meldarix.app.inventory.mvp.presenter.DepartmentListPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.DepartmentListAdapter;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.utils.ArmsUtils;

/**
 * 部门列表
 */
public class DepartmentListActivity extends BaseActivity<DepartmentListPresenter> implements SwipeRefreshLayout.OnRefreshListener, DepartmentListContract.View {

    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;


    /**
     * Created in initData and read by onRefresh, so a refresh can only be handled after initData
     * has run.
     */
    DepartmentListAdapter adapter;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerDepartmentListComponent
                .newBuilder()
                .appComponent(appComponent)
                .departmentListModule(new DepartmentListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_department_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(getContext()));
        // Sets the spinner's tint. This Activity registers itself as the refresh listener.
        refreshLayout.setColorSchemeResources(R.color.color_1B88EE);
        refreshLayout.setOnRefreshListener(this);

        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(getContext()));
        List<String> data = new ArrayList<>();
        // Builds "-0", "-1" and so on up to "-9", giving ten rows.
        for (int i = 0; i < 10; i++) {
            data.add("-" + i);
        }
        adapter = new DepartmentListAdapter(data);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, recyclerView, false);
        // The adapter shows this view whenever its data list is empty, for example after every
        // second refresh.
        adapter.setEmptyView(emptyView);
        // Attaches the adapter to recyclerView, after the empty view has been set.
        adapter.bindToRecyclerView(recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    public void onRefresh() {
        List<String> data = new ArrayList<>();
        // Refills only when the list is empty; otherwise data stays empty. Refreshes therefore
        // alternate: ten rows, then the empty view, then ten rows again.
        if (adapter.getData().isEmpty()) {
            for (int i = 0; i < 10; i++) {
                data.add("-" + i);
            }
        }
        adapter.setNewData(data);
        // The spinner is stopped right away because the new data is set synchronously.
        refreshLayout.setRefreshing(false);

    }

    /**
     * Also ends any pull-to-refresh spinner whenever the base class hides its loading state.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        refreshLayout.setRefreshing(false);
    }
}
