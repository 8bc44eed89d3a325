/*
 * Binds each selected material to a row where the quantity is entered as a count of the current
 * unit plus a count of the smallest unit, and keeps the item's total number in step with what is
 * typed. convert picks the current and smallest units, splits the stored total into the two fields
 * through UnitUtils, and shows the stock in those units. Text watchers that write the total back
 * are attached to a field only while it has focus, through the two focus handlers, so the setText
 * calls made while binding do not change the total. Delete, unit and row taps go to the
 * child-click listener.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.ui.utils.DecimalInputFilter;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.UnitUtils;

//选择物料及数量
public class MaterialQuantityAdapter extends BaseQuickAdapter<MateriaDetail,BaseViewHolder> {

    private int quantityMode=1;  //为 1 时数量标题显示为领料数量

    public MaterialQuantityAdapter(List<MateriaDetail> data){
        super(R.layout.item_select_material,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MateriaDetail model) {
        helper.addOnClickListener(R.id.iv_delete);
        helper.addOnClickListener(R.id.iv_unit);
        helper.addOnClickListener(R.id.item_material);
        helper.setText(R.id.tv_material_name, model.getName());
        // et_number_min holds the smallest-unit count and et_number_default holds the current-unit
        // count; both share one decimal input filter.
        final EditText etRight = helper.getView(R.id.et_number_min);
        final EditText etLeft = helper.getView(R.id.et_number_default);
        InputFilter[] filters = {new DecimalInputFilter()};
        etRight.setFilters(filters);
        etLeft.setFilters(filters);

        final List<UnitBean> unitBeans = model.getUnit();

        //已选单位优先，否则取默认单位
        UnitBean tempUnit = model.getSelectedUnit();
        UnitBean tempMixedUnit = null;
        // Without units there is nothing to split the quantity into. The row stops after the name
        // and filters are set and the previous item's listeners are detached.
        if (unitBeans == null || unitBeans.isEmpty()) {
            // Clearing focus before dropping the listeners lets the previous binding's focus
            // handler run with hasFocus false and detach its watcher from this recycled view.
            etLeft.clearFocus();
            etRight.clearFocus();
            etLeft.setOnFocusChangeListener(null);
            etRight.setOnFocusChangeListener(null);
            return;
        }
        // The last unit flagged as minimum wins, while only the first default unit counts, and
        // only when no unit was already selected.
        for (UnitBean bean : unitBeans) {
            if ("1".equals(bean.getIsMin())) {
                tempMixedUnit = bean;
            }
            if ("1".equals(bean.getIsDefault()) && tempUnit == null) {
                tempUnit = bean;
            }
        }
        // The fallback order is selected, then default, then minimum, then the first unit; without
        // a minimum unit, the current unit serves as both.
        final UnitBean currentUnit = tempUnit != null ? tempUnit : (tempMixedUnit != null ? tempMixedUnit : unitBeans.get(0));
        final UnitBean minUnit = tempMixedUnit != null ? tempMixedUnit : currentUnit;
        String[] parts = UnitUtils.splitQuantity(currentUnit, minUnit, model.getTotalNumber().toString());
        model.setEditTextLeft(parts[0]);
        model.setEditTextRight(parts[1]);

        etLeft.setText(model.getEditTextLeft());
        etRight.setText(model.getEditTextRight());

        String surplusText = UnitUtils.formatSurplus(currentUnit, minUnit, model.getSurplus());
        helper.setText(R.id.tv_stock, surplusText);

        // When the current unit is itself the minimum, the left field and its label are hidden,
        // which leaves a single field counted in the minimum unit.
        if ("1".equals(currentUnit.getIsMin())) {
            helper.setGone(R.id.et_number_default, false);
            helper.setGone(R.id.tv_unit_default, false);
            helper.setText(R.id.tv_unit_min, currentUnit.getName());
        } else {
            helper.setGone(R.id.et_number_default, true);
            helper.setGone(R.id.tv_unit_default, true);
            helper.setText(R.id.tv_unit_default, currentUnit.getName() + " +");
            helper.setText(R.id.tv_unit_min, minUnit.getName());
        }

        TextWatcher beanTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When both units share one id, the total is the left count times the unit value.
                // Empty or unreadable text counts as 0.
                model.setEditTextLeft(s.toString());
                if (minUnit.getMuId().equals(currentUnit.getMuId())) {
                    BigDecimal number = NumberUtils.toBigDecimal(etLeft.getText().toString(), 0.0);
                    BigDecimal multiplier = NumberUtils.toBigDecimal(currentUnit.getValue(), 0.0);
                    model.setTotalNumber(number.multiply(multiplier));
                    return;
                }
                // Otherwise total = right + left × value; with a value of "12", a left count of 2
                // and a right count of 3, the total is 27.
                BigDecimal left = NumberUtils.toBigDecimal(etLeft.getText().toString(), 0.0);
                BigDecimal right = NumberUtils.toBigDecimal(etRight.getText().toString(), 0.0);
                BigDecimal multiplier = NumberUtils.toBigDecimal(currentUnit.getValue(), 0.0);
                model.setTotalNumber(right.add(left.multiply(multiplier)));
            }
        };
        etLeft.setOnFocusChangeListener((v, hasFocus) -> {
            onDefaultFocusChanged(etLeft, beanTextWatcher, v, hasFocus);
        });
        TextWatcher minTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The formula matches the left field's watcher, so an edit to either field
                // recomputes the whole total from both fields.
                model.setEditTextRight(s.toString());
                BigDecimal left = NumberUtils.toBigDecimal(etLeft.getText().toString(), 0.0);
                BigDecimal right = NumberUtils.toBigDecimal(etRight.getText().toString(), 0.0);
                BigDecimal multiplier = NumberUtils.toBigDecimal(currentUnit.getValue(), 0.0);
                model.setTotalNumber(right.add(left.multiply(multiplier)));
            }
        };
        etRight.setOnFocusChangeListener((v, hasFocus) -> {
            onMinFocusChanged(etRight, minTextWatcher, v, hasFocus);
        });
        if (quantityMode==1){
            helper.setText(R.id.tv_number_title,"领料数量：");
        }
    }

    /**
     * On focus, a zero or unparseable value is cleared so typing starts from an empty field. The
     * clearing runs before the watcher is attached, so it does not reset the total. On focus loss
     * the watcher is removed, so watchers do not pile up on a reused row.
     */
    private static void onDefaultFocusChanged(EditText editText, TextWatcher watcher, View v, boolean hasFocus) {
        if (hasFocus) {
            String text = editText.getText().toString();
            if (NumberUtils.toDouble(text, 0d) == 0d) {
                editText.setText("");
            }
            editText.addTextChangedListener(watcher);
        } else {
            editText.removeTextChangedListener(watcher);
        }
    }

    /**
     * Follows the same steps as onDefaultFocusChanged, applied to the minimum-unit field.
     */
    private static void onMinFocusChanged(EditText editText, TextWatcher watcher, View v, boolean hasFocus) {
        if (hasFocus) {
            String text = editText.getText().toString();
            if (NumberUtils.toDouble(text, 0d) == 0d) {
                editText.setText("");
            }
            editText.addTextChangedListener(watcher);
        } else {
            editText.removeTextChangedListener(watcher);
        }
    }

}
