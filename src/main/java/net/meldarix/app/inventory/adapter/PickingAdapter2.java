/*
 * Binds each Picking item to the item_picking layout by writing its name into the picking_name
 * view; there is no other state or click handling.
 */
package net.meldarix.app.inventory.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.Picking;

public class PickingAdapter2 extends BaseQuickAdapter<Picking, BaseViewHolder> {

    public PickingAdapter2(List data) {
        super(R.layout.item_picking, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Picking item) {
        helper.setText(R.id.picking_name,item.getName());
    }
}
