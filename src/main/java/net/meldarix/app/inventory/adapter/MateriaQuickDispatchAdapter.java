/*
 * Renders each MateriaDetail as a dispatch row: name, code, stock formatted in the selected unit,
 * an editable quantity in that unit, and the batches chosen for it from batchesById, keyed by the
 * detail's id. Typed quantities are checked against stock after being scaled by the unit's value.
 * They are stored as editTotalNum and reported to MateriaDetailListener when they disagree with
 * the chosen batches. Menu and batch taps go to the listener, and unit taps open a picker that
 * clears the item's quantity and batches before redrawing every row. The listener must be set
 * before any row is touched, because every callback uses it without a null check.
 */
package net.meldarix.app.inventory.adapter;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.SinglePicker;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.utils.listener.MateriaDetailListener;
import net.meldarix.app.inventory.mvp.ui.widget.PickingView;

public class MateriaQuickDispatchAdapter extends BaseQuickAdapter<MateriaDetail, BaseViewHolder> {

    /**
     * Chosen batches per detail id. The map passed to setBatchesById is held as is, so
     * onUnitSelected removes entries from the caller's own map.
     */
    private Map<String, List<MateriaBatch>> batchesById;
    private MateriaDetailListener listener;

    public MateriaQuickDispatchAdapter(List<MateriaDetail> data) {
        super(R.layout.item_materiel_quick_dispatch, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MateriaDetail item) {
        helper.setIsRecyclable(false);
        TextView right_menu = helper.getView(R.id.right_menu);
        right_menu.setOnClickListener(v->onResetClick(item,v));
        UnitBean selectUnitBean = item.getSelectUnitBean();
        // The unit's value is used as its conversion factor. With no unit selected it is empty,
        // and the watcher then falls back to a factor of 1.
        final String unitValue = null == selectUnitBean ? "" : selectUnitBean.getValue();
        helper.setText(R.id.tv_materiel_name, item.getName());
        helper.setText(R.id.tv_materiel_code, item.getBC());
        // getNum must be a parsable, non-null number here, because Double.parseDouble throws
        // otherwise.
        // Without a selected unit the stock is shown in the minimum unit.
        helper.setText(R.id.tv_materiel_num, InventoryUtils.formatQuantityWithUnits(Double.parseDouble(item.getNum()),
                null == selectUnitBean ? item.getMinUnitBean() : selectUnitBean, item.getMinUnitBean(), 1));
        LinearLayout id_select_batch = helper.getView(R.id.id_select_batch);
        id_select_batch.setOnClickListener(v->onBatchClick(item,v));
        TextView change_unit = helper.getView(R.id.change_unit);
        change_unit.setOnClickListener(v->onUnitClick(item,v));
        final EditText edit_unit1 = helper.getView(R.id.edit_unit1);
        TextView tvDefaultUnit = helper.getView(R.id.tv_default_unit);
        // Non-minimum units accept whole numbers only; the minimum unit, or no unit at all,
        // accepts decimals.
        if (selectUnitBean != null && !selectUnitBean.getIsMin().equals("1")) {
            edit_unit1.setInputType(InputType.TYPE_CLASS_NUMBER);
            edit_unit1.setText(NumberUtils.formatInteger(item.getEditTotalNum()));
        } else {
            edit_unit1.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
            edit_unit1.setText(NumberUtils.formatDecimal(item.getEditTotalNum()));
        }
        EditText edit_unit2 = helper.getView(R.id.edit_unit2);
        edit_unit2.setVisibility(View.GONE);
        TextView tv_min_unit = helper.getView(R.id.tv_min_unit);
        tv_min_unit.setVisibility(View.GONE);
        //文本监听
        final TextWatcher watcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Quantity and factor are parsed with fallbacks of 0 and 1, so an empty field
                // counts as 0 and a missing unit value as 1.
                double num = NumberUtils.toDouble(edit_unit1, 0D);
                double unit1 = NumberUtils.toDouble(unitValue, 1D);
                // A factor below 1 only shows a warning; the check against stock still runs with
                // that factor.
                if (unit1 < 1) {
                    ToastUtils.show(item.getName() + " 单位切换关系不符合规则！\n转换比例值 小于1 ");
                }
                // Example: factor 12 and entry 3 give 36. With stock 30, the listener is reset,
                // the field is set to "0" and the row is redrawn; otherwise 3 is stored as
                // editTotalNum.
                double val = unit1 * num;
                // 超出库存数量时清零
                if (val > NumberUtils.toDouble(item.getNum(), 0.0)) {
                    listener.onReset();
                    edit_unit1.setText("0");
                    notifyItemChanged(helper.getAdapterPosition());
                } else {
                    item.setEditTotalNum(num);
                }
                //如果有选择批次
                if (batchesById != null && batchesById.get(item.getId()) != null && batchesById.get(item.getId()).size() > 0) {
                    //如果选择的批次总数与编辑输入的不吻合调用接口
                    double sumSelected = sumSelected(item);
                    // The comparison uses the typed number in the selected unit, not the scaled
                    // value, so batches summing to 3 match an entry of 3 whatever the factor.
                    if (sumSelected != num) {
                        listener.onEdit(item);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };

        edit_unit1.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(edit_unit1,watcher,v,hasFocus));
        // selectUnitBean may be null here, which shows an empty unit name.
        tvDefaultUnit.setText(null == selectUnitBean ? "" : StringUtils.valueOf(selectUnitBean.getName()));
        // Batch views are rebuilt from scratch on each bind, so removeAllViews keeps earlier
        // PickingViews from piling up.
        LinearLayout llBatch = helper.getView(R.id.ll_batch);
        llBatch.removeAllViews();
        if (null != batchesById) {
            // 批次数据
            List<MateriaBatch> materiaBatches = batchesById.get(item.getId());
            // When the map is present, the field's text is replaced by the sum of the batches'
            // selected values. A row with no batches therefore shows a formatted zero instead of
            // editTotalNum.
            double editTotalNum = 0.0;
            if (null != materiaBatches && materiaBatches.size() > 0) {
                for (int i = 0; i < materiaBatches.size(); i++) {
                    MateriaBatch materiaBatch = materiaBatches.get(i);
                    if (materiaBatch != null) {
                        PickingView pickingView = new PickingView(mContext);
                        pickingView.getTxvSortNo().setText("批次" + (i + 1));
                        pickingView.getTxvBatchNo().setText(materiaBatch.getBatchCode());
                        // The count column of each batch view holds the purchase price, while the
                        // selected amount and the unit name go into the surplus text.
                        pickingView.getTxvCount().setText(StringUtils.valueOf(materiaBatch.getPurchasePrice()));
                        double selectValues = materiaBatch.getSelectValues();
                        TextView tvSurplus = pickingView.getTvSurplus();
                        tvSurplus.setText(NumberUtils.formatDecimal(selectValues) + (null == selectUnitBean ? "" : StringUtils.valueOf(selectUnitBean.getName())));
                        tvSurplus.setVisibility(View.VISIBLE);
                        llBatch.addView(pickingView);
                        editTotalNum += selectValues;
                    }
                }
                // setGone's flag is the visibility: true shows the batch title and false hides it.
                helper.setGone(R.id.ll_batch_title, true);
                helper.setText(R.id.tv_batch_num, materiaBatches.size() + "");
            } else {
                helper.setText(R.id.tv_batch_num, "0");
                helper.setGone(R.id.ll_batch_title, false);
            }
            edit_unit1.setText(NumberUtils.formatDecimal(editTotalNum));
        } else {
            helper.setText(R.id.tv_batch_num, "0");
            helper.setGone(R.id.ll_batch_title, false);
        }
    }

    /**
     * Zeroes the stored quantity before handing the item to onAdd, so the listener sees the
     * cleared value.
     */
    private void onResetClick(MateriaDetail item,View v){
        // 清空输入数量
        item.setEditTotalNum(0D);
        listener.onAdd(item);
    }

    private void onBatchClick(MateriaDetail item,View v){
        listener.onDelete(item);
    }

    private void onUnitClick(final MateriaDetail item,View v){
        final List<UnitBean> unit = item.getUnit();
        List<String> selectOptions = new ArrayList<>();
        for (int i = 0; i < unit.size(); i++) {
            selectOptions.add(unit.get(i).getName());
        }
        // The picker opens at index 0, with one option per unit name in the order returned by
        // getUnit, so the chosen index maps straight back into that list.
        SinglePicker.showSingle(mContext, "单位切换", 0, selectOptions, index -> onUnitSelected(unit,item,index));
    }

    private void onUnitSelected(List<UnitBean> unit,MateriaDetail item ,int index){
        UnitBean unitBean = unit.get(index);
        item.setSelectUnitBean(unitBean);
        // Changing unit drops the quantity and this item's batches, so the next bind shows an
        // empty batch section and a zero quantity for every row redrawn.
        item.setEditTotalNum(0D);
        // 清空批次内存
        if(null != batchesById)
        {
            batchesById.remove(item.getId());
        }
        notifyDataSetChanged();
    }

    /**
     * Because the watcher is attached only while the field is focused, the setText calls in
     * convert never trigger the stock check.
     */
    private static void onFocusChanged(EditText editText,TextWatcher watcher ,View v,boolean hasFocus){
        if (hasFocus) {
            editText.addTextChangedListener(watcher);
        } else {
            editText.removeTextChangedListener(watcher);
        }
    }

    /**
     * Adds up selectValues of the item's non-null batches; returns 0 when the map or the list is
     * missing or empty.
     */
    private double sumSelected(MateriaDetail item){
        double sumSelected = 0;
        if (batchesById != null) {
            List<MateriaBatch> materiaBatches = batchesById.get(item.getId());
            if (null != materiaBatches && materiaBatches.size() > 0) {
                for (int i = 0; i < materiaBatches.size(); i++) {
                    MateriaBatch materiaBatch = materiaBatches.get(i);
                    if (materiaBatch != null) {
                        sumSelected += materiaBatch.getSelectValues();
                    }
                }

            }
        }
        return sumSelected;
    }

    public void setBatchesById(Map<String, List<MateriaBatch>> batchesById) {
        this.batchesById = batchesById;
        // Setting the map refreshes every row, so batch sections and quantities follow the new
        // selection.
        notifyDataSetChanged();
    }

    public void setListener(MateriaDetailListener listener) {
        this.listener = listener;
    }
}
