/*
 * Shows a saved inventory draft read-only: header text from the OperationRecord passed as
 * "inventoryDraft", and its goods in a list. A title action reopens the draft in the scan-add
 * screen. Neither goodsList nor the adapter is created here. goodsList is filled from the record,
 * then the adapter is told to redraw, so the display relies on the adapter reading that same list.
 * Without the extra, an empty list is shown and the title actions are left unwired.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.DaggerDraftDetailComponent;
import net.meldarix.app.inventory.di.DraftDetailModule;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.contract.DraftDetailContract;
import net.meldarix.app.inventory.mvp.presenter.DraftDetailPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.DraftDetailAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.OperationRecord;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.utils.ArmsUtils;

public class DraftDetailActivity extends BaseActivity<DraftDetailPresenter> implements DraftDetailContract.DraftDetailView {


    @BindView(R.id.tv_abbreviation)
    TextView tvAbbreviation;//简称
    @BindView(R.id.tv_operator)
    TextView tvOperator;//操作人
    @BindView(R.id.tv_operator_time)
    TextView tvOperatorTime;//操作时间
    @BindView(R.id.tv_remark)
    TextView tvRemark;//备注
    @BindView(R.id.rv_inventory_detail)
    RecyclerView rvInventoryDetail;

    @BindView(R.id.titleView)
    BaseTitleView baseTitleView;
    List<GoodInfoEntity> goodsList;
    DraftDetailAdapter inventoryAdapter;
    /**
     * Defaults to true when the caller omits the extra, and is passed on unchanged to the scan-add
     * screen.
     */
    private boolean isInventory;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerDraftDetailComponent.builder().appComponent(appComponent).draftDetailModule(new DraftDetailModule(this)).build().inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isInventory = getIntent().getBooleanExtra("isInventory", true);
        ArmsUtils.configRecyclerView(rvInventoryDetail, new LinearLayoutManager(this));
        rvInventoryDetail.setAdapter(inventoryAdapter);

        if (getIntent().getSerializableExtra("inventoryDraft") != null) {
            OperationRecord operationRecord = (OperationRecord) getIntent().getSerializableExtra("inventoryDraft");
            tvAbbreviation.setText(StringUtils.safeString(operationRecord.getAbbreviation()));
            tvOperator.setText(StringUtils.safeString(operationRecord.getOperator()));
            // The stored time is parsed to a long, falling back to 0 if it can't be parsed, and
            // then formatted as a timestamp in seconds.
            tvOperatorTime.setText(InventoryUtils.formatTimestampSeconds(NumberUtils.toLong(operationRecord.getOperationTime(), 0L), ""));
            tvRemark.setText(StringUtils.safeString(operationRecord.getRemarks()));
            // Appends rather than replaces, so the list relies on goodsList being empty when this
            // screen opens.
            goodsList.addAll(operationRecord.getGoodInfoList());
            inventoryAdapter.notifyDataSetChanged();

            baseTitleView.setRightText("继续扫描");
            baseTitleView.isShowRightText(true);
            baseTitleView.setBackOnClick(view -> onBackClick(view));
            baseTitleView.setRightTextOnClick(view -> onContinueScanClick(operationRecord, view));
        }

    }

    private void onBackClick(View view) {
        finishActivity();
    }

    /**
     * Passes the same record and mode to the scan-add screen and finishes this one, so going back
     * from there skips this read-only view.
     */
    private void onContinueScanClick(OperationRecord operationRecord, View view) {
        Intent intent = new Intent(DraftDetailActivity.this, InventoryScanAddActivity.class);
        intent.putExtra("inventoryDraft", operationRecord);
        intent.putExtra("isInventory", isInventory);
        launchActivity(intent);
        finishActivity();
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_draft_detail;
    }
}
