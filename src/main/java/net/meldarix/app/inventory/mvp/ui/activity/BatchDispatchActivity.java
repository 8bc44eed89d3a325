/*
 * Lets the user choose an outbound warehouse and a distribution mode, then spreads each item's
 * stock across the selected request orders and submits the plan. Opening the screen clicks the
 * warehouse field. The picker's reply stores the warehouse id, rebuilds request ids from the
 * launching intent and asks the presenter to load. The presenter answers through the show
 * callbacks: goods and materials fill their own list and adapter, and both go through
 * processEntities. That method computes totals, units and per-order shares, runs
 * applyDispatchCount, and indexes dispatchable details in detailMap so later price options can be
 * attached in showPriceDistributionConfigs.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.DaggerBatchDispatchComponent;
import net.meldarix.app.inventory.di.BatchDispatchModule;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.BatchDispatchContract;
import net.meldarix.app.inventory.mvp.model.entity.AuditListEntity;
import net.meldarix.app.inventory.mvp.model.entity.BatchDispatchData;
import net.meldarix.app.inventory.mvp.model.entity.BatchDispatchDetail;
import net.meldarix.app.inventory.mvp.model.entity.BatchDispatchEntity;
import net.meldarix.app.inventory.mvp.model.entity.CommonType;
import net.meldarix.app.inventory.mvp.model.entity.PriceDistribution;
import net.meldarix.app.inventory.mvp.model.entity.PriceDistributionConfig;
import net.meldarix.app.inventory.mvp.presenter.BatchDispatchPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.BatchDispatchAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.BatchDispatchMainAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.GsonUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.PickerDialogs;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.utils.ArmsUtils;

/**
 * Acts as the view side of the batch dispatch contract. The injected presenter loads and saves
 * data and calls back into the show methods. The fields below hold the picked warehouse, the
 * active mode and the two lists the adapters draw.
 */
public class BatchDispatchActivity extends BaseActivity<BatchDispatchPresenter> implements BatchDispatchContract.BatchDispatchView {
    @BindView(R.id.titleView)
    BaseTitleView baseTitleView;
    @BindView(R.id.txv_dispatch_house)
    TextView txvDispatchHouse;
    @BindView(R.id.txv_dispatch_house_title)
    TextView txvDispatchHouseTitle;
    @BindView(R.id.iv_show_house)
    ImageView ivShowHouse;
    @BindView(R.id.txv_dispatch_type)
    TextView txvDispatchType;
    @BindView(R.id.txv_dispatch_type_title)
    TextView txvDispatchTypeTitle;
    @BindView(R.id.iv_show_type)
    ImageView ivShowType;
    @BindView(R.id.txv_all_reset)
    TextView txvAllReset;
    @BindView(R.id.rv_dispatches)
    RecyclerView rvDispatches;
    //配货方式，默认优先按需分配，不足按平均分配
    int dispatchType = 6;
    @BindView(R.id.view_material)
    View viewMaterial;
    @BindView(R.id.txv_material)
    TextView txvMaterial;
    @BindView(R.id.view_goods)
    View viewGoods;
    @BindView(R.id.txv_goods)
    TextView txvGoods;
    @BindView(R.id.txv_save_dispatch)
    TextView txvSaveDispatch;
    /**
     * Adapter for the goods tab, built over goodsList. It is set on the RecyclerView first, so
     * goods are what the screen shows until a tab is clicked.
     */
    BatchDispatchMainAdapter goodsAdapter;
    /**
     * Adapter for the materials tab, built over materialList; the tab clicks swap it onto the same
     * RecyclerView.
     */
    BatchDispatchAdapter materialAdapter;
    @BindView(R.id.ll_goods)
    AutoLinearLayout llGoods;
    /**
     * Stays empty until a warehouse comes back from the picker. Saving is refused while it is
     * empty, and each new pick reloads both lists for that id.
     */
    String warehouseId = "";

