/*
 * Binds each dispatch-order row: order number, source and target warehouse, creator and creation
 * time. The dynamic code chooses the status label, its colour and the action text. Swiping is
 * switched off for these rows. The detail button is registered as a child click, so the hosting
 * screen receives it through the base adapter's child-click callback.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.model.entity.DispatchListEntity;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.widget.swipe.SwipeItemLayout;

public class DispatchListAdapter extends BaseQuickAdapter<DispatchListEntity.ListBean, BaseViewHolder> {

    public DispatchListAdapter(List data) {
        super(R.layout.item_apply_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DispatchListEntity.ListBean listBean) {
        bindItem(helper, listBean);
    }

    protected void bindItem(BaseViewHolder helper, DispatchListEntity.ListBean entity) {
        SwipeItemLayout swipe_layout = helper.getView(R.id.swipe_layout);
        // The item layout includes a swipe container; disabling it keeps these rows from sliding
        // open.
        swipe_layout.setSwipeEnable(false);
        String receiptNumber = String.format("调度单号：%s", entity.getReceiptNumber());

        helper.setText(R.id.tv_receipt_name, receiptNumber);
        helper.setText(R.id.tv_out_house, entity.getOutWname());
        helper.setText(R.id.tv_on_house, entity.getIntoWname());
        helper.setText(R.id.tv_operator, entity.getCreateName());
        // createTime is parsed to a long, falling back to 0 when it cannot be parsed, then passed
        // to the seconds-based formatter with an empty second argument.
        helper.setText(R.id.tv_operate_time, InventoryUtils.formatTimestampSeconds(NumberUtils.toLong(entity.getCreateTime(),0), ""));

        String dynamic = entity.getDynamic();

        // A null dynamic throws a NullPointerException here. Codes 1 to 7 each set the label,
        // colour and button text. Any other value sets none of them, so the recycled views keep
        // what their previous bind set. Code 4 uses color_A5A5A5 and code 5 uses color_01B891; the
        // rest use color_FFB118. Only code 2 gives the button a different action text.
        switch (dynamic) {
            case "1":
                helper.setText(R.id.tv_receipt_type, "未出货");
                helper.setTextColor(R.id.tv_receipt_type, mContext.getResources().getColor(R.color.color_FFB118));
                helper.setText(R.id.tv_dispatch, "查看详情");
                break;
            case "2":
                helper.setText(R.id.tv_receipt_type, "待入货");
                helper.setTextColor(R.id.tv_receipt_type, mContext.getResources().getColor(R.color.color_FFB118));
                helper.setText(R.id.tv_dispatch, "入货");
                break;
            case "3":
                helper.setText(R.id.tv_receipt_type, "配货中");
                helper.setTextColor(R.id.tv_receipt_type, mContext.getResources().getColor(R.color.color_FFB118));
                helper.setText(R.id.tv_dispatch, "查看详情");
                break;
            case "4":
                helper.setText(R.id.tv_receipt_type, "已取消");
                helper.setTextColor(R.id.tv_receipt_type, mContext.getResources().getColor(R.color.color_A5A5A5));
                helper.setText(R.id.tv_dispatch, "查看详情");
                break;
            case "5":
                helper.setText(R.id.tv_receipt_type, "已完成");
                helper.setTextColor(R.id.tv_receipt_type, mContext.getResources().getColor(R.color.color_01B891));
                helper.setText(R.id.tv_dispatch, "查看详情");
                break;
            case "6":
                helper.setText(R.id.tv_receipt_type, "已完成(异常)");
                helper.setTextColor(R.id.tv_receipt_type, mContext.getResources().getColor(R.color.color_FFB118));
                helper.setText(R.id.tv_dispatch, "查看详情");
                break;
            case "7":
                helper.setText(R.id.tv_receipt_type, "配货完成");
                helper.setTextColor(R.id.tv_receipt_type, mContext.getResources().getColor(R.color.color_FFB118));
                helper.setText(R.id.tv_dispatch, "查看详情");
                break;
        }
        // Only tv_see_detail is registered here, so taps on it reach the adapter's child-click
        // listener.
        helper.addOnClickListener(R.id.tv_see_detail);//查看详情

    }
}
