/*
 * Edits the materials of a process BOM. Each row shows a material with a chosen unit, a warehouse
 * and area, an editable count, and a nested list of base materials drawn by ProcessBomSubAdapter.
 * Unit, warehouse and count choices are written straight into the bound ProcessBomEntity, and unit
 * changes and clearing rebind the row through notifyItemChanged. The warehouse list comes from
 * setWarehouses and is read each time the picker opens. Deletion is passed to the listener set by
 * setOnRemoveListener.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.Area;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.entity.Ware;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomDetail;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomEntity;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.PickerDialogs;
import net.meldarix.app.inventory.mvp.ui.utils.SinglePicker;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.widget.ActionItem;
import net.meldarix.app.inventory.mvp.ui.widget.EditTextEx;
import net.meldarix.app.inventory.mvp.ui.widget.SnsPopupWindow;

public class ProcessBomMaterialAdapter extends BaseQuickAdapter<ProcessBomEntity, BaseViewHolder> {
    /**
     * Source for the warehouse picker; it is empty until setWarehouses replaces it.
     */
    private List<Ware> warehouses = new ArrayList<>();
    /**
     * Can stay null, in which case the delete menu action does nothing.
     */
    private OnDeleteListener deleteListener;

    public ProcessBomMaterialAdapter(List<ProcessBomEntity> list) {
        super(R.layout.item_process_material_main, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProcessBomEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ProcessBomEntity item) {
        helper.setText(R.id.txv_bom_name, item.getMaterial());

        // A unit already stored on the item is kept; otherwise the first unit flagged default is
        // used, and failing that the minimum unit. The minimum unit is the last one flagged "1",
        // or the first unit when none is flagged. For example, units box (default) and piece
        // (minimum) give box as current and piece as minimum.
        UnitBean currentUnit = item.getSelectedUnit();
        List<UnitBean> units = item.getUnit();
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
        // Writing the choice back keeps it stable across rebinds. With a null or empty unit list,
        // both units stay null.
        item.setSelectedUnit(currentUnit);
        UnitBean pickerMinUnit = minUnit;
        UnitBean pickerCurrentUnit = currentUnit;
        //图片切换
        helper.getView(R.id.iv_switch).setOnClickListener(v -> showUnitPicker(pickerMinUnit, pickerCurrentUnit, units, item, helper, v));
        ((TextView) helper.getView(R.id.txv_main_unit)).setText(currentUnit == null ? "" : currentUnit.getName());
        helper.setText(R.id.txv_warehouse_area, StringUtils.valueOf(item.getWarehouse()) + StringUtils.valueOf(item.getWarehouseArea()));
        helper.getView(R.id.iv_select_warehouse).setOnClickListener(v -> showWarehousePicker(item, helper, v));
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                item.setCount(StringUtils.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        EditTextEx editTextEx = helper.getView(R.id.edt_main_number);
        InventoryUtils.detachWatcher(editTextEx);
        editTextEx.setTag(R.id.edt_main_number, textWatcher);
        // The text is set before any watcher is attached, so filling the field during binding does
        // not call setCount.
        editTextEx.setText(item.getCount());
        // The watcher is attached only while the field has focus, here and in toggleWatcher. A
        // field already focused at bind time gets it now, since no focus change will arrive to add
        // it.
        if (editTextEx.hasFocus()) {
            editTextEx.addTextChangedListener(textWatcher);
        }
        editTextEx.setOnFocusChangeListener((v, hasFocus) -> {
            toggleWatcher(editTextEx, textWatcher, v, hasFocus);
        });
        //获得基础物料列表
        RecyclerView recyclerView = helper.getView(R.id.rv_base_materials);
        List<ProcessBomDetail> details = item.getList();
        // The sub adapter works on the item's own detail list, so counts typed into sub rows land
        // in the same ProcessBomDetail objects that the clear action resets.
        ProcessBomSubAdapter bomSubAdapter = new ProcessBomSubAdapter(details);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(bomSubAdapter);
        bomSubAdapter.notifyDataSetChanged();
        //加号
        helper.getView(R.id.iv_more).setOnClickListener(v -> showMorePopup(item, helper, v));
    }

    /**
     * Opens a single-choice picker listing every unit name, with the current unit preselected. A
     * non-null minimum unit means the unit list was non-empty and currentUnit was resolved, so
     * currentUnit is not null here. With no units, a toast is shown instead.
     */
    private void showUnitPicker(UnitBean minUnit, UnitBean currentUnit, List<UnitBean> units, ProcessBomEntity processBomEntity, BaseViewHolder helper, View v) {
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
                    z -> selectUnit(units, processBomEntity, helper, z)
            );
        }
        else {
            ToastUtils.show("不能切换单位，物料单位信息不存在");
        }
    }

    /**
     * Stores the picked unit on the item and rebinds the row. Because a stored selection wins in
     * bindItem, the label then shows the new unit.
     */
    private void selectUnit(List<UnitBean> units, ProcessBomEntity processBomEntity, BaseViewHolder helper, int s) {
        UnitBean bean = units.get(s);
        processBomEntity.setSelectedUnit(bean);
        notifyItemChanged(helper.getAdapterPosition());
    }

    /**
     * Builds the second picker column in step with warehouses: index i of linkedList holds the
     * areas of warehouse i. A warehouse with no areas gets one blank Area, so it still has an
     * entry to select. Both columns start at index 0.
     */
    private void showWarehousePicker(ProcessBomEntity processBomEntity, BaseViewHolder helper, View v) {
        ArrayList<List<Area>> linkedList = new ArrayList<>();
        for (Ware warehouse : warehouses) {
            List<Area> areas = warehouse.getArea();
            if (areas == null || areas.isEmpty()) {
                areas = new ArrayList<>();
                areas.add(new Area());
            }
            linkedList.add(areas);
        }
        PickerDialogs.showLinkedPicker(mContext, "请选择仓库", 0, 0, warehouses, linkedList, (w, a) -> selectWarehouse(processBomEntity, helper, w, a));
    }

    /**
     * Applies a picker choice. The warehouse id and name always go into the item; the area id and
     * name are set only when an area list exists and the index passes the size check. The label is
     * updated directly, without rebinding the row.
     */
    private void selectWarehouse(ProcessBomEntity processBomEntity, BaseViewHolder helper, int wareIndex, int areaIndex) {
        Ware ware = warehouses.get(wareIndex);
        processBomEntity.setSwid(StringUtils.valueOf(ware.getId()));
        List<Area> areas = ware.getArea();
        String warehouse = StringUtils.valueOf(ware.getName());
        processBomEntity.setWarehouse(warehouse);
        if (areas == null || areas.isEmpty()) {
            helper.setText(R.id.txv_warehouse_area, warehouse);
        }
        else if (areas.size() < areaIndex) {
            helper.setText(R.id.txv_warehouse_area, warehouse);
        }
        else {
            Area area = areas.get(areaIndex);
            processBomEntity.setSareaId(StringUtils.valueOf(areas.get(areaIndex).getId()));
            String areaName = StringUtils.valueOf(area.getAreaName());
            processBomEntity.setWarehouseArea(areaName);
            // The blank placeholder Area has no id, so a warehouse without areas shows only its
            // name.
            helper.setText(R.id.txv_warehouse_area, warehouse + (area.getId() == null ? "" : ("-" + areaName)));
        }
    }

    /**
     * Focus gain adds the watcher and focus loss removes it, so only the field being typed in
     * updates its item.
     */
    private static void toggleWatcher(EditTextEx editTextEx, TextWatcher textWatcher, View v, boolean hasFocus) {
        if (hasFocus) {
            editTextEx.addTextChangedListener(textWatcher);
        }else {
            editTextEx.removeTextChangedListener(textWatcher);
        }
    }

    /**
     * Shows the popup menu anchored on the tapped view, and routes the chosen menu index to
     * onMoreItemClick.
     */
    private void showMorePopup(ProcessBomEntity item, BaseViewHolder helper, View v) {
        SnsPopupWindow menuWindow = new SnsPopupWindow(mContext);
        menuWindow.update();
        menuWindow.setmItemClickListener((item1, position) -> onMoreItemClick(item, helper, item1, position));
        menuWindow.showPopupWindow(v);
    }

    private void onMoreItemClick(ProcessBomEntity item, BaseViewHolder helper, ActionItem item1, int position) {
        // Index 0 clears the count of the item and of every child detail, then rebinds the row,
        // which rebuilds the nested list from the cleared details. Index 1 hands the item to the
        // delete listener, passing the menu index 1 as the position.
        switch (position) {
            case 0: //清空
                item.setCount("");
                List<ProcessBomDetail> childList = item.getList();
                if (childList != null) {
                    for (ProcessBomDetail child : childList) {
                        child.setCount("");
                    }
                }
                notifyItemChanged(helper.getAdapterPosition());
                break;
            case 1: //删除
                if (deleteListener != null) {
                    deleteListener.onDelete(item, position);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The picker reads this list each time it opens, so a later call takes effect on the next
     * open.
     */
    public void setWarehouses(List<Ware> warehouse) {
        this.warehouses = warehouse;
    }

    public void setOnRemoveListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface OnDeleteListener {
        void onDelete(ProcessBomEntity item, int position);
    }
}
