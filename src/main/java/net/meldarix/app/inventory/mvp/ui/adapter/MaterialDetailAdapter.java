/*
 * Renders each material to be picked as a row. The row takes a quantity in the selected unit plus
 * a remainder in the minimum unit, and lists the batches already chosen below it. convertDetail
 * resolves the units from the item's own unit list and fills in the stock text. It adds two
 * TextWatchers that are attached only while their field has focus, so only typing updates the
 * MateriaDetail's saved text and total. When batches are present, their sum becomes the total and
 * is split back into the fields by setQuantityText; typing a different total discards the batch
 * selection.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.ui.utils.DecimalInputFilter;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.UnitUtils;
import net.meldarix.app.inventory.mvp.ui.widget.PickingView;

public class MaterialDetailAdapter extends BaseQuickAdapter {

    /**
     * This value is used for both the getIsMin and getIsDefault flags.
     */
    private String minFlag = "1";

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        MateriaDetail materiaDetail = (MateriaDetail) item;
        convertDetail(helper, materiaDetail);
    }

    public MaterialDetailAdapter(List data) {
        super(R.layout.item_inventory_material, data);
    }


    protected void convertDetail(BaseViewHolder helper, MateriaDetail item) {

        helper.setText(R.id.txv_picking_name, item.getName());
        helper.setText(R.id.tv_warehouse, item.getwName() + "/" + item.getaName());
        //设置批次信息
        helper.setText(R.id.tv_batch_num, item.getBatch());
        // Clicks on these views are reported to the adapter's item-child click listener rather
        // than treated as row clicks.
        helper.addOnClickListener(R.id.iv_unit);

        helper.addOnClickListener(R.id.txv_picking_name);
        helper.addOnClickListener(R.id.ll_materiel_weight);
        helper.addOnClickListener(R.id.ll_data);

        // This maps each unit's muId to its name. It is used below to label each batch's purchase
        // unit.
        HashMap unitMap = new HashMap<>();

        UnitBean selectedUnit = item.getSelectedUnit();
        UnitBean leftUnit = new UnitBean();
        List<UnitBean> unitList = item.getUnit();
        if (unitList != null && !unitList.isEmpty()) {

            //处理下拉选单位
            for (UnitBean item1 : unitList) {
                if (minFlag.equals(item1.getIsMin())) {
                    leftUnit = item1;
                }
                if (minFlag.equals(item1.getIsDefault())) {
                    // The first unit flagged default is stored on the item as its selection, so
                    // later units in the loop and later binds keep it. A selection already on the
                    // item is not replaced here.
                    if (item.getSelectedUnit() == null) {
                        item.setSelectedUnit(item1);
                        selectedUnit = item1;
                    }
                }
                unitMap.put(item1.getMuId(), item1.getName());
            }
            // When the min unit is the selected unit, one field is enough, so the min field and
            // the plus sign are hidden. Otherwise both fields show, labelled with the selected
            // unit's and the min unit's names.
            if (leftUnit.getMuId().equals(selectedUnit.getMuId())) {
                helper.setGone(R.id.tv_inventory_min, false);
                helper.setGone(R.id.et_inventory_min, false);
                helper.setGone(R.id.tv_add, false);
                helper.setText(R.id.tv_inventory_default, leftUnit.getName());
            } else {
                helper.setGone(R.id.tv_inventory_min, true);
                helper.setGone(R.id.et_inventory_min, true);
                helper.setGone(R.id.tv_add, true);
                helper.setText(R.id.tv_inventory_default, selectedUnit.getName());
                helper.setText(R.id.tv_inventory_min, leftUnit.getName());
            }
        }

        UnitBean minUnit = selectedUnit;
        UnitBean finalLeftUnit = leftUnit;

        //设置库存信息
        helper.setText(R.id.tv_materiel_weight, UnitUtils.formatStock(minUnit, finalLeftUnit, item.getSurplus()));

        //数量输入框
        EditText etInventoryDefault = ((EditText) helper.getView(R.id.et_inventory_default));
        EditText etInventoryMin = ((EditText) helper.getView(R.id.et_inventory_min));
        LinearLayout llBatch = (LinearLayout) helper.getView(R.id.ll_batch);

        InputFilter[] inputFilters = new InputFilter[]{new DecimalInputFilter()};
        etInventoryDefault.setFilters(inputFilters);
        etInventoryMin.setFilters(inputFilters);
        // Focus is cleared while the previous bind's focus listener is still set. That listener
        // removes its own watcher, so the restored text below reaches no watcher.
        etInventoryDefault.clearFocus();
        etInventoryMin.clearFocus();
        etInventoryDefault.setText(item.getEditTextLeft());
        etInventoryMin.setText(item.getEditTextRight());
        TextWatcher alertInventoryDefaultWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The raw text is saved first. Then the total is rebuilt in minimum units: the
                // default text times the selected unit's value, plus the min text when the units
                // differ. For example, 2 and 6 with a value of 12 give 30.
                item.setEditTextLeft(s.toString());
                if (finalLeftUnit.getMuId().equals(minUnit.getMuId())) {
                    BigDecimal bigLimitSingleCount = NumberUtils.toBigDecimal(etInventoryDefault.getText().toString(), 0.0d)
                            .multiply(NumberUtils.toBigDecimal(minUnit.getValue(), 0.0d));
                    item.setTotalNumber(bigLimitSingleCount);
                } else {
                    BigDecimal bigInventoryDefault = NumberUtils.toBigDecimal(etInventoryDefault.getText().toString(), 0.0d);
                    BigDecimal bigInventoryMin = NumberUtils.toBigDecimal(etInventoryMin.getText().toString(), 0.0d);
                    BigDecimal bigInventoryDefault1 = bigInventoryDefault.multiply(NumberUtils.toBigDecimal(minUnit.getValue(), 0.0d));
                    BigDecimal bigLimitSingleCount = bigInventoryMin.add(bigInventoryDefault1);
                    item.setTotalNumber(bigLimitSingleCount);
                }

                // A total that no longer equals the batches' sum drops the chosen batches. The
                // batch area is hidden, its views are removed and the item's batch list is
                // emptied. With batches of 10 and 20 recorded, typing any total other than 30
                // clears them.
                if (item.getTotalNumber().compareTo(item.getTotalBatchNumber()) != 0) {
                    helper.setGone(R.id.ll_operate, false);
                    llBatch.removeAllViews();
                    if (item.getMateriaListBatch() != null) {
                        item.getMateriaListBatch().clear();
                    }
                }
            }
        };
        // The watcher is attached when the field gains focus and removed when it loses focus.
        // Because of this, the programmatic writes in this method and in setQuantityText never
        // trigger it.
        etInventoryDefault.setOnFocusChangeListener((v, hasFocus) -> {
            toggleLeftWatcher(etInventoryDefault, alertInventoryDefaultWatcher, v, hasFocus);
        });
        TextWatcher alertInventoryMinWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setEditTextRight(s.toString());
                BigDecimal bigInventoryDefault = NumberUtils.toBigDecimal(etInventoryDefault.getText().toString(), 0.0d);
                BigDecimal bigInventoryMin = NumberUtils.toBigDecimal(etInventoryMin.getText().toString(), 0.0d);
                BigDecimal bigInventoryDefault1 = bigInventoryDefault.multiply(NumberUtils.toBigDecimal(minUnit.getValue(), 0.0d));
                BigDecimal bigLimitSingleCount = bigInventoryMin.add(bigInventoryDefault1);
                item.setTotalNumber(bigLimitSingleCount);
                if (item.getTotalNumber().compareTo(item.getTotalBatchNumber()) != 0) {
                    helper.setGone(R.id.ll_operate, false);
                    llBatch.removeAllViews();
                    if (item.getMateriaListBatch() != null) {
                        item.getMateriaListBatch().clear();
                    }
                }
            }
        };
        etInventoryMin.setOnFocusChangeListener((v, hasFocus) -> {
            toggleRightWatcher(etInventoryMin, alertInventoryMinWatcher, v, hasFocus);
        });
        // This running sum of the chosen batches' totals becomes the row's total.
        BigDecimal totalBigMaterielNum = BigDecimal.ZERO;
        if (item.getMateriaListBatch() != null && !item.getMateriaListBatch().isEmpty()) {
            helper.setGone(R.id.ll_operate, true);
            llBatch.removeAllViews();
            List<MateriaBatch> selectedBatchList = item.getMateriaListBatch();

            // One PickingView is built per chosen batch, labelled 批次1, 批次2 and so on. Each shows
            // the batch code, the price per purchase-unit name looked up in unitMap, and the batch
            // quantity formatted with the row's units.
            for (int i = 0; i < selectedBatchList.size(); i++) {
                PickingView pickingView = new PickingView(mContext);
                pickingView.getTxvSortNo().setText("批次" + String.valueOf(i + 1));
                MateriaBatch materialBatch = selectedBatchList.get(i);
                pickingView.getTxvBatchNo().setText(materialBatch.getBatchCode());
                pickingView.getTxvCount().setText(String.format("%s元/%s", materialBatch.getPurchasePrice(), unitMap.get(StringUtils.toSafeString(materialBatch.getPurchaseUnit()))));
                pickingView.getTvSurplus().setVisibility(View.VISIBLE);
                BigDecimal balanceTaskPickingSelectedCount = materialBatch.getTotalNumber();
                totalBigMaterielNum = totalBigMaterielNum.add(BigDecimal.valueOf(NumberUtils.toDouble(materialBatch.getTotalNumber(), 0.0)));
                pickingView.getTvSurplus().setText(UnitUtils.formatStock(minUnit, finalLeftUnit, StringUtils.toSafeString(balanceTaskPickingSelectedCount)));

                llBatch.addView(pickingView);

            }

            // Recording the sum as the batch total lets the watchers tell whether a total typed
            // later still matches the batches.
            item.setTotalBatchNumber(totalBigMaterielNum);
            // The batches' total is the row's count, as if typed into the fields below.
            item.setTotalNumber(totalBigMaterielNum);
            // Focus is cleared again so that both watchers are detached before setQuantityText
            // writes the split total into the fields. This keeps that write from running the
            // batch-clearing check.
            etInventoryMin.clearFocus();
            etInventoryDefault.clearFocus();
            setQuantityText(helper, finalLeftUnit, minUnit, totalBigMaterielNum.toString());
        } else {
            // With no batches, the batch area is hidden and any PickingViews left on this recycled
            // view from an earlier item are removed.
            helper.setGone(R.id.ll_operate, false);
            llBatch.removeAllViews();
        }

    }

    //获取焦点时才监听输入
    private static void toggleLeftWatcher(EditText etInventoryDefault, TextWatcher alertInventoryDefaultWatcher, View v, boolean hasFocus) {
        // This is called only from the focus listener set in convertDetail, and the View argument
        // is not used.
        if (hasFocus) {
            etInventoryDefault.addTextChangedListener(alertInventoryDefaultWatcher);
        } else {
            etInventoryDefault.removeTextChangedListener(alertInventoryDefaultWatcher);
        }
    }

    //获取焦点时才监听输入
    private static void toggleRightWatcher(EditText etInventoryMin, TextWatcher alertInventoryMinWatcher, View v, boolean hasFocus) {
        // This works like toggleLeftWatcher but for the min field and its watcher.
        if (hasFocus) {
            etInventoryMin.addTextChangedListener(alertInventoryMinWatcher);
        } else {
            etInventoryMin.removeTextChangedListener(alertInventoryMinWatcher);
        }
    }

    //按默认单位和最小单位拆分总数量并回填到输入框
    private void setQuantityText(BaseViewHolder helper, UnitBean leftUnit, UnitBean minUnit, String totalNumber) {
        // The two units are compared here by muId, not by flags as in MaterialBatchAdapter. When
        // they match, the whole total goes into the default field.
        if (leftUnit.getMuId().equals(minUnit.getMuId())) {
            helper.setText(R.id.et_inventory_default, NumberUtils.formatNumber(NumberUtils.parseNumber(totalNumber)));
        } else {
            // Otherwise the total is split by the selected unit's value. A total of 30 with a
            // value of 12 puts 6 in the min field and 2 in the default field, while 5 gives 5 and
            // 0.
            double value = NumberUtils.toDouble(minUnit.getValue(), 0.0);
            int result = (int) (NumberUtils.toDouble(totalNumber, 0.0) / value);
            double remainder = NumberUtils.toDouble(totalNumber, 0.0) - result * value;
            if (result >= 1) {
                helper.setText(R.id.et_inventory_min, NumberUtils.formatNumber(NumberUtils.parseNumber(remainder)));
                helper.setText(R.id.et_inventory_default, NumberUtils.toPlainText(result));
            } else {
                helper.setText(R.id.et_inventory_min, NumberUtils.formatNumber(NumberUtils.parseNumber(totalNumber)));
                helper.setText(R.id.et_inventory_default, NumberUtils.toPlainText("0"));
            }
        }
    }

}
