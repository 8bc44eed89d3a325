/*
 * Binds ItemsBean rows to the shared list-row layout in one of two modes chosen by
 * showTemplateName. In template mode each row shows its template name and a right menu whose click
 * is forwarded to the registered OnDeleteListener. Otherwise the row shows its record code and the
 * menu is hidden. Creation time and creator name fill the time and people fields in both modes.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.ItemsBean;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.widget.swipe.SwipeItemLayout;

public class ItemsAdapter extends BaseQuickAdapter<ItemsBean, BaseViewHolder> {
    /**
     * Read only inside convert; the setter does not rebind, so it should be set before data is
     * shown or followed by a refresh.
     */
    private boolean showTemplateName = false;

    public ItemsAdapter(List<ItemsBean> list) {
        super(R.layout.item_inventory, list);
    }

    private OnDeleteListener deleteListener;

    @Override
    protected void convert(BaseViewHolder helper, ItemsBean item) {
        SwipeItemLayout swipeItemLayout = helper.getView(R.id.swipe_layout); // 删除组件
        TextView rightMenu = helper.getView(R.id.right_menu); // 删除组件
        // The right menu is visible only in template mode.
        rightMenu.setVisibility(showTemplateName ? View.VISIBLE : View.GONE);

        AutoRelativeLayout swipeView = helper.getView(R.id.rl_item);
        TextView recordNumberTv = helper.getView(R.id.tv_record_number);
        TextView operationTimeTv = helper.getView(R.id.tv_operation_time);
        TextView timeTv = helper.getView(R.id.tv_time);
        // An unparsable creation time is read as 0 before formatting.
        timeTv.setText(InventoryUtils.formatTimestampSeconds(NumberUtils.parseLong(item.getCreateTime(), 0L), ""));
        TextView operatorPeopleTv = helper.getView(R.id.tv_operation_people);
        TextView peopleTv = helper.getView(R.id.tv_people);
        peopleTv.setText(item.getCreateUName());
        ImageView iv_raw = helper.getView(R.id.iv_raw);
        ImageView iv_radio = helper.getView(R.id.iv_radio);
        if (showTemplateName) {
            // The click listener is attached only in template mode, where the menu is visible.
            rightMenu.setOnClickListener(v -> onRightMenuClick(item, v));
            recordNumberTv.setText(String.format("模板名称：%s", item.getTemplateName()));
        } else {
            recordNumberTv.setText(String.format("记录编号：%s", item.getCode()));
        }
    }

    private void onRightMenuClick(ItemsBean item, View v) {
        // With no listener registered, a menu click does nothing.
        if (deleteListener != null) {
            deleteListener.onDelete(item);
        }
    }


    public void setShowTemplateName(boolean showTemplateName) {
        this.showTemplateName = showTemplateName;
    }

    public void setOnDeleteListener(OnDeleteListener li) {
        deleteListener = li;
    }

    /**
     * Receives the bound item of the row whose menu was tapped.
     */
    public interface OnDeleteListener {
        void onDelete(ItemsBean itemsBean);
    }
}
