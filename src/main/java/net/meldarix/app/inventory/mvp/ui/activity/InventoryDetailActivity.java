/*
 * Shows the detail of one inventory record, passed in as a serialized InventoryList.ListBean
 * together with an operator name extra. initData fills the header from the intent and uses the
 * isInventory flag to choose the before/after labels and whether the remark row shows. It then
 * asks the presenter to load the details by the record's log id. showInventoryDetail, the
 * contract's view callback, overwrites the header with the loaded values and appends the item rows
 * to the adapter's list.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.DaggerInventoryDetailComponent;
import net.meldarix.app.inventory.di.InventoryDetailModule;
import net.meldarix.app.inventory.mvp.contract.InventoryDetailContract;
import net.meldarix.app.inventory.mvp.model.entity.InventoryDetailEntity;
import net.meldarix.app.inventory.mvp.model.entity.InventoryList;
import net.meldarix.app.inventory.mvp.presenter.InventoryDetailPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.InventoryDetailAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.utils.ArmsUtils;

public class InventoryDetailActivity extends BaseActivity<InventoryDetailPresenter> implements InventoryDetailContract.InventoryDetailView {

    @BindView(R.id.titleView)
    BaseTitleView baseTitleView;
    @BindView(R.id.rv_inventory_detail)
    RecyclerView rvInventoryDetail;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_operator)
    TextView tvOperator;
    @BindView(R.id.tv_operator_time)
    TextView tvOperatorTime;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rl_remark)
    AutoRelativeLayout rlRemark;
    @BindView(R.id.tv_front)
    TextView tvFront;
    @BindView(R.id.tv_after)
    TextView tvAfter;

    List<InventoryDetailEntity.ListBean> detailItems;
    InventoryDetailAdapter detailAdapter;

    /**
     * Builds this screen's Dagger component, with this activity passed into the module as its
     * view, and injects into this activity.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerInventoryDetailComponent
                .builder()
                .appComponent(appComponent)
                .module(new InventoryDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_inventory_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter is attached before any data arrives, so the list starts empty.
        ArmsUtils.configRecyclerView(rvInventoryDetail, new LinearLayoutManager(this));
        baseTitleView.setBackOnClick(v -> onLeftImageClick(v));
        rvInventoryDetail.setAdapter(detailAdapter);
        // Without the inventory extra, nothing is filled in or loaded.
        if (getIntent().getSerializableExtra("inventory") != null) {
            InventoryList.ListBean inventory = (InventoryList.ListBean) getIntent().getSerializableExtra("inventory");
            String operator = getIntent().getStringExtra("operator");
            tvNumber.setText(StringUtils.nullToEmpty(inventory.getCode()));
            tvOperator.setText(operator);
            // The raw createTime is shown until showInventoryDetail replaces it with the formatted
            // value.
            tvOperatorTime.setText(inventory.getCreateTime());

            // A missing extra defaults to true, which shows the remark row and the counting
            // labels. false hides the remark row and switches to the shelving labels.
            boolean isInventory = getIntent().getBooleanExtra("isInventory", true);
            if (isInventory) {
                rlRemark.setVisibility(View.VISIBLE);
                tvFront.setText("盘店前");
                tvAfter.setText("盘点后");
            } else {
                rlRemark.setVisibility(View.GONE);
                tvFront.setText("上架前");
                tvAfter.setText("上架后");
            }
            mPresenter.loadInventoryDetail(inventory.getLogId(), isInventory);
        }
    }

    private void onLeftImageClick(View v) {
        killMyself();
    }

    @Override
    public void showInventoryDetail(InventoryDetailEntity data) {
        tvNumber.setText(StringUtils.nullToEmpty(data.getCode()));
        // Parses createTime as a long with 0L passed as the default, then formats that value as
        // seconds, with "" as the formatter's second argument.
        tvOperatorTime.setText(InventoryUtils.formatTimestampSeconds(NumberUtils.parseLongOrDefault(data.getCreateTime(), 0L), ""));
        tvRemark.setText(StringUtils.nullToEmpty(data.getRemark()));
        // addAll appends, so a second callback would add the same rows again rather than replace
        // them.
        detailItems.addAll(data.getList());
        detailAdapter.notifyDataSetChanged();
    }
}
