/*
 * Binds a list of warehouse names into numbered rows; ProcessBomDetailAdapter uses it for its
 * two-column warehouse grid.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;

public class WarehouseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public WarehouseAdapter(List<String> list) {
        super(R.layout.item_bom_warehouse, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, String warehouse) {
        // Positions are shown 1-based, so the first warehouse reads 1.
        String position = String.valueOf(helper.getAdapterPosition() + 1);

        helper.setText(R.id.tv_warehouse, warehouse);
        helper.setText(R.id.tv_position, position);
    }
}
