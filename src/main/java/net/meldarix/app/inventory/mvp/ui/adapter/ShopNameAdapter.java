/*
 * Lists shops by name: convert casts each item to ShopInfo, and bindShopName writes its
 * getShopName value into txv_shop_name of item_brand_shop.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.ShopInfo;

public class ShopNameAdapter extends BaseQuickAdapter {

    public ShopNameAdapter(@Nullable List data) {
        super(R.layout.item_brand_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ShopInfo info = (ShopInfo) item;
        bindShopName(helper, info);
    }

    /**
     * Reads getShopName, whereas BrandTreeAdapter shows getName of the same ShopInfo type.
     */
    protected void bindShopName(BaseViewHolder holder, ShopInfo shopInfo) {
        TextView txv_shop_name = (TextView)holder.getView(R.id.txv_shop_name);
        txv_shop_name.setText(shopInfo.getShopName());
    }
}
