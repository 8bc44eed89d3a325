/*
 * Binds bill-of-material detail rows: the material name, an optional two-column grid of
 * warehouses, consumption and net-material amounts in a chosen unit, and the yield as a
 * percentage. The row uses detail.getSelectedUnit() when it is set and otherwise the default unit,
 * measured against the unit flagged as minimum. Tapping the unit-switch text passes the current
 * row position and the detail to the OnUnitSwitchListener. The hideWarehouse flag applies to every
 * row bound after it is set.
 */
package net.meldarix.app.inventory.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.BomDetailEntity;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.UnitUtils;

public class BomDetailAdapter extends BaseQuickAdapter {

    private boolean hideWarehouse;
    private OnUnitSwitchListener unitSwitchListener;
    public BomDetailAdapter(List data) {
        super(R.layout.item_bom_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindDetail(holder, (BomDetailEntity.DetailBean) item);
    }

    protected void bindDetail(BaseViewHolder holder, BomDetailEntity.DetailBean detail) {
        holder.setText(R.id.tv_commodity, detail.getMName());

        if (hideWarehouse) {
            // setGone with false removes the warehouse block from layout, so a true hideWarehouse
            // flag hides it.
            holder.setGone(R.id.ll_warehouse, false);
        } else {
            holder.setGone(R.id.ll_warehouse, true);
            RecyclerView consumeRecycler = (RecyclerView) holder.getView(R.id.rv_consume);
            consumeRecycler.setLayoutManager(new GridLayoutManager(mContext, 2));
            consumeRecycler.setHasFixedSize(true);
            // Each row lists its own warehouses.
            consumeRecycler.setAdapter(new BomWarehouseAdapter(detail.getWarehouseName()));
        }

        View switchText = holder.getView(R.id.tv_unit_switching);
        switchText.setOnClickListener(v -> onUnitSwitchClick(holder, detail, v));

        UnitBean selectedUnit = detail.getSelectedUnit();
        UnitBean minUnit = null;
        List<UnitBean> units = detail.getUnitData();
        if (units != null && !units.isEmpty()) {
            // Units are sorted by UnitUtils before scanning. When several units are flagged, the
            // last minimum unit wins, and the first default unit is taken only if no selected unit
            // was stored.
            UnitUtils.sortUnits(units);
            for (UnitBean unit : units) {
                if (unit.getIsMin().equals("1")) {
                    minUnit = unit;
                }
                if (StringUtils.safeString(unit.getIsDefault()).equals("1") && selectedUnit == null) {
                    selectedUnit = unit;
                }
            }
            // If either unit is missing, the first sorted unit becomes the selection, even
            // replacing a stored one, and also stands in as the minimum unit when none was
            // flagged.
            if ((selectedUnit == null) || (minUnit == null)) {
                selectedUnit = units.get(0);
                if (minUnit == null) {
                    minUnit = selectedUnit;
                }
                // These texts are always set again by the branch below, because selectedUnit is
                // non-null by then.
                holder.setText(R.id.tv_amount, detail.getConsumeNum() + minUnit.getName());
                holder.setText(R.id.txv_netMaterial,
                    StringUtils.safeString(detail.getNetMaterial()) + StringUtils.safeString(minUnit.getName()));
            }
            // When the selection is the minimum unit, the amounts show as raw numbers followed by
            // its name; for example, consumeNum "3" with a minimum unit named "kg" shows "3kg".
            // Otherwise both amounts are formatted by UnitUtils.formatQuantity from the selected
            // and minimum units.
            if (selectedUnit.getIsMin().equals("1")) {
                holder.setText(R.id.tv_amount, detail.getConsumeNum() + minUnit.getName());
                holder.setText(R.id.txv_netMaterial,
                    StringUtils.safeString(detail.getNetMaterial()) + StringUtils.safeString(minUnit.getName()));
            } else {
                String changeName = UnitUtils.formatQuantity(selectedUnit, minUnit, detail.getConsumeNum());
                holder.setText(R.id.tv_amount, changeName);
                String changeNetText = UnitUtils.formatQuantity(selectedUnit, minUnit, detail.getNetMaterial());
                holder.setText(R.id.txv_netMaterial, changeNetText);
            }
        }

        // Yield is treated as a fraction, so "0.125" becomes 12.5 before NumberUtils.formatDecimal
        // is called with 2 and "%" is appended; a missing or unparsable yield counts as 0.
        Double yieldPercent = Double.valueOf(NumberUtils.toDouble(detail.getYield(), 0.0) * 100.0);
        holder.setText(R.id.txv_yield, NumberUtils.formatDecimal(yieldPercent, 2) + "%");
    }

    private void onUnitSwitchClick(BaseViewHolder holder, BomDetailEntity.DetailBean data, View v) {
        if (unitSwitchListener != null) {
            // The position is read at click time, so it follows any moves made since binding.
            unitSwitchListener.onUnitSwitch(holder.getAdapterPosition(), data);
        }
    }

    public void setHideWarehouse(boolean show) {
        this.hideWarehouse = show;
    }

    public void setUnitSwitchListener(OnUnitSwitchListener listener) {
        this.unitSwitchListener = listener;
    }

    public interface OnUnitSwitchListener {
        void onUnitSwitch(int position, BomDetailEntity.DetailBean data);
    }
}
