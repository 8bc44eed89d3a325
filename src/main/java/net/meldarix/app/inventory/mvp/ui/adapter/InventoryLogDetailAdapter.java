/*
 * Binds one inventory log entry per row, showing the goods name, bar code, warehouse/area and the
 * before, after, change and wastage quantities. convert first scans the entry's unit relations for
 * the unit matching its unit id and for the smallest unit. With both found, quantities are
 * formatted through UnitUtils with those two units. Otherwise the raw values are printed followed
 * by the unit name. The sign of the change value then picks the arrow icon and the text color.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.InventoryLogDetail;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.UnitUtils;

public class InventoryLogDetailAdapter extends BaseQuickAdapter<InventoryLogDetail.LogContent, BaseViewHolder> {
    public InventoryLogDetailAdapter(@Nullable List<InventoryLogDetail.LogContent> data) {
        super(R.layout.item_inventory_goods_with_material_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryLogDetail.LogContent item) {
        String unitId = StringUtils.asString(item.getUnitId());
        String unitName = StringUtils.asString(item.getUnitName());
        List<UnitBean> unitRelations = item.getUnitRelation();
        UnitBean minUnit = null;
        UnitBean midUnit = null;
        if (unitRelations != null && !unitRelations.isEmpty()) {
            for (UnitBean unitBean : unitRelations) {
                String muId = StringUtils.asString(unitBean.getMuId());
                // The match is skipped when the entry has no unit id; if several relations match,
                // the last one wins.
                if (!StringUtils.isEmpty((CharSequence) unitId) && muId.equals(unitId)) {
                    midUnit = unitBean;
                }
                String isMin = StringUtils.asString(unitBean.getIsMin());
                // Likewise, the last relation flagged "1" becomes the smallest unit.
                if ("1".equals(isMin)) {
                    minUnit = unitBean;
                }
            }
            // With no relation flagged, the first one stands in, so minUnit is non-null whenever
            // the list is non-empty.
            if (minUnit == null) {
                minUnit = unitRelations.get(0);
            }

        }
        ((TextView) helper.getView(R.id.tv_good_name)).setText(item.getItemName());
        ((TextView) helper.getView(R.id.tv_bar_code)).setText(item.getBarCode());

        AutoLinearLayout llSubBarCode = (AutoLinearLayout) helper.getView(R.id.ll_sub_bar_code);
        TextView tvAreaName = (TextView) helper.getView(R.id.tv_sub_bar_code);

        String wName = StringUtils.asString(item.getWName());
        String aName = StringUtils.asString(item.getAName());
        // The area column joins the warehouse and area names with a slash, e.g. "W1/A2".
        tvAreaName.setText(wName + "/" + aName);


        TextView beforeNumberTv = helper.getView(R.id.tv_inventory_front);
        TextView afterNumberTv = helper.getView(R.id.tv_inventory_after);
        ImageView ivRaw = helper.getView(R.id.iv_raw);
        TextView tvNumber = helper.getView(R.id.tv_number);

        // Fallback path: before "10" with unit name "kg" shows "10kg"; this path is also taken
        // when no relation matches the unit id.
        if (StringUtils.isEmpty((CharSequence) unitId) || midUnit == null || minUnit == null) {
            //没有单位或找不到对应单位，展示转换前
            String before = String.format("%s%s", item.getBefore(), unitName);
            String after = String.format("%s%s", item.getAfter(), unitName);
            String change = String.format("%s%s", item.getChange(), unitName);
            String wastage = String.format("%s%s", item.getWastageChange(), unitName);

            beforeNumberTv.setText(before);
            afterNumberTv.setText(after);
            tvNumber.setText(change);
            helper.setText(R.id.tv_surplus, wastage);
            helper.setText(R.id.txv_barcode_title, "条码：");
        } else {
            // The bar code label reads "简码：" only on the converted path and "条码：" on the fallback
            // path.
            helper.setText(R.id.txv_barcode_title, "简码：");
            String before = UnitUtils.formatWithUnit(midUnit, minUnit, item.getBefore());
            String after = UnitUtils.formatWithUnit(midUnit, minUnit, item.getAfter());
            String change = UnitUtils.formatWithUnit(midUnit, minUnit, item.getChange());
            String wastage = UnitUtils.formatWithUnit(midUnit, minUnit, item.getWastageChange());
            beforeNumberTv.setText(before);
            afterNumberTv.setText(after);
            helper.setText(R.id.tv_surplus, wastage);
            tvNumber.setText(change);
        }

        //变化值正负
        double changeNumber = NumberUtils.parseDouble(item.getChange(), 0.0);
        // A zero change, e.g. "0" or "", hides the arrow and uses the neutral color.
        if (changeNumber == 0) {
            ivRaw.setVisibility(View.GONE);
            helper.setTextColor(R.id.tv_number, mContext.getResources().getColor(R.color.color_3B424C));
        } else {
            // A positive change, e.g. "3", shows the up arrow in color_F14851; a negative one,
            // e.g. "-2.5", shows the down arrow in color_01B891.
            if (changeNumber > 0) {
                ivRaw.setImageResource(R.drawable.ic_raw_up);
                ivRaw.setVisibility(View.VISIBLE);
                helper.setTextColor(R.id.tv_number, mContext.getResources().getColor(R.color.color_F14851));
            } else {
                ivRaw.setImageResource(R.drawable.ic_raw_down);
                ivRaw.setVisibility(View.VISIBLE);
                helper.setTextColor(R.id.tv_number, mContext.getResources().getColor(R.color.color_01B891));
            }
        }

    }
}
