/*
 * Lists shops, one item_shop row each, showing the shop name passed through toStringOrEmpty. The
 * constructor is annotated to accept a null list.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.ShopInfo;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;

public class ShopAdapter2 extends BaseQuickAdapter<ShopInfo,BaseViewHolder> {
    public ShopAdapter2(@Nullable List<ShopInfo> data){
        super(R.layout.item_shop,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopInfo model) {
        helper.setText(R.id.tv_shop_name, StringUtils.toStringOrEmpty(model.getName()));
    }
}
