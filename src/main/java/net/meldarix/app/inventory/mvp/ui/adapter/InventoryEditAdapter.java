/*
 * Binds goods to count rows whose number field writes back into the shared goods list as the user
 * types. For items whose type is not "1", the field takes whole numbers and shows the decrease and
 * increase buttons. For type "1" it takes another input type, hides the buttons and shows the unit
 * beside the field. A watcher attached on each bind compares the typed count with the shelves
 * number and shows an error line when they differ, and setEditable must be set before rows bind to
 * choose the layout variant.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.ui.utils.DecimalInputFilter;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.widget.EditTextEx;

public class InventoryEditAdapter extends BaseQuickAdapter<GoodInfoEntity, BaseViewHolder> {

    private ArrayList<GoodInfoEntity> goodList;
    private boolean isEditable = false;

    public InventoryEditAdapter(ArrayList<GoodInfoEntity> goodList) {
        super(R.layout.item_inventory_edit, goodList);
        this.goodList = goodList;
        setNewData(goodList);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodInfoEntity item) {
        if (isEditable) {
            // A null or empty second bar code removes the row; otherwise the row is shown with
            // that value.
            if (item.getSecBarCode() == null || "".equals(item.getSecBarCode())) {
                helper.setGone(R.id.ll_sub_bar_code, false);
            } else {
                helper.setGone(R.id.ll_sub_bar_code, true);
                helper.setText(R.id.tv_sub_bar_code, item.getSecBarCode());
            }
        } else {
            helper.setGone(R.id.ll_error_info, false);
            helper.setText(R.id.tv_good, "上架数：");
            if (item.getSecBarCode() == null || "".equals(item.getSecBarCode())) {
                // setVisible hides with INVISIBLE, so in this layout the row keeps its space
                // instead of collapsing.
                helper.setVisible(R.id.ll_sub_bar_code, false);
            } else {
                helper.setVisible(R.id.ll_sub_bar_code, true);
                helper.setText(R.id.tv_good_number, item.getSecBarCode());
            }
        }
        // Numbering is 1-based from the adapter position, so the first row shows "1".
        helper.setText(R.id.tv_record_number, String.valueOf(helper.getAdapterPosition() + 1));
        helper.setText(R.id.tv_bar_code, item.getBarCode());
        helper.setText(R.id.tv_good_name, item.getGoodsName());

        EditTextEx editText = helper.getView(R.id.tv_number);
        editText.setFilters(new InputFilter[]{new DecimalInputFilter()});
        // The detach comes before the setText calls below, and this bind's watcher is added only
        // after them, so filling in the field does not reach this row's watcher.
        InventoryUtils.detachWatcher(editText);

        if (!"1".equals(item.getgType())) {
            helper.setVisible(R.id.img_decrease, true);
            helper.setGone(R.id.img_add, true);
            helper.setGone(R.id.tv_unit, false);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Whole-number path: a shelves number of "12" with unit "kg" shows "12kg", and an
            // unparsable out count shows "0".
            helper.setText(R.id.tv_good_number, NumberUtils.parseInt(item.getShelvesNum(), 0) + item.getUnit());
            editText.setText("" + NumberUtils.parseInt(item.getOutCount(), 0));
        } else {

            helper.setVisible(R.id.img_decrease, false);
            helper.setGone(R.id.img_add, false);
            helper.setGone(R.id.tv_unit, true);
            helper.setText(R.id.tv_unit, item.getUnit());
            editText.setInputType(8194);

            // Double formatting keeps a decimal: a shelves number of "2" with unit "kg" shows
            // "2.0kg".
            helper.setText(R.id.tv_good_number, NumberUtils.parseDouble(item.getShelvesNum(), 0.0) + item.getUnit());
            editText.setText("" + NumberUtils.parseDouble(item.getOutCount(), 0.0));
        }

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The typed text is stored unchanged in the list entry at the row's current
                // adapter position.
                goodList.get(helper.getAdapterPosition()).setOutCount(editText.getText().toString());
                // Both sides are parsed as numbers with a 0 fallback, so an empty field counts as
                // 0 and a weighed 2.5 differs from 2.
                if (NumberUtils.parseDouble(item.getShelvesNum(), 0.0) == NumberUtils.parseDouble(editText.getText().toString(), 0.0)) {
                    // Equal values, such as shelves "3" and typed "3.0", remove the error line;
                    // any difference shows it.
                    helper.setGone(R.id.txv_error_info, false);
                } else {
                    helper.setGone(R.id.txv_error_info, true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        // The watcher is kept as a tag keyed by R.id.tv_number on the field, the same field that
        // detachWatcher receives on the next bind of this view.
        editText.setTag(R.id.tv_number, watcher);
        editText.addTextChangedListener(watcher);

        helper.setOnClickListener(R.id.img_decrease, v -> onDecreaseClick(item, helper, editText, v));
        helper.setOnClickListener(R.id.img_add, v -> onIncreaseClick(item, helper, editText, v));
        helper.setOnClickListener(R.id.right_menu, v -> onDeleteClick(helper, v));

    }

    /*减一件*/
    private void onDecreaseClick(GoodInfoEntity item, BaseViewHolder helper, EditTextEx editText, View v) {
        // The new value comes from the stored out count, not from the field: "4" gives 3, and 0
        // gives -1 because no lower bound is applied.
        int Value = NumberUtils.parseInt(item.getOutCount(), 0) - 1;
        // The entry first receives the field's current text; setting the field on the next line
        // fires the watcher, which then stores the new value.
        goodList.get(helper.getAdapterPosition()).setOutCount(editText.getText().toString());
        helper.setText(R.id.tv_number, String.valueOf(Value));
    }


    /*加一件*/
    private void onIncreaseClick(GoodInfoEntity item, BaseViewHolder helper, EditTextEx editText, View v) {
        // Same as decrease but +1: a stored "4" becomes 5.
        int Value = NumberUtils.parseInt(item.getOutCount(), 0) + 1;
        goodList.get(helper.getAdapterPosition()).setOutCount(editText.getText().toString());
        helper.setText(R.id.tv_number, String.valueOf(Value));
    }


    private void onDeleteClick(BaseViewHolder helper, View v) {
        // Removing from the list that backs the base adapter and then notifying drops the row from
        // the display.
        goodList.remove(helper.getAdapterPosition());
        notifyItemRemoved(helper.getAdapterPosition());
    }


    public void setEditable(boolean editable) {
        isEditable = editable;
    }
}
