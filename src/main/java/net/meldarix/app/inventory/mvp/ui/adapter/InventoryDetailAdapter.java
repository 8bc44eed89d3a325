/*
 * Binds stock change records, showing a sequence number from 1, the barcodes, the item name, stock
 * before and after with the unit, and a signed, colored change amount.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.model.entity.InventoryDetailEntity;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;

public class InventoryDetailAdapter extends BaseQuickAdapter {

    public InventoryDetailAdapter(List data) {
        super(R.layout.item_inventory_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be an InventoryDetailEntity ListBean, or the cast throws
        // ClassCastException.
        InventoryDetailEntity.ListBean bean = (InventoryDetailEntity.ListBean) item;
        bindInventoryDetail(helper, bean);
    }

    protected void bindInventoryDetail(BaseViewHolder helper, InventoryDetailEntity.ListBean item) {

        helper.setText(R.id.tv_position, String.valueOf(helper.getAdapterPosition() + 1));
        helper.setText(R.id.tv_bar_code, item.getBarCode());
        // Values are concatenated with the unit as strings, so they appear exactly as received.
        helper.setText(R.id.tv_inventory_after, item.getChangeAfter() + item.getUnit());
        helper.setText(R.id.tv_inventory_front, item.getChangeBefore() + item.getUnit());
        helper.setText(R.id.tv_good_name, item.getItemName());
        // The secondary barcode row is visible only for a non-null, non-empty value. Its text is
        // set either way.
        if (item.getSecBarCode() != null && !"".equals(item.getSecBarCode())) {
            helper.setVisible(R.id.ll_sub_bar_code, true);
        } else {
            helper.setVisible(R.id.ll_sub_bar_code, false);
        }
        helper.setText(R.id.tv_sub_bar_code, item.getSecBarCode());

        // The change is after minus before, each parsed with 0 as the fallback. A change from 5 to
        // 3.5 gives -1.5, shown as "-" followed by 1.5 formatted with 3 digits in color_01B891.
        // Zero counts as non-negative and gets "+".
        Double numb = NumberUtils.parseDouble(item.getChangeAfter(), 0.0) -
                NumberUtils.parseDouble(item.getChangeBefore(), 0.0);
        if (numb < 0) {
            helper.setTextColor(R.id.tv_number, mContext.getResources().getColor(R.color.color_01B891));
            helper.setText(R.id.tv_number, "-" + NumberUtils.format(-numb, 3));
        } else {
            helper.setTextColor(R.id.tv_number, mContext.getResources().getColor(R.color.color_F14851));
            helper.setText(R.id.tv_number, "+" + NumberUtils.format(numb, 3));
        }


    }


}
