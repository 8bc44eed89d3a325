/*
 * Renders the batches of one material as editable rows. Each row collects a quantity typed in one
 * unit plus a remainder in the minimum unit. setUnitList and setSelectedUnit supply units that
 * every row shares, so they need to be set before rows are bound. bindBatch fills the labels,
 * resolves the two units and restores the row's saved text. It then attaches TextWatchers that
 * write the text and a combined total back into the MateriaBatch. setQuantityText splits a stored
 * total back into the two fields.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.ui.utils.DecimalInputFilter;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.UnitUtils;

public class MaterialBatchAdapter extends BaseQuickAdapter {

    /**
     * These units are shared by all rows. When the list is null or empty, the unit labels and the
     * visibility of the min field are left as the recycled view had them.
     */
    List<UnitBean> unitList;
    /**
     * This value marks a unit as min through getIsMin or as default through getIsDefault.
     */
    String flagValue = "1";

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        MateriaBatch materialBatch = (MateriaBatch) item;
        bindBatch(helper, materialBatch);
    }


    public MaterialBatchAdapter(List data) {
        super(R.layout.item_inventory_material_batch, data);
    }

    /**
     * This is the unit chosen by the caller. When it is null, bindBatch falls back to the unit
     * flagged default in unitList.
     */
    UnitBean selectedUnit;

    protected void bindBatch(BaseViewHolder helper, MateriaBatch item) {
        // The label is 1-based, so adapter position 0 shows the batch string followed by 1.
        int index = helper.getAdapterPosition() + 1;
        helper.setText(R.id.txv_batch_sort, mContext.getString(R.string.batch) + index);
        String batch = StringUtils.toSafeString(item.getBatchCode());
        helper.setText(R.id.txv_batch_code, StringUtils.isEmpty(batch) ? "--" : batch);
        //处理时间
        long formatTime = NumberUtils.toLong(item.getProductionTime(), 0L);
        String time = InventoryUtils.formatTimestampSeconds(formatTime, mContext.getString(R.string.data_time_format));
        String productionTime = StringUtils.toSafeString(item.getProductionTime());
        // Only a stored production time of exactly "0" shows "--". Any other value shows the
        // timestamp formatted as seconds.
        helper.setText(R.id.txv_product_date, "0".equals(productionTime) ? "--" : time);

        //供应商
        String supplier = StringUtils.toSafeString(item.getSupplier());
        helper.setText(R.id.tv_supplier, StringUtils.isEmpty(supplier) ? "--" : supplier);
        //设置所属仓库
        String warehouse_name = StringUtils.toSafeString(item.getWName());
        String area_name = StringUtils.toSafeString(item.getAName());
        helper.setText(R.id.tv_stock_belong, warehouse_name + "/" + area_name);
        //进价与采购单位
        String inprice = item.getPurchasePrice();
        String company = item.getPurchaseUnit();

        UnitBean minUnit = selectedUnit;
        UnitBean leftUnit = new UnitBean();
        List<UnitBean> unitList = this.unitList;
        if (unitList != null && !unitList.isEmpty()) {
            // In one pass, the last unit flagged min becomes leftUnit. The last unit flagged
            // default becomes minUnit, but only when no unit was selected. A purchase-unit id that
            // matches a unit's muId is swapped for that unit's name for the price label.
            for (UnitBean item1 : unitList) {
                if (flagValue.equals(item1.getIsMin())) {
                    leftUnit = item1;
                }
                if (flagValue.equals(item1.getIsDefault())) {
                    if (selectedUnit == null) {
                        minUnit = item1;
                    }
                }
                if (company != null && company.equals(item1.getMuId())) {
                    company = StringUtils.toSafeString(item1.getName());
                }
            }
            // When both units carry the default flag, only the default field shows, labelled with
            // leftUnit's name. Otherwise the min field and the plus sign appear as well, with the
            // default field labelled by minUnit and the min field by leftUnit.
            if (flagValue.equals(leftUnit.getIsDefault())
                    && flagValue.equals(minUnit.getIsDefault())) {
                helper.setGone(R.id.tv_inventory_min, false);
                helper.setGone(R.id.et_inventory_min, false);
                helper.setGone(R.id.tv_add, false);
                helper.setText(R.id.tv_inventory_default, leftUnit.getName());
            } else {
                helper.setGone(R.id.tv_inventory_min, true);
                helper.setGone(R.id.et_inventory_min, true);
                helper.setGone(R.id.tv_add, true);
                helper.setText(R.id.tv_inventory_default, minUnit.getName());
                helper.setText(R.id.tv_inventory_min, leftUnit.getName());
            }
        }
        UnitBean minUnitFinal = minUnit;
        UnitBean leftUnitFinal = leftUnit;

        // This shows the price per purchase unit, so a price of 3.5 with a unit named kg reads
        // 3.5元/kg. An id that matched no unit is shown as it is.
        helper.setText(R.id.tv_inprice, inprice + "元/" + company);
        //设置库存信息
        String surplus = UnitUtils.formatStock(minUnit, leftUnit, item.getSurplus());
        helper.setText(R.id.txv_surplus, surplus);

        //数量输入框
        EditText etInventoryDefault = ((EditText) helper.getView(R.id.et_inventory_default));
        EditText etInventoryMin = ((EditText) helper.getView(R.id.et_inventory_min));
        InputFilter[] inputFilters = new InputFilter[]{new DecimalInputFilter()};
        etInventoryDefault.setFilters(inputFilters);
        etInventoryMin.setFilters(inputFilters);
        // Each field's watcher is kept in that field's tag further down. These calls come before
        // the saved text is restored and before the new watchers are added, so the restore is not
        // handled by a watcher from an earlier bind of this recycled view.
        InventoryUtils.detachWatcher(etInventoryDefault);
        InventoryUtils.detachWatcher(etInventoryMin);
        // This restores what was last typed for this batch. It is kept on the item because the
        // view may have shown a different batch in the meantime.
        etInventoryDefault.setText(item.getEditTextLeft());
        etInventoryMin.setText(item.getEditTextRight());
        TextWatcher defaultWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setEditTextLeft(s.toString());
                // When leftUnit and minUnit share a muId, only the default field counts: 4 with a
                // unit value of 1 gives 4. Otherwise the total is the min field plus the default
                // field times minUnit's value, so 2 and 6 with a value of 12 give 30. Empty or
                // unparsable text counts as 0 through the fallback passed to toBigDecimal.
                if (leftUnitFinal.getMuId().equals(minUnitFinal.getMuId())) {
                    BigDecimal bigLimitSingleCount = NumberUtils.toBigDecimal(etInventoryDefault.getText().toString(), 0.0d)
                            .multiply(NumberUtils.toBigDecimal(minUnitFinal.getValue(), 0.0d));
                    item.setTotalNumber(bigLimitSingleCount);
                } else {
                    BigDecimal bigInventoryDefault = NumberUtils.toBigDecimal(etInventoryDefault.getText().toString(), 0.0d);
                    BigDecimal bigInventoryMin = NumberUtils.toBigDecimal(etInventoryMin.getText().toString(), 0.0d);
                    BigDecimal bigInventoryDefault1 = bigInventoryDefault.multiply(NumberUtils.toBigDecimal(minUnitFinal.getValue(), 0.0d));
                    BigDecimal bigLimitSingleCount = bigInventoryMin.add(bigInventoryDefault1);
                    item.setTotalNumber(bigLimitSingleCount);
                }
            }
        };
        etInventoryDefault.addTextChangedListener(defaultWatcher);
        // The watcher is stored under the field's own id so that it can be found again on the next
        // bind.
        etInventoryDefault.setTag(R.id.et_inventory_default, defaultWatcher);
        TextWatcher minWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This watcher always combines both fields: the min text plus the default text
                // times minUnit's value.
                item.setEditTextRight(s.toString());
                BigDecimal bigInventoryDefault = NumberUtils.toBigDecimal(etInventoryDefault.getText().toString(), 0.0d);
                BigDecimal bigInventoryMin = NumberUtils.toBigDecimal(etInventoryMin.getText().toString(), 0.0d);
                BigDecimal bigInventoryDefault1 = bigInventoryDefault.multiply(NumberUtils.toBigDecimal(minUnitFinal.getValue(), 0.0d));
                BigDecimal bigLimitSingleCount = bigInventoryMin.add(bigInventoryDefault1);
                item.setTotalNumber(bigLimitSingleCount);
            }
        };
        etInventoryMin.addTextChangedListener(minWatcher);
        etInventoryMin.setTag(R.id.et_inventory_min, minWatcher);
        // A total already on the item is split back into the fields. These writes pass through the
        // watchers just attached, which store the split text and recompute the total.
        if (item.getTotalNumber() != null) {
            String totalNumber = StringUtils.toSafeString(item.getTotalNumber().toString());
            setQuantityText(helper, leftUnitFinal, minUnitFinal, totalNumber);
        }
    }

    //按默认单位和最小单位拆分总数量并回填到输入框
    private void setQuantityText(BaseViewHolder helper, UnitBean leftUnit, UnitBean minUnit, String totalNumber) {
        // This uses the same flag test as bindBatch. When both units are default, only the default
        // field is filled, with the total reformatted.
        if (flagValue.equals(leftUnit.getIsDefault()) && flagValue.equals(minUnit.getIsDefault())) {
            helper.setText(R.id.et_inventory_default, NumberUtils.formatNumber(NumberUtils.parseNumber(totalNumber)));
        } else {
            // Otherwise the total is split by minUnit's value. A total of 30 with a value of 12
            // gives a result of 2 and a remainder of 6, so the fields read 2 and 6. A total of 5
            // gives a result of 0, so the default field reads 0 and the min field takes the whole
            // 5.
            double value = NumberUtils.toDouble(minUnit.getValue(), 0.0);
            int result = (int) (NumberUtils.toDouble(totalNumber, 0.0) / value);
            double remainder = NumberUtils.toDouble(totalNumber, 0.0) - result * value;
            if (result >= 1) {
                helper.setText(R.id.et_inventory_default, NumberUtils.toPlainText(result));
                helper.setText(R.id.et_inventory_min, NumberUtils.formatNumber(NumberUtils.parseNumber(remainder)));
            } else {
                helper.setText(R.id.et_inventory_default, NumberUtils.toPlainText("0"));
                helper.setText(R.id.et_inventory_min, NumberUtils.formatNumber(NumberUtils.parseNumber(totalNumber)));
            }
        }
    }


    /**
     * The new unit only affects rows bound after this call, because nothing here refreshes the
     * list.
     */
    public void setSelectedUnit(UnitBean selectedUnit) {
        this.selectedUnit = selectedUnit;
    }

    public void setUnitList(List<UnitBean> unitList) {
        this.unitList = unitList;
    }
}
