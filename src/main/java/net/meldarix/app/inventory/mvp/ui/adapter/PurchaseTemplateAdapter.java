/*
 * Binds each purchase template to the shared inventory row layout, showing its name after a fixed
 * label, its creation time and its creator. Taps on the row's right menu go to the child-click
 * listener.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.PurchaseTemplatesEntity;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;

public class PurchaseTemplateAdapter extends BaseQuickAdapter<PurchaseTemplatesEntity,BaseViewHolder> {
    public PurchaseTemplateAdapter(List<PurchaseTemplatesEntity> data){
        super(R.layout.item_inventory,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseTemplatesEntity item) {
        TextView mTvName = helper.getView(R.id.tv_record_number);
        mTvName.setText(String.format("模板名称：%s",item.getName()));
        TextView mTvTime = helper.getView(R.id.tv_time);
        // The creation time is parsed as seconds, falling back to 0 for missing or unreadable
        // values, before it is formatted.
        mTvTime.setText(InventoryUtils.formatTimestampSeconds(NumberUtils.toLongOrDefault(item.getCreateTime(),0L),""));
        TextView mTvPeople = helper.getView(R.id.tv_people);
        mTvPeople.setText(item.getCreateUName());
        ImageView mIvRaw = helper.getView(R.id.iv_raw);
        ImageView mIvRadio = helper.getView(R.id.iv_radio);
        helper.addOnClickListener(R.id.right_menu);
    }
}
