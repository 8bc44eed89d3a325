/*
 * Renders the tab-like labels of a dispatch detail, one per invoice. The label text is chosen from
 * the invoice type, and the selected flag switches between the blue and grey background and text
 * colour.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.model.entity.DispatchDetailEntity;

public class DispatchTextAdapter extends BaseQuickAdapter<DispatchDetailEntity.InvoiceListBean, BaseViewHolder> {

    public DispatchTextAdapter(List data) {
        super(R.layout.item_dispatch_text, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, DispatchDetailEntity.InvoiceListBean taxBean) {
        bindItem(helper, taxBean);
    }

    protected void bindItem(BaseViewHolder helper, DispatchDetailEntity.InvoiceListBean entity) {

        // Only type 2 appends getPosition() to its label. A type outside 1 to 3 sets no text, so
        // the recycled view keeps its previous label, and a null type throws.
        switch (entity.getType()) {
            case "1":
                helper.setText(R.id.text, "出货单");
                break;
            case "2":
                helper.setText(R.id.text, "入货单" + entity.getPosition());
                break;
            case "3":
                helper.setText(R.id.text, "处理单");
                break;

        }

        // Background and text colour are set in both branches, so a recycled label never keeps the
        // other state's look.
        if (entity.isSelect()) {
            helper.setBackgroundRes(R.id.ll_text, R.drawable.text_soild_blue);
            helper.setTextColor(R.id.text, mContext.getResources().getColor(R.color.color_1B88EE));
        } else {
            helper.setBackgroundRes(R.id.ll_text, R.drawable.text_soild_gary);
            helper.setTextColor(R.id.text, mContext.getResources().getColor(R.color.color_BCBCBC));
        }
    }

}
