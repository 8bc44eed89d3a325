/*
 * Binds warehouse area entries into rows of the category_type2 layout, showing each area's name
 * and a selection mark. Every item in the list must be a WareHouseEntity.AreaBean, because convert
 * casts it before handing it to fillArea.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;

public class AreaCategoryAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        WareHouseEntity.AreaBean entity = (WareHouseEntity.AreaBean) item;
        fillArea(helper, entity);
    }


    public AreaCategoryAdapter(List data) {
        super(R.layout.category_type2, data);
    }

    protected void fillArea(BaseViewHolder helper, WareHouseEntity.AreaBean entity) {
        helper.setText(R.id.cate_two_name, StringUtils.toText(entity.getAreaName()));
        // The library's setGone shows the selected-mark image when isSelect() is true and hides it
        // (GONE) otherwise, so a recycled row never keeps a stale mark.
        helper.setGone(R.id.ivSelectedImg, entity.isSelect());
    }
}
