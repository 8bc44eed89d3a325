/*
 * Drives the receiving screen for one dispatch order. initData reads the DispatchDetailEntity
 * passed in the launching Intent under "dispatchDetail", fills the header, wires the click
 * handlers and asks the presenter to load rows by the order id. Taps go to the presenter: fill
 * incoming or shipment quantities, load wares, switch lists, submit, and apply batch totals. This
 * class never edits the adapter's data itself; it only calls notifyDataSetChanged to redraw.
 * Results come back through the view-contract callbacks, and the batch screen is started for
 * result with request code 1001, so clickedPosition must still name the tapped row when that
 * result returns.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.DaggerIncomingGoodsComponent;
import net.meldarix.app.inventory.di.IncomingGoodsModule;
import net.meldarix.app.inventory.mvp.contract.IncomingGoodsContract;
import net.meldarix.app.inventory.mvp.model.entity.DispatchDetailEntity;
import net.meldarix.app.inventory.mvp.model.entity.IncomingEntity;
import net.meldarix.app.inventory.mvp.model.entity.IncomingGoodsEntity;
import net.meldarix.app.inventory.mvp.model.entity.WarehouseDetailEntity;
import net.meldarix.app.inventory.mvp.presenter.IncomingGoodsPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.IncomingGoodsAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.LocalizedText;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StatusCodes;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.meldarix.app.inventory.mvp.ui.widget.CommonListDialog;
import net.meldarix.app.inventory.mvp.ui.widget.ErrorIncomingListDialog;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.utils.ArmsUtils;

/**
 * ================================================
 * 调拨管理
 * <p>
 *
 * ================================================
 */
public class IncomingGoodsActivity extends BaseActivity<IncomingGoodsPresenter> implements IncomingGoodsContract.IncomingGoodsViewContract {

