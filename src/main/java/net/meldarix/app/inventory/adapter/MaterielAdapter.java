/*
 * Binds each material record to a list row showing its name, stock type, bar code, category path
 * and a stock quantity, split into whole default units plus a remainder in the min unit where the
 * unit list allows. In mode 6 each row also shows a check icon, chosen by whether the record's id
 * appears in the adapter's own selection list. setItems replaces that selection list and redraws
 * every row.
 */
package net.meldarix.app.inventory.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;

/**
 * 描述：物料列表适配器
 */
public class MaterielAdapter extends BaseQuickAdapter<MateriaDetail, BaseViewHolder> {

    private int mode = 0;//0:默认,6:选择
    /**
     * Filled by copying the caller's entries, so later changes to the caller's list are seen only
     * after setItems.
     */
    private List<MateriaDetail> selected = new ArrayList<>();

    public int getMode() {
        return mode;
    }

    public void setItems(List<MateriaDetail> list) {
        this.selected.clear();
        if (list != null)
            this.selected.addAll(list);
        this.notifyDataSetChanged();
    }
    public MaterielAdapter(List<MateriaDetail> list, List<MateriaDetail> selectList, int mode) {
        super(R.layout.item_materiel, list);
        this.selected.clear();
        if (selectList != null)
            this.selected.addAll(selectList);
        this.mode = mode;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MateriaDetail item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, MateriaDetail item) {
        TextView itemName = helper.getView(R.id.item_materiel_name);
        itemName.setText(StringUtils.valueOf(item.getName()));
        ImageView iv_check = helper.getView(R.id.iv_check);

        if (mode == 6) {
            iv_check.setVisibility(View.VISIBLE);
            itemName.setCompoundDrawables(null, null, null, null);
            //物料是否选中标识
            boolean hasCheckByParent = false;
            //设置选中图标
            if (selected.size() > 0) {
                // Every selected entry is scanned with no break, so when an id occurs more than
                // once the last match decides the canDelete value written back onto the bound
                // item.
                for (MateriaDetail detail : selected) {
                    if (item.getId().equals(detail.getId())) {
                        item.setCanDelete(detail.isCanDelete());
                        hasCheckByParent = true;
                    }
                }
            }
            //设置选中图标
            if (hasCheckByParent) {
                iv_check.setImageResource(R.drawable.ic_materiel_select);
            } else {
                iv_check.setImageResource(R.drawable.ic_materiel_no);
            }
        }
        // 库存类型进行显示
        helper.setText(R.id.tv_material_type, item.getTypeStr());


        TextView tvItemBrevity = helper.getView(R.id.item_brevity_code);
        tvItemBrevity.setText(item.getBarCode());
        TextView tv_cate = helper.getView(R.id.item_materiel_category);
        // Top-level categories (pid "0") add their own name and others add "parent-child"; each
        // part ends in ";" and the last ";" is cut off, so [top A, child B under A] gives "A;A-B"
        // and no categories gives empty text.
        String category = "";
        if (item.getCate() != null)
            for (MateriaDetail.CateBean cateBean : item.getCate()) {
                if ("0".equals(cateBean.getPid()))
                    category += cateBean.getName() + ";";
                else
                    category += cateBean.getPName() + "-" + cateBean.getName() + ";";
            }
        tv_cate.setText(category.length() > 0 ? category.substring(0, category.length() - 1) : category);

        TextView tv_num = helper.getView(R.id.item_materiel_num);

        if (item.getUnit() != null) {
            UnitBean unitDefault = null;//默认单位
            UnitBean unitMin = null; //辅助单位
            // When several units carry the same flag, the last one in the list wins.
            for (UnitBean unitBean : item.getUnit()) {
                if (unitBean.getIsMin().equals("1")) {
                    unitMin = unitBean;
                }
                if (unitBean.getIsDefault().equals("1")) {
                    unitDefault = unitBean;
                }
            }
            // Without a min unit the row shows 0 whatever the stored num is.
            if (unitMin == null) {
                //如果获取不到最小单位,设置默认值0
                tv_num.setText("0");
            } else {
                // With no default unit, or a default that is itself the min unit, the num is shown
                // unchanged with the min unit's name.
                if (unitDefault == null) {
                    tv_num.setText(item.getNum() + unitMin.getName());
                } else {
                    if (unitDefault.getIsMin().equals("1")) {
                        tv_num.setText(item.getNum() + unitMin.getName());
                    } else {
                        //进行单位换算
                        int unitConversion = (int) (NumberUtils.parseDouble(item.getNum(), 0) / NumberUtils.parseDouble(unitDefault.getValue(), 1));

                        // Whole default units come from truncating num / value: num 25 with value
                        // 12 gives 2, and the remainder 25 - 24 = 1 is appended in the min unit; a
                        // remainder of 0 drops the min part.
                        if (unitConversion > 0) {
                            double num = NumberUtils.parseDouble(item.getNum(), 0) - unitConversion * NumberUtils.parseDouble(unitDefault.getValue(), 1);
                            String text = unitConversion + unitDefault.getName();
                            if (num > 0) {
                                text += NumberUtils.format(num) + unitMin.getName();
                            }
                            tv_num.setText(text);
                        } else {
                            // Less than one default unit, such as num 5 with value 12, stays in
                            // the min unit.
                            String text = item.getNum() + unitMin.getName();
                            tv_num.setText(text);
                        }
                    }
                }
            }
        } else {
            // Records with no unit list show only the formatted number, with no unit name.
            tv_num.setText(NumberUtils.format(item.getNum()));
        }
    }

}
