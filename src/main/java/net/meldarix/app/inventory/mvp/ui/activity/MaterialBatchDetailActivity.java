/*
 * Shows one material and one of its batches as two key-value lists, plus a two-entry menu that
 * opens stock-in or loss screens for that batch. initView reads the 0-based position, the material
 * and the batch from the intent, builds the adapters around the activity's own lists, wires
 * listeners, then fills both lists. Each fill clears the shared list in place and notifies its
 * adapter, so the adapters must exist before any fill runs. Rows fall back to "--" placeholders
 * when the material or batch is missing, and the menu opens nothing in that case.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.activity.MaterialConsumeActivity;
import net.meldarix.app.inventory.activity.MaterialStorageActivity;
import net.meldarix.app.inventory.component.DaggerMaterialBatchDetailComponent;
import net.meldarix.app.inventory.di.MaterialBatchDetailModule;
import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.contract.MaterialBatchDetailContract;
import net.meldarix.app.inventory.mvp.model.entity.BaseKeyValue;
import net.meldarix.app.inventory.mvp.model.entity.MenuInfoEntity;
import net.meldarix.app.inventory.mvp.presenter.MaterialBatchDetailPresenter;
import net.meldarix.app.inventory.mvp.ui.adapter.KeyValueDetailAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.MenuContentAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.utils.UnitUtils;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.shandian.arms.base.BaseActivity;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.utils.ArmsUtils;

public class MaterialBatchDetailActivity extends BaseActivity<MaterialBatchDetailPresenter> implements MaterialBatchDetailContract.MaterialBatchDetailView {
    @BindView(R.id.titleView)
    BaseTitleView baseTitleView;
    @BindView(R.id.rvGoodDetail)
    RecyclerView rvGoodDetail;
    @BindView(R.id.rvBatchDetail)
    RecyclerView rvBatchDetail;
    @BindView(R.id.rvMenu)
    RecyclerView rvMenu;
    /**
     * The two detail adapters are built around goodDetailList and batchDetailList and are
     * refreshed by changing those lists in place; the lists are never replaced.
     */
    KeyValueDetailAdapter goodDetailAdapter;
    KeyValueDetailAdapter batchDetailAdapter;
    MenuContentAdapter menuAdapter;
    private MateriaBatch materiaBatch;
    private MateriaDetail materiaDetail;
    private String materialId = "";
    /**
     * Zero-based index from the caller; shown and passed on as position + 1, e.g. 2 appears as
     * "3".
     */
    private int position = 0;
    List<BaseKeyValue> goodDetailList = new LinkedList<>();
    List<BaseKeyValue> batchDetailList = new LinkedList<>();
    /**
     * Time in milliseconds of the last accepted menu click, used for a one-second guard against
     * repeated taps.
     */
    private long lastClickTime = 0;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_material_batch_detail;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMaterialBatchDetailComponent
                .builder()
                .setAppComponent(appComponent)
                .setMaterialBatchDetailModule(new MaterialBatchDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Each extra is read only when present, so missing extras leave position at 0 and the
        // material and batch null; the fill methods and the menu click handle those nulls.
        if (intent != null) {
            if (intent.hasExtra("position")) {
                position = intent.getIntExtra("position", 0);
            }

            if (intent.hasExtra("materiaDetail")) {
                materiaDetail = (MateriaDetail) getIntent().getSerializableExtra("materiaDetail");
            }
            if (intent.hasExtra("batch")) {
                materiaBatch = (MateriaBatch) intent.getSerializableExtra("batch");
            }
        }

        ArmsUtils.configRecyclerView(rvBatchDetail, new LinearLayoutManager(getActivity()));
        ArmsUtils.configRecyclerView(rvGoodDetail, new LinearLayoutManager(getActivity()));
        // Two columns for the two menu entries.
        ArmsUtils.configRecyclerView(rvMenu, new GridLayoutManager(getActivity(), 2));

        goodDetailAdapter = new KeyValueDetailAdapter(goodDetailList);
        goodDetailAdapter.bindToRecyclerView(rvGoodDetail);
        batchDetailAdapter = new KeyValueDetailAdapter(batchDetailList);
        batchDetailAdapter.bindToRecyclerView(rvBatchDetail);

        // Entry order matters: the click handler maps position 0 to stock-in and 1 to loss.
        List<MenuInfoEntity> menuList = new LinkedList<>();
        menuList.add(new MenuInfoEntity("物料入库", R.drawable.icon_menu_rk_wlrk));
        menuList.add(new MenuInfoEntity("物料耗损", R.drawable.icon_menu_hs_wlhs));
        menuAdapter = new MenuContentAdapter(menuList);
        menuAdapter.bindToRecyclerView(rvMenu);


        initListeners();

        // Without a material, the title and rows show "--"; the batch rows get the same fallback
        // inside fillBatchInfo.
        if (materiaDetail != null) {
            fillGoodInfo();
        }else{
            fillDefaultGoodInfo();
        }
        fillBatchInfo(materiaBatch);

    }

    private void initListeners() {
        baseTitleView.setBackOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }

        });
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 防止重复点击
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // Example: a click at 5000 ms after one accepted at 4500 ms gives 500 < 1000 and
                // is ignored without moving lastClickTime, so the next click is still measured
                // from 4500.
                if (currentTime - lastClickTime < 1000) {
                    return;
                }
                // The time is recorded before the null checks, so even a click that opens nothing
                // starts a new one-second window.
                lastClickTime = currentTime;
                if (materiaBatch == null) {
                    return;
                }
                if (materiaDetail == null) {
                    return;
                }
                switch (position) {
                    case 0:
                        Intent inboundIntent = new Intent(getActivity(), MaterialStorageActivity.class);
                        Bundle inboundBundle = new Bundle();
                        // The stock-in screen gets the 1-based position, the material id and the
                        // whole batch under "batch".
                        inboundBundle.putInt("position", (MaterialBatchDetailActivity.this.position + 1));
                        inboundBundle.putSerializable("mid",MaterialBatchDetailActivity.this.materiaDetail.getId());
                        inboundBundle.putSerializable("batch",materiaBatch);
                        inboundIntent.putExtras(inboundBundle);
                        startActivity(inboundIntent);
                        break;
                    case 1:
                        // The batch surplus is read with a fallback of 0.0, so a value that is missing
                        // or at or below zero stops here with a toast.
                        if (NumberUtils.toDouble(materiaBatch.getSurplus(), 0.0) <= 0d) {
                            ToastUtils.show("当前批次余量小于等于0，不能进行耗损操作！");
                            return;
                        }
                        Intent consumeIntent = new Intent(getActivity(), MaterialConsumeActivity.class);
                        Bundle bundle = new Bundle();
                        // Here the material id is put as a String and the batch goes under
                        // "materialBatch", not the "batch" key used for stock-in.
                        bundle.putString("mid", MaterialBatchDetailActivity.this.materiaDetail.getId());
                        bundle.putInt("position", (MaterialBatchDetailActivity.this.position + 1));
                        bundle.putSerializable("materialBatch", materiaBatch);
                        consumeIntent.putExtras(bundle);
                        startActivity(consumeIntent);
                        break;
                }
            }
        });
    }

    /**
     * 填充批次信息
     */
    private void fillBatchInfo(MateriaBatch batch) {
        // A null batch yields eight placeholder rows in the same order as the filled branch, so
        // the list keeps the same shape.
        if (batch == null) {
            batchDetailList.clear();
            BaseKeyValue batchCode = new BaseKeyValue("批次编码", "--", false);
            batchDetailList.add(batchCode);
            BaseKeyValue price = new BaseKeyValue("进价", "--", false);
            batchDetailList.add(price);
            BaseKeyValue articleNo = new BaseKeyValue("货号", "--", false);
            batchDetailList.add(articleNo);
            BaseKeyValue warehoursName = new BaseKeyValue("仓库", "--", false);
            batchDetailList.add(warehoursName);
            BaseKeyValue locationName = new BaseKeyValue("货架位置", "--", false);
            batchDetailList.add(locationName);
            BaseKeyValue productionTime = new BaseKeyValue("生产日期", "--", false);
            batchDetailList.add(productionTime);
            BaseKeyValue expiryTime = new BaseKeyValue("失效日期", "--", false);
            batchDetailList.add(expiryTime);
            BaseKeyValue remark = new BaseKeyValue("备注", "--", false);
            batchDetailList.add(remark);
            batchDetailAdapter.notifyDataSetChanged();
        } else {
            batchDetailList.clear();
            // This branch reads the materiaBatch field; initView passes that same field in as
            // batch.
            BaseKeyValue batchCode = new BaseKeyValue("批次编码", materiaBatch.getBatchCode(), false);
            batchDetailList.add(batchCode);
            BaseKeyValue price = new BaseKeyValue("进价", NumberUtils.formatNumber(materiaBatch.getPurchasePrice()), false);
            batchDetailList.add(price);
            BaseKeyValue articleNo = new BaseKeyValue("货号", materiaBatch.getArticleNo(), false);
            batchDetailList.add(articleNo);
            BaseKeyValue warehoursName = new BaseKeyValue("仓库", materiaBatch.getWName(), false);
            batchDetailList.add(warehoursName);
            BaseKeyValue locationName = new BaseKeyValue("货架位置", materiaBatch.getAName(), false);
            batchDetailList.add(locationName);
            // The raw production time is parsed with a fallback of 0 and formatted with the
            // data_time_format pattern; a raw value whose text is "0" is then shown as "--"
            // instead of a formatted date.
            String productionTimeStr = InventoryUtils.formatTimestampSeconds(NumberUtils.toLong(materiaBatch.getProductionTime(),0l),getString(R.string.data_time_format));
            if ("0".equals(StringUtils.valueOf(materiaBatch.getProductionTime()))) {
                productionTimeStr = "--";
            }
            BaseKeyValue productionTime = new BaseKeyValue("生产日期", productionTimeStr, false);
            batchDetailList.add(productionTime);
            String expiryTimeStr = InventoryUtils.formatTimestampSeconds(NumberUtils.toLong(materiaBatch.getExpiryTime(),0l),getString(R.string.data_time_format));
            // Same rule as production time: a raw value with text "0" becomes "--".
            if (StringUtils.valueOf(materiaBatch.getExpiryTime()).equals("0")) {
                expiryTimeStr = "--";
            }
            BaseKeyValue expiryTime = new BaseKeyValue("失效日期", expiryTimeStr, false);
            batchDetailList.add(expiryTime);
            BaseKeyValue remark = new BaseKeyValue("备注", materiaBatch.getRemark(), false);
            batchDetailList.add(remark);
            batchDetailAdapter.notifyDataSetChanged();
        }
    }

    private void fillDefaultGoodInfo(){
        goodDetailList.clear();
        // The title row, flagged true unlike the detail rows, has "--" as its name and the 1-based
        // position as its value.
        BaseKeyValue title = new BaseKeyValue("--", NumberUtils.toText(position + 1), true);
        goodDetailList.add(title);
        BaseKeyValue code = new BaseKeyValue("物料编码", "--", false);
        goodDetailList.add(code);
        BaseKeyValue brand = new BaseKeyValue("品牌", "--", false);
        goodDetailList.add(brand);
        BaseKeyValue shelfLife = new BaseKeyValue("保质期", "--", false);
        goodDetailList.add(shelfLife);
        BaseKeyValue defaultUnit = new BaseKeyValue("默认单位", "--", false);
        goodDetailList.add(defaultUnit);
        BaseKeyValue minUnit = new BaseKeyValue("最小单位", "--", false);
        goodDetailList.add(minUnit);
        BaseKeyValue materialUnit = new BaseKeyValue("物料单位", "--", false);
        goodDetailList.add(materialUnit);
        BaseKeyValue totalWeight = new BaseKeyValue("库存总量", "--", false);
        goodDetailList.add(totalWeight);
        BaseKeyValue category = new BaseKeyValue("分类", "--", false);
        goodDetailList.add(category);
        BaseKeyValue unitDetail = new BaseKeyValue("单位切换", "--", false);
        goodDetailList.add(unitDetail);
        goodDetailAdapter.notifyDataSetChanged();
    }
    /**
     * 填充商品信息
     */
    public void fillGoodInfo() {
        goodDetailList.clear();
        // Title row: the material name with the 1-based position, flagged true unlike the detail
        // rows.
        BaseKeyValue title = new BaseKeyValue(materiaDetail.getName(), NumberUtils.toText(position + 1), true);
        goodDetailList.add(title);
        BaseKeyValue code = new BaseKeyValue("物料编码", materiaDetail.getBarCode(), false);
        goodDetailList.add(code);
        BaseKeyValue brand = new BaseKeyValue("品牌", materiaDetail.getBrandName(), false);
        goodDetailList.add(brand);
        BaseKeyValue shelfLife = new BaseKeyValue("保质期", materiaDetail.getValidity() + materiaDetail.getValidityType(), false);
        goodDetailList.add(shelfLife);
        String defaultUnitName = "--";
        // Both default and minimum unit start as the material's min unit bean; they are replaced
        // only by units flagged "1" in the list, and if several are flagged the last one wins.
        UnitBean defaultUnit = materiaDetail.getMinUnitBean();
        String minUnitName = "--";
        UnitBean minUnit = materiaDetail.getMinUnitBean();
        StringBuilder unitDetailBuilder = new StringBuilder("");
        List<UnitBean> unitList = materiaDetail.getUnit();
        String materialUnitName = "--";
        if (unitList != null && !unitList.isEmpty()) {
            for (UnitBean item : unitList) {
                if ("1".equals(item.getIsDefault())) {
                    defaultUnitName = StringUtils.valueOf(item.getName());
                    defaultUnit = item;
                }
                if ("1".equals(item.getIsMin())) {
                    minUnitName = StringUtils.valueOf(item.getName());
                    minUnit = item;
                }
                // Adds one line per unit as "1" + name + "=" + value, e.g. name "box" and value
                // "12" give "1box=12"; the trailing newline stays in the final text.
                unitDetailBuilder.append("1" + item.getName() + "=" + item.getValue() + "\n");
            }
            // Computed only for a non-empty unit list; otherwise this row stays "--", and so do
            // the default and minimum rows, while their beans still fall back to the min unit bean
            // for the stock figure.
            materialUnitName = UnitUtils.formatUnits(unitList);
        }

        BaseKeyValue defaultUnitItem = new BaseKeyValue("默认单位", defaultUnitName, false);
        goodDetailList.add(defaultUnitItem);
        BaseKeyValue minUnitItem = new BaseKeyValue("最小单位", minUnitName, false);
        goodDetailList.add(minUnitItem);
        BaseKeyValue materialUnitItem = new BaseKeyValue("物料单位", materialUnitName, false);
        goodDetailList.add(materialUnitItem);
        // The stock total comes from the chosen default and minimum units and the material's num,
        // so it is computed even when the unit list is empty.
        String totalWeightStr = UnitUtils.formatStock(defaultUnit, minUnit, materiaDetail.getNum());
        BaseKeyValue totalWeightItem = new BaseKeyValue("库存总量", totalWeightStr, false);
        goodDetailList.add(totalWeightItem);
        String cateStr = "";
        List<MateriaDetail.CateBean> cates = materiaDetail.getCate();
        if (cates != null) {
            for (MateriaDetail.CateBean item : cates) {
                // Category names are joined with newlines; e.g. "A" and "B" build "A\nB\n", which
                // the check below trims to "A\nB". A null or empty list leaves "".
                cateStr += (item.getName() + "\n");
            }
        }
        if (cateStr.endsWith("\n")) {
            cateStr = cateStr.substring(0, cateStr.length() - 1);
        }
        BaseKeyValue category = new BaseKeyValue("分类", cateStr, false);
        goodDetailList.add(category);
        // Unlike the category text, this keeps its last newline.
        BaseKeyValue unitDetail = new BaseKeyValue("单位切换", unitDetailBuilder.toString(), false);
        goodDetailList.add(unitDetail);
        // The adapter holds goodDetailList itself, so one notify after rebuilding is enough to
        // redraw.
        goodDetailAdapter.notifyDataSetChanged();
    }
}
