/*
 * Renders editable goods rows into item_good_apply, each with a swipe delete action and a quantity
 * field. bindGood fills the name, barcode, type label, stock and unit. It then links the quantity
 * EditTextEx to the GoodInfoEntity through a TextWatcher that is attached only while the field has
 * focus, so text set during binding is not written back. Deletes are forwarded to an
 * OnDeleteListener; the adapter never removes the item itself.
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

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.widget.EditTextEx;
import net.meldarix.app.inventory.mvp.ui.widget.swipe.SwipeItemLayout;

/**
 * 商品申请列表
 */
public class GoodApplyAdapter extends BaseQuickAdapter<GoodInfoEntity, BaseViewHolder> {

    /**
     * Receives the entity whose right-hand menu was tapped; while it is null, taps do nothing.
     */
    private OnDeleteListener listener;

    public GoodApplyAdapter(@Nullable List<GoodInfoEntity> data) {
        super(R.layout.item_good_apply, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodInfoEntity item) {
        bindGood(helper, item);
    }

    protected void bindGood(BaseViewHolder helper, GoodInfoEntity data) {
        SwipeItemLayout swipeItemLayout = helper.getView(R.id.swipe_layout);
        helper.getView(R.id.right_menu).setOnClickListener(v -> deleteGood(data, v));
        TextView tv_nullable = helper.getView(R.id.left_menu);
        TextView tv_gname = helper.getView(R.id.txv_gname);
        tv_gname.setText(data.getgName());
        TextView tvBarcodeTitle = helper.getView(R.id.tv_barcode_title);
        TextView tv_barcode = helper.getView(R.id.tv_barcode);
        tv_barcode.setText(data.getBarCode());
        TextView tv_gtype = helper.getView(R.id.tv_gtype);
        TextView tv_stock_num = helper.getView(R.id.tv_stock_num);
        EditTextEx edt_number = helper.getView(R.id.edt_number);
        // Clears any watcher left on this recycled field by an earlier bind before setText below
        // runs.
        InventoryUtils.detachWatcher(edt_number);
        String unit = StringUtils.nullToEmpty(data.getUnit());
        final String gType = StringUtils.nullToEmpty(data.getgType());
        // gType "1" marks weighed goods, which accept decimals and use formatDecimal for stock and
        // count. Any other value, including null (read as empty), gets integer input and
        // formatInt.
        if (!gType.equals("1")) {
            tv_gtype.setText("普通商品");
            edt_number.setInputType(InputType.TYPE_CLASS_NUMBER);
            tv_stock_num.setText(NumberUtils.formatInt(data.getSurplus()) + unit);
            edt_number.setText(NumberUtils.formatInt(data.getOutCount()));
        } else {
            tv_gtype.setText("称重商品");
            edt_number.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
            tv_stock_num.setText(NumberUtils.formatDecimal(data.getSurplus()) + unit);
            edt_number.setText(NumberUtils.formatDecimal(data.getOutCount()));
        }
        TextView tv_gunit = helper.getView(R.id.tv_gunit);
        tv_gunit.setText(unit);

        //仅在输入框获得焦点时监听输入
        final TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The focus check keeps programmatic setText calls, such as the ones during a
                // bind, from overwriting outCount.
                if (edt_number.hasFocus()) {
                    if (!gType.equals("1")) {
                        data.setOutCount(NumberUtils.formatInt(s));
                    } else {
                        data.setOutCount(NumberUtils.formatDecimal(s));
                    }
                }
            }
        };
        // Gaining focus attaches this bind's watcher and losing it removes the watcher. Replacing
        // the focus listener on each bind keeps it tied to the current watcher.
        edt_number.setOnFocusChangeListener((v, has) -> updateWatcher(edt_number, watcher, v, has));
        // Keeps the watcher on the view under the edt_number key, so a later bind can find and
        // detach it.
        edt_number.setTag(R.id.edt_number, watcher);
        // A field that already has focus when rebound gets no new focus event, so the watcher is
        // attached here directly.
        if (edt_number.hasFocus()) {
            edt_number.addTextChangedListener(watcher);
        }

    }

    private void deleteGood(GoodInfoEntity data, View v) {
        if (listener != null) {
            listener.onDelete(data);
        }
    }

    private static void updateWatcher(EditTextEx mEditText, TextWatcher watcher, View v, boolean hasFocus) {
        if (hasFocus) {
            mEditText.addTextChangedListener(watcher);
        } else {
            mEditText.removeTextChangedListener(watcher);
        }
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the caller, which decides what deleting the reported entity means.
     */
    public interface OnDeleteListener {
        void onDelete(GoodInfoEntity goodInfoEntity);
    }
}
