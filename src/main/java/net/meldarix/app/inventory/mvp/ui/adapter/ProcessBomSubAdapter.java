/*
 * Edits the base-material rows nested inside a process BOM material row. Each row shows a material
 * name, a chosen unit with a picker, and a count field whose typed text goes straight into its
 * ProcessBomDetail. ProcessBomMaterialAdapter builds this adapter anew on every parent bind, over
 * the parent's own detail list, so values set here survive the rebuild and the parent's clear
 * action resets them. A unit change rebinds only the affected sub row.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomDetail;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.SinglePicker;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.widget.EditTextEx;

public class ProcessBomSubAdapter extends BaseQuickAdapter<ProcessBomDetail, BaseViewHolder> {
    public ProcessBomSubAdapter(List<ProcessBomDetail> list) {
        super(R.layout.item_process_material_sub, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProcessBomDetail item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ProcessBomDetail detail) {
        helper.setText(R.id.txv_sub_name, StringUtils.valueOf(detail.getMaterial()));
        // Uses the same resolution as the parent row: a stored selection wins, then the first
        // default unit, then the minimum unit, which is the last unit flagged "1" or else the
        // first unit.
        UnitBean currentUnit = detail.getSelectedUnit();
        List<UnitBean> units = detail.getUnit();
        UnitBean minUnit = null;
        if (units != null && !units.isEmpty()) {
            for (UnitBean unit : units) {
                if (currentUnit == null && "1".equals(StringUtils.valueOf(unit.getIsDefault()))) {
                    currentUnit = unit;
                }
                if ("1".equals(StringUtils.valueOf(unit.getIsMin()))) {
                    minUnit = unit;
                }
            }
            if (minUnit == null) {
                minUnit = units.get(0);
            }
            if (currentUnit == null) {
                currentUnit = minUnit;
            }
        }
        // Stored on the detail so later binds and the picker start from it; it is null when the
        // detail has no units.
        detail.setSelectedUnit(currentUnit);
        UnitBean pickerMinUnit = minUnit;
        UnitBean pickerCurrentUnit = currentUnit;
        helper.getView(R.id.iv_switch).setOnClickListener(v -> showUnitPicker(pickerMinUnit, pickerCurrentUnit, units, detail, helper, v));
        ((TextView) helper.getView(R.id.txv_sub_unit)).setText(currentUnit == null ? "" : currentUnit.getName());
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                detail.setCount(StringUtils.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        EditTextEx editTextEx = helper.getView(R.id.edt_sub_number);
        InventoryUtils.detachWatcher(editTextEx);
        editTextEx.setTag(R.id.edt_sub_number, textWatcher);
        // The text is filled before any watcher is attached, so binding does not call setCount.
        editTextEx.setText(detail.getCount());
        editTextEx.setOnFocusChangeListener((v, hasFocus) -> toggleWatcher(editTextEx, textWatcher, v, hasFocus));
        // A field that already has focus when bound gets its watcher now, since no focus change
        // will arrive to add it.
        if (editTextEx.hasFocus()) {
            editTextEx.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Lists all unit names with the current one preselected. A non-null minimum unit means the
     * list was non-empty and currentUnit was resolved; with no units, a toast is shown instead.
     */
    private void showUnitPicker(UnitBean minUnit, UnitBean currentUnit, List<UnitBean> units, ProcessBomDetail detail, BaseViewHolder helper, View v) {
        final List<String> list = new ArrayList<>();
        if (minUnit != null) {
            int position = 0;
            String muId = StringUtils.valueOf(currentUnit.getMuId());
            for (int i = 0; i < units.size(); i++) {
                UnitBean unit = units.get(i);
                if (muId.equals(unit.getMuId())) {
                    position = i;
                }
                list.add(StringUtils.valueOf(unit.getName()));
            }
            SinglePicker.showSingle(
                    mContext,
                    "单位切换",
                    position,
                    list,
                    s -> selectUnit(units, detail, helper, s)
            );
        }
        else {
            ToastUtils.show("不能切换单位，物料单位信息不存在");
        }
    }

    /**
     * Saves the picked unit and rebinds only this sub row; the parent row is not notified.
     */
    private void selectUnit(List<UnitBean> units, ProcessBomDetail detail, BaseViewHolder helper, int s) {
        UnitBean bean = units.get(s);
        detail.setSelectedUnit(bean);
        notifyItemChanged(helper.getAdapterPosition());
    }

    /**
     * Keeps the watcher attached only while the field has focus, so only the focused field writes
     * to its detail.
     */
    private static void toggleWatcher(EditTextEx editTextEx, TextWatcher textWatcher, View v, boolean hasFocus) {
        if (hasFocus) {
            editTextEx.addTextChangedListener(textWatcher);
        }else {
            editTextEx.removeTextChangedListener(textWatcher);
        }
    }

}
