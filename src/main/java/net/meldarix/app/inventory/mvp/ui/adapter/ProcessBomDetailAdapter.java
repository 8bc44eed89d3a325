/*
 * Binds read-only rows of a process BOM detail list. Each row shows the material name and a joined
 * list of its unit names. Unless warehouses are hidden, it also shows a two-column grid of the
 * row's warehouse names, drawn by WarehouseAdapter. One hideWarehouse flag is shared by every row
 * and is read only while binding, so after setHideWarehouse the caller must refresh the adapter
 * for rows already on screen to change.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomDetail;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;

public class ProcessBomDetailAdapter extends BaseQuickAdapter<ProcessBomDetail, BaseViewHolder> {
    private boolean hideWarehouse = true;

    public ProcessBomDetailAdapter(List<ProcessBomDetail> list) {
        super(R.layout.item_bom_detail_process, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProcessBomDetail item) {
        bindDetail(helper, item);
    }

    protected void bindDetail(BaseViewHolder helper, ProcessBomDetail saleListItem) {
        helper.setText(R.id.tv_commodity, saleListItem.getMaterial());
        // setGone shows the view when passed true and removes it when passed false, so a true
        // hideWarehouse flag hides the warehouse block.
        if (hideWarehouse) {
            helper.setGone(R.id.ll_warehouse, false);
        }
        else {
            helper.setGone(R.id.ll_warehouse, true);
            List<String> warehouse = saleListItem.getWarehouse();
            // A new inner adapter is built on every bind, because the row view may have been
            // recycled from another item.
            WarehouseAdapter warehouseAdapter = new WarehouseAdapter(warehouse);
            RecyclerView recyclerView = helper.getView(R.id.rv_consume);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(warehouseAdapter);
            warehouseAdapter.notifyDataSetChanged();
        }
        List<UnitBean> unitList = saleListItem.getUnit();
        String unitStr = "";
        if (unitList!=null)
            for (UnitBean unitBean : unitList) {
                String unitname = StringUtils.valueOf(unitBean.getName());
                unitStr += unitname + "、";
            }
        // Drops the trailing separator left by the loop, so the unit names box and piece give
        // "box、piece". A null or empty unit list leaves the text empty.
        if (unitStr.endsWith("、")) {
            unitStr = unitStr.substring(0, unitStr.length() - 1);
        }
        helper.setText(R.id.tv_unit_switching, unitStr);
    }

    public void setHideWarehouse(boolean enhide) {
        hideWarehouse = enhide;
    }

}
