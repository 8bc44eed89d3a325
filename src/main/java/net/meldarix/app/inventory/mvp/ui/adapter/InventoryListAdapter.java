/*
 * Binds fetched inventory records to read-only rows showing the record code, creation time and
 * creator name, with swiping turned off on every row.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.model.entity.InventoryList;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.widget.swipe.SwipeItemLayout;

public class InventoryListAdapter extends BaseQuickAdapter<InventoryList.ListBean, BaseViewHolder> {
    private boolean swipeEnabled = true;


    public InventoryListAdapter(List<InventoryList.ListBean> list) {
        super(R.layout.item_inventory, list);

    }


    @Override
    protected void convert(BaseViewHolder helper, InventoryList.ListBean item) {

        SwipeItemLayout swipeItemLayout = helper.getView(R.id.swipe_layout); // 删除组件

        // Swipe is disabled on every bind, so the shared row layout's delete menu cannot be
        // revealed in this list.
        swipeItemLayout.setSwipeEnable(false);

        helper.setText(R.id.tv_record_number, "记录编号：" + item.getCode());
        // The creation time is parsed to a long before formatting, with 0 for an unparsable value.
        helper.setText(R.id.tv_operation_time, "操作时间：" + InventoryUtils.formatTimestampSeconds(NumberUtils.parseLong(item.getCreateTime(), 0L), ""));
        // When there is no creator object the field shows "--" alone, without the "操作人：" label.
        if (item.getCreateUName() != null) {
            helper.setText(R.id.tv_operation_people, "操作人：" + item.getCreateUName().getName());
        } else {
            helper.setText(R.id.tv_operation_people, "--");
        }

    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }
}
