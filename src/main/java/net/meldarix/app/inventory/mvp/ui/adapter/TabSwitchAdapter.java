/*
 * Draws text tabs in which the row at selectedPosition gets the selected colour for both its text
 * and background. Every other row gets a fixed grey text and the normal background colour. The
 * setters only store values, so the host must call a notify method for a change to show.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;

public class TabSwitchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Used as a colour value, not a resource id, because it is passed straight to setTextColor and
     * setBackgroundColor. It is 0 until set.
     */
    private int selectedTabRes;
    private int normalTabRes;
    /**
     * Starts at 0, so the first tab is drawn as selected until setSelectedPosition is called.
     */
    private int selectedPosition;

    public TabSwitchAdapter(List<String> data) {
        super(R.layout.item_tab_switch, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindTab(helper, item);
    }

    protected void bindTab(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_tab_title, item);
        if (helper.getAdapterPosition() == selectedPosition) {
            //已选中
            helper.setTextColor(R.id.tv_tab_title, selectedTabRes);
            helper.setBackgroundColor(R.id.ll_tab_view, selectedTabRes);
        } else {
            //普通项
            helper.setTextColor(R.id.tv_tab_title, mContext.getResources().getColor(R.color.color_999999));
            helper.setBackgroundColor(R.id.ll_tab_view, normalTabRes);
        }
    }

    public void setSelectedTabRes(int selectedTabRes) {
        this.selectedTabRes = selectedTabRes;
    }

    public void setNormalTabRes(int normalTabRes) {
        this.normalTabRes = normalTabRes;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
