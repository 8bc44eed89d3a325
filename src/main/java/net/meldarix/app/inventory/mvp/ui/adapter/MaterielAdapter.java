/*
 * Binds material records into item_materiel rows showing name, type, barcode, category path and
 * stock with unit. Once enableEditMode has been called, every later bind also shows a check icon
 * that reflects each item's selected flag.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.UnitUtils;

public class MaterielAdapter extends BaseQuickAdapter {
    /**
     * Set only by enableEditMode, and no method here resets it, so edit mode stays on for the rest
     * of the adapter's life.
     */
    private boolean editMode = false;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        MateriaDetail detail = (MateriaDetail) item;
        fillItem(helper, detail);
    }

    public MaterielAdapter(@Nullable List data) {
        super(R.layout.item_materiel, data);
    }

    protected void fillItem(BaseViewHolder helper, MateriaDetail detail) {
        // Edit mode also clears the compound drawables on the name text view. The non-edit path
        // leaves the check icon and the drawables as they are.
        if (editMode) {
            helper.setGone(R.id.iv_check, true);
            TextView textView = (TextView) helper.getView(R.id.item_materiel_name);
            textView.setCompoundDrawables(null, null, null, null);
            if (detail.isSelected()) {
                helper.setImageDrawable(R.id.iv_check, mContext.getResources().getDrawable(R.drawable.ic_materiel_select));
            } else {
                helper.setImageDrawable(R.id.iv_check, mContext.getResources().getDrawable(R.drawable.ic_materiel_no));
            }
        }
        helper.setText(R.id.item_materiel_name, StringUtils.toText(detail.getName()));
        helper.setText(R.id.tv_material_type, detail.getTypeStr());
        helper.setText(R.id.item_brevity_code, detail.getBarCode());


        // Top-level categories (pid "0") show only their own name, while others show
        // "parent-child". For example, A (pid "0") and C (parent B) build "A;B-C;".
        String catename = "";
        if(detail.getCate() != null){
            for (MateriaDetail.CateBean cateBean : detail.getCate()) {
                if("0".equals(cateBean.getPid())){
                    catename += cateBean.getName() + ";";
                }else{
                    catename += cateBean.getPName() + "-" + cateBean.getName()  + ";";
                }
            }
        }

        // Drops the trailing separator, so "A;B-C;" becomes "A;B-C". With no categories, the text
        // stays empty.
        if(catename.length() > 0){
            catename = catename.substring(0, catename.length() -1);
        }

        helper.setText(R.id.item_materiel_category, catename);

        helper.setText(R.id.item_materiel_num, UnitUtils.formatWithUnit(detail.getUnit(), detail.getSurplus()));
    }

    public void enableEditMode() {
        this.editMode = true;
    }
}
