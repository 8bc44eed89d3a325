/*
 * Fills each bill-of-material list row with the creator name, the BOM number, a public or private
 * label, the creation time and the item name, passing the text fields through
 * StringUtils.safeString.
 */
package net.meldarix.app.inventory.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.BomSingle;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;

public class BomListAdapter extends BaseQuickAdapter {

    public BomListAdapter(List data) {
        super(R.layout.item_bom_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindBomItem(holder, (BomSingle.ListBean) item);
    }

    protected void bindBomItem(BaseViewHolder holder, BomSingle.ListBean data) {
        holder.setText(R.id.tv_bom_name, StringUtils.safeString(data.getCreateName()));
        holder.setText(R.id.tv_bom_code, StringUtils.safeString(data.getBomNum()));

        // Only an isPublic value of exactly "1" gives the public label; any other value, null
        // included, gives the private one.
        String publicText = "1".equals(data.getIsPublic()) ? "公开 " : "私密";
        holder.setText(R.id.tv_bom_type, publicText);

        // createTime is parsed as a long, with 0 as the fallback, and then shown as year-month-day
        // hours:minutes.
        holder.setText(R.id.tv_bom_time, InventoryUtils.formatTimestampSeconds(
            NumberUtils.toLong(data.getCreateTime(), 0L), "yyyy-MM-dd HH:mm"));

        holder.setText(R.id.item_materiel_name, StringUtils.safeString(data.getItemName()));
    }
}
