/*
 * Fills item_department_operate_record rows for a list of strings: convert casts each item to
 * String, and bindRecord sets the record number, time, person and status text views.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;

public class OperateRecordAdapter extends BaseQuickAdapter {
    public OperateRecordAdapter(@Nullable List data) {
        super(R.layout.item_department_operate_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        String name = (String) item;
        bindRecord(helper, name);
    }

    protected void bindRecord(BaseViewHolder holder, String name) {
        TextView txv_department_name = (TextView)holder.getView(R.id.txv_department_name);
        txv_department_name.setText(String.format("记录编号：%s","201901017373"));

        TextView txv_department_code = (TextView)holder.getView(R.id.txv_department_code);
        txv_department_code.setText("2019-01-01 17:37:03");

        TextView txv_department_person = (TextView)holder.getView(R.id.txv_department_person);
        txv_department_person.setText("张三");

        TextView txv_status = (TextView)holder.getView(R.id.txv_status);
        // The newline puts each character of the status on its own line, so the label stacks
        // vertically.
        txv_status.setText("领\n料");
    }
}
