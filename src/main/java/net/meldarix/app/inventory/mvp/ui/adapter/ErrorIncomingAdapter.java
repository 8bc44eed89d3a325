/*
 * Shows abnormal incoming-material entries as item_error_incoming rows. convert casts each raw
 * element to IncomingEntity.MaterialErrorBean and passes it to convertError. convertError writes
 * the name and the error reason and hides the ll_left block.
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
 * 异常入库单适配器
 */
public class ErrorIncomingAdapter extends BaseQuickAdapter {
    @Override
    protected void convert( BaseViewHolder helper, Object item) {
        // Every element in the list must be a MaterialErrorBean, because any other type fails this
        // cast.
        IncomingEntity.MaterialErrorBean entity = (IncomingEntity.MaterialErrorBean) item;
        convertError(helper, entity);
    }

    public ErrorIncomingAdapter(@Nullable List data) {
        super(R.layout.item_error_incoming, data);
    }


    protected void convertError(BaseViewHolder helper,  IncomingEntity.MaterialErrorBean item) {
        TextView tvContent=(TextView) helper.getView(R.id.tv_receipt_name);
        tvContent.setText(item.getName());
        helper.setGone(R.id.ll_left,false);
        helper.setText(R.id.tv_shipments,item.getReason());
    }
}
