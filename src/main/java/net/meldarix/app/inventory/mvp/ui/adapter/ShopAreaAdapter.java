/*
 * Lists shop areas and highlights one of them: the row at selectedPosition gets blue title text
 * and a blue bar view, and every other row gets grey text and a white bar. The selection starts at
 * the first row.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.model.entity.ShopArea;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;

public class ShopAreaAdapter extends BaseQuickAdapter<ShopArea, BaseViewHolder> {

    private int selectedPosition = 0;

    public ShopAreaAdapter(List<ShopArea> datas) {
        super(R.layout.shop_area_item, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopArea model) {
        TextView txhTitle = helper.getView(R.id.txv_title);
        View viewBg = helper.getView(R.id.view_bg);

        txhTitle.setText(StringUtils.toStringOrEmpty(model.getName()));

        // The check compares against the holder's adapter position, so the highlight follows a
        // row's place in the list, not the item in it.
        if (helper.getAdapterPosition() == selectedPosition) {
            txhTitle.setTextColor(Color.parseColor("#1B88EE"));
            viewBg.setBackgroundColor(Color.parseColor("#1B88EE"));
        } else {
            txhTitle.setTextColor(Color.parseColor("#666666"));
            viewBg.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Stores the index only; the previously selected and newly selected rows change appearance
     * once they are rebound.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

}