    /**
     * Cleared on each warehouse pick and refilled in place by showBatchDispatch, so the adapter
     * built over it shows the new rows after notifyDataSetChanged.
     */
    List<BatchDispatchEntity> goodsList = new ArrayList<>();
    /**
     * Same pattern as goodsList, refilled in place by showBatchDispatchResult.
     */
    List<BatchDispatchEntity> materialList = new ArrayList<>();
    /**
     * ItemId#序号和对应的调度明细
     */
    private Map<String, BatchDispatchDetail> detailMap = new HashMap<>();


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_batch_dispatch;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injection fills mPresenter, which every later load, price query and save goes through;
        // the module receives this activity as the view.
        DaggerBatchDispatchComponent.builder()
                .initialize(appComponent)
                .batchDispatchModule(new BatchDispatchModule(this))
                .build().inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Views and adapters must exist before the click below, because the warehouse reply clears
        // both lists and notifies both adapters.
        setupViews();
        // Opens the warehouse picker at once; no dispatch data is requested until a warehouse is
        // chosen.
        txvDispatchHouse.performClick();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void setupViews() {
        baseTitleView.setLeftImageOnClick(view -> BatchDispatchActivity.this.onBackClick(view));
        ArmsUtils.configRecyclerView(rvDispatches, new LinearLayoutManager(BatchDispatchActivity.this));
        // Inflated with the RecyclerView as parent for layout params but not attached; each
        // adapter gets its own inflated empty view with the same hint text.
        View view = LayoutInflater.from(BatchDispatchActivity.this).inflate(R.layout.view_empty, rvDispatches, false);
        ((TextView) view.findViewById(R.id.txvNoDataInfo)).setText("请先选择申请单\n再进行批量调度");
        materialAdapter = new BatchDispatchAdapter(materialList);
        materialAdapter.setEmptyView(view);

        View view2 = LayoutInflater.from(BatchDispatchActivity.this).inflate(R.layout.view_empty, rvDispatches, false);
        ((TextView) view2.findViewById(R.id.txvNoDataInfo)).setText("请先选择申请单\n再进行批量调度");
        goodsAdapter = new BatchDispatchMainAdapter(goodsList);
        goodsAdapter.setEmptyView(view2);
        // Dispatch editing is switched on for the goods adapter here, and again whenever goods
        // data or the mode changes.
        goodsAdapter.setDispatchEnabled(true);
        // This label must match the default dispatchType of 6, the last entry in the mode picker.
        txvDispatchType.setText("优先按需分配，不足按平均分配");
        //默认展示商品
        rvDispatches.setAdapter(goodsAdapter);
    }

