/*
 * Shows each ReceiptEntity as a warehouse operation row: receipt number, a colored status label,
 * source and target warehouse, creator name and formatted creation time. Views are looked up on
 * every bind, and no listener or shared state is involved.
 */
package net.meldarix.app.inventory.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.ReceiptEntity;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;

public class ReceiptAdapter extends BaseQuickAdapter<ReceiptEntity, BaseViewHolder> {


    public ReceiptAdapter(List data) {
        super(R.layout.item_warehouse_operation, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ReceiptEntity item) {
        TextView txvRetName = helper.getView(R.id.txv_receipt_name);
        txvRetName.setText("单据编号:" + StringUtils.valueOf(item.getReceiptNumber()));
        TextView txvRetType = helper.getView(R.id.txv_receipt_type);
        // A switch on a String throws NullPointerException when getDynamic returns null. Status
        // "1" gets the green shipped label, while "2" and every other value get the same gray
        // cancelled label.
        switch (item.getDynamic()) {
            case "1":
                txvRetType.setTextColor(Color.parseColor("#01B891"));
                txvRetType.setText("已出货");
                break;
            case "2":
                txvRetType.setTextColor(Color.parseColor("#999999"));
                txvRetType.setText("已取消");
                break;
            default:
                txvRetType.setTextColor(Color.parseColor("#999999"));
                txvRetType.setText("已取消");
                break;
        }


        ImageView iv_point = helper.getView(R.id.iv_point);

        TextView txvOutHourse = helper.getView(R.id.txv_out_house);
        txvOutHourse.setText(StringUtils.valueOf(item.getOutWarehouse()));
        TextView txvInHourse = helper.getView(R.id.txv_in_house);
        txvInHourse.setText(StringUtils.valueOf(item.getIntoWarehouse()));
        TextView txvOperator = helper.getView(R.id.txv_operator);
        txvOperator.setText(StringUtils.valueOf(item.getCreateName()));
        TextView txvOperatorTime = helper.getView(R.id.txv_operate_time);
        // The create time is parsed with NumberUtils.toLong, using 0 as the fallback, and passed
        // to formatTimestampSeconds with an empty second argument.
        txvOperatorTime.setText(InventoryUtils.formatTimestampSeconds(NumberUtils.toLong(item.getCreateTime(), 0L), ""));
        ImageView ivRight = helper.getView(R.id.iv_right);
    }
}
