/*
 * Shows materials as item_material_list rows. convert casts each element to MateriaDetail, and
 * convertDetail writes the name, barcode, stock formatted across the item's units, type, batch and
 * warehouse/area. It then styles the row according to whether the item is selected.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.UnitUtils;

public class MaterialListAdapter extends BaseQuickAdapter {


    /**
     * This is set to true and not changed anywhere in this class, so the check icon is always
     * shown and selection styling always applies.
     */
    private boolean showCheck = true;


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        MateriaDetail materiaDetail = (MateriaDetail) item;
        convertDetail(helper, materiaDetail);
    }


    public MaterialListAdapter(List data) {
        super(R.layout.item_material_list, data);
    }


    protected void convertDetail(BaseViewHolder helper, MateriaDetail item) {
        helper.setText(R.id.txv_goods_name, item.getName());

        //条码
        helper.setText(R.id.txv_goods_barcode, item.getBarCode());

        helper.setText(R.id.txv_goods_count, UnitUtils.formatStockByUnits(item.getUnit(), item.getSurplus()));
        //设置原材料类型
        helper.setText(R.id.txv_goods_type, item.getTypeStr());

        //设置批次信息
        helper.setText(R.id.txv_batch_num, item.getBatch());

        // The warehouse and area names go through toSafeString before being joined as
        // warehouse/area.
        helper.setText(R.id.txv_warehouse_title, StringUtils.toSafeString(item.getwName()) + "/" + StringUtils.toSafeString(item.getaName()));


        helper.setGone(R.id.iv_selected, showCheck);

        // A selected row gets the selected icon and a grey background. Unselected rows are reset
        // to the empty icon and a white background, which recycled views need.
        if (item.isSelect() && showCheck) {
            helper.setBackgroundRes(R.id.iv_selected, R.drawable.ic_materiel_select);
            helper.setBackgroundColor(R.id.ll_ginfo,  mContext.getResources().getColor(R.color.color_F8F8F8));
        } else {
            helper.setBackgroundRes(R.id.iv_selected, R.drawable.ic_materiel_no);
            helper.setBackgroundColor(R.id.ll_ginfo,  mContext.getResources().getColor(R.color.white));
        }

    }


}
