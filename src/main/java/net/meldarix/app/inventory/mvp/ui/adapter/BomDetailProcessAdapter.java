/*
 * Binds each material of a BOM detail to one row showing its name, its unit names joined into one
 * line and, when it has sorted warehouses, a nested two-column grid listing their names. Each bind
 * builds a fresh WarehouseAdapter for the nested RecyclerView, so the grid matches the item being
 * bound. The warehouse label gets an edit icon, and its clicks go to the adapter's child-click
 * listener for the hosting screen to handle.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.entity.WareHouseEntity;

/**
 * Bom 详情加工物料 Adapter
 */
public class BomDetailProcessAdapter extends BaseQuickAdapter<MateriaDetail, BaseViewHolder> {

    public BomDetailProcessAdapter(List<MateriaDetail> dataList) {
        super(R.layout.item_bom_detail_process, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MateriaDetail item) {
        helper.setText(R.id.tv_commodity, item.getName());
        if (item.getUnit() != null && !item.getUnit().isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (UnitBean unitBean : item.getUnit()) {
                // Each name is followed by the separator, so the single trailing character is cut
                // off below; units named A and B give "A、B".
                sb.append(unitBean.getName()).append("、");
            }
            helper.setText(R.id.tv_unit_switching, sb.substring(0, sb.length() - 1));
        }
        if (item.getSortWarehouse() != null && !item.getSortWarehouse().isEmpty()) {
            // setGone(id, true) makes the grid visible, while false in the else branch removes it
            // from layout, so rows without warehouses leave no empty gap.
            helper.setGone(R.id.rv_consume, true);
            List<String> dataList = new ArrayList<>();
            for (WareHouseEntity wareHouseEntity : item.getSortWarehouse()) {
                dataList.add(wareHouseEntity.getName());
            }
            WarehouseAdapter warehouseAdapter = new WarehouseAdapter(dataList);
            RecyclerView recyclerView = helper.getView(R.id.rv_consume);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(warehouseAdapter);
            warehouseAdapter.notifyDataSetChanged();
        } else {
            helper.setGone(R.id.rv_consume, false);
        }
        TextView textView = helper.getView(R.id.tv_warehouse);
        // The icon sits at the end of the label, with 10 px between the text and the icon.
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_modify);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        textView.setCompoundDrawablePadding(10);
        helper.addOnClickListener(R.id.tv_warehouse);
    }

}
