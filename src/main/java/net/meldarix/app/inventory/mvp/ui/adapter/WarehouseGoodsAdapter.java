/*
 * Shows warehouse stock rows with name, barcode, type description, remaining stock with unit and
 * batch. Once enableCheckMode has been called, every bound row also shows a check image that
 * reflects the item's selected flag, and its name loses its compound drawables. No method here
 * turns check mode off.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;

public class WarehouseGoodsAdapter extends BaseQuickAdapter<GoodInfoEntity, BaseViewHolder> {

    /**
     * False by default and set only by enableCheckMode. Rows bound before that call keep their
     * earlier look until they are rebound.
     */
    private boolean checkMode;

    public WarehouseGoodsAdapter(List<GoodInfoEntity> list) {
        super(R.layout.item_warehouse_goods_new, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodInfoEntity item) {
        bindGoods(helper, item);
    }

    protected void bindGoods(BaseViewHolder helper, GoodInfoEntity item) {
        if (checkMode) {
            helper.setGone(R.id.iv_check, true);
            TextView tv_goods_name = helper.getView(R.id.tv_goods_name);
            // Clearing the compound drawables removes any icon drawn beside the name, leaving the
            // check image as the only marker.
            tv_goods_name.setCompoundDrawables(null, null, null, null);
            if (item.isSelected()) {
                helper.setImageDrawable(R.id.iv_check, mContext.getResources().getDrawable(R.drawable.ic_materiel_select));
            } else {
                helper.setImageDrawable(R.id.iv_check, mContext.getResources().getDrawable(R.drawable.ic_materiel_no));
            }
        }
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        helper.setText(R.id.tv_barcode, item.getBarCode());
        helper.setText(R.id.tv_type, StringUtils.safeString(item.getTypeDesc()));
        String unit = StringUtils.safeString(item.getUnit());

        // Type 0 formats surplus as an integer; any other type prints surplus as given, through
        // safeString.
        if ("0".equals(StringUtils.safeString(item.getType()))) {
            helper.setText(R.id.tv_surplus_num, NumberUtils.formatInt(item.getSurplus()) + unit);
        } else {
            helper.setText(R.id.tv_surplus_num, StringUtils.safeString(item.getSurplus()) + unit);
        }
        helper.setText(R.id.tv_batch_num, item.getBatch());
    }

    /**
     * Only flips the flag. Call a notify method afterwards so that visible rows show the check
     * images.
     */
    public void enableCheckMode() {
        this.checkMode = true;
    }
}