    /**
     * Bound by IncomingGoodsActivity_ViewBinding, which assigns these fields directly, so they
     * must stay non-private.
     */
    @BindView(R.id.titleView)
    BaseTitleView baseTitleView;
    @BindView(R.id.tv_odd_numbers)
    TextView tvOddNumbers;
    @BindView(R.id.tv_dispatch_state)
    TextView tvDispatchState;
    @BindView(R.id.tv_out_warehouse)
    TextView tvOutWarehouse;
    @BindView(R.id.tv_into_warehouse)
    TextView tvIntoWarehouse;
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
    @BindView(R.id.tv_shipments)
    TextView tvShipments;
    @BindView(R.id.tv_incoming)
    TextView tvIncoming;
    @BindView(R.id.ll_menu)
    AutoRelativeLayout llMenu;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_left_button)
    TextView tvLeftButton;
    @BindView(R.id.tv_right_button)
    TextView tvRightButton;
    @BindView(R.id.ll_foot)
    AutoLinearLayout llFoot;
    @BindView(R.id.tv_immediately)
    TextView tvImmediately;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_matching)
    AutoRelativeLayout llMatching;
    //调度明细
    private DispatchDetailEntity dispatchDetail;
    /**
     * Set on every row child tap, before the view id is checked. onActivityResult reads it so that
     * the batch totals returned by IncomBatchInfoActivity reach the row that opened that screen.
     */
    private int clickedPosition;

    /**
     * Filled by the Dagger injection in setupActivityComponent, so it must stay non-private and is
     * null until that has run.
     */
    @Inject
    IncomingGoodsAdapter adapter;
    /**
     * Both are created lazily in showLoadError and then reused, so later match failures go to the
     * same builder and dialog instead of stacking new ones.
     */
    ErrorIncomingListDialog.Builder errorDialogBuilder;
    ErrorIncomingListDialog errorDialog;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerIncomingGoodsComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .module(new IncomingGoodsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_incoming_goods;
    }

    /**
     * setupViews runs first so the adapter and empty view are attached before any load is
     * requested. The "dispatchDetail" extra must be present, because getReceiptNumber is called on
     * it straight away and every later handler reads it too.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setupViews();
        dispatchDetail = (DispatchDetailEntity) this.getIntent().getSerializableExtra("dispatchDetail");
        tvOddNumbers.setText(dispatchDetail.getReceiptNumber());
        tvDispatchState.setText(StatusCodes.stockCodeToText(dispatchDetail.getDynamic()));
        tvOutWarehouse.setText(StringUtils.toDisplayString(dispatchDetail.getOutWname()));
        tvIntoWarehouse.setText(StringUtils.toDisplayString(dispatchDetail.getIntoWname()));
        tvMore.setOnClickListener(view -> showDetailDialog(view));
        tvIntoWarehouse.setOnClickListener(view -> onIntoWarehouseClick(view));
        tvOutWarehouse.setOnClickListener(view -> onOutWarehouseClick(view));
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        // The load is keyed by the order id, passed through StringUtils.toDisplayString before it
        // reaches the presenter.
        mPresenter.loadIncomingGoods(StringUtils.toDisplayString(dispatchDetail.getId()));
        tvIncoming.setOnClickListener(view -> onIncomingClick(view));
        tvShipments.setOnClickListener(view -> onShipmentsClick(view));
        tvLeftButton.setOnClickListener(view -> onLeftButtonClick(view));
        tvRightButton.setOnClickListener(view -> onRightButtonClick(view));
    }

    /**
     * LinkedHashMap keeps insertion order, so the dialog lists the rows in the order they are put
     * below. createTime goes through toLongOrDefault with 0L as the default before being formatted
     * as seconds.
     */
    private void showDetailDialog(View view) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("调度单号：", dispatchDetail.getReceiptNumber());
        map.put("调度状态：", StatusCodes.stockCodeToText(dispatchDetail.getDynamic()));
        map.put("出货仓库：", dispatchDetail.getOutWname());
        map.put("入货仓库：", dispatchDetail.getIntoWname());
        map.put("创建人：", dispatchDetail.getCreateName());
        map.put("申请时间：", InventoryUtils.formatTimestampSeconds(NumberUtils.toLongOrDefault(dispatchDetail.getCreateTime(), 0L), ""));
        map.put("原因：", dispatchDetail.getCause());
        map.put("备注：", dispatchDetail.getRemark());
        new CommonListDialog.Builder(this).create("查看详情", map).show();
    }

    /**
     * The answer arrives later in showWarehouseDetail. The out-warehouse handler below uses the
     * same path with the other warehouse id.
     */
    private void onIntoWarehouseClick(View view) {
        mPresenter.loadWarehouseDetail(dispatchDetail.getIntoWarehouse());
    }

    private void onOutWarehouseClick(View view) {
        mPresenter.loadWarehouseDetail(dispatchDetail.getOutWarehouse());
    }

    /**
     * For tv_warehouse the presenter loads wares for that row. For tv_receipt_name the row's batch
     * info, name, warehouse, unit and unit data go into extras, and IncomBatchInfoActivity starts
     * with request code 1001, which onActivityResult matches.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        clickedPosition = position;
        switch (view.getId()) {
            case R.id.tv_warehouse:
                mPresenter.loadWares(position);
                break;
            case R.id.tv_receipt_name:
                Intent IncomBatchInfoActivity = new Intent(this, net.meldarix.app.inventory.mvp.ui.activity.IncomBatchInfoActivity.class);
                // The cast assumes every adapter row is an
                // IncomingGoodsEntity.SuccessBean.ListBean.
                IncomingGoodsEntity.SuccessBean.ListBean listBean = (IncomingGoodsEntity.SuccessBean.ListBean) this.adapter.getData().get(position);
                IncomBatchInfoActivity.putExtra("batchInfoGoods", listBean.getBatchInfo());
                IncomBatchInfoActivity.putExtra("title", listBean.getName());
                IncomBatchInfoActivity.putExtra("warehouse", listBean.getWarehouse());
                IncomBatchInfoActivity.putExtra("unit", listBean.getUnit());
                IncomBatchInfoActivity.putExtra("unitData", listBean.getUnitData());
                startActivityForResult(IncomBatchInfoActivity, 1001);
            default:
                break;
        }
    }

    /**
     * Both quantity buttons hand all the work to the presenter. The list is not redrawn here.
     */
    private void onIncomingClick(View view) {
        mPresenter.fillIncomingQuantities();
    }

    private void onShipmentsClick(View view) {
        mPresenter.fillShipmentQuantities();
    }

    /**
     * Runs the same reset as the title back image: the base reset, then a full redraw.
     */
    private void onLeftButtonClick(View view) {
        resetViews();
    }

    /**
     * Passes both the id and the whole entity. The outcome comes back in showSubmitResult or
     * showLoadError.
     */
    private void onRightButtonClick(View view) {
        mPresenter.submitIncoming(dispatchDetail.getId(), dispatchDetail);
    }

    /**
     * Called at the start of initData. The empty view is inflated against recyclerview with
     * attachToRoot false, so it gets that parent's layout params without being added to it. The
     * adapter then shows it whenever it has no rows.
     */
    public void setupViews() {
        ArmsUtils.configRecyclerView(recyclerview, new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, recyclerview, false);
        LinearLayout emptyLayout = emptyView.findViewById(R.id.no_goods_data);
        TextView emptyText = emptyView.findViewById(R.id.txvNoDataInfo);
        emptyLayout.setBackgroundColor(this.getResources().getColor(R.color.white));
        emptyText.setText("暂无数据...");
        adapter.setEmptyView(emptyView);

        baseTitleView.setLeftImageOnClick(view -> onTitleBackClick(view));
    }

    private void onTitleBackClick(View view) {
        resetViews();
    }

    @Override
    public void showWarehouseDetail(WarehouseDetailEntity detailEntity) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("仓库名称：", detailEntity.getName());
        map.put("仓库所属：", detailEntity.getOwnerName());
        // The address text is the translated address names followed directly by place, with no
        // separator between them.
        map.put("仓库地址：", LocalizedText.translateNames(detailEntity.getAddress()) + detailEntity.getPlace());
        new CommonListDialog.Builder(this).create("仓库信息", map).show();
    }

    /**
     * Forwards the presenter's code to setResult, so the launching screen receives it when this
     * activity finishes.
     */
    @Override
    public void setResultCode(int resultCode) {
        setResult(resultCode);
    }

    /**
     * The dialog is shown automatically only when it is first created. Later calls just hand the
     * new list to the same builder. errorType 0 fills the goods errors, and any other value fills
     * the material errors. The llMatching banner is made visible on every call, and both banner
     * listeners are set again each time, replacing the earlier ones.
     */
    @Override
    public void showLoadError(List<IncomingGoodsEntity.ErrorBean> errorBeans, int errorType) {
        if (errorDialogBuilder == null) {
            errorDialogBuilder = new ErrorIncomingListDialog.Builder(this);
        }
        if (errorDialog == null) {
            errorDialog = errorDialogBuilder.create("匹配失败列表");
            errorDialog.show();
        }
        if (errorType == 0) {
            errorDialogBuilder.setGoodsError(errorBeans);
        } else {
            errorDialogBuilder.setMaterialError(errorBeans);
        }
        llMatching.setVisibility(View.VISIBLE);

        tvImmediately.setOnClickListener(view -> onImmediatelyClick(view));
        ivClose.setOnClickListener(view -> onCloseErrorClick(view));
    }

    /**
     * errorDialog always exists here, because this listener is only set in showLoadError after the
     * dialog has been created.
     */
    private void onImmediatelyClick(View view) {
        errorDialog.show();
    }

    /**
     * Hides only the banner. The dialog and its lists are kept for the next failure.
     */
    private void onCloseErrorClick(View view) {
        llMatching.setVisibility(View.GONE);
    }

    /**
     * With an order present, the warehouse names and receipt number are passed as display strings
     * together with the submit result to IncomingSuccessActivity. Without one, the screen is only
     * reset.
     */
    @Override
    public void showSubmitResult(IncomingEntity incomingEntity) {
        hideLoading();
        if (dispatchDetail != null) {
            Intent intent = new Intent(this, IncomingSuccessActivity.class);
            intent.putExtra("outWname", StringUtils.toDisplayString(dispatchDetail.getOutWname()));
            intent.putExtra("intoWname", StringUtils.toDisplayString(dispatchDetail.getIntoWname()));
            intent.putExtra("receiptNumber", StringUtils.toDisplayString(dispatchDetail.getReceiptNumber()));
            intent.putExtra("incomingEntity", incomingEntity);
            launchActivity(intent);
        } else {
            resetViews();
        }
    }

    /**
     * The selected tab gets color_1B88EE and the other gets color_A0A0A0, on both its underline
     * and its label. The presenter switches lists before refreshData, so the redraw shows the new
     * list.
     */
    @OnClick({R.id.ll_goods_list, R.id.ll_materiel_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_goods_list:
                viewGoods.setBackgroundColor(getResources().getColor(R.color.color_1B88EE));
                viewMateriel.setBackgroundColor(getResources().getColor(R.color.color_A0A0A0));
                tvGoodsList.setTextColor(getResources().getColor(R.color.color_1B88EE));
                tvMaterialList.setTextColor(getResources().getColor(R.color.color_A0A0A0));
                mPresenter.showIncomingList();
                refreshData();
                break;
            case R.id.ll_materiel_list:
                viewGoods.setBackgroundColor(getResources().getColor(R.color.color_A0A0A0));
                viewMateriel.setBackgroundColor(getResources().getColor(R.color.color_1B88EE));
                tvGoodsList.setTextColor(getResources().getColor(R.color.color_A0A0A0));
                tvMaterialList.setTextColor(getResources().getColor(R.color.color_1B88EE));
                mPresenter.showShipmentList();
                refreshData();
                break;
            default:
                break;
        }
    }

    /**
     * Only request 1001 with result code 1001, non-null data and a non-null "goodsBatchInfos" list
     * is applied. That list goes to the row saved in clickedPosition.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                if (resultCode == 1001 && data != null) {
                    ArrayList goodsBatchInfos = (ArrayList) data.getSerializableExtra("goodsBatchInfos");
                    if (goodsBatchInfos != null) {
                        mPresenter.updateBatchTotals(goodsBatchInfos, clickedPosition);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Calls the base reset first, then redraws, so the list matches any state the reset changed.
     */
    @Override
    public void resetViews() {
        super.resetViews();
        refreshData();
    }

    /** Redraws the list from the presenter's current rows. */
    private void refreshData() {
        // Rebinds every visible row, since the callers do not say which rows changed.
        adapter.notifyDataSetChanged();
    }
}
