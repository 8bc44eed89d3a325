/*
 * Shows goods added to an outbound list, one row each, with a descending sequence number, the
 * goods name, and the outbound count followed by its unit.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;

/**
 * @描述: 出库加商品
 */

public class GoodsAddAdapter extends BaseQuickAdapter<GoodInfoEntity, BaseViewHolder> {

    public GoodsAddAdapter(@Nullable ArrayList<GoodInfoEntity> data) {
        super(R.layout.item_goods_add, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodInfoEntity item) {
        bindGoodsItem(helper, item);
    }


    /**
     * 对附加商品数据适配进行绑定
     *
     * @param help       BaseViewHolder
     * @param goodsItems 附加商品数据
     */
    protected void bindGoodsItem(BaseViewHolder help, GoodInfoEntity goodsItems) {
        // Numbering runs backwards: with 3 items, position 0 shows 3 and the last row shows 1. The
        // size is read at bind time, so rows bound before an insert or a removal keep their old
        // numbers until they are rebound.
        int position = help.getAdapterPosition();
        int size = getData().size();
        ((TextView) help.getView(R.id.txv_position)).setText(NumberUtils.formatInteger(size - position));
        ((TextView) help.getView(R.id.txv_gname)).setText(StringUtils.safeString(goodsItems.getgName()));
        TextView textView = help.getView(R.id.txv_num);
        //化整处理：类型"0"按整数显示，其余按小数显示
        switch (StringUtils.safeString(goodsItems.getType())) {
            case "0":
                textView.setText(NumberUtils.formatInteger(goodsItems.getOutCount()) + StringUtils.safeString(goodsItems.getUnit()));
                break;
            default:
                textView.setText(NumberUtils.formatDecimal(goodsItems.getOutCount()) + StringUtils.safeString(goodsItems.getUnit()));
                break;
        }

    }
}
