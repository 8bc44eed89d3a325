/*
 * Lists goods for multi-selection. Each row shows a 1-based index, name, type label, main and
 * optional secondary barcode, stock with unit and batch, plus a check icon drawn from the item's
 * selected flag. Tapping a row flips that flag, adds or removes the item in selectedGoods keyed by
 * id, and asks the adapter to rebind the row, so the icon shown after the rebind follows the flag.
 * The map can be swapped through setSelectedGoods, after which toggles write into the caller's
 * map.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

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
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;

/**
 * 物料选择列表适配器
 */
public class SelectableGoodsAdapter extends BaseQuickAdapter<GoodInfoEntity, BaseViewHolder> {

    /**
     * Holds selected items keyed by getId(). A later put with the same id replaces the earlier
     * entry, and removing an absent id does nothing.
     */
    private Map<String, GoodInfoEntity> selectedGoods = new HashMap<>();

    public SelectableGoodsAdapter(@Nullable List<GoodInfoEntity> data) {
        super(R.layout.item_goods_simple2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodInfoEntity item) {
        bindGoods(helper, item);
    }

    protected void bindGoods(BaseViewHolder helper, GoodInfoEntity item) {
        int position = helper.getAdapterPosition();
        TextView tvPosition = helper.getView(R.id.txv_position);
        // getAdapterPosition is 0-based, so the first row shows 1.
        int index = position + 1;
        tvPosition.setText(NumberUtils.formatInt(index));

        ((TextView) helper.getView(R.id.txv_gname)).setText(StringUtils.safeString(item.getgName()));

        String type = StringUtils.safeString(item.getType());
        String typeDesc = "普通商品";
        // Codes 1 and 2 both map to the weighed label. Code 0 and any unknown code keep the
        // default normal-goods label.
        switch (type) {
            case "0":
                typeDesc = "普通商品";
                break;
            case "1":
                typeDesc = "称重商品";
                break;
            case "2":
                typeDesc = "称重商品";
                break;
            default:
                break;
        }
        ((TextView) helper.getView(R.id.txv_gtype)).setText(typeDesc);
        ((TextView) helper.getView(R.id.txv_main_code)).setText(StringUtils.safeString(item.getBarCode()));
        String secBarCode = item.getSecBarCode();
        TextView txvSecBarCode = helper.getView(R.id.txv_vice_code);

        // setGone(id, true) shows the secondary barcode row and false hides it, so the row appears
        // only when a secondary barcode exists.
        boolean empty = StringUtils.isEmpty((CharSequence) secBarCode);
        if (empty) {
            helper.setGone(R.id.ll_vice_barcode, false);
        } else {
            helper.setGone(R.id.ll_vice_barcode, true);
            txvSecBarCode.setText(StringUtils.safeString(item.getSecBarCode()));
        }
        ImageView ivNextImg = helper.getView(R.id.ivNextImg);
        String type1 = item.getgType();
        helper.setGone(R.id.ll_vice_barcode, !empty);
        // Stock is formatted as an integer only when gType is 0 and as a decimal otherwise. This
        // checks gType, while the label above is chosen from type.
        if ("0".equals(StringUtils.safeString(type1))) {
            helper.setText(R.id.txv_stock_num, NumberUtils.formatInt(item.getSurplus()) + item.getUnit());

        } else {
            helper.setText(R.id.txv_stock_num, NumberUtils.formatDecimal(item.getSurplus()) + item.getUnit());

        }
        helper.setText(R.id.txv_batch_num, item.getBatch());
        ivNextImg.setVisibility(View.VISIBLE);
        if (item.isSelected()) {
            ivNextImg.setImageResource(R.drawable.ic_materiel_select);
        } else {
            ivNextImg.setImageResource(R.drawable.ic_materiel_no);
        }
        // position is captured at bind time and used by toggleSelection for notifyItemChanged, so
        // it refers to where the row sat when it was last bound.
        helper.getView(R.id.ll_good_simple).setOnClickListener(v -> toggleSelection(item, ivNextImg, position, v));
    }

    /**
     * Flips the item's selected flag, keeps selectedGoods in step and rebinds the row.
     * notifyItemChanged makes bindGoods redraw the icon from the new flag.
     */
    private void toggleSelection(GoodInfoEntity item, ImageView ivNextImg, int position, View v) {
        if (item.isSelected()) {//取消选中
            item.setSelected(false);
            ivNextImg.setImageResource(R.drawable.ic_materiel_select);
            selectedGoods.remove(item.getId());
            notifyItemChanged(position);
        } else {//选中
            item.setSelected(true);
            ivNextImg.setImageResource(R.drawable.ic_materiel_no);
            selectedGoods.put(item.getId(), item);
            notifyItemChanged(position);
        }
    }

    /**
     * Replaces the reference rather than copying, so the caller's map and the adapter share state.
     * Items already flagged are not added to the map by this call.
     */
    public void setSelectedGoods(Map<String, GoodInfoEntity> selectedGoods) {
        this.selectedGoods = selectedGoods;
    }
}
