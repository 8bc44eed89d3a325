/*
 * Lists ReceiptMaterialEntity rows with the item name, fixed type and material labels, and the
 * quantity formatted in the selected unit. Each batch gets a PickingView showing its code and its
 * quantity in that same unit. A unit picker on each row sets the item's selected unit and redraws
 * all rows, which reformats both the total and the batch quantities. The showBatch flag hides or
 * shows the batch area for every row at once.
 */
package net.meldarix.app.inventory.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.ReceiptMaterialEntity;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.SinglePicker;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.widget.PickingView;

public class MaterielOperateAdapter extends BaseQuickAdapter<ReceiptMaterialEntity, BaseViewHolder> {

    /**
     * Read on each bind. setShowBatch does not refresh, so callers must notify the adapter for the
     * change to appear.
     */
    private boolean showBatch = true;
    /**
     * Context supplied by the caller, used for the batch views and the picker instead of the
     * adapter's own mContext.
     */
    private Context context;

    public MaterielOperateAdapter(List<ReceiptMaterialEntity> data, Context context) {
        super(R.layout.item_operate_materiel, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ReceiptMaterialEntity item) {
        TextView txtMaterielName = helper.getView(R.id.tv_materiel_name);
        TextView changeUnit = helper.getView(R.id.change_unit);
        txtMaterielName.setText(StringUtils.valueOf(item.getItemName()));
        helper.setText(R.id.tv_type_code, "类型");
        helper.setText(R.id.tv_materiel_code, "物料");
        TextView txtMaterielWeight = helper.getView(R.id.tv_materiel_weight);

        // Unparsable quantities become 0.0 before being formatted in the selected unit against the
        // minimum unit.
        txtMaterielWeight.setText(InventoryUtils.formatQuantityWithUnits(NumberUtils.toDouble(item.getNum(), 0.0),
                item.getSelectUnitBean(), item.getMinUnitBean(), 1));
        LinearLayout llBatch = helper.getView(R.id.ll_batch);
        LinearLayout llBatchTitle = helper.getView(R.id.ll_batch_title);
        View lineView = helper.getView(R.id.view_line);
        llBatch.removeAllViews();
        // Hiding only changes visibility; the batch views below are still built, so toggling back
        // needs no reload.
        if (!showBatch) {
            llBatch.setVisibility(View.GONE);
            llBatchTitle.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        } else {
            llBatch.setVisibility(View.VISIBLE);
            llBatchTitle.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }
        llBatch.removeAllViews();
        List<ReceiptMaterialEntity.BatchInfoBean> batchInfo = item.getBatchInfo();
        // Null entries are skipped but still advance the index, so each label keeps the batch's
        // position in the list.
        if (batchInfo != null && batchInfo != null && batchInfo.size() > 0) {
            for (int i = 0; i < batchInfo.size(); i++) {
                ReceiptMaterialEntity.BatchInfoBean materiaBatch = batchInfo.get(i);
                if (materiaBatch != null) {
                    PickingView pickingView = new PickingView(context);
                    pickingView.getTxvSortNo().setText("批次" + (i + 1));
                    pickingView.getTxvBatchNo().setText(materiaBatch.getBatchCode());
                    String res1QtyUnit = InventoryUtils.formatQuantityWithUnits(NumberUtils.toDouble(materiaBatch.getNum(), 0.0),
                            item.getSelectUnitBean(), item.getMinUnitBean(), 1);
                    pickingView.getTxvCount().setText(res1QtyUnit);
                    llBatch.addView(pickingView);
                }
            }
        }

        changeUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The option list is rebuilt from getUnitData on each tap, so its order matches
                // the index the callback reads back.
                List<ReceiptMaterialEntity.UnitDataBean> unitBeen = item.getUnitData();
                List<String> selectOptions = new ArrayList<>();
                for (int i = 0; i < unitBeen.size(); i++) {
                    selectOptions.add(unitBeen.get(i).getName());
                }

                SinglePicker.showSingle(context, "单位切换", 0, selectOptions, new SinglePicker.SingleSelectCallback() {
                    @Override
                    public void callBack(int index) {
                        ReceiptMaterialEntity.UnitDataBean selectUnit = item.getUnitData().get(index);
                        item.setSelectUnitBean(selectUnit);
                        // A full refresh rebinds every row, so this row's total and batch
                        // quantities are reformatted in the new unit.
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    public void setShowBatch(boolean showBatch) {
        this.showBatch = showBatch;
    }
}
