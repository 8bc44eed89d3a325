/*
 * Shows a pageable, pull-to-refresh list of materials in check mode so the user can pick several
 * and hand them back to the caller. Loading is left to the presenter: the first load,
 * pull-to-refresh, load-more and each search all call loadMaterials with the four filter fields
 * and the list passed in by the caller. The presenter reports back through showLoading,
 * hideLoading and showSelectedCount. Filters change only through INVENTORY_SEARCH events received
 * on the main thread, so the bus registration made in initView is paired with the unregister in
 * onDestroy. Confirming returns the presenter's selected details as the activity result.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.DaggerMaterialComponent;
import net.meldarix.app.inventory.di.MaterialModule;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.contract.MaterialContract;
import net.meldarix.app.inventory.mvp.presenter.MaterialPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialSelectAdapter;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.utils.ArmsUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 添加物料列表
 */
public class MaterialAddListActivity extends BaseActivity<MaterialPresenter> implements SwipeRefreshLayout.OnRefreshListener, MaterialContract.MaterialView {
    @BindView(R.id.titleView)
    BaseTitleView baseTitleView;
    @BindView(R.id.rv_material)
    RecyclerView rvMaterial;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Not bound from the layout and never assigned in this class; initView calls it directly, so
     * it must be non-null by the time initView runs.
     */
    MaterialSelectAdapter adapter;
    @BindView(R.id.txv_cancel)
    TextView txvCancel;
    @BindView(R.id.txv_commit)
    TextView txvCommit;
    @BindView(R.id.ll_operate_area)
    RelativeLayout llOperateArea;
    //当前物料名称
    private String name = "";
    //当前分类ID
    private String cid = "";
    //条码
    private String barcode = "";
    //类型
    private String type = "-1";

    /**
     * Taken from the caller's "materielList" extra and passed unchanged to every loadMaterials
     * call; it is null when the extra is absent.
     */
    private ArrayList<MateriaDetail> materialList;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_material_add_list;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injects this activity through the material component, with the module built around this
        // activity as its view.
        DaggerMaterialComponent
                .builder()
                .setAppComponent(appComponent)
                .setMaterialModule(new MaterialModule(this))
                .build()
                .injectMaterialAddList(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registration lets onEventMainThread receive search results; it is undone in onDestroy.
        EventBus.getDefault().register(this);

        materialList = (ArrayList) getIntent().getSerializableExtra("materielList");

        baseTitleView.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick(v);
            }
        });
        baseTitleView.setRightText(getString(R.string.good_filter));
        // The right-hand text is set but hidden; only the search icon shows, and initListeners
        // wires its click to the search screen.
        baseTitleView.isShowRightText(false);
        baseTitleView.setRightImage(true, R.mipmap.ic_title_search);

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_1B88EE));
        refreshLayout.setOnRefreshListener(this);

        ArmsUtils.configRecyclerView(rvMaterial, new LinearLayoutManager(getActivity()));
        // The empty view is inflated with the list as parent but not attached, so its layout
        // params fit the list; the adapter shows it when there are no rows.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, rvMaterial, false);
        ((TextView) (emptyView.findViewById(R.id.txvNoDataInfo))).setText("暂无数据...");
        adapter.setEmptyView(emptyView);
        // Check mode is enabled on the adapter, and item clicks are routed to the presenter's
        // toggleSelect.
        adapter.enableCheckMode();
        rvMaterial.setAdapter(adapter);

        initListeners();

        // The first load passes false, like load-more; refresh and search pass true.
        mPresenter.loadMaterials(false,cid,name,type,barcode,materialList);
    }

    private void onBackClick(View view) {
        killMyself();
    }

    private void initListeners() {
        //搜索按钮点击
        baseTitleView.getRightImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearchClick(v);
            }
        });
        //item点击
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MaterialAddListActivity.this.onItemClick(adapter, view, position);
            }
        });
        //加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoadMore();
            }
        }, rvMaterial);
    }

    private void onSearchClick(View view) {
        //打开搜索界面 并传递当前类型
        Intent materialSearch = new Intent(this, AddMaterialSearchActivity.class);
        // The current filters are handed over so the search screen opens with them; new filters
        // reach this activity only through the INVENTORY_SEARCH handler.
        materialSearch.putExtra("searchType", "1,2,4");
        materialSearch.putExtra("name", name);
        materialSearch.putExtra("barcode", barcode);
        materialSearch.putExtra("cid", cid);
        materialSearch.putExtra("type", type);
        launchActivity(materialSearch);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Selection state lives in the presenter, keyed by adapter position; getSelectedDetails
        // reads it back on confirm.
        mPresenter.toggleSelect(position);
    }

    private void onLoadMore() {
        mPresenter.loadMaterials(false,cid,name,type,barcode,materialList);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "INVENTORY_SEARCH")
    public void onEventMainThread(HashMap<String, String> map) {
        this.name = map.get("name");
        this.barcode = map.get("barcode");
        this.cid = map.get("cid");
        this.type = map.get("type");
        // Reloads with true, the same flag as pull-to-refresh.
        mPresenter.loadMaterials(true,cid,name,type,barcode,materialList);
    }

    @Override
    public void onRefresh() {
        mPresenter.loadMaterials(true,cid,name,type,barcode,materialList);
    }

    @Override
    public void showLoading() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showSelectedCount(int selectedCount) {
        // Zero selections show the plain confirm label; otherwise the confirm_num string is
        // formatted with the count, e.g. 3 selected fills 3 into that resource.
        if (selectedCount != 0) {
            txvCommit.setText(getString(R.string.confirm_num, selectedCount));
        } else {
            txvCommit.setText("确定");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.txv_cancel, R.id.txv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txv_cancel:
                // Closes without calling setResult, so the caller receives the default canceled
                // result.
                killMyself();
                break;
            case R.id.txv_commit:
                Intent intent = new Intent();
                // The selected details go back under "selectMateriel" with RESULT_OK; the caller
                // reads them from its activity result.
                intent.putExtra("selectMateriel", mPresenter.getSelectedDetails());
                setResult(Activity.RESULT_OK,intent);
                killMyself();
                break;
        }
    }
}
