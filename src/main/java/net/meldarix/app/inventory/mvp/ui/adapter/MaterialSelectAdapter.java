/*
 * Lists materials with an optional check mode, switched by enableCheckMode and disableCheckMode
 * and read at bind time. In check mode, convertDetail shows a check icon reflecting the item's
 * selection and hides the name's compound drawables, saving them once in the view's tag. Outside
 * check mode it hides the icon and restores the saved drawables. It also builds the category label
 * and the stock text.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.UnitUtils;

/**
 * 原材料列表适配器
 */
public class MaterialSelectAdapter extends BaseQuickAdapter{

    private boolean checkMode;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        MateriaDetail materiaDetail = (MateriaDetail) item;
        convertDetail(helper, materiaDetail);
    }

    public MaterialSelectAdapter(@Nullable List data) {
        super(R.layout.item_materiel, data);
    }


    protected void convertDetail(BaseViewHolder helper, MateriaDetail item) {

        // Outside check mode, iv_check is hidden and the name's original drawables are put back.
        if (checkMode) {
            helper.setGone(R.id.iv_check, true);


            TextView tvInStockName = (TextView) helper.getView(R.id.item_materiel_name);
            // The drawables are saved only on this view's first check-mode bind, so the clearing
            // below never overwrites the originals with empty ones.
            if (tvInStockName.getTag(R.id.item_materiel_name) == null) {
                tvInStockName.setTag(R.id.item_materiel_name, tvInStockName.getCompoundDrawables());
            }
            tvInStockName.setCompoundDrawables(null, null, null, null);


            if (item.isSelect()) {
                helper.setImageDrawable(R.id.iv_check, mContext.getResources().getDrawable(R.drawable.ic_materiel_select));
            } else {
                helper.setImageDrawable(R.id.iv_check, mContext.getResources().getDrawable(R.drawable.ic_materiel_no));
            }
        } else {
            helper.setGone(R.id.iv_check, false);
            TextView tvName = (TextView) helper.getView(R.id.item_materiel_name);
            Drawable[] saved = (Drawable[]) tvName.getTag(R.id.item_materiel_name);
            if (saved != null) {
                tvName.setCompoundDrawables(saved[0], saved[1], saved[2], saved[3]);
            }
        }

        //名称
        helper.setText(R.id.item_materiel_name, StringUtils.toSafeString(item.getName()));

        //类型
        helper.setText(R.id.tv_material_type, item.getTypeStr());
        //助记码
        helper.setText(R.id.item_brevity_code, item.getBarCode());

        //分类
        String category = "";
        // Top-level categories, those with pid "0", add only their name, while others add
        // parent-name. Each entry ends with ";" and the last one is trimmed, so a category A and a
        // category B under A read A;A-B.
        if (item.getCate() != null) {
            for (MateriaDetail.CateBean cateBean : item.getCate()) {
                if ("0".equals(cateBean.getPid())) {
                    category = category + cateBean.getName() + ";";
                } else {
                    category = category + cateBean.getPName() + "-" + cateBean.getName() + ";";
                }
            }
        }
        // When no categories exist, the string stays empty, and the length check keeps substring
        // from being called on it.
        helper.setText(R.id.item_materiel_category, category.length() > 0 ? category.substring(0, category.length() - 1) : category);

        //库存显示
        helper.setText(R.id.item_materiel_num, UnitUtils.formatStockByUnits(item.getUnit(), item.getSurplus()));


    }

    /**
     * 启用选择模式
     */
    public void enableCheckMode() {
        // Only rows bound after this call change, because the list is not refreshed here.
        checkMode = true;
    }

    /**
     * 禁用选择
     */
    public void disableCheckMode() {
        // As with enableCheckMode, this affects only rows bound afterwards.
        checkMode = false;
    }
}
