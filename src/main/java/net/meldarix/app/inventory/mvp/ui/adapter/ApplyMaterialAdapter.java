/*
 * Renders shipment request lines into item_apply_materiel. bindApplyMaterial picks a display unit
 * from the item's unit list. It then formats both the requested and the shipped quantity with that
 * unit and the minimum unit, and labels the item type.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.model.entity.ApplyMaterialEntity;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;

/**
 * 商品申请列表
 */
public class ApplyMaterialAdapter extends BaseQuickAdapter<ApplyMaterialEntity.ListBean, BaseViewHolder> {

    public ApplyMaterialAdapter(List<ApplyMaterialEntity.ListBean> data) {
        super(R.layout.item_apply_materiel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyMaterialEntity.ListBean item) {
        bindApplyMaterial(helper, item);
    }

    /**
     * 绑定出货物料
     */
    protected void bindApplyMaterial(BaseViewHolder helper, ApplyMaterialEntity.ListBean item) {
        helper.setText(R.id.tv_receipt_name, item.getItemName());
        List<UnitBean> units = item.getUnitData();
        UnitBean useUnitBean = null;
        UnitBean minUnitBean = null;
        if (units != null && !units.isEmpty()) {
            // Scans every unit. The one whose name equals the item's unitName becomes the display
            // unit, and the one flagged isMin "1" becomes the minimum; if several match, the last
            // wins. Null names and flags count as empty.
            for (final UnitBean uu : units) {
                //设置选择单位
                if (StringUtils.nullToEmpty(uu.getName()).equals(item.getUnitName())) {
                    useUnitBean = uu;
                }
                if (StringUtils.nullToEmpty(uu.getIsMin()).equals("1")) {
                    minUnitBean = uu;
                }
            }
        }
        // If no unit is named like unitName, the minimum unit is used; both stay null when the
        // list is null or empty.
        if(useUnitBean==null){
            useUnitBean = minUnitBean;
        }
        // num is parsed to a double with 0.0 as the fallback before formatting.
        helper.setText(R.id.tv_number, InventoryUtils.formatQuantityWithUnits(NumberUtils.toDouble(item.getNum(), 0.0), useUnitBean, minUnitBean, 1));
        // getType is dereferenced directly, so it must be non-null; codes other than "1", "2" and
        // "3" leave tv_type unchanged.
        if (item.getType().equals("1")) {
            helper.setText(R.id.tv_type, "商品");
        }
        if (item.getType().equals("2")) {
            helper.setText(R.id.tv_type, "物料");
        }
        if (item.getType().equals("3")) {
            helper.setText(R.id.tv_type, "称重商品");
        }
        helper.setText(R.id.tv_shipments, InventoryUtils.formatQuantityWithUnits(NumberUtils.toDouble(item.getShippingQty(), 0.0), useUnitBean, minUnitBean, 1));
    }
}
