/*
 * Lists departments from plain strings: convert casts each item to String, and bindDepartment
 * writes it into the item_department_list row.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;

public class DepartmentListAdapter extends BaseQuickAdapter {

    public DepartmentListAdapter(@Nullable List data) {
        super(R.layout.item_department_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        String name = (String) item;
        bindDepartment(helper, name);
    }

    /**
     * The same string goes into the name, code and person text views; the two title views are
     * looked up but keep their layout text.
     */
    protected void bindDepartment(BaseViewHolder holder, String name) {
        TextView txv_department_name = (TextView)holder.getView(R.id.txv_department_name);
        txv_department_name.setText(name);

        TextView txv_department_code_title = (TextView)holder.getView(R.id.txv_department_code_title);

        TextView txv_department_code = (TextView)holder.getView(R.id.txv_department_code);
        txv_department_code.setText(name);

        TextView txv_department_person_title = (TextView)holder.getView(R.id.txv_department_person_title);

        TextView txv_department_person = (TextView)holder.getView(R.id.txv_department_person);
        txv_department_person.setText(name);
    }
}
