/*
 * Binds rows of related BOM materials: name, kind count, manual/auto type, a category summary, the
 * material type, and a selection icon. Tapping a row flips the selected flag stored on the
 * BomMaterial itself and swaps the icon in place without rebinding. The change, with its new
 * state, then goes to an optional OnCheckChangedListener. Because selection lives on the items, it
 * survives scrolling and rebinds.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.Category;
import net.meldarix.app.inventory.mvp.model.entity.BomMaterial;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;

/**
 * 关联物料
 */
public class BomMaterialAdapter extends BaseQuickAdapter<BomMaterial, BaseViewHolder> {

    private OnCheckChangedListener listener;

    public BomMaterialAdapter(@Nullable List<BomMaterial> data) {
        super(R.layout.item_process_bom_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BomMaterial item) {
        bind(helper, item);
    }

    protected void bind(BaseViewHolder holder, BomMaterial d) {
        LinearLayout llGinfo = holder.getView(R.id.ll_ginfo);
        TextView txvGoodsName = holder.getView(R.id.txv_goods_name);
        txvGoodsName.setText(d.getName());
        TextView txvNeedType = holder.getView(R.id.txv_need_type);
        txvNeedType.setText(NumberUtils.formatInteger(d.getKindNum()));
        TextView txvBomType = holder.getView(R.id.txv_bom_type);
        // Only a type of "0" shows manual. Every other value, including an empty one, shows auto.
        txvBomType.setText("0".equals(StringUtils.toStr(d.getType())) ? "手动" : "自动");
        TextView txvMaterialCate = holder.getView(R.id.txv_material_cate);
        // Each category adds "name-parentName;". For example, categories (Veg, Food) and (Meat,
        // Food) give "Veg-Food;Meat-Food;". The trailing ";" is trimmed below, so the result is
        // "Veg-Food;Meat-Food", and no categories give empty text.
        StringBuilder sbCate = new StringBuilder();
        List<Category> cate = d.getCate();
        if (cate != null && !cate.isEmpty()) {
            for (Category c : cate) {
                String name = StringUtils.toStr(c.getName());
                String pName = StringUtils.toStr(c.getpName());
                sbCate.append(name);
                sbCate.append("-");
                sbCate.append(pName);
                sbCate.append(";");
            }
        }
        String materialCate = sbCate.toString();
        if (materialCate.endsWith(";")) {
            materialCate = materialCate.substring(0, materialCate.length() - 1);
        }
        txvMaterialCate.setText(materialCate);
        TextView txvMaterialType = holder.getView(R.id.txv_material_type);
        String materialType = "";
        // Material type codes "0", "1" and "2" map to finished, semi-finished and ordinary
        // material. Any other code leaves the label empty.
        switch (StringUtils.toStr(d.getMType())) {
            case "0":
                materialType = "成品";
                break;
            case "1":
                materialType = "半成品";
                break;
            case "2":
                materialType = "普通物料";
                break;
        }
        txvMaterialType.setText(materialType);
        ImageView ivSelected = holder.getView(R.id.iv_selected);
        // The click handler captures this bind's views and item. The icon is also set from the
        // stored flag on every bind, so recycled views show the right state.
        llGinfo.setOnClickListener((v) -> toggleSelected(d, ivSelected, holder, v));
        ivSelected.setBackgroundResource(d.isSelected() ? R.drawable.ic_materiel_select : R.drawable.ic_materiel_no);
    }

    /**
     * Flips the stored flag and updates the icon directly. The listener receives one less than the
     * adapter position, so a row at position 3 reports 2.
     */
    private void toggleSelected(BomMaterial d, ImageView ivSelected, BaseViewHolder holder, View v) {
        if (d.isSelected()) {
            d.setSelected(false);
            ivSelected.setBackgroundResource(R.drawable.ic_materiel_no);
            if (listener != null) {
                listener.onCheckChanged(d, holder.getAdapterPosition() - 1, false);
            }
        } else {
            d.setSelected(true);
            ivSelected.setBackgroundResource(R.drawable.ic_materiel_select);
            if (listener != null) {
                listener.onCheckChanged(d, holder.getAdapterPosition() - 1, true);
            }
        }
    }

    public void setListener(OnCheckChangedListener listener) {
        this.listener = listener;
    }

    public interface OnCheckChangedListener {
        /**
         * Called after the item's flag has changed, with the new state as isChecked.
         */
        void onCheckChanged(BomMaterial entity, int adapterPosition, boolean isChecked);
    }
}
