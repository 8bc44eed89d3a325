/*
 * Shows one apply record, picked by the applyId intent extra, with a header, a footer of actions
 * chosen from its audit and dispatch status, and one RecyclerView that switches among goods,
 * material and dispatch adapters. initData wires listeners and adapters, then getData asks the
 * injected presenter for the detail and the first page of all three lists. The presenter answers
 * through the view callbacks. currentTab (1 goods, 2 material, 3 dispatch) records which adapter
 * is shown, so pull-to-refresh reloads only that list. An EventBus post tagged APPLY_DETAIL
 * re-runs getData; registration in initData is paired with unregistration in onDestroy.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.ApplyDetailComponentImpl;
import net.meldarix.app.inventory.di.ApplyDetailModule;
import net.meldarix.app.inventory.mvp.contract.ApplyDetailContract;
import net.meldarix.app.inventory.mvp.model.entity.ApplyDetailEntity;
import net.meldarix.app.inventory.mvp.model.entity.ApplyDispatchEntity;
import net.meldarix.app.inventory.mvp.model.entity.ApplyGoodsEntity;
import net.meldarix.app.inventory.mvp.model.entity.ApplyMaterialEntity;
import net.meldarix.app.inventory.mvp.model.entity.UserInfoEntity;
import net.meldarix.app.inventory.mvp.model.entity.WarehouseDetailEntity;
import net.meldarix.app.inventory.mvp.presenter.ApplyDetailPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.ApplyDetailAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.ApplyGoodsDetailAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.ApplyMaterialAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.LocalizedText;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StatusCodes;
import net.meldarix.app.inventory.mvp.ui.utils.UserInfoCache;
import net.meldarix.app.inventory.mvp.ui.widget.AuditDialog;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.meldarix.app.inventory.mvp.ui.widget.CommonListDialog;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.utils.ArmsUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Serves as the presenter's view through the contract callbacks and as the swipe layout's refresh
 * listener. The three adapters are never created here and must already be set when initData uses
 * them.
 */
