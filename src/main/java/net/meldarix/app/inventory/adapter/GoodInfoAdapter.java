/*
 * Shows one goods row per GoodInfoEntity with name, barcode, remaining stock, type and an editable
 * outbound quantity, plus a nested GoodBatchAdapter list of that goods' batches taken from
 * batchMap. When batches exist, the quantity shown and stored in outCount is the sum of their
 * counts rather than the item's own outCount. Edits are checked against remaining stock and
 * reported through IndexListener.onSelectNamed. Taps on the menu, arrow image and name report
 * onSelect or onRemove with the row position. Neither setter refreshes the list, so both should be
 * called before rows bind.
 */
package net.meldarix.app.inventory.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.BatchInfoEntity;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.utils.listener.IndexListener;

public class GoodInfoAdapter extends BaseQuickAdapter<GoodInfoEntity, BaseViewHolder> {

    /**
     * Batches per goods, looked up with the entity itself as the key, so lookups depend on
     * GoodInfoEntity's equals and hashCode. convert calls get on it directly, so it must not be
     * set to null.
     */
    private Map<GoodInfoEntity,List<BatchInfoEntity>> batchMap = new LinkedHashMap<>();
    private IndexListener listener;

    public GoodInfoAdapter(@Nullable List<GoodInfoEntity> data) {
        super(R.layout.item_good_info, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GoodInfoEntity item) {
        // Keeps this holder out of RecyclerView's recycle pool, so its EditText, focus listener
        // and nested adapter are not reused for another goods row.
        helper.setIsRecyclable(false);
        // Captured once per bind and used by every click and text callback below; it is not
        // re-read when a callback fires.
        int position = helper.getAdapterPosition();
        TextView right_menu = helper.getView(R.id.right_menu);
        right_menu.setOnClickListener(v->onMenuClick(position,v));
        TextView item_goods_name = helper.getView(R.id.item_goods_name);
        item_goods_name.setText(StringUtils.valueOf(item.getgName()));
        TextView item_goods_barcode = helper.getView(R.id.item_goods_barcode);
        item_goods_barcode.setText(StringUtils.valueOf(item.getBarCode()));
        String unit = StringUtils.valueOf(item.getUnit());
        TextView item_goods_count = helper.getView(R.id.item_goods_count);
        item_goods_count.setText(StringUtils.valueOf(item.getSurplus()) + " " + unit);
        helper.setText(R.id.txv_unit, unit);
        final EditText item_goods_shelves = helper.getView(R.id.item_goods_shelves);
        helper.setText(R.id.txv_type, StringUtils.valueOf(item.getTypeDesc()));
        // Goods type "0" limits the keyboard to whole numbers and prints quantities as integers;
        // any other type allows decimals.
        if ("0".equals(StringUtils.valueOf(item.getgType()))) {
            item_goods_shelves.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            item_goods_shelves.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        }
        ImageView ivNextImg = helper.getView(R.id.ivNextImg);
        ivNextImg.setOnClickListener(v->this.onNextClick(position ,v));
        item_goods_name.setOnClickListener(v->onNameClick(position,v));
        RecyclerView rvBatch = helper.getView(R.id.rv_batch);
        final List<BatchInfoEntity> batchList = batchMap.get(item);
        rvBatch.setLayoutManager(new LinearLayoutManager(mContext));
        GoodBatchAdapter goodBatchAdapter = new GoodBatchAdapter(batchList);
        goodBatchAdapter.setType(item.getgType());
        rvBatch.setAdapter(goodBatchAdapter);
        // The raw outCount is kept as surplus and restored into the field when an entry exceeds
        // stock. outCount itself is normalised to decimal form.
        final String surplus = item.getOutCount();
        item.setOutCount(NumberUtils.formatDecimal(surplus));
        TextView txvBatchNum = helper.getView(R.id.txv_batch_num);
        if (StringUtils.valueOf(item.getgType()).equals("0")) {
            item_goods_shelves.setText(NumberUtils.formatInteger(surplus));
        } else {
            item_goods_shelves.setText(NumberUtils.formatDecimal(surplus));
        }
        if (null != batchList && !batchList.isEmpty()) {
            txvBatchNum.setText(NumberUtils.formatInteger(batchList.size()));
            // Sums batch counts, treating unparsable ones as 0. Counts "2" and "3.5" give 5.5,
            // which replaces outCount and the field text, and the batch badge shows 2.
            double batchAllNum = 0;
            for (BatchInfoEntity batchInfoEntity : batchList) {
                batchAllNum += NumberUtils.toDouble(batchInfoEntity.getCount(),0.0);
            }
            item.setOutCount(batchAllNum + "");
            if (StringUtils.valueOf(item.getgType()).equals("0")) {
                item_goods_shelves.setText(NumberUtils.formatInteger(batchAllNum));
            } else {
                item_goods_shelves.setText(NumberUtils.formatDecimal(batchAllNum));
            }
        } else {
            txvBatchNum.setText("0");
        }


        final TextWatcher watcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (item_goods_shelves.hasFocus()) {
                    double allSurplus = NumberUtils.toDouble(item.getSurplus(),0.0);
                    // Negative stock is treated as 0, so any positive entry then counts as too
                    // large. With stock "10", typing 12 shows the toast and restores the earlier
                    // outCount text with all of it selected. Typing 8 passes the parsed value to
                    // onSelectNamed as a string.
                    if (allSurplus<0){
                        allSurplus = 0;
                    }
                    double editNum = NumberUtils.toDouble(s, 0.0);
                    if (allSurplus < editNum) {//是否超出库存总数
                        ToastUtils.show("输入数量不能大于剩余数量");
                        item_goods_shelves.setText(StringUtils.valueOf(surplus));
                        String goodNum = StringUtils.valueOf(item_goods_shelves.getText());
                        item_goods_shelves.setSelection(0, goodNum.length());
                    } else {
                        if (null != listener) {
                            listener.onSelectNamed(position, StringUtils.valueOf(editNum));
                        }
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
        // 仅在输入框获得焦点时监听输入
        item_goods_shelves.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Adding the watcher on focus and removing it on blur means programmatic setText
                // on an unfocused field is never checked against stock.
                if (hasFocus) {
                    item_goods_shelves.addTextChangedListener(watcher);
                } else {
                    item_goods_shelves.removeTextChangedListener(watcher);
                }
            }
        });
    }

    private void onMenuClick(int position, View v){
        if (null != listener) {
            listener.onSelect(position);
        }
    }

    /**
     * Both the arrow image and the name tap report onRemove with the same position; only the menu
     * reports onSelect.
     */
    private void onNextClick(int position, View v){
        if (null != listener) {
            listener.onRemove(position);
        }
    }

    private void onNameClick(int position, View v){
        if (null != listener) {
            listener.onRemove(position);
        }
    }

    public void setBatchMap(Map<GoodInfoEntity, List<BatchInfoEntity>> batchMap) {
        this.batchMap = batchMap;
    }


    public void setListener(IndexListener listener) {
        this.listener = listener;
    }
}
