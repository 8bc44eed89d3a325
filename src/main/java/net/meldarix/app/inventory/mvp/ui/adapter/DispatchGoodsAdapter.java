/*
 * Renders the goods lines of a dispatch detail, each one a GoodsDetailBean, into
 * item_dispatch_detail_goods rows. bindGoods rebuilds one PickingView per non-null batch and sums
 * the batches' intoNum and consumeNum. The type string from setType then picks the section to
 * show. "1" shows the outbound quantity and goods type, "2" shows the warehouse, outbound, inbound
 * and loss figures, and other values change no section. toggleBatch flips whether the batch list
 * and its title show, and both setters affect only rows bound after the call.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.model.entity.DispatchDetailEntity;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.widget.PickingView;

public class DispatchGoodsAdapter extends BaseQuickAdapter {
    /**
     * Starts empty, which matches no case, so no section visibility is set until setType is
     * called.
     */
    private String type = "";
    /**
     * Defaults to false, so batch rows stay hidden until toggleBatch is first called.
     */
    private boolean batchVisible;

    public DispatchGoodsAdapter(List data) {
        super(R.layout.item_dispatch_detail_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        DispatchDetailEntity.InvoiceListBean.ItemDetailBean.GoodsDetailBean bean = (DispatchDetailEntity.InvoiceListBean.ItemDetailBean.GoodsDetailBean) item;
        bindGoods(helper, bean);
    }

    protected void bindGoods(BaseViewHolder holder, DispatchDetailEntity.InvoiceListBean.ItemDetailBean.GoodsDetailBean bean) {
        LinearLayout ll_batch = (LinearLayout) holder.getView(R.id.ll_batch);
        // Recycled rows still hold earlier PickingViews, so the container is emptied before the
        // batches are added again.
        ll_batch.removeAllViews();
        List<DispatchDetailEntity.InvoiceListBean.ItemDetailBean.GoodsDetailBean.BatchInfoBean> arry = bean.getBatchInfo();
        // Totals restart at zero for each row and are shown only in the type "2" section.
        double LossAll = 0.0;
        double IntoNumAll = 0.0;
        if (arry != null && arry.size() > 0) {
            for (int i = 0; i < arry.size(); i++) {
                DispatchDetailEntity.InvoiceListBean.ItemDetailBean.GoodsDetailBean.BatchInfoBean infoBean = arry.get(i);
                if (infoBean != null) {
                    PickingView view = new PickingView(mContext);
                    // Batch labels are numbered from the list index plus one, so a null entry
                    // still uses up a number: batches [a, null, b] show 批次1 and 批次3.
                    view.getTxvSortNo().setGravity(Gravity.LEFT);
                    view.getTxvSortNo().setText(String.format("批次%s", i + 1));
                    view.getTxvBatchNo().setText(infoBean.getBatchCode());
                    view.getTxvCount().setText(infoBean.getPurchasePrice());
                    view.getTvSurplus().setVisibility(View.VISIBLE);
                    view.getTvSurplus().setText(String.format("%s%s", infoBean.getNum(), StringUtils.toText(bean.getUnit())));
                    IntoNumAll += NumberUtils.toDoubleOrDefault(infoBean.getIntoNum(), 0);
                    LossAll += NumberUtils.toDoubleOrDefault(infoBean.getConsumeNum(), 0);
                    ll_batch.addView(view);
                }
            }
        }
        // In this switch, BaseViewHolder.setGone shows a view when passed true and removes it from
        // layout when passed false, so "1" and "2" show opposite sections.
        switch (type) {
            case "1":
                //出库
                holder.setGone(R.id.ll_warehouse, false);
                holder.setGone(R.id.ll_into_warehouse, false);
                holder.setGone(R.id.ll_out_warehouse, true);
                holder.setText(R.id.tv_shipments, StringUtils.toText(bean.getNum()) + StringUtils.toText(bean.getUnit()));
                // gtype "1" and "2" both give 称重商品, and a null or unmatched gtype sets no text
                // here.
                if (bean.getGtype() != null && bean.getGtype().equals("0")){
                    holder.setText(R.id.tv_goods_type, "普通商品");
                }
                if (bean.getGtype() != null && bean.getGtype().equals("-1")){
                    holder.setText(R.id.tv_goods_type, "物料");
                }
                if (bean.getGtype() != null && bean.getGtype().equals("1")){
                    holder.setText(R.id.tv_goods_type, "称重商品");
                }
                if (bean.getGtype() != null && bean.getGtype().equals("2")){
                    holder.setText(R.id.tv_goods_type, "称重商品");
                }
                break;
            case "2":
                //入库
                holder.setGone(R.id.ll_warehouse, true);
                holder.setGone(R.id.ll_into_warehouse, true);
                holder.setGone(R.id.ll_out_warehouse, false);
                holder.setText(R.id.tv_warehouse, StringUtils.toText(bean.getNewWname()));
                holder.setText(R.id.tv_out_num, StringUtils.toText(bean.getNum()) + StringUtils.toText(bean.getUnit()));
                // The double total is turned into text here, so batches with intoNum 2 and 3 give
                // 5.0 followed by the unit.
                holder.setText(R.id.tv_into_num, StringUtils.toText(IntoNumAll) + StringUtils.toText(bean.getUnit()));
                // A positive loss is drawn in color_ED4933 with the unit appended, for example 1.5
                // followed by the unit; zero or negative shows the bare number, such as 0.0, in
                // color_333333.
                if (LossAll > 0) {
                    holder.setTextColor(R.id.tv_wastage, mContext.getResources().getColor(R.color.color_ED4933));
                    holder.setText(R.id.tv_wastage, String.valueOf(LossAll) + StringUtils.toText(bean.getUnit()));
                } else {
                    holder.setTextColor(R.id.tv_wastage, mContext.getResources().getColor(R.color.color_333333));
                    holder.setText(R.id.tv_wastage, String.valueOf(LossAll));
                }
                break;
            case "3":
                break;
            default:
                break;
        }
        holder.setText(R.id.tv_receipt_name, bean.getItemName());
        holder.setText(R.id.tv_bar_code, bean.getBarCode());
        // The flag is shared by every row, so the batch list and its title are shown or hidden
        // together for all rows.
        if (batchVisible) {
            holder.setGone(R.id.ll_batch, true);
            holder.setGone(R.id.ll_batch_title, true);
        } else {
            holder.setGone(R.id.ll_batch, false);
            holder.setGone(R.id.ll_batch_title, false);
        }
    }

    /**
     * Already bound rows change only when they are bound again.
     */
    public void toggleBatch() {
        batchVisible = !batchVisible;
    }

    /**
     * "1" and "2" select the two section layouts; any other value, "3" included, leaves the
     * sections as they are.
     */
    public void setType(String type) {
        this.type = type;
    }
}
