/*
 * Lists IncomingGoodsEntity.ErrorBean entries in item_error_incoming rows, and the mode from
 * setMode picks one of two row formats. The reason text is set on every row whatever the mode.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.model.entity.IncomingGoodsEntity;

public class IncomingErrorAdapter extends BaseQuickAdapter {

    /**
     * 0, the default, shows the item name, a 条码 label and the barcode in ll_left; any other value
     * shows getName and hides ll_left.
     */
    private int mode;

    public IncomingErrorAdapter(@Nullable List data) {
        super(R.layout.item_error_incoming, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        IncomingGoodsEntity.ErrorBean errorBean = (IncomingGoodsEntity.ErrorBean) item;
        bindError(helper, errorBean);
    }

    protected void bindError(BaseViewHolder holder,IncomingGoodsEntity.ErrorBean bean){
        TextView tv_receipt_name = (TextView) holder.getView(R.id.tv_receipt_name);

        if (mode == 0){
            TextView tv_good_type = (TextView) holder.getView(R.id.tv_good_type);
            tv_good_type.setText("条码");
            tv_receipt_name.setText(bean.getItemName());
            holder.setText(R.id.tv_type, bean.getBarCode());
            holder.setGone(R.id.ll_left, true);
        }else {
            tv_receipt_name.setText(bean.getName());
            holder.setGone(R.id.ll_left, false);
        }
        holder.setText(R.id.tv_shipments, bean.getReason());

    }

    /**
     * Affects only rows bound after the call.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
}
