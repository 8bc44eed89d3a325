/*
 * Binds each goods line of an apply order to a row: name, applied quantity with unit, a type
 * label, barcode and shipped quantity with unit, all set in bindApplyGoods, which convert calls.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.model.entity.ApplyGoodsEntity;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;

public class ApplyGoodsDetailAdapter extends BaseQuickAdapter<ApplyGoodsEntity.ListBean, BaseViewHolder> {

    public ApplyGoodsDetailAdapter(List<ApplyGoodsEntity.ListBean> list) {
        super(R.layout.item_apply_detail_goods, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyGoodsEntity.ListBean item) {
        bindApplyGoods(helper, item);
    }

    protected void bindApplyGoods(BaseViewHolder helper, ApplyGoodsEntity.ListBean item) {
        helper.setText(R.id.tv_receipt_name, item.getItemName());
        helper.setText(R.id.tv_number, StringUtils.safeString(item.getNum()) + StringUtils.safeString(item.getUnitName()));
        // equals is called on getType(), so the type must be non-null. The three checks are
        // independent, and any other code leaves the label as the recycled view had it.
        if (item.getType().equals("1")) {
            helper.setText(R.id.tv_goods_type, "普通商品");
        }
        if (item.getType().equals("2")) {
            helper.setText(R.id.tv_goods_type, "物料");
        }
        if (item.getType().equals("3")) {
            helper.setText(R.id.tv_goods_type, "称重商品");
        }
        helper.setText(R.id.tv_bar_code, item.getBarCode());
        // The shipped quantity is concatenated as returned, while num goes through safeString. For
        // example, a quantity of 5 with unit box shows 5box.
        helper.setText(R.id.tv_shipments, item.getShippingQty() + StringUtils.safeString(item.getUnitName()));
    }

}
