/*
 * Shows one purchase order's details and, based on whether the screen was opened for auditing and
 * on the order's status code, reveals one action bar whose buttons call the presenter or open the
 * edit screen. initData reads the order id and audit flag from the launching Intent, prepares the
 * list and asks the presenter to load the order. The presenter answers through showPurchaseDetail,
 * which fills the header and wires the buttons, and through resetTabs. The two list tabs go back
 * to the presenter through showList. purchaseId and isAudit are set once in initData and passed
 * along by every status-changing button.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.DaggerPurchaseDetailComponent;
import net.meldarix.app.inventory.di.PurchaseDetailModule;
import net.meldarix.app.inventory.mvp.contract.PurchaseDetailContract;
import net.meldarix.app.inventory.mvp.model.entity.ApplyPurchaseDetailEntity;
import net.meldarix.app.inventory.mvp.presenter.PurchaseDetailPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseDetailAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StatusTextUtils;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.meldarix.app.inventory.mvp.ui.widget.CommonListDialog;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.utils.ArmsUtils;

/**
 * 采购单详情
 */
public class PurchaseDetailActivity extends BaseActivity<PurchaseDetailPresenter> implements PurchaseDetailContract.PurchaseDetailView {

    @BindView(R.id.titleView)
    BaseTitleView baseTitleView;
    @BindView(R.id.tv_odd_numbers)
    TextView tvOddNumbers;
    @BindView(R.id.tv_warehouse)
    TextView tvStatus;
    @BindView(R.id.tv_apply_people)
    TextView tvTotalPrice;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.view_goods)
    View viewGoods;
    @BindView(R.id.tv_goods_list)
    TextView tvGoodsList;
    @BindView(R.id.ll_goods_list)
    AutoLinearLayout llGoodsList;
    @BindView(R.id.view_materiel)
    View viewMateriel;
    @BindView(R.id.tv_material_list)
    TextView tvMaterialList;
    @BindView(R.id.ll_materiel_list)
    AutoLinearLayout llMaterielList;
    @BindView(R.id.txv_change)
    TextView txvChange;
    @BindView(R.id.ll_menu)
    AutoRelativeLayout llMenu;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_foot_su)
    TextView tvFootSu;
    @BindView(R.id.ll_foot_su)
    AutoLinearLayout llFootSu;

    @BindView(R.id.tv_examine_not_through)
    TextView tvExamineNotThrough;
    @BindView(R.id.tv_examine_through)
    TextView tvExamineThrough;
    @BindView(R.id.ll_examine)
    AutoLinearLayout llExamine;

    @BindView(R.id.tv_warehousing)
    TextView tvWarehousing;
    @BindView(R.id.tv_resubmit)
    TextView tvResubmit;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.ll_examine_through)
    AutoLinearLayout llExamineThrough;
    /**
     * Filled by the inject call in setupActivityComponent; initData, resetTabs and onViewClicked
     * all use it.
     */
    @Inject
    PurchaseDetailAdapter adapter;

    /**
     * Null when the launching Intent has no "purchaseId" extra; it is passed to the presenter
     * unchecked.
     */
    private String purchaseId;
    /**
     * Defaults to false when the extra is absent, which selects the "my order" branch in
     * showPurchaseDetail.
     */
    private boolean isAudit;


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The module receives this activity as the contract view, and inject then fills the
        // @Inject fields declared here.
        DaggerPurchaseDetailComponent.builder()
                .setAppComponent(appComponent)
                .setModule(new PurchaseDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_purchase_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        purchaseId = getIntent().getStringExtra("purchaseId");
        isAudit = getIntent().getBooleanExtra("isAudit", false);
        baseTitleView.setLeftImageOnClick(this::onBackClick);
        ArmsUtils.configRecyclerView(recyclerview, new LinearLayoutManager(getApplicationContext()));
        // The list is passed as parent so the empty view's layout params resolve against it, while
        // false keeps it unattached so the adapter can own it.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, recyclerview, false);
        adapter.setEmptyView(emptyView);
        recyclerview.setAdapter(adapter);
        // Runs after the adapter is attached, so presenter callbacks that fill the list find it
        // ready.
        mPresenter.loadDetail(purchaseId);
    }

    // 返回点击
    private void onBackClick(View view) {
        killMyself();
    }

    /**
     * Puts the tab strip into the same colours as tapping the material tab (material highlighted,
     * goods muted) and turns price display off in the adapter; the list contents are left to the
     * presenter.
     */
    @Override
    public void resetTabs() {
        viewGoods.setBackgroundColor(getResources().getColor(R.color.color_A0A0A0));
        viewMateriel.setBackgroundColor(getResources().getColor(R.color.color_1B88EE));
        tvGoodsList.setTextColor(getResources().getColor(R.color.color_A0A0A0));
        tvMaterialList.setTextColor(getResources().getColor(R.color.color_1B88EE));
        adapter.setShowPrice(false);
    }


    /**
     * The two tab branches recolour the underline and label and then ask the presenter for list 1
     * (goods) or 2 (material). The toggle branch flips the adapter's expanded flag, labels the
     * button with the mode a tap would switch to (expanded shows "简洁"), and must notify the
     * adapter so visible rows rebind in the new mode.
     */
    @OnClick({R.id.ll_goods_list, R.id.ll_materiel_list, R.id.txv_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_goods_list:
                viewGoods.setBackgroundColor(getResources().getColor(R.color.color_1B88EE));
                viewMateriel.setBackgroundColor(getResources().getColor(R.color.color_A0A0A0));
                tvGoodsList.setTextColor(getResources().getColor(R.color.color_1B88EE));
                tvMaterialList.setTextColor(getResources().getColor(R.color.color_A0A0A0));
                mPresenter.showList(1);
                break;
            case R.id.ll_materiel_list:
                viewGoods.setBackgroundColor(getResources().getColor(R.color.color_A0A0A0));
                viewMateriel.setBackgroundColor(getResources().getColor(R.color.color_1B88EE));
                tvGoodsList.setTextColor(getResources().getColor(R.color.color_A0A0A0));
                tvMaterialList.setTextColor(getResources().getColor(R.color.color_1B88EE));
                mPresenter.showList(2);
                break;
            case R.id.txv_change:
                adapter.toggleExpanded();
                txvChange.setText(adapter.getExpanded() ? "简洁" : "详细");
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void showPurchaseDetail(final ApplyPurchaseDetailEntity entity, final String totalPrice) {
        tvOddNumbers.setText(entity.getCode());
        tvStatus.setText(StatusTextUtils.getStatusText(entity.getStatus()));
        // totalPrice arrives already formatted as a string; only the currency suffix is added
        // here.
        tvTotalPrice.setText(totalPrice + "元");
        // createTime is read as a seconds timestamp; a value that does not parse becomes 0 before
        // formatting.
        tvApplyTime.setText(InventoryUtils.formatTimestampSeconds(NumberUtils.parseLongOrDefault(entity.getCreateTime(), 0), ""));
        // The lambda captures this entity and price, so the dialog shows the same values as the
        // header.
        tvMore.setOnClickListener(view -> {
            showDetailDialog(entity, totalPrice, view);
        });
        // In audit mode only status "0" reveals the approve/reject bar; any other status leaves
        // every action bar in its layout state.
        if (isAudit) { // 审核采购单详情
            if ("0".equals(entity.getStatus())) {
                llExamine.setVisibility(View.VISIBLE);
                tvExamineNotThrough.setOnClickListener(this::onExamineRejectClick);
                tvExamineThrough.setOnClickListener(this::onExamineApproveClick);
            }
        } else { // 我的采购单详情
            // Each status is tested with the literal first, so a null status matches no branch
            // instead of throwing. With status "0" the footer button keeps its layout text and
            // cancels the order.
            if ("0".equals(entity.getStatus())) {   // 待审核
                llFootSu.setVisibility(View.VISIBLE);
                tvFootSu.setOnClickListener(this::onCancelApplyClick);
            }
            if ("1".equals(entity.getStatus())) { // 审核拒绝
                llFootSu.setVisibility(View.VISIBLE);
                // The footer text is replaced only for status "1"; the same button then opens the
                // edit screen instead of cancelling.
                tvFootSu.setText("重新提交");
                tvFootSu.setOnClickListener(this::onResubmitClick);
            }
            // Status "2" reveals a three-button bar: edit, warehouse and withdraw.
            if ("2".equals(entity.getStatus())) { // 审核通过
                llExamineThrough.setVisibility(View.VISIBLE);
                tvResubmit.setOnClickListener(this::onEditOrderClick);
                tvWarehousing.setOnClickListener(this::onWarehousingClick);
                tvWithdraw.setOnClickListener(this::onWithdrawClick);
            }
        }
    }

    // 展示详情对话框
    private void showDetailDialog(final ApplyPurchaseDetailEntity entity, final String totalPrice,View view){
        // LinkedHashMap keeps insertion order, so the dialog rows appear in exactly the order they
        // are put here.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("采购单号：", entity.getCode());
        map.put("采购单状态：", StatusTextUtils.getStatusText(entity.getStatus()));
        map.put("采购单总金额：", totalPrice + "元");
        // Timestamps get the same parse fallback of 0 as the header, but go through the OrDash
        // formatter here.
        map.put("提交时间：", InventoryUtils.formatTimestampSecondsOrDash(NumberUtils.parseLongOrDefault(entity.getCreateTime(), 0), ""));
        map.put("提交人：", entity.getCreateUser());
        map.put("审核时间：", InventoryUtils.formatTimestampSecondsOrDash(NumberUtils.parseLongOrDefault(entity.getAuditTime(), 0), ""));
        map.put("审核人：", entity.getAuditUser());
        map.put("备注：", entity.getRemark());
        new CommonListDialog.Builder(PurchaseDetailActivity.this).create("查看详情", map).show();
    }

    // 审核拒绝点击
    private void onExamineRejectClick(View view){
        // Sends status "1" for this order together with the audit flag.
        mPresenter.updateStatus(purchaseId, "1", isAudit);
    }

    // 审核通过点击
    private void onExamineApproveClick(View view){
        // Sends status "2" for this order together with the audit flag.
        mPresenter.updateStatus(purchaseId, "2", isAudit);
    }

    // 取消申请点击
    private void onCancelApplyClick(View view){
        // The status change is sent only from the positive button, after the user confirms; the
        // negative button just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("操作提示");
        builder.setMessage("是否确认取消申请单?");
        builder.setNegativeButton("取消", (di, i) -> {
            di.dismiss();
        });
        builder.setPositiveButton("确定", (di, i) -> {
            // Sends status "4" with the audit flag, then closes the dialog.
            mPresenter.updateStatus(purchaseId, "4", isAudit);
            di.dismiss();
        }).show();
    }

    // 重新提交申请
    private void onResubmitClick(View view){
        // Resubmitting and editing both open the edit screen, passing the order id under the key
        // "id".
        Intent intent = new Intent(this, EditPurchaseOrderActivity.class);
        intent.putExtra("id", purchaseId);
        launchActivity(intent);
    }

    // 编辑订单点击
    private void onEditOrderClick(View view){
        Intent intent = new Intent(this, EditPurchaseOrderActivity.class);
        intent.putExtra("id", purchaseId);
        launchActivity(intent);
    }

    // 入库点击
    private void onWarehousingClick(View view){
        // The warehouse request is sent only from the positive button, after confirmation.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("操作提示");
        builder.setMessage("是否确认入库申请单?");
        builder.setNegativeButton("取消", (di, i) -> {
            di.dismiss();
        });
        builder.setPositiveButton("确定", (di, i) -> {
            mPresenter.warehouse(purchaseId);
            di.dismiss();
        }).show();
    }

    // 撤回点击
    private void onWithdrawClick(View view){
        // After confirmation, withdraw sends the same status "4" as the cancel flow.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("操作提示");
        builder.setMessage("是否确认取消申请单?");
        builder.setNegativeButton("取消", (di, i) -> {
            di.dismiss();
        });
        builder.setPositiveButton("确定", (di, i) -> {
            mPresenter.updateStatus(purchaseId, "4", isAudit);
            di.dismiss();
        }).show();
    }



}
