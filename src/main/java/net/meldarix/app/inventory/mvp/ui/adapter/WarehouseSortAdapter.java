/*
 * Binds warehouses in a draggable list. Tapping a row selects or deselects it, and each selected
 * row shows its 1-based rank among the selected rows in list order. toggleSelection flips the
 * flag, informs the SelectedChangeListener and then rebinds all rows, because adding or removing
 * one selection shifts the rank of every later selected row. The rank is recomputed from the
 * current list order on every bind, so reordering by drag changes the numbers once the rows are
 * rebound.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;

public class WarehouseSortAdapter extends BaseItemDraggableAdapter<WareHouseEntity, BaseViewHolder> {

    private SelectedChangeListener selectedChangeListener;

    public WarehouseSortAdapter(List<WareHouseEntity> data) {
        super(R.layout.item_sort_warehouse, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WareHouseEntity item) {
        bindWarehouse(helper, item);
    }

    protected void bindWarehouse(BaseViewHolder helper, WareHouseEntity item) {
        TextView txvHouseName = helper.getView(R.id.txv_house_name);
        txvHouseName.setText(StringUtils.safeString(item.getName()));

        TextView txvHouseType = helper.getView(R.id.txv_house_type);
        String isShared = item.getIsShared();
        int typeInt = NumberUtils.parseInt(isShared, 0);
        if (typeInt == 0) {
            txvHouseType.setText("非共享");
            txvHouseType.setTextColor(Color.parseColor("#EA3B44"));
        } else {
            txvHouseType.setText("共享");
            txvHouseType.setTextColor(Color.parseColor("#01B891"));
        }

        TextView txvGoods = helper.getView(R.id.txv_common_goods);
        int commonNum = NumberUtils.parseInt(item.getKindGoods(), 0) +
                NumberUtils.parseInt(item.getKindWeightG(), 0) +
                NumberUtils.parseInt(item.getKindWeightKg(), 0);
        txvGoods.setText(StringUtils.safeString(commonNum));

        TextView txvWeightGoods = helper.getView(R.id.txv_weight_goods);
        txvWeightGoods.setText(NumberUtils.formatInt(item.getKindMaterial()));

        // A new listener is attached on every bind, so it refers to the item and holder currently
        // shown.
        helper.getView(R.id.ll_warehouse).setOnClickListener(v -> toggleSelection(item, helper, v));

        if (item.isSelected()) {
            helper.getView(R.id.txv_sort).setBackgroundResource(R.drawable.bg_round_yellow);
            // 当前项在已选中项中的序号
            int pos = 0;
            // Counts selected items up to and including this one, matched by id. For example, with
            // A selected, B not and C selected, C gets 2. Items that share an id all stop at the
            // first of them.
            for (WareHouseEntity next : getData()) {
                if (next.isSelected()) {
                    pos ++;
                    if (StringUtils.safeString(next.getId()).equals(StringUtils.safeString(item.getId()))) {
                        break;
                    }
                }
            }
            helper.setText(R.id.txv_sort, String.valueOf(pos));
        } else {
            helper.getView(R.id.txv_sort).setBackgroundResource(R.drawable.ic_materiel_no);
            helper.setText(R.id.txv_sort, (CharSequence) null);
        }
    }

    /**
     * The direct view updates give instant feedback, and notifyDataSetChanged then redraws every
     * row so the ranks are renumbered. The listener runs after the flag has changed and before
     * that refresh.
     */
    private void toggleSelection(WareHouseEntity item, BaseViewHolder helper, View v) {
        if (item.isSelected()) {//取消选中
            item.setSelected(false);
            helper.getView(R.id.txv_sort).setBackgroundResource(R.drawable.ic_materiel_no);
            helper.setText(R.id.txv_sort, (CharSequence) null);
        } else {//选中
            item.setSelected(true);
            helper.getView(R.id.txv_sort).setBackgroundResource(R.drawable.bg_round_yellow);
        }

        if (selectedChangeListener != null) {
            selectedChangeListener.onSelectedChange();
        }

        notifyDataSetChanged();
    }

    public void setSelectedChangeListener(SelectedChangeListener selectedChangeListener) {
        this.selectedChangeListener = selectedChangeListener;
    }

    /**
     * Called after each tap has changed an item's selected flag, so the host can read the new
     * selection from getData().
     */
    public interface SelectedChangeListener {
        void onSelectedChange();
    }
}
