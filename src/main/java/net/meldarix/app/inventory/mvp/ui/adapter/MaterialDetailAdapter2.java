/*
 * Renders editable material rows with item_good_apply. Quantities are kept as a total in the
 * minimum unit but shown and typed in a chosen unit. bindMaterial resolves the selected and
 * minimum units and divides editTotalNum by the selected unit's ratio for display. A focus-gated
 * TextWatcher multiplies typed values back into editTotalNum. Picking a unit from the picker
 * zeroes the total, stores the unit and rebinds the row.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.SinglePicker;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.UnitUtils;
import net.meldarix.app.inventory.mvp.ui.widget.EditTextEx;

public class MaterialDetailAdapter2 extends BaseQuickAdapter<MateriaDetail, BaseViewHolder> {

    private OnDeleteListener listener;

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    public MaterialDetailAdapter2(@Nullable List<MateriaDetail> data) {
        super(R.layout.item_good_apply, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MateriaDetail item) {
        bindMaterial(helper, item);
    }

    protected void bindMaterial(BaseViewHolder helper, MateriaDetail data) {
        helper.getView(R.id.right_menu).setOnClickListener(v -> deleteDetail(data, v));
        List<UnitBean> units = data.getUnit();
        if (units != null && !units.isEmpty()) {
            // Replaces selectUnitBean with the list instance that has the same name, so a unit
            // kept from an earlier bind picks up this list's values. The unit flagged isMin "1"
            // becomes the minimum, and the last flagged one wins. These writes change the entity
            // itself.
            for (final UnitBean uu : units) {
                //设置选择单位
                if (data.getSelectUnitBean() != null
                        && StringUtils.nullToEmpty(uu.getName()).equals(data.getSelectUnitBean().getName())) {
                    data.setSelectUnitBean(uu);
                }
                if ("1".equals(StringUtils.nullToEmpty(uu.getIsMin()))) {
                    data.setMinUnitBean(uu);
                }
            }
        }
        UnitBean useUnitBean = data.getSelectUnitBean();
        UnitBean minUnitBean = data.getMinUnitBean();
        // With no selection the minimum unit is used; with neither unit, the unit text is empty
        // and the ratio is 1.
        if (useUnitBean == null) {
            useUnitBean = minUnitBean;
        }
        String unit = StringUtils.nullToEmpty(useUnitBean != null ? useUnitBean.getName() : "");
        TextView tv_gname = helper.getView(R.id.txv_gname);
        tv_gname.setText(data.getName());
        TextView tvBarcodeTitle = helper.getView(R.id.tv_barcode_title);
        tvBarcodeTitle.setText("当前库存：");
        TextView tv_barcode = helper.getView(R.id.tv_barcode);
        tv_barcode.setText(UnitUtils.formatStock(useUnitBean, minUnitBean, data.getSurplus()));
        TextView tv_gtype = helper.getView(R.id.tv_gtype);
        EditTextEx edt_number = helper.getView(R.id.edt_number);
        InventoryUtils.detachWatcher(edt_number);
        // The separate stock line is hidden, and stock is shown in the barcode row, formatted by
        // UnitUtils from both units.
        helper.setGone(R.id.ll_stock_num, false);

        tv_gtype.setText(data.getTypeStr());

        //按所选单位的换算比例显示数量
        double ratio = useUnitBean != null ? NumberUtils.toDouble(useUnitBean.getValue(), 1.0D) : 1.0D;
        if (ratio < 1.0) {
            ratio = 1D;
        }
        double count = data.getEditTotalNum() / ratio;
        // A non-minimum unit takes whole numbers; the minimum unit, or no unit at all, accepts
        // decimals.
        if (useUnitBean != null && !"1".equals(useUnitBean.getIsMin())) {
            edt_number.setInputType(InputType.TYPE_CLASS_NUMBER);
            edt_number.setText(NumberUtils.formatInt(count));
        } else {
            edt_number.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
            edt_number.setText(NumberUtils.formatDecimal(count));
        }
        TextView tv_gunit = helper.getView(R.id.tv_gunit);
        tv_gunit.setText(unit);
        helper.setGone(R.id.iv_unit, true);
        helper.getView(R.id.iv_unit).setOnClickListener(v -> showUnitDialog(units, data, helper, v));

        // The watcher keeps the unit chosen at bind time; changing the unit rebinds the row and
        // creates a new watcher.
        final UnitBean watchUnit = useUnitBean;
        //仅在输入框获得焦点时监听输入，换算成最小单位的总数
        final TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edt_number.hasFocus()) {
                    double ratio = watchUnit != null ? NumberUtils.toDouble(watchUnit.getValue(), 1.0D) : 1.0D;
                    if (ratio < 1.0) {
                        ratio = 1D;
                    }
                    // Typed text is parsed with 0.0 as the fallback and scaled to the minimum
                    // unit, so typing 3 with a unit value of 12 stores 36.
                    data.setEditTotalNum(NumberUtils.toDouble(s, 0.0D) * ratio);
                }
            }
        };
        // Attached on focus and removed on blur; it is also attached at once if the field is
        // already focused, since no focus event would arrive.
        edt_number.setOnFocusChangeListener((v, has) -> updateWatcher(edt_number, watcher, v, has));
        edt_number.setTag(R.id.edt_number, watcher);
        if (edt_number.hasFocus()) {
            edt_number.addTextChangedListener(watcher);
        }
    }

    private void deleteDetail(MateriaDetail data, View v) {
        if (listener != null) {
            listener.onDelete(data);
        }
    }

    /**
     * A null unit list opens nothing; otherwise the picker lists the unit names in list order with
     * index 0 preselected.
     */
    private void showUnitDialog(List<UnitBean> units, MateriaDetail goodsInfo, BaseViewHolder helper, View v) {
        List<String> data = new ArrayList<>();
        if (units == null) {
            return;
        }
        for (int i = 0; i < units.size(); i++) {
            data.add(units.get(i).getName());
        }
        SinglePicker.showSingle(mContext, "单位切换", 0, data,
                (i) -> selectUnit(units, goodsInfo, helper, i));
    }

    private void selectUnit(List<UnitBean> units, MateriaDetail goodsInfo, BaseViewHolder helper, int position) {
        UnitBean selectUnitBean = units.get(position);
        // The total is zeroed rather than converted, so switching units drops what was typed.
        // notifyItemChanged then rebinds only this row with the new unit.
        goodsInfo.setEditTotalNum(0D);
        goodsInfo.setSelectUnitBean(selectUnitBean);
        notifyItemChanged(helper.getAdapterPosition());
    }

    private static void updateWatcher(EditTextEx mEditText, TextWatcher watcher, View v, boolean hasFocus) {
        if (hasFocus) {
            mEditText.addTextChangedListener(watcher);
        } else {
            mEditText.removeTextChangedListener(watcher);
        }
    }

    public interface OnDeleteListener {
        void onDelete(MateriaDetail materiaDetail);
    }
}
