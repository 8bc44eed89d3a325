/*
 * Binds the per-warehouse detail rows nested inside a batch-dispatch product row and passes each
 * user edit of a detail count out through OnSubNumberChangeListener. Each bind fills the labels
 * from a BatchDispatchDetail, restores its stored count into the edit field and attaches a text
 * watcher to that field only while it has focus. The owner sets the listener through setListener
 * and decides whether to keep or reject each typed value. Nothing in this adapter writes the count
 * back to the detail.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.model.entity.BatchDispatchDetail;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.widget.EditTextEx;

public class BatchDispatchSubAdapter extends BaseQuickAdapter<BatchDispatchDetail, BaseViewHolder> {

    public BatchDispatchSubAdapter(List<BatchDispatchDetail> list) {
        super(R.layout.item_batch_dispatch_sub, list);
    }

    /**
     * Optional; while it is null, typed values are not reported anywhere.
     */
    private OnSubNumberChangeListener listener;

    @Override
    protected void convert(BaseViewHolder helper, BatchDispatchDetail item) {
        bindSubItem(helper, item);
    }

    protected void bindSubItem(BaseViewHolder baseViewHolder, BatchDispatchDetail data) {
        // Only details with isSuccess 1 show the dispatch and average sections. Any other value
        // hides them and shows the error text instead.
        if (data.getIsSuccess() == 1) {
            baseViewHolder.getView(R.id.ll_real_dispatch).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.ll_average).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.txv_error_info).setVisibility(View.GONE);
        } else {
            baseViewHolder.getView(R.id.ll_real_dispatch).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.ll_average).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.txv_error_info).setVisibility(View.VISIBLE);
        }
        baseViewHolder.setText(R.id.tv_position,
                NumberUtils.formatInt(baseViewHolder.getAdapterPosition() + 1));
        baseViewHolder.setText(R.id.txv_warehouse,
                "仓库名称：" + StringUtils.toSafeString(data.getWarehouse()));
        baseViewHolder.setText(R.id.txv_warehouse_belong,
                StringUtils.toSafeString(data.getShopName()));
        baseViewHolder.setText(R.id.txv_apply_number,
                data.getApplyCount() + data.getUnitName());
        baseViewHolder.setText(R.id.txv_average_apply_num,
                data.getAverageCount() + data.getUnitName());
        baseViewHolder.setText(R.id.txv_apply_proportion_count,
                data.getApplyProportionCount() + data.getUnitName());
        // The price section is always hidden in these rows but keeps its space in the layout.
        baseViewHolder.getView(R.id.ll_price).setVisibility(View.INVISIBLE);
        ((TextView) (baseViewHolder.getView(R.id.txv_sub_unit))).setText(data.getUnitName());
        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    // Passes the raw text and the bound detail before any validation; acceptance
                    // is left to the listener.
                    listener.onTextChanged(StringUtils.toSafeString(s), data);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        EditTextEx edt_sub_number = (EditTextEx) baseViewHolder.getView(R.id.edt_sub_number);
        // This runs before the new watcher is stored under this tag key, so it sees whatever an
        // earlier bind of this recycled view stored there.
        InventoryUtils.detachWatcher(edt_sub_number);
        edt_sub_number.setTag(R.id.edt_sub_number, textWatcher);
        edt_sub_number.setText(data.getCount());
        // The watcher is only attached while the field has focus, so programmatic updates don't trigger it
        edt_sub_number.setOnFocusChangeListener((v, hasFocus) -> toggleWatcher(edt_sub_number, textWatcher, v, hasFocus));
        // A recycled field that already holds focus gets no focus-change event, so the watcher is
        // attached here directly, after setText has restored the stored count.
        if (edt_sub_number.hasFocus()) {
            edt_sub_number.addTextChangedListener(textWatcher);
        }
        baseViewHolder.setText(R.id.txv_sub_unit, data.getUnitName());
    }

    private static void toggleWatcher(EditTextEx edt_sub_number, TextWatcher textWatcher, View v, boolean hasFocus) {
        if (hasFocus) {
            edt_sub_number.addTextChangedListener(textWatcher);
        } else {
            edt_sub_number.removeTextChangedListener(textWatcher);
        }
    }

    public void setListener(OnSubNumberChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Callback that receives the typed text together with the detail it belongs to.
     */
    public interface OnSubNumberChangeListener {
        void onTextChanged(String changedString, BatchDispatchDetail detail);
    }
}
