/*
 * Binds stock batches into rows showing each batch's code, production date, purchase price,
 * supplier, remaining quantity, warehouse/area pair and an editable quantity field. The shared
 * unitText from setUnit is appended to the price, the surplus and the unit label of every row, so
 * it has to be set before rows are bound. Edits to the quantity field are checked against the
 * batch surplus and written back into the batch entity. The stored count is then reported with the
 * row position to the optional OnCountChangeListener.
 */
package net.meldarix.app.inventory.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.BatchInfoEntity;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;

public class BatchAdapter extends BaseQuickAdapter {

    private OnCountChangeListener countListener;
    private String unitText = "";

    public BatchAdapter(List data) {
        super(R.layout.item_warehouse_batch, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindBatch(holder, (BatchInfoEntity) item);
    }

    protected void bindBatch(BaseViewHolder holder, BatchInfoEntity batch) {
        // Each row's focus and text listeners close over this batch, so holders are kept out of
        // recycling to stop one row's listeners from acting on another batch.
        holder.setIsRecyclable(false);
        // Adapter positions start at 0, so the first row is labelled as batch 1.
        int pos = holder.getAdapterPosition() + 1;
        holder.setText(R.id.txv_batch_sort, mContext.getString(R.string.batch) + pos);

        holder.setText(R.id.txv_unit, unitText);

        String batchCode = StringUtils.safeString(batch.getBatchCode());
        holder.setText(R.id.txv_batch_code, StringUtils.isEmpty((CharSequence) batchCode) ? "--" : batchCode);

        String manufactureDate = InventoryUtils.formatTimestampSeconds(
            NumberUtils.toLong(batch.getProductionTime(), (long) 0),
            mContext.getString(R.string.data_time_format));
        // A raw production time of "0" shows as "--" instead of the formatted timestamp of 0.
        holder.setText(R.id.txv_product_date,
            "0".equals(StringUtils.safeString(batch.getProductionTime())) ? "--" : manufactureDate);

        holder.setText(R.id.tv_inprice, batch.getPurchasePrice() + "元/" + unitText);

        String supplier = StringUtils.safeString(batch.getSupplier());
        holder.setText(R.id.tv_supplier, StringUtils.isEmpty((CharSequence) supplier) ? "--" : supplier);

        holder.setText(R.id.txv_surplus, StringUtils.safeString(batch.getSurplus()) + unitText);

        holder.setText(R.id.tv_stock_belong,
            StringUtils.safeString(batch.getwName()) + "/" + StringUtils.safeString(batch.getaName()));

        EditText goodsEdit = (EditText) holder.getView(R.id.txv_out_count);
        // Android input type 2 is the plain number class, so goods of type "0" accept whole
        // numbers only; 8194 adds the decimal flag for every other type.
        if ("0".equals(StringUtils.safeString(batch.getgType()))) {
            goodsEdit.setInputType(2);
        } else {
            goodsEdit.setInputType(8194);
        }
        // This setText runs while no watcher is attached, so filling in the stored count never
        // triggers validation.
        goodsEdit.setText(StringUtils.safeString(batch.getCount()));

        TextWatcher countWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Only edits made while the field has focus are treated as user input.
                if (goodsEdit.hasFocus()) {
                    double ableCount = NumberUtils.toDouble(batch.getSurplus(), 0.0);
                    // A negative surplus is treated as 0, which becomes the upper bound for the
                    // entered quantity.
                    if (ableCount < 0.0) {
                        ableCount = 0.0;
                    }
                    // Text that cannot be parsed, an empty field included, counts as 0 and is
                    // accepted. For example, surplus "5" accepts "3" but rejects "7".
                    double inputCount = NumberUtils.toDouble(s, 0.0);
                    if (ableCount >= inputCount) {
                        batch.setCount(StringUtils.safeString(s));
                    } else {
                        ToastUtils.show("输入数量不能大于剩余数量");
                        // Rejected input is replaced by the last accepted count and fully
                        // selected, so the next keystroke overwrites it.
                        goodsEdit.setText(StringUtils.safeString(batch.getCount()));
                        int length = StringUtils.safeString(goodsEdit.getText()).length();
                        goodsEdit.setSelection(0, length);
                    }
                    // The listener runs after both accepted and rejected edits, each time with the
                    // count held in the entity rather than the raw text.
                    if (countListener != null) {
                        countListener.onCountChanged(holder.getAdapterPosition(),
                            StringUtils.safeString(batch.getCount()));
                    }
                }
            }
        };

        goodsEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                // The watcher is attached only while the field is focused, so text set outside
                // user editing is not validated; selecting all text lets typing replace the old
                // count.
                if (hasFocus) {
                    goodsEdit.addTextChangedListener(countWatcher);
                    int length = StringUtils.safeString(goodsEdit.getText()).length();
                    goodsEdit.setSelection(0, length);
                } else {
                    goodsEdit.removeTextChangedListener(countWatcher);
                }
            }
        });

        LinearLayout countLayout = (LinearLayout) holder.getView(R.id.ll_count);
        countLayout.setVisibility(View.VISIBLE);
    }

    public void setUnit(String unit) {
        this.unitText = unit;
    }

    public void setCountListener(OnCountChangeListener listener) {
        this.countListener = listener;
    }

    public interface OnCountChangeListener {
        void onCountChanged(int position, String count);
    }
}
