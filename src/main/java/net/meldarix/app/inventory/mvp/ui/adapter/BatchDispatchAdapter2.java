/*
 * Binds one dispatch-detail row per BatchDispatchDetail: result sections, unit labels, counts
 * scaled by the default unit, and a price mode chosen from the item's distribution id. bind
 * resolves a default unit and a smallest unit from the item's unit list and writes the chosen
 * units, unit name, distribution id, price and purchase flag back onto the item, so later binds
 * reuse them. The price and count fields get text watchers only while they hold focus. The price
 * watcher stores typed text on the item. The count watcher reports the entered count, multiplied
 * by the unit factor, to the optional OnPriceChangedListener. A unit picker opened from the
 * price-unit label changes only the item's selected unit and that label.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.model.entity.BatchDispatchDetail;
import net.meldarix.app.inventory.mvp.model.entity.PriceDistribution;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.SinglePicker;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.meldarix.app.inventory.mvp.ui.widget.EditTextEx;

/**
 * 指令详情清单的适配器---按分店调拨物料
 */
public class BatchDispatchAdapter2 extends BaseQuickAdapter<BatchDispatchDetail, BaseViewHolder> {

    /**
     * Optional receiver of edited counts; when null, typed counts are not reported anywhere.
     */
    private OnPriceChangedListener listener;

    public BatchDispatchAdapter2(List<BatchDispatchDetail> data) {
        super(R.layout.item_batch_dispatch_sub, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BatchDispatchDetail item) {
        bind(helper, item);
    }

    protected void bind(BaseViewHolder holder, BatchDispatchDetail d) {

        // Only an isSuccess of exactly 1 shows the real-dispatch and average sections. Any other
        // value hides them and shows the error text instead.
        if(d.getIsSuccess()==1){
            holder.getView(R.id.ll_real_dispatch).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_average).setVisibility(View.VISIBLE);
            holder.getView(R.id.txv_error_info).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.ll_real_dispatch).setVisibility(View.GONE);
            holder.getView(R.id.ll_average).setVisibility(View.GONE);
            holder.getView(R.id.txv_error_info).setVisibility(View.VISIBLE);
        }

