/*
 * Shows one dispatch order: it reads the order id from the launching intent, asks the presenter
 * for the detail, and renders it through showDispatchDetail and showWarehouseDetail. A single
 * RecyclerView is shared by a goods adapter and a materiel adapter, and the two tab headers swap
 * between them. A horizontal invoice strip, made visible only when there is more than one invoice,
 * chooses which invoice's goods and materiel rows fill those adapters. The footer buttons depend
 * on the order's status code and lead to presenter calls or to IncomingGoodsActivity, whose result
 * triggers a reload and EventBus notices to other screens.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.DaggerDispatchDetailComponent;
import net.meldarix.app.inventory.di.DispatchDetailModule;
import net.meldarix.app.inventory.mvp.contract.DispatchDetailContract;
import net.meldarix.app.inventory.mvp.model.entity.DispatchDetailEntity;
import net.meldarix.app.inventory.mvp.model.entity.WarehouseDetailEntity;
import net.meldarix.app.inventory.mvp.presenter.DispatchDetailPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.DispatchGoodsAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.DispatchMaterialAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.DispatchTextAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.LocalizedText;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StatusCodes;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.meldarix.app.inventory.mvp.ui.widget.CommonListDialog;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.utils.ArmsUtils;

import org.simple.eventbus.EventBus;

public class DispatchDetailActivity extends BaseActivity<DispatchDetailPresenter> implements DispatchDetailContract.DispatchDetailView {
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
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.ll_menu)
    AutoRelativeLayout llMenu;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_left_button)
    TextView tvLeftButton;
    @BindView(R.id.tv_right_button)
    TextView tvRightButton;


    //物品列表适配器
    DispatchGoodsAdapter goodsAdapter;
    //物料适配器
    DispatchMaterialAdapter materielAdapter;

    /**
     * Set from the "dispatchId" intent extra, so it becomes null if the intent lacks that extra;
     * it is reused for cancelOut and for reloading in onActivityResult.
     */
    private String dispatchId = "";
    /**
     * Backs the horizontal invoice strip; onInvoiceItemClick indexes its data with the tapped
     * position to pick the rows that the two list adapters show.
     */
    DispatchTextAdapter invoiceAdapter;
    @BindView(R.id.recycler_dispatch)
    RecyclerView recyclerDispatch;
    @BindView(R.id.rl_dispatch)
    AutoRelativeLayout rlDispatch;
    @BindView(R.id.tv_create)
    TextView tvCreate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_foot)
    AutoLinearLayout llFoot;

    /**
     * Builds the Dagger component with this activity passed to the module and injects this
     * activity; mPresenter must be set by the time initData calls it.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerDispatchDetailComponent
                .newBuilder()
                .appComponent(appComponent)
                .dispatchDetailModule(new DispatchDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, and that null is then passed
            // to the presenter below.
            dispatchId = intent.getStringExtra("dispatchId");
        }
        mPresenter.requestDispatchDetail(dispatchId);

        baseTitleView.setLeftImageOnClick(this::onBackClick);

        // The vertical list starts on the goods tab; onViewClicked swaps its adapter when a tab
        // header is tapped.
        ArmsUtils.configRecyclerView(recyclerview, new LinearLayoutManager(getApplicationContext()));
        recyclerview.setAdapter(goodsAdapter);
        // The invoice strip scrolls horizontally; showDispatchDetail only makes it visible when
        // more than one invoice exists.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ArmsUtils.configRecyclerView(recyclerDispatch, linearLayoutManager);
        recyclerDispatch.setAdapter(invoiceAdapter);
        // Inflated with recyclerview as parent for layout params but not attached; the adapter
        // shows it when its data list is empty, and onViewClicked repeats this for whichever
        // adapter it installs.
        View view = LayoutInflater.from(this).inflate(R.layout.view_empty, recyclerview, false);
        LinearLayout noGoodsData = view.findViewById(R.id.no_goods_data);
        TextView emptyText = view.findViewById(R.id.txvNoDataInfo);
        noGoodsData.setBackgroundColor(getResources().getColor(R.color.white));
        emptyText.setText("暂无数据...");
        goodsAdapter.setEmptyView(view);
    }

    private void onBackClick(View view) {
        killMyself();
    }

    /**
     * Fills the header and rebinds each click listener with the given entity, so a later reload
     * replaces lambdas that still hold the old entity.
     */
    @Override
    public void showDispatchDetail(DispatchDetailEntity dispatchDetailEntity) {
        tvOddNumbers.setText(dispatchDetailEntity.getReceiptNumber());
        // The status text is derived from the same code that the switch below uses.
        tvDispatchState.setText(StatusCodes.stockCodeToText(dispatchDetailEntity.getDynamic()));
        tvOutWarehouse.setText(StringUtils.toText(dispatchDetailEntity.getOutWname()));
        tvIntoWarehouse.setText(StringUtils.toText(dispatchDetailEntity.getIntoWname()));
        //根据状态判断底部是否显示
        switch (dispatchDetailEntity.getDynamic()) {
            case "1":
                llFoot.setVisibility(View.VISIBLE);
                //未出货
                tvLeftButton.setOnClickListener(view -> showCancelOutDialog(dispatchDetailEntity, view));
                // In state "1" the right button sends only the entity id to the presenter's
                // outWarehouse, with no confirmation, while the left button asks first.
                tvRightButton.setOnClickListener(view -> cancelOutWarehouse(dispatchDetailEntity, view));
                break;
            case "2":
                llFoot.setVisibility(View.VISIBLE);
                //已出货未入库
                tvLeftButton.setText("入货");
                tvLeftButton.setBackground(getResources().getDrawable(R.drawable.bg_edit_yellow_empty));
                tvLeftButton.setTextColor(getResources().getColor(R.color.color_FFB118));
                tvLeftButton.setOnClickListener(view -> startIncomingGoods(dispatchDetailEntity, view));
                tvRightButton.setVisibility(View.GONE);
                break;
            default:
                llFoot.setVisibility(View.GONE);
                break;
        }
        // With zero or one invoice the strip keeps its layout visibility and taps get no listener;
        // getInvoiceList must not be null.
        if (dispatchDetailEntity.getInvoiceList().size() > 1) {
            recyclerDispatch.setVisibility(View.VISIBLE);
            invoiceAdapter.setOnItemClickListener((adapter, view, i) -> onInvoiceItemClick(adapter, view, i));
        }

        // Tapping a warehouse name asks the presenter for that warehouse's detail, which is then
        // shown by showWarehouseDetail.
        tvIntoWarehouse.setOnClickListener(view -> openIntoWarehouse(dispatchDetailEntity, view));
        tvOutWarehouse.setOnClickListener(view -> openOutWarehouse(dispatchDetailEntity, view));
        tvMore.setOnClickListener(view -> showDetailDialog(dispatchDetailEntity, view));
    }

    /**
     * The negative button only dismisses; the positive button goes through confirmCancelOut.
     */
    private void showCancelOutDialog(DispatchDetailEntity dispatchDetailEntity, View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("操作提示");
        builder.setMessage("是否确认取消出货?");
        builder.setNegativeButton("取消", DispatchDetailActivity::dismissDialog);
        builder.setPositiveButton("确定", (dialogInterface, i) -> confirmCancelOut(dispatchDetailEntity, dialogInterface, i))
                .show();
    }

    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Sends the entity id together with the dispatchId this screen was opened with, then closes
     * the dialog.
     */
    private void confirmCancelOut(DispatchDetailEntity dispatchDetailEntity, DialogInterface dialogInterface, int i) {
        mPresenter.cancelOut(dispatchDetailEntity.getId(), dispatchId);
        dialogInterface.dismiss();
    }

    private void cancelOutWarehouse(DispatchDetailEntity dispatchDetailEntity, View view) {
        mPresenter.outWarehouse(dispatchDetailEntity.getId());
    }

    /**
     * Passing the whole entity as an extra requires DispatchDetailEntity to be Serializable or
     * Parcelable; onActivityResult checks only the result code, not this request code.
     */
    private void startIncomingGoods(DispatchDetailEntity dispatchDetailEntity, View view) {
        Intent intent = new Intent(this, IncomingGoodsActivity.class);
        intent.putExtra("dispatchDetail", dispatchDetailEntity);
        startActivityForResult(intent, 888);
    }

    /**
     * For example, tapping position 2 of three invoices scrolls the strip there, marks only item 2
     * as selected, and loads item 2's goods and materiel rows into the two adapters along with its
     * type.
     */
    private void onInvoiceItemClick(BaseQuickAdapter adapter, View view, int i) {
        recyclerDispatch.smoothScrollToPosition(i);
        // Type "1" hides the operator row; type "2" shows the operator name and time, with an
        // unparseable time becoming 0L; any other type leaves the row as it was.
        if ("1".equals(invoiceAdapter.getData().get(i).getType())) {
            rlDispatch.setVisibility(View.GONE);
        } else if ("2".equals(invoiceAdapter.getData().get(i).getType())) {
            rlDispatch.setVisibility(View.VISIBLE);
            tvCreate.setText(StringUtils.toText(invoiceAdapter.getData().get(i).getOperateUname()));
            tvTime.setText(InventoryUtils.formatTimestampSeconds(NumberUtils.parseLong(invoiceAdapter.getData().get(i).getOperateTime(), 0L), ""));
        }
        // Clearing every flag first leaves exactly one item selected.
        for (int i1 = 0; i1 < invoiceAdapter.getData().size(); i1++) {
            invoiceAdapter.getData().get(i1).setSelect(false);
        }
        invoiceAdapter.getData().get(i).setSelect(true);
        // Each adapter receives the invoice type with its rows; both lists come from the invoice's
        // item detail, so that detail must not be null.
        goodsAdapter.setType(invoiceAdapter.getData().get(i).getType());
        goodsAdapter.replaceData(invoiceAdapter.getData().get(i).getItemDetail().getGoodsDetail());
        materielAdapter.setInOutType(invoiceAdapter.getData().get(i).getType());
        materielAdapter.replaceData(invoiceAdapter.getData().get(i).getItemDetail().getMaterialDetail());
        goodsAdapter.notifyDataSetChanged();
        materielAdapter.notifyDataSetChanged();
        // The strip is refreshed too, so the selection change redraws.
        invoiceAdapter.notifyDataSetChanged();
    }

    private void openIntoWarehouse(DispatchDetailEntity dispatchDetailEntity, View view) {
        mPresenter.requestWarehouseDetail(dispatchDetailEntity.getIntoWarehouse());
    }

    private void openOutWarehouse(DispatchDetailEntity dispatchDetailEntity, View view) {
        mPresenter.requestWarehouseDetail(dispatchDetailEntity.getOutWarehouse());
    }

    /**
     * LinkedHashMap keeps insertion order, so the dialog rows appear in the order they are put; a
     * creation time that cannot be parsed becomes 0L.
     */
    private void showDetailDialog(DispatchDetailEntity dispatchDetailEntity, View view) {
        Map<String, String> detailMap = new LinkedHashMap<>();
        detailMap.put("调度单号：", dispatchDetailEntity.getReceiptNumber());
        detailMap.put("调度状态：", StatusCodes.stockCodeToText(dispatchDetailEntity.getDynamic()));
        // Unlike the header, the warehouse names here are not passed through StringUtils.toText.
        detailMap.put("出货仓库：", dispatchDetailEntity.getOutWname());
        detailMap.put("入货仓库：", dispatchDetailEntity.getIntoWname());
        detailMap.put("创建人：", dispatchDetailEntity.getCreateName());
        detailMap.put("申请时间：", InventoryUtils.formatTimestampSeconds(NumberUtils.parseLong(dispatchDetailEntity.getCreateTime(), 0L), ""));
        detailMap.put("原因：", dispatchDetailEntity.getCause());
        detailMap.put("备注：", dispatchDetailEntity.getRemark());
        new CommonListDialog.Builder(this)
                .create("查看详情", detailMap)
                .show();
    }

    /**
     * super runs first; any result code other than 999 is ignored, whatever the request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 999) {
            //刷新当前详情并通知其他页面刷新
            mPresenter.requestDispatchDetail(dispatchId);
            // Empty-string events on four tags let subscribers registered under those tags
            // refresh; the tag strings must match the subscribers' tags exactly.
            EventBus.getDefault().post("", "APPLY_LIST");
            EventBus.getDefault().post("", "APPLY_DETAIL");
            EventBus.getDefault().post("", "AUDIT_LIST");
            EventBus.getDefault().post("", "DISPATCH_DETAIL");
        }
    }

    @Override
    public void showWarehouseDetail(WarehouseDetailEntity warehouseDetailEntity) {
        Map<String, String> warehouseDetail = new LinkedHashMap<>();
        warehouseDetail.put("仓库名称：", warehouseDetailEntity.getName());
        warehouseDetail.put("仓库所属：", warehouseDetailEntity.getOwnerName());
        // The translated address is joined to the place with no separator.
        warehouseDetail.put("仓库地址：", LocalizedText.translateNames(warehouseDetailEntity.getAddress()) + warehouseDetailEntity.getPlace());
        new CommonListDialog.Builder(this)
                .create("仓库信息", warehouseDetail)
                .show();
    }

    @Override
    public void showLoading() {
        llMaterielList.performClick();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_dispatch_detail;
    }

    /**
     * Handles the detail toggle and the two tab headers; the generated ViewBinding routes their
     * clicks here.
     */
    @OnClick({R.id.tv_change, R.id.ll_materiel_list, R.id.ll_goods_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_change:
                // The label flips between two texts while both adapters toggle their batch display
                // on every tap, so label and lists stay in step only if they start matched.
                if ("简洁".equals(tvChange.getText().toString())) {
                    tvChange.setText("详细");
                } else {
                    tvChange.setText("简洁");
                }
                materielAdapter.toggleBatchVisible();
                goodsAdapter.toggleBatch();
                materielAdapter.notifyDataSetChanged();
                goodsAdapter.notifyDataSetChanged();
                break;
            // The shared list gets the materiel adapter, and the indicator and label colours mark
            // this tab as active.
            case R.id.ll_materiel_list:
                viewGoods.setBackgroundColor(getResources().getColor(R.color.color_A0A0A0));
                viewMateriel.setBackgroundColor(getResources().getColor(R.color.color_1B88EE));
                tvGoodsList.setTextColor(getResources().getColor(R.color.color_A0A0A0));
                tvMaterialList.setTextColor(getResources().getColor(R.color.color_1B88EE));
                recyclerview.setAdapter(materielAdapter);
                // A fresh empty view is inflated on each switch instead of reusing the one made in
                // initData.
                View view_mat = LayoutInflater.from(this).inflate(R.layout.view_empty, recyclerview, false);
                LinearLayout noGoodsData_mat = view_mat.findViewById(R.id.no_goods_data);
                TextView emptyText_mat = view_mat.findViewById(R.id.txvNoDataInfo);
                noGoodsData_mat.setBackgroundColor(getResources().getColor(R.color.white));
                emptyText_mat.setText("暂无数据...");
                materielAdapter.setEmptyView(view_mat);
                materielAdapter.notifyDataSetChanged();
                break;
            // Mirrors the materiel case, restoring the goods adapter and its colours.
            case R.id.ll_goods_list:
                viewGoods.setBackgroundColor(getResources().getColor(R.color.color_1B88EE));
                viewMateriel.setBackgroundColor(getResources().getColor(R.color.color_A0A0A0));
                tvGoodsList.setTextColor(getResources().getColor(R.color.color_1B88EE));
                tvMaterialList.setTextColor(getResources().getColor(R.color.color_A0A0A0));
                recyclerview.setAdapter(goodsAdapter);
                View view_goods = LayoutInflater.from(this).inflate(R.layout.view_empty, recyclerview, false);
                LinearLayout noGoodsData_goods = view_goods.findViewById(R.id.no_goods_data);
                TextView emptyText_goods = view_goods.findViewById(R.id.txvNoDataInfo);
                noGoodsData_goods.setBackgroundColor(getResources().getColor(R.color.white));
                emptyText_goods.setText("暂无数据...");
                goodsAdapter.setEmptyView(view_goods);
                goodsAdapter.notifyDataSetChanged();
                break;
        }
    }
}
