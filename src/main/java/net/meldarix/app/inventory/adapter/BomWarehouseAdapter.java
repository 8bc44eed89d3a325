/*
 * Lists the warehouses of one BOM detail, one row per WarehouseNameBean, showing each name with a
 * sequence number.
 */
package net.meldarix.app.inventory.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.BomDetailEntity;

public class BomWarehouseAdapter
    extends BaseQuickAdapter {

    public BomWarehouseAdapter(List data) {
        super(R.layout.item_bom_warehouse, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindWarehouse(holder, (BomDetailEntity.DetailBean.WarehouseNameBean) item);
    }

    protected void bindWarehouse(BaseViewHolder holder, BomDetailEntity.DetailBean.WarehouseNameBean data) {
        // Adapter positions start at 0, so the first warehouse is numbered 1.
        String position = String.valueOf(holder.getAdapterPosition() + 1);
        holder.setText(R.id.tv_warehouse, data.getName());
        holder.setText(R.id.tv_position, position);
    }
}
