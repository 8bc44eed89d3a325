/*
 * Binds process-material records to the shared inventory row layout. The mode field picks whether
 * a row shows a finished-material count or a template name, and whether it can be swiped to reveal
 * its right menu. Creation time and operator appear in both modes, and taps on the row and on its
 * right menu go to the child-click listener.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.model.entity.ProcessMaterialListEntity;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.widget.swipe.SwipeItemLayout;

/**
 * 加工物料列表 Adapter
 */
public class ProcessMaterialAdapter extends BaseQuickAdapter<ProcessMaterialListEntity.ListBean, BaseViewHolder> {

    private int mode; //0 显示加工物料数量，不可侧滑；1 显示模板名称，可侧滑

    public ProcessMaterialAdapter(List<ProcessMaterialListEntity.ListBean> dataList) {
        super(R.layout.item_inventory, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProcessMaterialListEntity.ListBean item) {
        SwipeItemLayout swipeLayout = helper.getView(R.id.swipe_layout);
        // A mode other than 0 or 1 leaves the title text and the swipe state as the recycled view
        // last had them.
        switch (mode) {
            case 0:
                helper.setText(R.id.tv_record_number, "加工物料：" + StringUtils.toStringOrEmpty(item.getFinishedKind()) + "个");
                swipeLayout.setSwipeEnable(false);
                break;
            case 1:
                helper.setText(R.id.tv_record_number, "模板名称：" + StringUtils.toStringOrEmpty(item.getName()));
                swipeLayout.setSwipeEnable(true);
                break;
            default:
                break;
        }
        helper.addOnClickListener(R.id.right_menu);
        helper.addOnClickListener(R.id.rl_item);
        // The creation time is parsed as seconds; a missing or unreadable value becomes 0 before
        // formatting.
        long createTime = NumberUtils.toLongOrDefault(item.getCreateTime(), 0L);
        helper.setText(R.id.tv_operation_time, "加工时间：" + InventoryUtils.formatTimestampSeconds(createTime, ""));
        helper.setText(R.id.tv_operation_people, "操作人：" + item.getCreateUName());
    }

    /**
     * Only rows bound after this call use the new mode, so visible rows change only once the list
     * is rebound.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

}
