/*
 * Lists the goods of a draft, each with a 1-based row number, name, outgoing count joined to its
 * unit, and bar code. The secondary bar code row is shown only when a secondary code is present.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.GoodInfoEntity;

public class DraftDetailAdapter extends BaseQuickAdapter<GoodInfoEntity, BaseViewHolder> {

    public DraftDetailAdapter(@Nullable List<GoodInfoEntity> data) {
        super(R.layout.item_draft_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodInfoEntity goodInfoEntity) {
        bindItem(helper, goodInfoEntity);
    }

    protected void bindItem(BaseViewHolder helper, GoodInfoEntity entity) {
        // Numbered from the holder's adapter position plus one, so position 0 shows 1, and any
        // header rows of the base adapter shift the numbers.
        helper.setText(R.id.tv_position, String.valueOf(helper.getAdapterPosition() + 1));
        helper.setText(R.id.tv_good_name, entity.getgName());
        // Count and unit are concatenated with no separator, so 5 and "kg" give "5kg".
        helper.setText(R.id.tv_good_number, entity.getOutCount() + entity.getUnit());
        helper.setText(R.id.tv_bar_code, entity.getBarCode());
        // setVisible(false) in this library makes the row invisible rather than gone, so it still
        // takes space. The text is set either way, so a hidden row just holds the empty or null
        // code.
        if (entity.getSecBarCode() != null && !"".equals(entity.getSecBarCode())) {
            helper.setVisible(R.id.ll_sub_bar_code, true);
        } else {
            helper.setVisible(R.id.ll_sub_bar_code, false);
        }
        helper.setText(R.id.tv_sub_bar_code, entity.getSecBarCode());
    }

}