        // INVISIBLE rather than GONE keeps the price row's space in the layout for non-chain
        // shops.
        if (ShopDataManager.getInstance().isChainShop()) {
            holder.getView(R.id.ll_price).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.ll_price).setVisibility(View.INVISIBLE);
        }

        // A stored default unit wins. Otherwise the loop takes, in list order, the first unit that
        // is either flagged isDefault "1" or whose muId equals the item's unit id. minUnit ends as
        // the last unit flagged isMin "1". With a null or empty list and no stored default, both
        // stay null.
        UnitBean minUnit = null;
        UnitBean defaultUnit = d.getDefaultUnit();
        final List<UnitBean> unitsList = d.getUnits();
        if (unitsList != null && !unitsList.isEmpty()) {
            for (UnitBean u : unitsList) {
                if (defaultUnit == null && "1".equals(StringUtils.toStr(u.getIsDefault()))) {
                    defaultUnit = u;
                }
                if (defaultUnit == null) {
                    String uid = StringUtils.toStr(u.getMuId());
                    String materielUnitId = StringUtils.toStr(d.getUnit());
                    if (uid.equals(materielUnitId)) {
                        defaultUnit = u;
                    }
                }
                if ("1".equals(StringUtils.toStr(u.getIsMin()))) {
                    minUnit = u;
                }
            }
            // With no unit flagged as smallest, the first unit stands in, and it also becomes the
            // default when nothing else matched.
            if (minUnit == null) {
                minUnit = unitsList.get(0);
            }
            if (defaultUnit == null) {
                defaultUnit = minUnit;
            }
        }
        final UnitBean defUnit = defaultUnit;
        final UnitBean clickMinUnit = minUnit;
        // The selected unit is set only when absent, so a unit picked earlier survives rebinds
        // caused by scrolling.
        if (d.getSelectedUnit() == null) {
            d.setSelectedUnit(defUnit);
        }
        if (d.getDefaultUnit() == null) {
            d.setDefaultUnit(defUnit);
        }

        if (defUnit != null) {
            d.setUnitName(StringUtils.toStr(defUnit.getName()));
        }
        // The listener captures this bind's resolved units. If minUnit is null, the click only
        // shows a toast.
        holder.getView(R.id.txv_price_unit).setOnClickListener(v -> onPriceUnitClick(clickMinUnit, defUnit, unitsList, d, holder, v));
        UnitBean selectedUnit = d.getSelectedUnit();
        holder.setText(R.id.txv_price_unit, "元/" + (selectedUnit != null ? selectedUnit.getName() : ""));
        // Shows a 1-based index, so adapter position 0 displays 1.
        holder.setText(R.id.tv_position, NumberUtils.formatInteger(holder.getAdapterPosition() + 1));
        holder.setText(R.id.txv_warehouse, "仓库名称：" + StringUtils.toStr(d.getWarehouse()));
        holder.setText(R.id.txv_warehouse_belong, StringUtils.toStr(d.getShopName()));

        // The default unit's value is the count factor, and values below 1 are replaced by 1. For
        // example, a value of 0.5 gives 1 and a value of 12 gives 12. Without a default unit the
        // factor stays 1.
        double differ = 1;
        if (defUnit != null) {
            double value = NumberUtils.toDouble(defUnit.getValue(), 1);
            d.setUnitName(StringUtils.toStr(defUnit.getName()));
            if (value < 1) {
                differ = 1;
            } else {
                differ = value;
            }
        }
        // Apply, average and proportion counts all go through roundTo with this factor and
        // precision 3, followed by the unit name. The counts use the default unit even when
        // another unit is selected.
        holder.setText(R.id.txv_apply_number, StringUtils.toStr(NumberUtils.roundTo(NumberUtils.toDouble(d.getApplyCount(), 0), differ, 3)) + d.getUnitName());
        holder.setText(R.id.txv_average_apply_num, StringUtils.toStr(NumberUtils.roundTo(NumberUtils.toDouble(d.getAverageCount(), 0), differ, 3)) + d.getUnitName());
        holder.setText(R.id.txv_apply_proportion_count, StringUtils.toStr(NumberUtils.roundTo(NumberUtils.toDouble(d.getApplyProportionCount(), 0), differ, 3)) + d.getUnitName());
        EditTextEx edtPrice = holder.getView(R.id.edt_price);
        // The old watcher is detached before any setText below, so text placed by bind does not
        // flow back into the item or the listener.
        InventoryUtils.detachWatcher(edtPrice);
        String distributionId = d.getDistributionId();
        // A blank distribution id is normalised to "-2" and stored on the item. From then on the
        // item counts as using a custom price.
        if (StringUtils.isBlank(distributionId)) {
            distributionId = "-2";
            d.setDistributionId(distributionId);
        }
        PriceDistribution selectDis = null;
        List<PriceDistribution> distributions = d.getDistributionPriceList();
        if (distributions != null) {
            // Every entry whose id matches overwrites the item's distribution price with its
            // value, so the last match wins.
            for (PriceDistribution dis : distributions) {
                if (StringUtils.toStr(dis.getDistributionId()).equals(distributionId)) {
                    selectDis = dis;
                    d.setDistributionPrice(StringUtils.toStr(dis.getValue()));
                }
            }
        }
        // "-2" is a custom price, editable and showing the stored price. "-1" means equal to the
        // purchase price and is the only mode that sets isPurchase to "1". Any other id uses a
        // named distribution price list.
        if (distributionId.equals("-2")) {
            holder.getView(R.id.ll_fenxiao_price).setVisibility(View.VISIBLE);
            d.setIsPurchase("0");
            edtPrice.setText(d.getDistributionPrice());
            holder.setText(R.id.txv_fenxiao_type, "自定义价格");
        } else if (distributionId.equals("-1")) {
            holder.getView(R.id.ll_fenxiao_price).setVisibility(View.GONE);
            d.setIsPurchase("1");
            holder.setText(R.id.txv_fenxiao_type, "等于进价");
        } else {
            // An id with no matching entry in the list falls back to custom mode, and "-2" is
            // stored on the item.
            if (selectDis == null) {
                d.setDistributionId("-2");
                holder.getView(R.id.ll_fenxiao_price).setVisibility(View.VISIBLE);
                d.setIsPurchase("0");
                edtPrice.setText("");
                holder.setText(R.id.txv_fenxiao_type, "自定义价格");
                edtPrice.setText(d.getDistributionPrice());
            } else {
                holder.getView(R.id.ll_fenxiao_price).setVisibility(View.GONE);
                d.setIsPurchase("0");
                edtPrice.setText(selectDis.getValue());
                // The unit shown after the distribution price is the last unit whose muId matches
                // the entry's unit id. With no match it is empty.
                List<UnitBean> units = d.getUnits();
                String unitName = "";
                if (units != null) {
                    for (UnitBean uu : units) {
                        if (StringUtils.toStr(selectDis.getUnitId()).equals(StringUtils.toStr(uu.getMuId()))) {
                            unitName = StringUtils.toStr(uu.getName());
                        }
                    }
                }
                holder.setText(R.id.txv_fenxiao_type, StringUtils.toStr(selectDis.getDistributionName()) + ":" + NumberUtils.formatDecimal(selectDis.getValue()) + "元/" + unitName);
            }
        }
        // Copies the raw typed text into the item's distribution price on every change.
        TextWatcher priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                d.setDistributionPrice(StringUtils.toStr(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        edtPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                toggleFocusWatcher(edtPrice, priceWatcher, v, hasFocus);
            }
        });
        // When a recycled view already has focus, no focus change will fire, so the watcher is
        // attached here directly.
        if (edtPrice.hasFocus()) {
            toggleFocusWatcher(edtPrice, priceWatcher, edtPrice, true);
        }
        double finalDiffer = differ;


        TextWatcher priceWatcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                double value = NumberUtils.toDouble(s, 0) * finalDiffer;
                if (listener != null) {
                    listener.onTextChanged(StringUtils.toStr(value), d);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        EditTextEx edtSubNumber = holder.getView(R.id.edt_sub_number);
        InventoryUtils.detachWatcher(edtSubNumber);
        // Shows the item's count scaled the same way as the other counts. This runs before the
        // watcher can be attached, so it is not reported as an edit.
        edtSubNumber.setText(StringUtils.toStr(NumberUtils.roundTo(NumberUtils.toDouble(d.getCount(), 0), differ, 3)));

        edtSubNumber.setOnFocusChangeListener((v, hasFocus) -> toggleFocusWatcher(edtSubNumber, priceWatcher2, v, hasFocus));
        if (edtSubNumber.hasFocus()) {
            toggleFocusWatcher(edtSubNumber, priceWatcher2, edtSubNumber, true);
        }
        holder.setText(R.id.txv_sub_unit, d.getUnitName());

    }

    /**
     * Opens a picker of unit names with the default unit preselected. defUnit is non-null whenever
     * minUnit is, because it falls back to minUnit.
     */
    void onPriceUnitClick(UnitBean minUnit, UnitBean defUnit, List<UnitBean> unitsList, BatchDispatchDetail d, BaseViewHolder holder, View v) {
        //进入min单位更新单位
        List<String> unitList = new ArrayList<>();
        if (minUnit != null) {
            String unitId = StringUtils.toStr(defUnit.getMuId());
            int select = 0;
            // The preselected index is the last unit whose muId equals the default unit's id. With
            // no match it is 0.
            for (int i = 0; i < unitsList.size(); i++) {
                UnitBean u = unitsList.get(i);
                String mUnitId = u.getMuId();
                if (unitId.equals(mUnitId)) {
                    select = i;
                }
                unitList.add(StringUtils.toStr(u.getName()));
            }
            SinglePicker.showSingle(mContext, "单位切换", select, unitList, (int positon) -> onUnitSelected(unitsList, d, holder, positon));
        } else {
            ToastUtils.showToast("不能切换单位，物料单位信息不存在");
        }
    }

    /**
     * Updates only the selected unit and the price-unit label. The count factor and the displayed
     * counts keep using the default unit.
     */
    private static void onUnitSelected(List<UnitBean> unitsList, BatchDispatchDetail d, BaseViewHolder holder, int positon) {
        UnitBean bean = unitsList.get(positon);
        d.setSelectedUnit(bean);
        holder.setText(R.id.txv_price_unit, "元/" + (bean != null ? bean.getName() : ""));
    }

    /**
     * Watchers live on the field only while it has focus. On gain the watcher is added and stored
     * as the view's tag under the view's own id, and on loss it is removed.
     */
    private static void toggleFocusWatcher(EditTextEx edtPrice, TextWatcher priceWatcher, View v, boolean hasFocus) {
        if (hasFocus) {
            edtPrice.addTextChangedListener(priceWatcher);
            edtPrice.setTag(edtPrice.getId(), priceWatcher);
        } else {
            edtPrice.removeTextChangedListener(priceWatcher);
        }
    }

    public void setListener(OnPriceChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the edited count as text, already multiplied by the unit factor, together with the
     * row's item.
     */
    public interface OnPriceChangedListener {
        void onTextChanged(String value, BatchDispatchDetail detail);
    }
}
