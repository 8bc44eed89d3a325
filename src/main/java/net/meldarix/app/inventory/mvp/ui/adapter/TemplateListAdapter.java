/*
 * Lists saved templates with their name, a fixed order type and the creator, and forwards taps on
 * each row's right menu view to a TemplateClickListener. bindTemplate attaches a fresh listener on
 * every bind, so the callback gets the item currently bound to that row.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.model.entity.TemplateInfo;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;

/**
 * 模板列表适配器
 */
public class TemplateListAdapter extends BaseQuickAdapter<TemplateInfo, BaseViewHolder> {

    private TemplateClickListener clickListener;

    public TemplateListAdapter(@Nullable List<TemplateInfo> data) {
        super(R.layout.item_template_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateInfo item) {
        bindTemplate(helper, item);
    }

    public void setClickListener(TemplateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    protected void bindTemplate(BaseViewHolder helper, TemplateInfo item) {
        TextView txvDelete = helper.getView(R.id.right_menu);
        // The lambda captures item, so a recycled view reports the template it was last bound to.
        txvDelete.setOnClickListener(v -> onMenuClick(item, v));

        TextView txvName = helper.getView(R.id.tv_template_name);
        String name = StringUtils.safeString(item.getName());
        txvName.setText("模板名称:" + name);

        TextView txvReceiptType = helper.getView(R.id.tv_template_type);
        txvReceiptType.setText("申请入货");

        TextView txvCreator = helper.getView(R.id.tv_creator);
        String createUName = item.getCreateUName();
        // An empty creator name is shown as two dashes instead of blank text.
        if (StringUtils.isEmpty((CharSequence) createUName)) {
            txvCreator.setText("--");
        } else {
            txvCreator.setText(StringUtils.safeString(createUName));
        }
    }

    /**
     * Does nothing when no listener has been set; the clicked view is not used.
     */
    private void onMenuClick(TemplateInfo item, View v) {
        if (clickListener != null) {
            clickListener.onTemplateClick(item);
        }
    }

    /**
     * Implemented by the host to act on the template whose right menu was tapped.
     */
    public interface TemplateClickListener {
        void onTemplateClick(TemplateInfo item);
    }
}
