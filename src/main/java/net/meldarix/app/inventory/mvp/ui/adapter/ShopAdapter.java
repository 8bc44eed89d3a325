/*
 * Binds ShopInfo rows into the single-shop item layout, showing the shop name and a logo that
 * depends on the shop's chain type.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.ShopInfo;

public class ShopAdapter extends BaseQuickAdapter<ShopInfo,BaseViewHolder> {

    public ShopAdapter(@Nullable List<ShopInfo> data) {
        super(R.layout.item_only_shop, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ShopInfo item) {
        bindShopItem(helper,item);
    }

    protected void bindShopItem(BaseViewHolder helper,ShopInfo item){
        ImageView ivShopLogo = helper.getView(R.id.iv_shop_logo);
        TextView txvShopName = helper.getView(R.id.txv_shop_name);
        ImageView ivEntrance = helper.getView(R.id.iv_entrance);
        // Only an ischain value of exactly "3" gets the brand image; any other value, including
        // null, gets the store logo, because equals is called on the literal.
        if ("3".equals(item.getIschain())) {
            ivShopLogo.setImageResource(R.drawable.img_brand);
        }else {
            ivShopLogo.setImageResource(R.drawable.ic_store_logo);
        }

        txvShopName.setText(item.getShopName());

    }

}
