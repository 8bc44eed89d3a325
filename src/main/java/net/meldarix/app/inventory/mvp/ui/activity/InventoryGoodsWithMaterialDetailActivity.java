/*
 * Shows one stock-count log: a header with its code, creation time and creator, and a list of its
 * entries with pull-to-refresh and load-more. Every load goes through mPresenter.loadLogs with the
 * log id taken from the intent. It passes true on first show and on refresh, and false on
 * load-more. The presenter calls back into showLogTitle, finishLoadMore and hideLoading, and
 * hideLoading also stops the refresh spinner.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.contract.InventoryGoodsWithMaterialDetailContract;
import net.meldarix.app.inventory.component.InventoryGoodsWithMaterialDetailComponentImpl;
import net.meldarix.app.inventory.di.InventoryLogModule;
import net.meldarix.app.inventory.entity.InventoryLogDetail;
import net.meldarix.app.inventory.mvp.presenter.InventoryGoodsWithMaterialDetailPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.InventoryLogDetailAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.utils.ArmsUtils;

public class InventoryGoodsWithMaterialDetailActivity extends BaseActivity<InventoryGoodsWithMaterialDetailPresenter> implements InventoryGoodsWithMaterialDetailContract.InventoryGoodsWithMaterialDetailView {
    @BindView(R.id.titleView)
    BaseTitleView baseTitleView;
    @BindView(R.id.tv_number)
    TextView tvNumber;

    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;

   @BindView(R.id.tv_operator_time)
    TextView tvOperatorTime;
    @BindView(R.id.tv_operator)
    TextView tvOperator;
    @BindView(R.id.rv_inventory_detail)
    RecyclerView rvInventoryDetail;
    @Inject
    List<InventoryLogDetail.LogContent> logContents;
    @Inject
    InventoryLogDetailAdapter detailAdapter;

    /**
     * Stays empty unless the intent supplies a non-empty logId.
     */
    private String logId = "";

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        InventoryGoodsWithMaterialDetailComponentImpl.builder().appComponent(appComponent).inventoryLogModule(new InventoryLogModule(this)).build().inject(this);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_inventory_goods_with_material_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            String logId = StringUtils.nullToEmpty(intent.getStringExtra("logId"));
            if (!StringUtils.isEmpty(logId)) {
                this.logId = logId;
            }
            String type = StringUtils.nullToEmpty(intent.getStringExtra("type"));
            // Type "0" titles the screen as a material count; any other value, including a missing
            // one, titles it as a goods count.
            if ("0".equals(StringUtils.nullToEmpty(type))) {
                baseTitleView.setTitleText("物料盘库详情");
            } else {
                baseTitleView.setTitleText("商品盘库详情");
            }
        }
        srlRefresh.setColorSchemeResources(R.color.color_1B88EE);
        srlRefresh.setOnRefreshListener(() -> {
            refreshData();
        });
        baseTitleView.setLeftImageOnClick((View v) -> onBackClick(v));
        ArmsUtils.configRecyclerView(rvInventoryDetail, new LinearLayoutManager(InventoryGoodsWithMaterialDetailActivity.this));
        rvInventoryDetail.setAdapter(detailAdapter);

        // Load-more requests from the adapter call loadMoreData, which asks the presenter for the
        // next batch with false.
        detailAdapter.setOnLoadMoreListener(() -> {
            loadMoreData();
        }, rvInventoryDetail);

        // Inflated with the list as parent but not attached, so the adapter can show it when there
        // are no entries.
        View view = LayoutInflater.from(InventoryGoodsWithMaterialDetailActivity.this).inflate(R.layout.view_empty, rvInventoryDetail, false);
        detailAdapter.setEmptyView(view);
        mPresenter.loadLogs(logId, true);
    }

    private void refreshData() {
        mPresenter.loadLogs(logId, true);
    }

    private void onBackClick(View v) {
        killMyself();
    }

    private void loadMoreData() {
        mPresenter.loadLogs(logId, false);
    }

    /**
     * Also stops the swipe-refresh indicator started by a pull-to-refresh.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        srlRefresh.setRefreshing(false);
    }

    @Override
    public void showLogTitle(InventoryLogDetail.LogTitle entity) {
        String number = StringUtils.nullToEmpty(entity.getCode());
        tvNumber.setText(number);

        String operatorTime = InventoryUtils.formatTimestampSeconds(NumberUtils.nullToZero(entity.getCreateTime(), 0L), "");
        tvOperatorTime.setText(operatorTime);

        String operator = StringUtils.nullToEmpty(entity.getCreateUName());
        tvOperator.setText(operator);

    }

    /**
     * Ends the adapter's pending load-more state.
     */
    @Override
    public void finishLoadMore() {
        detailAdapter.loadMoreComplete();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
