/*
 * Shows BaseKeyValue pairs in item_dialog_common rows, with the key in the left text view and the
 * value in the right. convert casts each item before bindDialogItem fills the row.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.model.entity.BaseKeyValue;

public class DialogKeyValueAdapter extends BaseQuickAdapter {

    public DialogKeyValueAdapter(@Nullable List data) {
        super(R.layout.item_dialog_common, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        BaseKeyValue bean = (BaseKeyValue) item;
        bindDialogItem(helper, bean);
    }

    /**
     * Both texts are set on every bind, so a recycled row never keeps an earlier pair's key or
     * value.
     */
    protected void bindDialogItem(BaseViewHolder holder, BaseKeyValue bean) {
        TextView tv_left_content = (TextView)holder.getView(R.id.tv_left_content);
        tv_left_content.setText(bean.getKey());
        TextView tv_right_content = (TextView)holder.getView(R.id.tv_right_content);
        tv_right_content.setText(bean.getValue());
    }

}
