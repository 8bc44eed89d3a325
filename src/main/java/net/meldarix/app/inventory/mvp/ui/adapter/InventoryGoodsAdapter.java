/*
 * Binds rows of stock goods for selection. Each row shows name, warehouse, barcode, goods type,
 * remaining stock and batch count. Selection is kept in a map keyed by goods id concatenated with
 * area id. On each bind the item's checked flag is reset from that map, so the map, not the item,
 * decides what is checked. Tapping a row adds or removes its map entry and tells the optional
 * listener. It then rebinds that row, which redraws the icon and background. getSelectedGoods
 * exposes the same map instance the adapter reads.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.model.entity.InventoryGoodsEntity;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;

/**
 * 库存商品选择列表的适配器
 */
public class InventoryGoodsAdapter extends BaseQuickAdapter<InventoryGoodsEntity, BaseViewHolder> {

    /**
     * Keys are gid followed directly by areaId, so goods "12" in area "3" become "123". Insertion
     * order is not kept.
     */
    private Map<String, InventoryGoodsEntity> selectedGoods = new HashMap<>();
    private OnGoodsCheckedListener listener;

    public InventoryGoodsAdapter(@Nullable List<InventoryGoodsEntity> data) {
        super(R.layout.item_batch_inventory_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryGoodsEntity item) {
        bind(helper, item);
    }

    protected void bind(BaseViewHolder holder, InventoryGoodsEntity d) {

        TextView txvGoodsName = holder.getView(R.id.txv_goods_name);
        txvGoodsName.setText(d.getName());
        TextView txvBelongWarehouse = holder.getView(R.id.txv_belong_warehouse);
        txvBelongWarehouse.setText(d.getWarehouseWithArea());
        TextView txvGoodsBarcode = holder.getView(R.id.txv_goods_barcode);
        txvGoodsBarcode.setText(d.getBarCode());
        TextView txvGoodsType = holder.getView(R.id.txv_goods_type);
        // Type "0" is ordinary goods and gets an integer stock format. Every other type is treated
        // as weighed goods and formatted as a decimal.
        txvGoodsType.setText("0".equals(d.getType()) ? "普通商品" : "称重商品");
        TextView txvGoodsCount = holder.getView(R.id.txv_goods_count);
        txvGoodsCount.setText(("0".equals(d.getType()) ? NumberUtils.formatInteger(d.getSurplus()) : NumberUtils.formatDecimal(d.getSurplus()))
                + StringUtils.toStr(d.getUnit()));
        TextView txvBatchNum = holder.getView(R.id.txv_batch_num);
        txvBatchNum.setText(NumberUtils.formatInteger(d.getBatch()));
        ImageView ivSelected = holder.getView(R.id.iv_selected);
        String sign = d.getGid();
        String areaId = d.getAreaId();
        // The checked flag is always overwritten from the map here, so setting it on the item
        // alone is undone at the next bind.
        InventoryGoodsEntity entity = this.selectedGoods.get(sign + areaId);
        if (entity != null) {
            d.setChecked(true);
        } else {
            d.setChecked(false);
        }
        boolean isChecked = d.isChecked();
        if (isChecked) {
            ivSelected.setImageResource(R.drawable.ic_materiel_select);
            holder.getView(R.id.ll_ginfo).setBackgroundColor(Color.parseColor("#22f7f7f7"));
        } else {
            ivSelected.setImageResource(R.drawable.ic_materiel_no);
            holder.getView(R.id.ll_ginfo).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // isChecked is captured at bind time. This stays correct because every toggle calls
        // notifyItemChanged, which rebinds the row and captures a fresh value.
        holder.getView(R.id.ll_ginfo).setOnClickListener((v)->toggleSelected(isChecked, d, sign, areaId, holder, v));

    }

    /**
     * Updates both the item flag and the map so they agree until the next bind. The listener hears
     * about the change before the row is redrawn.
     */
    private void toggleSelected(boolean isChecked, InventoryGoodsEntity d, String sign, String areaId, BaseViewHolder holder, View v) {
        if (isChecked) { //选中变为不选中
            d.setChecked(false);
            this.selectedGoods.remove(sign + areaId);
            if (listener != null) {
                listener.onCheckedChange(d, false);
            }
        } else {
            d.setChecked(true);
            this.selectedGoods.put(sign + areaId, d);
            if (listener != null) {
                listener.onCheckedChange(d, true);
            }
        }
        this.notifyItemChanged(holder.getAdapterPosition());
    }

    /**
     * Returns the live map, not a copy, so changes made by a caller affect which rows appear
     * checked at their next bind.
     */
    public Map<String, InventoryGoodsEntity> getSelectedGoods() {
        return selectedGoods;
    }

    public void setListener(OnGoodsCheckedListener listener) {
        this.listener = listener;
    }

    public interface OnGoodsCheckedListener {
        void onCheckedChange(InventoryGoodsEntity entity, boolean isChecked);
    }
}