    @OnClick({R.id.iv_show_house, R.id.txv_dispatch_house, R.id.txv_dispatch_house_title, R.id.iv_show_type, R.id.txv_dispatch_type, R.id.txv_all_reset, R.id.txv_save_dispatch, R.id.ll_goods, R.id.txv_goods, R.id.ll_material, R.id.txv_material})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_show_house:
            case R.id.txv_dispatch_house:
            case R.id.txv_dispatch_house_title:
                //弹开，选择出货仓库
                Intent intent = new Intent(getActivity(), WarehouseListActivity.class);
                // Request code 1003 must match the check in onActivityResult, which also requires
                // result code 1003 and the chosen warehouse under "wid".
                intent.putExtra("operateType", 1);
                intent.putExtra("otype", 2);
                startActivityForResult(intent, 1003);
                break;
            case R.id.iv_show_type:
            case R.id.txv_dispatch_type:
                // The six modes carry type ids 1 to 6 in list order, so picker index i maps to id
                // i + 1. applyDispatchCount switches on these ids, and id 3 falls to its default
                // branch.
                List<CommonType> list = new ArrayList<>();
                list.add(new CommonType("按申请单比例分配", String.valueOf(1)));
                list.add(new CommonType("按申请单平均分配", String.valueOf(2)));
                list.add(new CommonType("按需求分配", String.valueOf(3)));
                list.add(new CommonType("按需求分配，库存可为负", String.valueOf(4)));
                list.add(new CommonType("优先按需分配，不足按比例分配", String.valueOf(5)));
                list.add(new CommonType("优先按需分配，不足按平均分配", String.valueOf(6)));
                // dispatchType - 1 preselects the current mode's row; with the default 6 that is
                // index 5.
                PickerDialogs.showSinglePicker(getActivity(), "选择配货方式", dispatchType - 1, list, i -> {
                    txvDispatchType.setText(list.get(i).getTypeName());
                    // A type id that fails to parse falls back to 3, the on-demand mode that stays
                    // within stock.
                    dispatchType = NumberUtils.toInt(list.get(i).getTypeId(), 3);
                    //重置所有的配货方式
                    List<BatchDispatchEntity> mList = materialAdapter.getData();
                    if (!mList.isEmpty()) {
                        for (BatchDispatchEntity batchDispatchEntity :
                                mList) {
                            batchDispatchEntity.setDispatchType(dispatchType);
                            List<BatchDispatchDetail> detailList = batchDispatchEntity.getList();
                            if (detailList != null && detailList.isEmpty()) {
                                for (BatchDispatchDetail detail :
                                        detailList) {
                                    detail.setDistributionId(StringUtils.valueOf(dispatchType));
                                }
                            }
                        }
                    }
                    materialAdapter.notifyDataSetChanged();
                    List<BatchDispatchEntity> gList = goodsAdapter.getData();
                    if (!gList.isEmpty()) {
                        for (BatchDispatchEntity batchDispatchEntity :
                                gList) {
                            batchDispatchEntity.setDispatchType(dispatchType);
                            List<BatchDispatchDetail> detailList = batchDispatchEntity.getList();
                            if (detailList != null && detailList.isEmpty()) {
                                for (BatchDispatchDetail detail :
                                        detailList) {
                                    detail.setDistributionId(StringUtils.valueOf(dispatchType));
                                }
                            }
                        }
                    }
                    goodsAdapter.setDispatchEnabled(true);
                    goodsAdapter.notifyDataSetChanged();
                });
                break;
            case R.id.txv_all_reset:
                //全部展开/收起
                boolean trueOrfalse = true;
                if (StringUtils.valueOf(txvAllReset.getText()).contains("收起")) {
                    trueOrfalse = false;
                    txvAllReset.setText("全部展开");
                } else {
                    txvAllReset.setText("全部收起");
                }
                // Both tabs get the same flag, so switching tabs afterwards keeps a consistent
                // expanded state.
                List<BatchDispatchEntity> mList = materialAdapter.getData();
                if (!mList.isEmpty()) {
                    for (BatchDispatchEntity batchDispatchEntity :
                            mList) {
                        batchDispatchEntity.setShow(trueOrfalse);
                    }
                }
                materialAdapter.notifyDataSetChanged();
                List<BatchDispatchEntity> gList = goodsAdapter.getData();
                if (!gList.isEmpty()) {
                    for (BatchDispatchEntity batchDispatchEntity :
                            gList) {
                        batchDispatchEntity.setShow(trueOrfalse);
                    }
                }
                goodsAdapter.notifyDataSetChanged();
                break;
            case R.id.txv_save_dispatch:
                //保存调度
                if (StringUtils.isEmpty(warehouseId)) {
                    ToastUtils.show("请先选择出货仓库");
                    return;
                }
                // Both full lists go to the presenter together, whichever tab is currently
                // visible.
                mPresenter.submitDispatch(warehouseId, goodsList, materialList);
                break;
            case R.id.ll_goods:
            case R.id.txv_goods:
                //商品点击
                viewGoods.setBackgroundColor(getResources().getColor(R.color.color_1B88EE));
                txvGoods.setTextColor(getResources().getColor(R.color.color_1B88EE));
                viewMaterial.setBackgroundColor(getResources().getColor(R.color.color_999999));
                txvMaterial.setTextColor(getResources().getColor(R.color.color_999999));
                rvDispatches.setAdapter(goodsAdapter);
                break;
            case R.id.ll_material:
            case R.id.txv_material:
                //物料点击
                viewMaterial.setBackgroundColor(getResources().getColor(R.color.color_1B88EE));
                txvMaterial.setTextColor(getResources().getColor(R.color.color_1B88EE));
                viewGoods.setBackgroundColor(getResources().getColor(R.color.color_999999));
                txvGoods.setTextColor(getResources().getColor(R.color.color_999999));
                rvDispatches.setAdapter(materialAdapter);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the warehouse picker's reply is handled: request and result code must both be 1003
        // and data must be present. Any other reply, such as a cancelled pick, keeps the previous
        // warehouse and rows.
        if (requestCode == 1003 && data != null && resultCode == 1003) {
            WareHouseEntity houseEntity = (WareHouseEntity) data.getSerializableExtra("wid");
            if (houseEntity != null) {
                txvDispatchHouse.setText(houseEntity.getName());
                warehouseId = StringUtils.valueOf(houseEntity.getId());
                //加载调度数据
                materialList.clear();
                goodsList.clear();
                goodsAdapter.notifyDataSetChanged();
                materialAdapter.notifyDataSetChanged();
                //获取详情数据
                List<BatchDispatchData> ids = new ArrayList<>();
                Intent intent = getIntent();
                if (intent != null) {
                    if (intent.hasExtra("selectedlist")) {
                        List<AuditListEntity.ListBean> list = (List<AuditListEntity.ListBean>) intent.getSerializableExtra("selectedlist");
                        if (list != null && !list.isEmpty()) {
                            for (AuditListEntity.ListBean bean :
                                    list) {
                                String tid = StringUtils.valueOf(bean.getPriceId());
                                // A price id of "0" is sent as "-2", the same id given to the
                                // "自定义价格" option in showPriceDistributionConfigs.
                                if ("0".equals(tid)) {
                                    tid = "-2";
                                }
                                ids.add(new BatchDispatchData(bean.getId(), tid));
                            }
                        }
                    }
                }
                // An empty selection only shows a toast; the load request still goes out, with an
                // empty id list.
                if (ids.isEmpty()) {
                    ToastUtils.show("申请单失效，请返回上级页面重新选择申请单！");
                }
                mPresenter.loadBatchDispatch(ids, warehouseId);
            }
        }
    }

    @Override
    public void showBatchDispatch(List<BatchDispatchEntity> entityList) {
        //刷新商品
        goodsList.clear();
        if (entityList != null) {
            // processEntities runs before the rows join the list, so the adapter never binds an
            // entity that lacks its totals, units and per-order counts.
            processEntities(entityList);
            goodsList.addAll(entityList);
            goodsAdapter.setDispatchEnabled(true);
            goodsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showBatchDispatchResult(List<BatchDispatchEntity> entityList) {
        //刷新物料
        materialList.clear();
        if (entityList != null) {
            processEntities(entityList);
            materialList.addAll(entityList);
        }
        // Unlike the goods path, the adapter is notified even for a null reply.
        materialAdapter.notifyDataSetChanged();
        // goodsList is read as it stands when this runs. With no goods the materials tab opens;
        // with goods but no materials the goods tab is forced; with both, the current tab stays.
        if (goodsList.isEmpty()) {
            txvMaterial.performClick();
        } else {
            if (materialList.isEmpty()) {
                txvGoods.performClick();
            }
        }
    }

    @Override
    public void showPriceDistributionConfigs(List<PriceDistributionConfig> configList) {
        //配货价格，写入对应的调度明细
        if (configList != null && !configList.isEmpty()) {
            for (PriceDistributionConfig config :
                    configList) {
                String itemId = StringUtils.valueOf(config.getId());
                for (Map.Entry<String, BatchDispatchDetail> entry : detailMap.entrySet()) {
                if (entry.getKey().startsWith(itemId + "#")) {
                    BatchDispatchDetail detail = entry.getValue();
                    // Every matching detail gets its own copy of the config list, so inserting the
                    // two fixed options changes neither config.getRela() nor the list held by
                    // another detail.
                    List<PriceDistribution> distributions = config.getRela();
                    if (distributions == null) {
                        distributions = new ArrayList<>();
                    } else {
                        distributions = new ArrayList<>(distributions);
                    }
                    //增加默认的 等于进价和自定义价格,并且其在第一个，第二个
                    PriceDistribution staticP = new PriceDistribution();
                    staticP.setDistributionId("-1");
                    staticP.setDistributionName("等于进价");
                    // The final order is "-1", then "-2", then the config's own entries in their
                    // received order.
                    distributions.add(0, staticP);
                    PriceDistribution selfinPrice = new PriceDistribution();
                    selfinPrice.setDistributionId("-2");
                    selfinPrice.setDistributionName("自定义价格");
                    distributions.add(1, selfinPrice);
                    detail.setDistributionPriceList(distributions);
                }
                }
            }
        }
    }

    /**
     * 对数据进行处理
     *
     * @param entityList
     */
    private void processEntities(List<BatchDispatchEntity> entityList) {
        for (BatchDispatchEntity entity : entityList) {
            // The mode is stamped on each entity because applyDispatchCount reads it from there.
            entity.setDispatchType(dispatchType);
            List<BatchDispatchDetail> detailList = entity.getList();
            Object units = entity.getUnit();
            List<UnitBean> unitBeans = new ArrayList<>();
            UnitBean defaultUnit = null;
            // The unit field is untyped. Only a List is turned into UnitBean objects via a JSON
            // round trip; otherwise unitBeans stays empty and defaultUnit stays null.
            if (units instanceof List) {
                unitBeans = GsonUtils.fromJsonList(GsonUtils.toJson(units), UnitBean.class);
                if (unitBeans != null && !unitBeans.isEmpty()) {
                    UnitBean minUnit = null;
                    for (UnitBean unit :
                            unitBeans) {
                        // The first unit flagged default wins, while among units flagged minimum
                        // the last one wins because later matches overwrite minUnit.
                        if (defaultUnit == null && "1".equals(StringUtils.valueOf(unit.getIsDefault()))) {
                            //展示在title中的单位
                            defaultUnit = unit;
                        }
                        if ("1".equals(StringUtils.valueOf(unit.getIsMin()))) {
                            //最小单位
                            minUnit = unit;
                        }
                    }
                    // Fallback order is the default flag, then the minimum flag, then the first
                    // unit. Example: units A and B, neither flagged, so A becomes both the minimum
                    // and the default unit.
                    if (minUnit == null) {
                        //如果所有的都不是最小单位，将第一个就作为最小单位
                        minUnit = unitBeans.get(0);
                    }
                    //如果默认单位为null，取最小单位作为默认单位
                    if (defaultUnit == null) {
                        defaultUnit = minUnit;
                    }
                    //设置默认单位
                    entity.setDefaultUnit(defaultUnit);
                }
            }
            //可配货申请单的申请总数量和单数
            double averageApplyNum = 0;
            int applyBill = 0;
            if (detailList != null) {
                // Keyed and valued by unit name, so it holds one entry per distinct name across
                // all details, dispatchable or not.
                Map<String, String> uidNameMap = new HashMap<>();
                for (BatchDispatchDetail detail :
                        detailList) {
                    detail.setUnits(unitBeans);
                    //设置默认单位
                    detail.setDefaultUnit(defaultUnit);
                    detail.setSelectedUnit(defaultUnit);
                    // Only dispatchable details (isSuccess 1) add to the demand total and the
                    // order count.
                    if (detail.getIsSuccess() == 1) {
                        //返回数量，只计算可配货的申请单的数量
                        averageApplyNum += NumberUtils.toDouble(detail.getNum(), 0D);
                        applyBill += 1;
                    }
                    String uts = StringUtils.valueOf(detail.getUnitName());
                    uidNameMap.put(uts, uts);
                }
                for (BatchDispatchDetail detail :
                        detailList) {
                    String defaultUname = "";
                    // When every detail uses one unit name, the item unit with that name becomes
                    // the selected and default unit for each detail and for the entity, replacing
                    // the defaults set above. With two or more distinct names defaultUname stays
                    // empty and nothing changes.
                    if (uidNameMap.size() == 1) {
                        //如果map中只有一个名称，那么就已购买名称设置为当前名称
                        for (String name :
                                uidNameMap.values()) {
                            defaultUname = name;
                        }
                    }
                    if (unitBeans != null && !unitBeans.isEmpty()) {
                        for (UnitBean bean :
                                unitBeans) {
                            if (StringUtils.valueOf(bean.getName()).equals(defaultUname) && !StringUtils.isEmpty(defaultUname)) {
                                //如果名称一样，那么就以进货单位作为标记
                                detail.setSelectedUnit(bean);
                                detail.setDefaultUnit(bean);
                                entity.setDefaultUnit(bean);
                            }
                        }
                    }
                }
            }
            //可用库存
            String usable = entity.getSurplus();
            entity.setStockCount(usable);
            if (NumberUtils.toDouble(usable, 0D) <= 0) {
                usable = "0";
            }
            //申请总数量
            entity.setApplyCount(NumberUtils.round(averageApplyNum, 3));
            //设置出货总量，不能超过可用库存
            //验证，可用库存是否超过配货总量
            if (NumberUtils.toDouble(usable, 0D) > averageApplyNum) {
                //库存 > 配货数，直接取配货数；否则，取库存；
                double itemCount = NumberUtils.toDouble(entity.getApplyCount(), 0D);
                if (itemCount >= 0) {
                    entity.setCount(StringUtils.valueOf(itemCount));
                } else {
                    entity.setCount("0");
                }
            } else {
                //取库存
                double itemCount = NumberUtils.toDouble(usable, 0D);
                if (itemCount >= 0) {
                    entity.setCount(StringUtils.valueOf(itemCount));
                } else {
                    entity.setCount("0");
                }
            }
            //设置申请单数量
            entity.setApplyBillNum(StringUtils.valueOf(applyBill));
            /*均摊配货数，单子中的配货数之和/申请单数*/
            if (applyBill == 0) {
                entity.setAverageApplyCount("0");
            } else {
                entity.setAverageApplyCount(StringUtils.valueOf(NumberUtils.divide(NumberUtils.toDouble(averageApplyNum, 0D), applyBill, 3)));
            }
            if (detailList != null) {
                //计算各申请单的配货数据
                String priceid = "";
                List<BatchDispatchDetail> list = new ArrayList<>();
                List<BatchDispatchDetail> list1 = new ArrayList<>();
                for (BatchDispatchDetail detail :
                        detailList) {
                    //均摊配货数 库存/总单据数
                    detail.setAverageCount(StringUtils.valueOf(NumberUtils.divide(NumberUtils.toDouble(usable, 0D), detailList.size(), 3)));
                    double applyNum = NumberUtils.toDouble(detail.getNum(), 0D);
                    //按申请单比例分配。自身数量/配货总数
                    if (averageApplyNum == 0) {
                        detail.setApplyProportionCount("0");
                        detail.setApplyProportion("0");
                    } else {
                        double proportion = NumberUtils.ratio(applyNum, averageApplyNum, 3);
                        detail.setApplyProportionCount(NumberUtils.round(NumberUtils.toDouble(usable, 0D) * proportion, 3));
                        detail.setApplyProportion(StringUtils.valueOf(proportion));
                    }
                    // The requested num becomes the ceiling that the on-demand modes in
                    // applyDispatchCount fill up to.
                    detail.setApplyCount(detail.getNum());
                    if (detail.getIsSuccess() == 1) {
                        list.add(detail);
                        //只有可分配的单据，才加入价格的查询
                        String itemid = StringUtils.valueOf(detail.getItemId());
                        if (!StringUtils.isEmpty(itemid)) {
                            //添加进调度的map
                            detailMap.put(itemid + "#" + detailMap.size(), detail);
                            priceid += StringUtils.valueOf(itemid) + ",";
                        }
                    } else {
                        list1.add(detail);
                    }
                }
                //第一次设置，是为了初始化数据
                applyDispatchCount(NumberUtils.toDouble(entity.getCount(), 0D), entity, true);
                //查询可配货单据的配货价格
                if (!StringUtils.isEmpty(priceid) && priceid.endsWith(",")) {
                    //去掉最后一个逗号
                    priceid = priceid.substring(0, priceid.length() - 1);
                    if (!StringUtils.isEmpty(priceid) && ShopDataManager.getInstance().isChainShop()) {
                        mPresenter.loadPriceConfigs(priceid);
                    }
                }
                //排序,先可配货，后不可配货的
                Collections.sort(list, (o1, o2) -> compareDispatchable(o1, o2));
                Collections.sort(list1, (o1, o2) -> compareUndispatchable(o1, o2));
                //添加进集合中
                list.addAll(list1);
                entity.setList(list);
            }
        }
    }


    /**
     * Orders by creation time, oldest first. A time that fails to parse counts as 0 and sorts
     * before all positive times; comparing instead of subtracting keeps long values from
     * overflowing.
     */
    private static int compareDispatchable(BatchDispatchDetail o1, BatchDispatchDetail o2) {
        long time1 = NumberUtils.toLong(o1.getCreateTime(), 0L);
        long time2 = NumberUtils.toLong(o2.getCreateTime(), 0L);
        return time1 == time2 ? 0 : time1 > time2 ? 1 : -1;
    }

    /**
     * Same ordering as compareDispatchable, applied to the non-dispatchable group.
     */
    private static int compareUndispatchable(BatchDispatchDetail o1, BatchDispatchDetail o2) {
        long time1 = NumberUtils.toLong(o1.getCreateTime(), 0L);
        long time2 = NumberUtils.toLong(o2.getCreateTime(), 0L);
        return time1 == time2 ? 0 : time1 > time2 ? 1 : -1;
    }

    /**
     * 按当前配货方式计算出货总量和各申请单的配货数
     *
     * @param itemCount 配货总量
     */
    public void applyDispatchCount(double itemCount, BatchDispatchEntity itemEntity, boolean isShow) {
        //计算配货数，按照当前配货方式，计算配货数
        List<BatchDispatchDetail> list = itemEntity.getList();
        //配货方式
        int dType = itemEntity.getDispatchType();
        // A negative total is treated as zero before any mode runs.
        if (itemCount <= 0) {
            itemCount = 0;
        }
        //可用库存数
        double canUseCount = NumberUtils.toDouble(itemEntity.getStockCount(), 0D);
        // canUseCount is the raw surplus, so with negative stock even a zero total fails the stock
        // check. Example: surplus -5 and total 0 means 0 <= -5 is false. Every mode except 4 then
        // takes the over-stock branch, sets "0" and, when isShow is true, shows the toast; this
        // already happens in processEntities.
        switch (dType) {
            // Mode 1 gives each dispatchable order its stored proportion times the total, rounded
            // to whole units. Example: proportions 0.25 and 0.75 with total 4 give 1 and 3. Over
            // stock, the total is capped only when isShow is true, and per-order counts stay
            // unchanged.
            case 1:
                //按申请单比例分配
                if (itemCount <= canUseCount) {
                    itemEntity.setCount(NumberUtils.format(itemCount));
                    //设置配货数，按申请数比例分配商品
                    if (list != null && !list.isEmpty() && isShow) {
                        for (BatchDispatchDetail detail :
                                list) {
                            if (detail.getIsSuccess() == 1) {
                                detail.setCount(StringUtils.valueOf(NumberUtils.round(NumberUtils.toDouble(detail.getApplyProportion(), 0D) * itemCount, 0)));
                            }
                        }
                    }
                } else {
                    if (isShow) {
                        if (canUseCount >= 0) {
                            if (canUseCount >= 0) {
                                itemEntity.setCount(NumberUtils.format(canUseCount));
                            } else {
                                itemEntity.setCount("0");
                            }
                        } else {
                            itemEntity.setCount("0");
                        }
                        ToastUtils.show("出货总量不能超过库存量！");
                    }
                }
                break;
            // Mode 2 divides the total by every detail, dispatchable or not, rounded to whole
            // units, and writes it to dispatchable orders only. Example: total 9 and three
            // details, two of them dispatchable, gives 3 to each of the two.
            case 2:
                //按申请单平均分配
                if (itemCount <= canUseCount) {
                    itemEntity.setCount(NumberUtils.format(itemCount));
                    if (list != null && !list.isEmpty()) {
                        if (isShow) {
                            int averageCount = list.size();
                            for (BatchDispatchDetail detail :
                                    list) {
                                if (detail.getIsSuccess() == 1) {
                                    double count1 = NumberUtils.divide(itemCount, averageCount, 0);
                                    if (count1 >= 0) {
                                        detail.setCount(StringUtils.valueOf(count1));
                                    } else {
                                        detail.setCount("");
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (isShow) {
                        if (canUseCount >= 0) {
                            itemEntity.setCount(NumberUtils.format(canUseCount));
                        } else {
                            itemEntity.setCount("0");
                        }
                        ToastUtils.show("出货总量不能超过库存量！");
                    }
                }
                break;
            // Mode 4 keeps the total even above stock. Within stock, orders are filled greedily in
            // list order up to their requests. Example: total 10 with requests 4, 5 and 3 gives 4,
            // 5 and the remaining 1, and a fourth order gets an empty count. Above stock each
            // order gets its full request.
            case 4:
                //按需求分配,库存可为负
                itemEntity.setCount(NumberUtils.format(itemCount));
                if (itemCount <= canUseCount) {
                    if (list != null && !list.isEmpty() && isShow) {
                        for (BatchDispatchDetail detail :
                                list) {
                            if (detail.getIsSuccess() == 1) {
                                double applyCount = NumberUtils.toDouble(detail.getApplyCount(), 0D);
                                if (itemCount >= applyCount) {
                                    detail.setCount(StringUtils.valueOf(applyCount));
                                    itemCount = NumberUtils.subtract(itemCount, applyCount);
                                } else {
                                    if (itemCount > 0) {
                                        detail.setCount(StringUtils.valueOf(itemCount));
                                        itemCount = 0D;
                                    } else {
                                        detail.setCount("");
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (list != null && !list.isEmpty() && isShow) {
                        for (BatchDispatchDetail detail :
                                list) {
                            if (detail.getIsSuccess() == 1) {
                                double applyCount = NumberUtils.toDouble(detail.getApplyCount(), 0D);
                                if (applyCount > 0) {
                                    detail.setCount(StringUtils.valueOf(applyCount));
                                } else {
                                    detail.setCount("");
                                }
                            }
                        }
                    }
                }
                break;
            // Mode 5 gives each order its request when the total covers the entity's whole demand,
            // and otherwise splits the total by proportion as in mode 1. Example: demand 12, total
            // 8 and proportions 0.25 and 0.75 give 2 and 6. That split runs even when isShow is
            // false.
            case 5:
                //优先按需分配,不足按比例分配
                double applyCount = NumberUtils.toDouble(itemEntity.getApplyCount(), 0D);
                if (itemCount <= canUseCount) {
                    //可用数量充足
                    itemEntity.setCount(NumberUtils.format(itemCount));
                    if (itemCount >= applyCount) {
                        if (list != null && !list.isEmpty() && isShow) {
                            for (BatchDispatchDetail detail :
                                    list) {
                                if (detail.getIsSuccess() == 1) {
                                    double applyCount1 = NumberUtils.toDouble(detail.getApplyCount(), 0D);
                                    // A request of zero or less yields an empty count rather than
                                    // "0".
                                    if (applyCount1 > 0) {
                                        detail.setCount(StringUtils.valueOf(applyCount1));
                                    } else {
                                        detail.setCount("");
                                    }
                                }
                            }
                        }
                    } else {
                        if (list != null && !list.isEmpty()) {
                            for (BatchDispatchDetail detail :
                                    list) {
                                if (detail.getIsSuccess() == 1) {
                                    detail.setCount(StringUtils.valueOf(NumberUtils.round(NumberUtils.toDouble(detail.getApplyProportion(), 0D) * itemCount, 0)));
                                }
                            }
                        }
                    }
                } else {
                    //超过可用库存，取库存
                    if (isShow) {
                        if (canUseCount >= 0) {
                            itemEntity.setCount(NumberUtils.format(canUseCount));
                        } else {
                            itemEntity.setCount("0");
                        }
                        ToastUtils.show("出货总量不能超过库存量！");
                    }
                }
                break;
            // Mode 6, the default, is mode 5 with a short total split evenly over every detail as
            // in mode 2. Example: demand 12, total 9 and three details give 3 each.
            case 6:
                //优先按需分配,不足按平均分配
                double applyCount0 = NumberUtils.toDouble(itemEntity.getApplyCount(), 0D);
                if (itemCount <= canUseCount) {
                    //可用数量充足
                    itemEntity.setCount(NumberUtils.format(itemCount));
                    if (itemCount >= applyCount0) {
                        if (list != null && !list.isEmpty() && isShow) {
                            for (BatchDispatchDetail detail :
                                    list) {
                                if (detail.getIsSuccess() == 1) {
                                    double applyCount1 = NumberUtils.toDouble(detail.getApplyCount(), 0D);
                                    if (applyCount1 > 0) {
                                        detail.setCount(StringUtils.valueOf(applyCount1));
                                    } else {
                                        detail.setCount("");
                                    }
                                }
                            }
                        }
                    } else {
                        if (list != null && !list.isEmpty() && isShow) {
                            int averageCount = list.size();
                            for (BatchDispatchDetail detail :
                                    list) {
                                if (detail.getIsSuccess() == 1) {
                                    double count1 = NumberUtils.divide(itemCount, averageCount, 0);
                                    if (count1 >= 0) {
                                        detail.setCount(StringUtils.valueOf(count1));
                                    } else {
                                        detail.setCount("");
                                    }
                                }
                            }
                        }
                    }
                } else {
                    //超过可用库存，取库存
                    if (isShow) {
                        if (canUseCount >= 0) {
                            itemEntity.setCount(NumberUtils.format(canUseCount));
                        } else {
                            itemEntity.setCount("0");
                        }
                        ToastUtils.show("出货总量不能超过库存量！");
                    }
                }
                break;
            // Id 3 and any unknown id fill orders greedily in list order like mode 4, but only
            // within stock. Above stock, the total is capped at stock when isShow is true, and
            // per-order counts stay unchanged.
            default:
                //默认按需求分配,库存为正
                if (itemCount <= canUseCount) {
                    itemEntity.setCount(NumberUtils.format(itemCount));
                    if (list != null && !list.isEmpty() && isShow) {
                        for (BatchDispatchDetail detail :
                                list) {
                            if (detail.getIsSuccess() == 1) {
                                double applyCount1 = NumberUtils.toDouble(detail.getApplyCount(), 0D);
                                if (itemCount >= applyCount1) {
                                    detail.setCount(StringUtils.valueOf(applyCount1));
                                    // The remainder carries to the next order; once it reaches
                                    // zero, later dispatchable orders get an empty count.
                                    itemCount = NumberUtils.subtract(itemCount, applyCount1);
                                } else {
                                    if (itemCount > 0) {
                                        detail.setCount(StringUtils.valueOf(itemCount));
                                        itemCount = 0D;
                                    } else {
                                        detail.setCount("");
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (isShow) {
                        if (canUseCount >= 0) {
                            itemEntity.setCount(NumberUtils.format(canUseCount));
                        } else {
                            itemEntity.setCount("0");
                        }
                        ToastUtils.show("出货总量不能超过库存量！");
                    }
                }
                break;
        }

    }

}
