/*
 * Shows one row per shop filter entry, with the shop name and a check image that is visible only
 * when isSelect is true and gone otherwise.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.ShopFilterEntity;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;

/**
 * 店铺选择筛选列表
 */
public class ShopFilterAdapter2 extends BaseQuickAdapter<ShopFilterEntity, BaseViewHolder> {

    public ShopFilterAdapter2(List<ShopFilterEntity> data) {
        super(R.layout.category_type2, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopFilterEntity item) {
        bindShopFilter(holder, item);
    }

    protected void bindShopFilter(BaseViewHolder holder, ShopFilterEntity item) {
        holder.setText(R.id.cate_two_name, StringUtils.safeString(item.getShopName()));
        // setGone keeps the view laid out only when the flag is true, so unselected rows take no
        // space for the icon.
        holder.setGone(R.id.ivSelectedImg, item.isSelect());
    }

}
