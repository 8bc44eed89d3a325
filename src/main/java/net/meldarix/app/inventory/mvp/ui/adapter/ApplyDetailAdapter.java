/*
 * Binds each dispatch order to a swipeable list row: the order number, a status label and colour
 * chosen from the dynamic code, the out and in warehouse names, the creator and the creation time.
 * convert hands every row to bindApplyDetail, which also decides for each row whether the swipe
 * menu can open. The flag set through setSwipeEnabled is read at bind time, so rows change only
 * after the adapter rebinds them. Clicks on the detail text and on the right menu are registered
 * as child clicks for the host's item-child listener.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.model.entity.ApplyDispatchEntity;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.widget.swipe.SwipeItemLayout;

public class ApplyDetailAdapter extends BaseQuickAdapter<ApplyDispatchEntity.ListBean, BaseViewHolder> {

    /**
     * Controls whether rows in status 3 may be swiped open; it is false until setSwipeEnabled is
     * called. Every other status turns swipe off whatever this holds.
     */
    private boolean swipeEnabled;

    public ApplyDetailAdapter(List<ApplyDispatchEntity.ListBean> data) {
        super(R.layout.item_apply_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyDispatchEntity.ListBean item) {
        bindApplyDetail(helper, item);
    }

    protected void bindApplyDetail(BaseViewHolder helper, ApplyDispatchEntity.ListBean item) {
        SwipeItemLayout swipeItemLayout = helper.getView(R.id.swipe_layout);

        String receiptTitle = "调度单号：" + item.getReceiptNumber();
        helper.setText(R.id.tv_receipt_name, receiptTitle);

        // Switching on a String calls hashCode on it, so a null dynamic code throws. An unknown
        // code reaches default and leaves the label, colour and swipe state as the recycled view
        // last had them.
        switch (item.getDynamic()) {
            case "1":
                helper.setText(R.id.tv_receipt_type, "未出货");
                helper.setTextColor(R.id.tv_receipt_type, mContext.getResources().getColor(R.color.color_FFB118));
                helper.setText(R.id.tv_dispatch, "查看详情");
                swipeItemLayout.setSwipeEnable(false);
                break;

            case "2":
                helper.setText(R.id.tv_receipt_type, "待入货");
                helper.setTextColor(R.id.tv_receipt_type, mContext.getResources().getColor(R.color.color_FFB118));
                helper.setText(R.id.tv_dispatch, "查看详情");
                swipeItemLayout.setSwipeEnable(false);
                break;
            case "3":
                helper.setText(R.id.tv_receipt_type, "配货中");
                helper.setTextColor(R.id.tv_receipt_type, mContext.getResources().getColor(R.color.color_FFB118));
                helper.setText(R.id.tv_dispatch, "查看详情");
                // Only this status takes its swipe state from swipeEnabled, so the right menu can
                // be reached only for orders in status 3.
                swipeItemLayout.setSwipeEnable(swipeEnabled);
                break;
            case "4":
                helper.setText(R.id.tv_receipt_type, "已取消");
                helper.setTextColor(R.id.tv_receipt_type, mContext.getResources().getColor(R.color.color_A5A5A5));
                helper.setText(R.id.tv_dispatch, "查看详情");
                swipeItemLayout.setSwipeEnable(false);
                break;
            case "5":
                helper.setText(R.id.tv_receipt_type, "已完成");
                helper.setTextColor(R.id.tv_receipt_type, mContext.getResources().getColor(R.color.color_01B891));
                helper.setText(R.id.tv_dispatch, "查看详情");
                swipeItemLayout.setSwipeEnable(false);
                break;
            case "6":
                helper.setText(R.id.tv_receipt_type, "已完成(异常)");
                helper.setTextColor(R.id.tv_receipt_type, mContext.getResources().getColor(R.color.color_FF6F59));
                helper.setText(R.id.tv_dispatch, "查看详情");
                swipeItemLayout.setSwipeEnable(false);
                break;
            default:
                break;
        }
        helper.setText(R.id.tv_out_house, item.getOutWname());
        helper.setText(R.id.tv_on_house, item.getIntoWname());
        helper.setText(R.id.tv_operator, item.getCreateName());
        // createTime is parsed to a long with 0 as the fallback and is treated as seconds by
        // formatTimestampSeconds. The empty second argument is passed through unchanged.
        helper.setText(R.id.tv_operate_time, InventoryUtils.formatTimestampSeconds(NumberUtils.parseLong(item.getCreateTime(), 0L), ""));
        // These are registered as child clicks, not plain listeners, so the host receives them
        // through the adapter's item-child click callback together with the row position.
        helper.addOnClickListener(R.id.tv_see_detail);
        helper.addOnClickListener(R.id.right_menu);
    }

    /**
     * Only stores the flag. Call notifyDataSetChanged afterwards so that rows already on screen
     * pick it up.
     */
    public void setSwipeEnabled(boolean b) {
        swipeEnabled = b;
    }
}
