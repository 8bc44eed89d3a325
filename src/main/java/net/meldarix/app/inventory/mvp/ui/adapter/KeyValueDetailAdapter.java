/*
 * Shows BaseKeyValue entries in good_detail_item rows, each in one of two layouts chosen by the
 * entry's checked flag. A checked entry becomes a header with the key, a batch label and a divider
 * line. An unchecked entry becomes a key: value line.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.model.entity.BaseKeyValue;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;

public class KeyValueDetailAdapter extends BaseQuickAdapter {
    public KeyValueDetailAdapter(@Nullable List data) {
        super(R.layout.good_detail_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        BaseKeyValue keyValue = (BaseKeyValue) item;
        bindKeyValue(helper, keyValue);
    }

    protected void bindKeyValue(BaseViewHolder holder, BaseKeyValue keyValue) {
        TextView txv_name = (TextView)holder.getView(R.id.txv_name);
        TextView txv_batch = (TextView)holder.getView(R.id.txv_batch);
        View view_line = (View)holder.getView(R.id.view_line);

        TextView txv_title = (TextView)holder.getView(R.id.txv_title);
        TextView txv_content = (TextView)holder.getView(R.id.txv_content);

        // An empty value is replaced with "--" before either layout uses it, so a checked entry
        // with no value reads 批次--.
        String value = keyValue.getValue();
        if (StringUtils.isEmpty(value)){
            value = "--";
        }
        // Each branch sets the visibility of both containers, so a recycled row never shows both
        // layouts; key "A" with value "3" reads 批次3 when checked and "A:" then "3" when not.
        if (keyValue.isChecked()){
            holder.getView(R.id.first).setVisibility(View.VISIBLE);
            holder.getView(R.id.second).setVisibility(View.GONE);
            view_line.setVisibility(View.VISIBLE);
            txv_name.setText(keyValue.getKey());
            txv_batch.setText(String.format("批次%s",value));
        }else {
            holder.getView(R.id.first).setVisibility(View.GONE);
            holder.getView(R.id.second).setVisibility(View.VISIBLE);
            view_line.setVisibility(View.GONE);
            txv_title.setText(String.format("%s:",keyValue.getKey()));
            txv_content.setText(value);
        }

    }
}
