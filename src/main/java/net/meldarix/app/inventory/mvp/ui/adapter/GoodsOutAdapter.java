/*
 * Binds goods rows for an outbound (stock-out) screen: name, barcode, type, stock, amount already
 * sent out, requested amount, and an editable amount to send out. fillGood picks integer or
 * decimal formatting from the goods type, then writes typed amounts back into the entity. A
 * TextWatcher is attached only while the amount field has focus, so text set during binding never
 * reaches the entity. Delete and batch taps are passed to a GoodsActionListener, which is set with
 * setListener. The requested column shows either the shared applyNumber or each item's remaining
 * request, depending on fixedApply.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.BatchInfoEntity;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.widget.EditTextEx;

public class GoodsOutAdapter extends BaseQuickAdapter {
    /**
     * When true, both type branches show the adapter-wide applyNumber (integer-formatted, with no
     * unit) in the requested column instead of the item's own remaining request.
     */
    boolean fixedApply = true;

    public GoodsOutAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    private GoodsActionListener listener;
    private Map<String, List<BatchInfoEntity>> batchMap = new HashMap<>();

    private String filterText;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        GoodInfoEntity entity = (GoodInfoEntity) item;
        fillGood(helper, entity);
    }

    public void setListener(GoodsActionListener listener) {
        this.listener = listener;
    }


    protected void fillGood(BaseViewHolder helper, GoodInfoEntity entity) {
        ((TextView) helper.getView(R.id.txv_gname)).setText(entity.getgName());
        ((TextView) helper.getView(R.id.tv_barcode)).setText(entity.getBarCode());

        TextView gTypeText = (TextView) helper.getView(R.id.tv_gtype);
        TextView txvStockNum = (TextView) helper.getView(R.id.tv_stock_num);
        EditTextEx edtNum = (EditTextEx) helper.getView(R.id.edt_number);
        // Runs before any setText on the recycled field, so text written during this bind happens
        // while no watcher from this bind is attached yet.
        InventoryUtils.detachWatcher(edtNum);


        String gunit = StringUtils.toText(entity.getUnit());
        String gType = StringUtils.toText(entity.getgType());
        String surplus = entity.getSurplus();
        gTypeText.setText(entity.getTypeDesc());

        // Type "0" is treated as counted goods: whole-number keyboard and integer text. Any other
        // type allows decimals. For example, a surplus of "12.5" would show through toIntegerText
        // here but through toDecimalText in the else branch.
        if ("0".equals(gType)) {
            edtNum.setInputType(InputType.TYPE_CLASS_NUMBER);
            txvStockNum.setText(NumberUtils.toIntegerText(surplus) + gunit);
            edtNum.setText(NumberUtils.toIntegerText(entity.getOutCount()));
            helper.setText(R.id.tv_outed_num, NumberUtils.toIntegerText(entity.getOuted()) + gunit);

            if (fixedApply) {
                helper.setText(R.id.txv_apply_num, NumberUtils.toIntegerText(applyNumber));
            } else {
                helper.setText(R.id.txv_apply_num, NumberUtils.toIntegerText(entity.getRemainApply()) + gunit);
            }
        } else {
            edtNum.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            txvStockNum.setText(NumberUtils.toDecimalText(surplus) + gunit);
            edtNum.setText(NumberUtils.toDecimalText(entity.getOutCount()));
            helper.setText(R.id.tv_outed_num, NumberUtils.toDecimalText(entity.getOuted()) + gunit);

            if (fixedApply) {
                helper.setText(R.id.txv_apply_num, NumberUtils.toIntegerText(applyNumber));
            } else {
                helper.setText(R.id.txv_apply_num, NumberUtils.toDecimalText(entity.getRemainApply()) + gunit);
            }
        }

        ((TextView) helper.getView(R.id.tv_gunit)).setText(gunit);

        // Stores the typed amount while the field has focus; amounts above the stock are rejected.
        TextWatcher increaseWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only edits made while the field is focused count, which keeps programmatic
                // setText during rebinding from overwriting outCount.
                if (edtNum.hasFocus()) {
                    // Text that cannot be parsed counts as 0.0. With surplus "5", typing "3"
                    // stores "3". Typing "7" instead shows the toast and rebinds the row, which
                    // puts the entity's last stored outCount back into the field.
                    if (NumberUtils.toDouble(s, 0.0) <= NumberUtils.toDouble(surplus, 0.0)) {
                        if ("0".equals(gType)) {
                            entity.setOutCount(NumberUtils.toIntegerText(s));
                        } else {
                            entity.setOutCount(NumberUtils.toDecimalText(s));
                        }
                    } else {
                        ToastUtils.showMessage("输入数量超过可用库存数量");
                        notifyItemChanged(helper.getAdapterPosition());
                    }
                }
            }
        };

        // Keeps this bind's watcher on the view under the edt_number key, so it can be found on
        // the same view later.
        edtNum.setTag(R.id.edt_number, increaseWatcher);
        // If the field already has focus at bind time, the focus listener will not fire again, so
        // the watcher is attached here directly.
        if (edtNum.hasFocus()) {
            edtNum.addTextChangedListener(increaseWatcher);
        }
        // Replacing the focus listener on every bind makes sure a reused view only toggles the
        // watcher created for its current item.
        edtNum.setOnFocusChangeListener((v, hasFocus) -> {
            toggleWatcher(edtNum, increaseWatcher, v, hasFocus);
        });

        ImageView ivDelete = (ImageView) helper.getView(R.id.iv_delete);
        TextView rightMenu = (TextView) helper.getView(R.id.right_menu);
        // Deletion is possible from both the swipe menu and the delete icon. Both paths end in
        // listener.onItemDelete. When deletion is not allowed, the menu click is cleared and the
        // icon hidden.
        if (entity.isCanDelete()) {
            ivDelete.setVisibility(View.VISIBLE);
            rightMenu.setOnClickListener(v -> onMenuClick(entity, v));
            ivDelete.setOnClickListener(v -> onDeleteClick(entity, v));
        } else {
            ivDelete.setVisibility(View.GONE);
            rightMenu.setOnClickListener(null);
        }

        TextView txvNotEnough = (TextView) helper.getView(R.id.txv_not_enough);
        // Flags a shortage when stock is below the remaining request. For example, a surplus of 3
        // against a remaining request of 5 shows the notice, while 5 against 5 hides it.
        if (NumberUtils.toDouble(surplus, 0.0) < NumberUtils.toDouble(entity.getRemainApply(), 0.0)) {
            txvNotEnough.setVisibility(View.VISIBLE);
        } else {
            txvNotEnough.setVisibility(View.GONE);
        }

        helper.getView(R.id.iv_batch).setOnClickListener(v -> onBatchClick(entity, v));
    }

    /**
     * Attaches the watcher when the field gains focus and removes it when focus is lost, so the
     * watcher is only live while the user can type.
     */
    private static void toggleWatcher(EditTextEx editText, TextWatcher wather, View v, boolean hasFocus) {
        if (hasFocus) {
            editText.addTextChangedListener(wather);
        } else {
            editText.removeTextChangedListener(wather);
        }
    }

    /**
     * Callbacks to the host screen. Row taps only forward the entity, and the host decides what to
     * do with it.
     */
    public interface GoodsActionListener {
        void onItemDelete(GoodInfoEntity entity);

        void onBatchSelect(GoodInfoEntity entity);
    }


    /**
     * Both handlers are no-ops until setListener has been called.
     */
    private void onMenuClick(GoodInfoEntity entity, View view) {
        if (null != listener) {
            listener.onItemDelete(entity);
        }
    }

    private void onDeleteClick(GoodInfoEntity entity, View view) {
        if (null != listener) {
            listener.onItemDelete(entity);
        }
    }

    private void onBatchClick(GoodInfoEntity entity, View view) {
        if (null != listener) {
            listener.onBatchSelect(entity);
        }
    }


    public void setBatchMap(Map<String, List<BatchInfoEntity>> batchMap) {
        this.batchMap = batchMap;
    }

    public void setFilterText(String filterText) {
        this.filterText = filterText;
    }


    private String applyNumber;

    public void setApplyNumber(String applyNumber) {
        this.applyNumber = applyNumber;
    }
}
