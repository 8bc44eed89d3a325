/*
 * Fills one row per goods item that failed incoming stock: item name, a fixed barcode caption, the
 * barcode value and the failure reason, all set by bindErrorGoods from convert.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.model.entity.IncomingEntity;

/**
 * 异常入库列表适配器
 */
public class ErrorIncomingAdapter2 extends BaseQuickAdapter<IncomingEntity.GoodsErrorBean, BaseViewHolder> {

    public ErrorIncomingAdapter2(@Nullable List<IncomingEntity.GoodsErrorBean> data) {
        super(R.layout.item_error_incoming, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomingEntity.GoodsErrorBean item) {
        bindErrorGoods(helper, item);
    }

    protected void bindErrorGoods(BaseViewHolder helper, IncomingEntity.GoodsErrorBean item) {
        TextView txvGoodsName = helper.getView(R.id.tv_receipt_name);
        txvGoodsName.setText(item.getItemName());

        // The tv_good_type view is reused as a caption, so the row reads caption then barcode in
        // tv_type. tv_shipments shows the reason text instead of a quantity.
        TextView txvBarcode = helper.getView(R.id.tv_good_type);
        txvBarcode.setText("条码");

        helper.setText(R.id.tv_type, item.getBarCode());

        helper.setText(R.id.tv_shipments, item.getReason());
    }
}
