/*
 * Renders a row of menu tab titles from BaseKeyValue items and highlights the one at
 * selectedPosition. On each bind the item's checked flag is overwritten from its adapter position.
 * The flag then drives the underline, the text color and the fake bold. setSelectedPosition only
 * stores the index, so the highlight moves only when rows are bound again.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.model.entity.BaseKeyValue;

public class MenuTitleAdapter extends BaseQuickAdapter {
    public MenuTitleAdapter(@Nullable List data) {
        super(R.layout.item_department_operate_menu_title, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        BaseKeyValue bean = (BaseKeyValue) item;
        bindMenuTitle(helper, bean);
    }

    /**
     * Index of the highlighted tab; it defaults to 0, so the first tab is highlighted until it is
     * changed.
     */
    private int selectedPosition = 0;

    protected void bindMenuTitle(BaseViewHolder holder, BaseKeyValue bean) {
        TextView txv_title = (TextView) holder.getView(R.id.txv_title);
        txv_title.setText(bean.getValue());
        View view_line = holder.getView(R.id.view_line);
        // The checked state comes from the position rather than from the data, so after
        // setSelectedPosition(2) and a rebind only the item at 2 is checked and those at 0 and 1
        // are cleared.
        if (selectedPosition != holder.getAdapterPosition()){
            bean.setChecked(false);
        }else {
            bean.setChecked(true);
        }
        TextPaint tp = txv_title.getPaint();
        if (bean.isChecked()){
            view_line.setVisibility(View.VISIBLE);
            txv_title.setTextColor(Color.parseColor("#FFBC21"));
            tp.setFakeBoldText(true);
        }else {
            // INVISIBLE rather than GONE keeps the underline's space, so titles do not shift when
            // the selection moves.
            view_line.setVisibility(View.INVISIBLE);
            txv_title.setTextColor(Color.parseColor("#999999"));
            tp.setFakeBoldText(false);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
