/*
 * Binds each process BOM list entry into a summary row: material name, number of kinds with a "种"
 * suffix, creator, a manual-or-automatic label, and a formatted creation time.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomListEntity;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;

public class ProcessBomListAdapter extends BaseQuickAdapter<ProcessBomListEntity.ListBean,BaseViewHolder> {

    public ProcessBomListAdapter(List<ProcessBomListEntity.ListBean> data) {
        super(R.layout.item_process_bom,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProcessBomListEntity.ListBean item) {

            bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder helper, ProcessBomListEntity.ListBean item) {
        helper.setText(R.id.item_materiel_name, item.getMaterial());
        helper.setText(R.id.tv_material,item.getKindNum()+"种");
        helper.setText(R.id.tv_create,item.getUser());
        String type = item.getType();
        // Only type "0" gets the first label; any other value, including null, gets the second.
        if("0".equals(type)){
            helper.setText(R.id.tv_bom_state,"手动");
        }else{
            helper.setText(R.id.tv_bom_state,"自动");
        }
        String createTime = item.getCreateTime();
        // Text that fails to parse becomes 0, which is still passed to the formatter rather than
        // skipped.
        long time = NumberUtils.parseLong(createTime, 0L);
        String s = InventoryUtils.formatTimestampSeconds(time, "");
        helper.setText(R.id.tv_create_time,s);

    }




}
