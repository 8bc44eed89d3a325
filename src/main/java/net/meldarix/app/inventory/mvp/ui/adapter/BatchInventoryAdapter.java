/*
 * Binds each inventory goods row: name, barcode, location, batch count, remaining stock and an
 * editable counted quantity, with type "1" shown and typed as decimals and other types as whole
 * numbers. A TextWatcher on the quantity field runs only while the field has focus and writes the
 * typed value back into the entity. When the typed value differs numerically from the stored one,
 * it clears that goods' batch list and tells the listener. The batch map from setBatchesByKey
 * feeds a nested batch list per row, and a non-empty list overrides the quantity with the sum of
 * its batch counts. Right-menu taps are forwarded to the listener.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.adapter.GoodBatchAdapter;
import net.meldarix.app.inventory.entity.BatchInfoEntity;
import net.meldarix.app.inventory.mvp.model.entity.InventoryGoodsEntity;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.widget.EditTextEx;

public class BatchInventoryAdapter extends BaseQuickAdapter<InventoryGoodsEntity, BaseViewHolder> {

    private BatchInventoryListener listener;
    /**
     * Keyed by gid concatenated with areaId. The same key is used to read a row's batches during
     * bind and to clear them when the quantity is edited. setBatchesByKey replaces the whole map.
     */
    private Map<String, List<BatchInfoEntity>> batchesByKey = new LinkedHashMap<>();

    public BatchInventoryAdapter(@Nullable List<InventoryGoodsEntity> data) {
        super(R.layout.item_good_batch_inventory, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final InventoryGoodsEntity item) {
        bindGoodItem(helper,item);
    }

    protected void bindGoodItem(BaseViewHolder helper, final InventoryGoodsEntity good) {
        helper.getView(R.id.right_menu).setOnClickListener(
                (v)->onRightMenuClick(good,v)
        );
        TextView tv_gname = helper.getView(R.id.txv_gname);
        tv_gname.setText(good.getName());

        TextView txv_barcode = helper.getView(R.id.tv_barcode);
        txv_barcode.setText(good.getBarCode());

        TextView tv_loc = helper.getView(R.id.tv_gtype);
        tv_loc.setText(good.getWarehouseWithArea());

        TextView txv_stock = helper.getView(R.id.tv_stock_num);
        EditTextEx edt_number = helper.getView(R.id.edt_number);
        // Batch count is always shown as an integer string, whatever the goods type.
        helper.setText(R.id.tv_batch_num,NumberUtils.toIntString(good.getBatch()));

        String unit = StringUtils.asString(good.getUnit());
        String type = StringUtils.asString(good.getType());
        // Only type "1" accepts decimals; any other value, including one produced from null by
        // asString, is handled as whole units.
        if (!"1".equals(type)){ //非称重商品
            edt_number.setInputType(InputType.TYPE_CLASS_NUMBER);
            txv_stock.setText(NumberUtils.toIntString(good.getSurplus()) + unit);
        } else {
            edt_number.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL |InputType.TYPE_CLASS_NUMBER);
            txv_stock.setText(NumberUtils.toDecimalString(  good.getSurplus()) + unit);
        }
        // This programmatic text does not write back into the entity, because the watcher is only
        // attached while the field is focused and it also returns early without focus.
        edt_number.setText(good.getOutCount());

        TextView txv_unit = helper.getView(R.id.tv_gunit);
        txv_unit.setText(unit);
        //盘点数量
        TextWatcher countWatch = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips text changes the user did not type, such as setText calls made while the
                // field is unfocused.
                if (!edt_number.hasFocus()) {
                    return;
                }
                // Compares parsed numbers, so "5" and "5.0" count as unchanged and empty text
                // counts as 0. For example, stored "3" and typed "4" clears the batches and
                // notifies the listener.
                if (NumberUtils.toDouble(good.getOutCount(),0d) != NumberUtils.toDouble(s,0d)){
                    List<BatchInfoEntity> batches = batchesByKey.get(good.getGid() + good.getAreaId());
                    if (batches != null) {
                        // Clears the shared list in place, so the map entry becomes empty. On the
                        // next bind the sum at the end of bindGoodItem is skipped and the typed
                        // quantity stays.
                        batches.clear();
                    }
                    if (listener != null) {
                        listener.onOutCountChanged(good);
                    }
                }
                if (!"1".equals(type)){
                    good.setOutCount(NumberUtils.toIntString(s));
                } else {
                    good.setOutCount(NumberUtils.toDecimalString(s));
                }
            }
        };

        // Attaches the count watcher when the field gains focus and removes it on blur, so only
        // user typing is tracked.
        edt_number.setOnFocusChangeListener((View v, boolean hasFocus)->toggleWatcher(edt_number,countWatch,v,hasFocus));

        RecyclerView rv_batch = helper.getView(R.id.rv_batch);
        // May be null when the map has no entry for this key; the null list is handed to the
        // nested adapter as is.
        List<BatchInfoEntity> batches = batchesByKey.get(good.getGid() + good.getAreaId());
        rv_batch.setLayoutManager(new LinearLayoutManager(mContext));
        GoodBatchAdapter adapter = new GoodBatchAdapter(batches);
        adapter.setType(good.getType());
        adapter.setSuffix(good.getUnit());
        rv_batch.setAdapter(adapter);

        // With no batches, the quantity set from the entity earlier is left as shown.
        if (batches == null || batches.isEmpty()){
            return;
        }
        // Sums the batch counts, treating unparseable ones as 0. For example, "2" and "3.5" give
        // 5.5, which is stored as the double's string form "5.5".
        double total = 0;
        for (BatchInfoEntity entity:batches) {
            total += NumberUtils.toDouble(entity.getCount(), 0d);
        }
        good.setOutCount(total + "");
        // Here only type "0" gets integer text; every other type, including "1", gets decimal
        // text.
        if ("0".equals(StringUtils.asString(good.getType()))){ //普通商品
            edt_number.setText(NumberUtils.toIntString(total));
        } else {
            edt_number.setText(NumberUtils.toDecimalString(total));
        }
    }

    private void onRightMenuClick(InventoryGoodsEntity goods,View v) {
        if (listener != null) {
            listener.onRightMenuClick(goods);
        }
    }

    // 定义listeners接口
    public interface BatchInventoryListener {
        void onOutCountChanged(InventoryGoodsEntity item);
        void onRightMenuClick(InventoryGoodsEntity item);
    }

    public void setListener(BatchInventoryListener listener) {
        this.listener = listener;
    }

    public void setBatchesByKey(Map<String, List<BatchInfoEntity>> batchesByKey) {
        this.batchesByKey = batchesByKey;
    }

    /**
     * Adds the watcher on focus gain and removes it on focus loss.
     */
    private static void toggleWatcher(EditTextEx editText,TextWatcher countWatch,View v,boolean hasFocus){
        if (!hasFocus) {
            editText.removeTextChangedListener(countWatch);
        } else {
            editText.addTextChangedListener(countWatch);
        }
    }
}