public class ApplyDetailActivity extends BaseActivity<ApplyDetailPresenter> implements SwipeRefreshLayout.OnRefreshListener, ApplyDetailContract.ApplyDetailView {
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
    @BindView(R.id.tv_total_list)
    TextView tvTotalList;
    @BindView(R.id.tv_dispatch_list)
    TextView tvDispatchList;
    @BindView(R.id.tv_left_button)
    TextView tvLeftButton;
    @BindView(R.id.tv_right_button)
    TextView tvRightButton;
    @BindView(R.id.ll_foot_su)
    AutoLinearLayout llFootSu;
    @BindView(R.id.tv_odd_numbers)
    TextView tvOddNumbers;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_apply_people)
    TextView tvApplyPeople;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.tv_warehouse)
    TextView tvWarehouse;
    @BindView(R.id.ll_menu)
    AutoLinearLayout llMenu;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_foot)
    AutoLinearLayout llFoot;
    @BindView(R.id.titleView)
    BaseTitleView baseTitleView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.tv_cancel_apply)
    TextView tvCancelApply;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.txv_add)
    TextView txvAdd;
    @BindView(R.id.txv_continue_add)
    TextView txvContinueAdd;
    @BindView(R.id.txv_submit)
    TextView txvSubmit;
    @BindView(R.id.ll_add)
    AutoLinearLayout llAdd;
    @BindView(R.id.ll_submit)
    AutoLinearLayout llSubmit;

    /**
     * Read from the intent and passed to every presenter call and to the follow-up screens; a
     * missing extra leaves it null.
     */
    private String applyId;
    /**
     * True when opened for auditing; it decides which footer can appear and whether dispatch rows
     * can be swiped.
     */
    private boolean isAudit;
    /**
     * Starts at 1 to match the goods adapter set in initData; onViewClicked updates it and
     * onRefresh switches on it.
     */
    private int currentTab = 1;
    ApplyGoodsDetailAdapter goodsAdapter;
    ApplyMaterialAdapter materielAdapter;
    ApplyDetailAdapter dispatchAdapter;
    private View emptyView;// 空布局
    /**
     * Kept so the dialog's button callbacks, which run after create, can dismiss the dialog they
     * belong to.
     */
    private AuditDialog auditDialog;
    List<ApplyMaterialEntity.ListBean> materialList;
    List<ApplyGoodsEntity.ListBean> goodsList;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with a module that holds this view, then injects this activity's
        // fields.
        ApplyDetailComponentImpl.builder().appComponent(appComponent).applyDetailModule(new ApplyDetailModule(this)).build().inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered before the first load so APPLY_DETAIL posts reach getData.
        EventBus.getDefault().register(this);
        applyId = getIntent().getStringExtra("applyId");
        isAudit = getIntent().getBooleanExtra("isAudit", false);

        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(R.color.color_1B88EE);

        baseTitleView.setLeftImageOnClick(this::onTitleLeftClick);
        ArmsUtils.configRecyclerView(recyclerview, new LinearLayoutManager(getApplicationContext()));
        // Goods is shown first, matching currentTab's starting value of 1.
        recyclerview.setAdapter(goodsAdapter);

        // Inflated with the RecyclerView as parent for layout params but not attached; the adapter
        // shows it while its data is empty.
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, recyclerview, false);
        LinearLayout no_goods_data = emptyView.findViewById(R.id.no_goods_data);
        TextView txvNoDataInfo = emptyView.findViewById(R.id.txvNoDataInfo);
        no_goods_data.setBackgroundColor(getResources().getColor(R.color.white));
        txvNoDataInfo.setText("暂无数据...");
        goodsAdapter.setEmptyView(emptyView);
        // Each adapter asks the presenter for its next page with false, while getData and
        // onRefresh pass true to load the first page.
        goodsAdapter.setOnLoadMoreListener(this::loadMoreGoods, recyclerview);
        materielAdapter.setOnLoadMoreListener(this::loadMoreMaterials, recyclerview);
        // Dispatch row swiping is enabled only in audit mode.
        dispatchAdapter.setSwipeEnabled(isAudit);
        dispatchAdapter.setOnLoadMoreListener(this::loadMoreDispatches, recyclerview);
        dispatchAdapter.setOnItemChildClickListener(this::onDispatchChildClick);
        dispatchAdapter.setOnItemClickListener(this::onDispatchItemClick);
        // The empty payload is ignored; getData only uses applyId.
        getData("");
    }

    private void onTitleLeftClick(View view) {
        killMyself();
    }

    /**
     * 加载更多商品列表
     */
    private void loadMoreGoods() {
        mPresenter.loadGoodsList(applyId, false);
    }

    /**
     * 加载更多辅料列表
     */
    private void loadMoreMaterials() {
        mPresenter.loadMaterialList(applyId, false);
    }

    /**
     * 加载调度单列表
     */
    private void loadMoreDispatches() {
        mPresenter.loadDispatchList(applyId, false);
    }

    /**
     * 调度单Item子布局点击
     */
    private void onDispatchChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_see_detail:
                Intent intent = new Intent(ApplyDetailActivity.this, DispatchDetailActivity.class);
                intent.putExtra("dispatchId", ((ApplyDispatchEntity.ListBean) dispatchAdapter.getData().get(position)).getId());
                startActivityForResult(intent, 1000);
                break;
            case R.id.right_menu:
                mPresenter.deleteDispatch(position);
                break;
            default:
                break;
        }
    }


    /**
     * A row tap opens the same detail screen without request code 1000, so returning from it does
     * not reload the record.
     */
    private void onDispatchItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(ApplyDetailActivity.this, DispatchDetailActivity.class);
        intent.putExtra("dispatchId", ((ApplyDispatchEntity.ListBean) dispatchAdapter.getData().get(position)).getId());
        launchActivity(intent);
    }

    /**
     * The two inner tabs pick goods or materials. The two outer segments pick the summary, which
     * resets to goods and shows the inner menu, or dispatches, which hides that menu. Each branch
     * recolors the indicators, sets currentTab, swaps the adapter, gives it a newly inflated empty
     * view and redraws it.
     */
    @OnClick({R.id.ll_goods_list, R.id.ll_materiel_list, R.id.tv_total_list, R.id.tv_dispatch_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_goods_list:
                viewGoods.setBackgroundColor(getResources().getColor(R.color.color_1B88EE));
                viewMateriel.setBackgroundColor(getResources().getColor(R.color.color_A0A0A0));
                tvGoodsList.setTextColor(getResources().getColor(R.color.color_1B88EE));
                tvMaterialList.setTextColor(getResources().getColor(R.color.color_A0A0A0));
                currentTab = 1;
                recyclerview.setAdapter(goodsAdapter);
                View goodsEmptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, recyclerview, false);
                LinearLayout no_goods_data1 = goodsEmptyView.findViewById(R.id.no_goods_data);
                TextView txvNoDataInfo1 = goodsEmptyView.findViewById(R.id.txvNoDataInfo);
                no_goods_data1.setBackgroundColor(getResources().getColor(R.color.white));
                txvNoDataInfo1.setText("暂无数据...");
                goodsAdapter.setEmptyView(goodsEmptyView);
                goodsAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_materiel_list:
                viewGoods.setBackgroundColor(getResources().getColor(R.color.color_A0A0A0));
                viewMateriel.setBackgroundColor(getResources().getColor(R.color.color_1B88EE));
                tvGoodsList.setTextColor(getResources().getColor(R.color.color_A0A0A0));
                tvMaterialList.setTextColor(getResources().getColor(R.color.color_1B88EE));
                currentTab = 2;
                recyclerview.setAdapter(materielAdapter);
                View materielEmptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, recyclerview, false);
                LinearLayout no_goods_data = materielEmptyView.findViewById(R.id.no_goods_data);
                TextView txvNoDataInfo = materielEmptyView.findViewById(R.id.txvNoDataInfo);
                no_goods_data.setBackgroundColor(getResources().getColor(R.color.white));
                txvNoDataInfo.setText("暂无数据...");
                materielAdapter.setEmptyView(materielEmptyView);
                materielAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_total_list:
                tvTotalList.setTextColor(getResources().getColor(R.color.white));
                tvTotalList.setBackground(getResources().getDrawable(R.drawable.bg_apply_left_bule));
                tvDispatchList.setTextColor(getResources().getColor(R.color.color_1B88EE));
                tvDispatchList.setBackground(getResources().getDrawable(R.drawable.bg_apply_right_white));
                llMenu.setVisibility(View.VISIBLE);
                viewGoods.setBackgroundColor(getResources().getColor(R.color.color_1B88EE));
                viewMateriel.setBackgroundColor(getResources().getColor(R.color.color_A0A0A0));
                tvGoodsList.setTextColor(getResources().getColor(R.color.color_1B88EE));
                tvMaterialList.setTextColor(getResources().getColor(R.color.color_A0A0A0));
                currentTab = 1;
                recyclerview.setAdapter(goodsAdapter);
                View totalEmptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, recyclerview, false);
                LinearLayout no_goods_data3 = totalEmptyView.findViewById(R.id.no_goods_data);
                TextView txvNoDataInfo3 = totalEmptyView.findViewById(R.id.txvNoDataInfo);
                no_goods_data3.setBackgroundColor(getResources().getColor(R.color.white));
                txvNoDataInfo3.setText("暂无数据...");
                goodsAdapter.setEmptyView(totalEmptyView);
                goodsAdapter.notifyDataSetChanged();
                break;
            // The dispatch empty view gets its own message, saying the record is not audited and
            // has no dispatch list yet, and its own icon.
            case R.id.tv_dispatch_list:
                tvDispatchList.setTextColor(getResources().getColor(R.color.white));
                tvDispatchList.setBackground(getResources().getDrawable(R.drawable.bg_apply_right_bule));
                tvTotalList.setTextColor(getResources().getColor(R.color.color_1B88EE));
                tvTotalList.setBackground(getResources().getDrawable(R.drawable.bg_apply_left_white));
                currentTab = 3;
                llMenu.setVisibility(View.GONE);
                recyclerview.setAdapter(dispatchAdapter);
                View dispatchEmptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, recyclerview, false);
                LinearLayout no_goods_data2 = dispatchEmptyView.findViewById(R.id.no_goods_data);
                TextView txvNoDataInfo2 = dispatchEmptyView.findViewById(R.id.txvNoDataInfo);
                no_goods_data2.setBackgroundColor(getResources().getColor(R.color.white));
                txvNoDataInfo2.setText("单据未审核\n还没有调度单列表");
                ImageView ivNoDataLogo = dispatchEmptyView.findViewById(R.id.no_goods_img);
                ivNoDataLogo.setImageResource(R.drawable.icon_empty_list_second);
                dispatchAdapter.setEmptyView(dispatchEmptyView);
                dispatchAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void showApplyDetail(ApplyDetailEntity data) {
        tvOddNumbers.setText(data.getCode());
        tvWarehouse.setText(data.getWName());
        tvApplyPeople.setText(data.getCreateName());
        // createTime is parsed as a long with 0 as the fallback before it is formatted.
        tvApplyTime.setText(InventoryUtils.formatTimestampSeconds(NumberUtils.toLong(data.getCreateTime(), 0L), ""));
        // The listener captures this data, so a tap asks the presenter for that warehouse and the
        // result arrives in showWarehouseDetail.
        tvWarehouse.setOnClickListener(view -> onWarehouseClick(data, view));

        // Branch order matters. Audit status 1 with dispatch status 1 outside audit mode shows
        // cancel and update. Audit status 1 in audit mode shows add, reject and approve. Audit
        // status 4 with dispatch status 3 in audit mode shows the re-audit pair. Anything else
        // hides all three. For example, status 1/1 with isAudit true fails the first test and
        // lands in the second.
        if ("1".equals(data.getAuditStatus()) && !isAudit && "1".equals(data.getDispatchStatus())) {  //判断是否显示操作按钮
            llFoot.setVisibility(View.VISIBLE);
            llFootSu.setVisibility(View.GONE);
            llSubmit.setVisibility(View.GONE);
            tvCancelApply.setOnClickListener(view -> onCancelApplyClick(data, view));
            tvUpdate.setOnClickListener(view -> onUpdateClick(view));
        } else if (data.getAuditStatus().equals("1") && isAudit) {
            llSubmit.setVisibility(View.VISIBLE);
            llFootSu.setVisibility(View.GONE);
            llFoot.setVisibility(View.GONE);
            llAdd.setOnClickListener(view -> onAddClick(view));
            // The continue button opens the audit dialog, whose right button sends a rejection.
            txvContinueAdd.setOnClickListener(view -> showAuditDialog(view));
            txvSubmit.setOnClickListener(view -> onSubmitApplyClick(view));
        } else if (data.getAuditStatus().equals("4") && data.getDispatchStatus().equals("3") && isAudit) {
            llFootSu.setVisibility(View.VISIBLE);
            llSubmit.setVisibility(View.GONE);
            llFoot.setVisibility(View.GONE);
            tvLeftButton.setOnClickListener(view -> onLeftButtonClick(view));
            tvRightButton.setOnClickListener(view -> onRightButtonClick(view));
        } else {
            llFoot.setVisibility(View.GONE);
            llFootSu.setVisibility(View.GONE);
            llSubmit.setVisibility(View.GONE);
        }
        tvMore.setOnClickListener(view -> onMoreClick(data, view));
    }

    private void onWarehouseClick(ApplyDetailEntity data, View view) {
        mPresenter.loadWarehouseDetail(data.getWid());
    }

    /**
     * Asks for confirmation first; only the positive button reaches the presenter.
     */
    private void onCancelApplyClick(ApplyDetailEntity data, View view) {
        //取消申请单
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("操作提示");
        builder.setMessage("是否确认取消申请单?");
        builder.setNegativeButton("取消", (dialog, which) -> dismissCancelDialog(dialog, which));
        builder.setPositiveButton("确定", (dialog, which) -> cancelApply(data, dialog, which)).show();
    }

    private static void dismissCancelDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void cancelApply(ApplyDetailEntity data, DialogInterface dialog, int which) {
        mPresenter.cancelApply(data.getId());
        dialog.dismiss();
    }

    /**
     * Opens the edit screen for the same applyId and finishes this one, so back does not return
     * here.
     */
    private void onUpdateClick(View view) {
        //修改申请单
        Intent updateIntent = new Intent(ApplyDetailActivity.this, ApplyInHouseActivity.class);
        updateIntent.putExtra("applyId", applyId);
        launchActivity(updateIntent);
        killMyself();
    }

    private void onAddClick(View view) { // 新增调度单
        Intent updateIntent = new Intent(ApplyDetailActivity.this, NewDispatchActivity.class);
        updateIntent.putExtra("applyId", applyId);
        launchActivity(updateIntent);
    }

    /**
     * Builds a new dialog on each tap and stores it in auditDialog, replacing any earlier
     * reference that the button callbacks would dismiss.
     */
    private void showAuditDialog(View view) {
        AuditDialog.Builder builder = new AuditDialog.Builder(this);
        builder.setLeftOnClick(view1 -> dismissAuditDialog(view1))
                .setRightOnClick(view1 -> submitAudit(builder, view1));

        auditDialog = builder.create();
        auditDialog.show();
    }


    private void dismissAuditDialog(View view1) {
        if (auditDialog != null) {
            auditDialog.dismiss();
        }
    }

    /**
     * Reason and remark are read from the builder's inputs before the dialog is dismissed, then
     * sent with the rejection.
     */
    private void submitAudit(AuditDialog.Builder builder, View view1) {
        String reason = builder.getReason();
        String remark = builder.getRemark();

        if (auditDialog != null) {
            auditDialog.dismiss();
        }
        //提交驳回
        mPresenter.rejectApply(applyId, reason, remark);
    }

    private void onSubmitApplyClick(View view) { //提交
        mPresenter.approveApply(applyId);
    }

    private void onLeftButtonClick(View view) {
        killMyself();
    }

    /**
     * Asks the presenter to re-audit this record; the left button only closes the screen.
     */
    private void onRightButtonClick(View view) {
        mPresenter.reauditApply(applyId);
    }

    /**
     * Looks up the auditor's name in the local user cache only when an audit uid is present; a
     * missing uid or a cache miss leaves the name empty.
     */
    private void onMoreClick(ApplyDetailEntity data, View view) {
        String auditUserName = "";
        if (data.getAuditUid() != null && !data.getAuditUid().isEmpty()) {
            UserInfoEntity auditProfile = UserInfoCache.getInstance(this).getUserById(data.getAuditUid());
            if (auditProfile != null) {
                auditUserName = auditProfile.getUserName();
            }
        }
        // LinkedHashMap keeps insertion order, which becomes the row order in the dialog. The
        // audit reason and remark labels end in a space so they do not overwrite the applicant's
        // reason and remark entries.
        Map<String, String> infoMap = new LinkedHashMap<>();
        infoMap.put("申请单号：", data.getCode());
        infoMap.put("入货仓库：", data.getWName());
        infoMap.put("审核状态：", StatusCodes.auditCodeToText(data.getAuditStatus()));
        infoMap.put("调度状态：", StatusCodes.deliveryCodeToText(data.getDispatchStatus()));
        infoMap.put("申请人：", data.getCreateName());
        infoMap.put("申请时间：", InventoryUtils.formatTimestampSeconds(NumberUtils.toLong(data.getCreateTime(), 0L), ""));
        infoMap.put("原因：", data.getReason());
        infoMap.put("备注：", data.getRemark());
        infoMap.put("审核人：", auditUserName);
        // An audit time of "0" is shown as empty instead of being formatted.
        infoMap.put("审核时间：", data.getAuditTime().equals("0") ? "" : InventoryUtils.formatTimestampSeconds(NumberUtils.toLong(data.getAuditTime(), 0L), ""));
        infoMap.put("原因： ", data.getAuditReason());
        infoMap.put("备注： ", data.getAuditRemark());

        CommonListDialog listDialog = new CommonListDialog.Builder(ApplyDetailActivity.this).create("查看详情", infoMap);
        listDialog.show();
    }


    /**
     * Runs on the main thread for APPLY_DETAIL posts and once from initData. It reloads the header
     * and the first page of all three lists whatever tab is shown, and the payload is unused.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "APPLY_DETAIL")
    @Override
    public void getData(String data) {
        mPresenter.loadApplyDetail(applyId);
        mPresenter.loadMaterialList(applyId, true);
        mPresenter.loadGoodsList(applyId, true);
        mPresenter.loadDispatchList(applyId, true);
    }


    @Override
    public void showEmpty() {
        // Simulates a tap on the material tab, so onViewClicked switches the list to materials.
        llMaterielList.performClick();
    }

    @Override
    public void showLoading() {
        swipeLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void showWarehouseDetail(WarehouseDetailEntity data) {
        Map<String, String> infoMap = new LinkedHashMap<>();
        infoMap.put("仓库名称：", data.getName());
        infoMap.put("仓库所属：", data.getOwnerName());
        // The address line is the translated address names followed directly by the place text.
        infoMap.put("仓库地址：", LocalizedText.translateNames(data.getAddress()) + data.getPlace());

        CommonListDialog listDialog = new CommonListDialog.Builder(ApplyDetailActivity.this).create("仓库信息", infoMap);
        listDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Only request code 1000, from the dispatch see-detail button, reloads the header; the
        // result code and data are not checked.
        if (requestCode == 1000) {
            mPresenter.loadApplyDetail(applyId);
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_apply_detail;
    }

    @Override
    public void onRefresh() {
        // Reloads the first page of the shown list only; the header and the other lists are left
        // as they are.
        switch (currentTab) {
            case 1:
                // 商品
                mPresenter.loadGoodsList(applyId, true);
                break;
            case 2:
                // 辅料
                mPresenter.loadMaterialList(applyId, true);
                break;
            case 3:
                // 调度
                mPresenter.loadDispatchList(applyId, true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further APPLY_DETAIL posts from reaching this destroyed screen; the
        // references are dropped after that.
        EventBus.getDefault().unregister(this);
        this.goodsAdapter = null;
        this.materielAdapter = null;
        this.dispatchAdapter = null;
        this.applyId = null;
        this.emptyView = null;
        this.auditDialog = null;
        this.materialList = null;
        this.goodsList = null;
    }
}
