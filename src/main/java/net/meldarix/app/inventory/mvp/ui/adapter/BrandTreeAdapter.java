/*
 * Renders a two-level expandable list where brand header rows (view type 0, item_brand) sit above
 * shop rows (view type 1, item_brand_child), and every item is a ShopInfo. convert casts each item
 * and hands it to bindBrand, which switches on the holder's view type. Tapping a brand title
 * expands or collapses its sub-items through the base adapter and flips the item's expanded flag.
 * The next bind reads that flag to pick the arrow and to show or hide the entrance row. Selections
 * go out through the one OnShopSelectListener stored by setOnShopSelectListener.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.ShopInfo;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;

/**
 * Every element of the data list must be a ShopInfo, because convert casts it unconditionally and
 * any other type throws ClassCastException.
 */
public class BrandTreeAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Receiver for brand-entrance and shop taps; while it is null, a brand-entrance tap still
     * saves the shop but notifies nobody.
     */
    private OnShopSelectListener listener;

    public BrandTreeAdapter(List data) {
        super(data);
        // Maps view type 0 to the brand header layout and 1 to the shop child layout; the switch
        // in bindBrand uses the same two constants.
        addItemType(TYPE_BRAND, R.layout.item_brand);
        addItemType(TYPE_SHOP, R.layout.item_brand_child);

    }

    // view types: brand header and shop child
    private final int TYPE_BRAND = 0;
    private final int TYPE_SHOP = 1;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ShopInfo info = (ShopInfo) item;
        bindBrand(helper, info);
    }

    protected void bindBrand(final BaseViewHolder holder, final ShopInfo shop) {
        switch (holder.getItemViewType()) {
            case TYPE_BRAND:
                RelativeLayout rv_brand_title = (RelativeLayout)holder.getView(R.id.rv_brand_title);
                TextView tv_shop_name = (TextView)holder.getView(R.id.tv_shop_name);
                ImageView brand_image = (ImageView)holder.getView(R.id.brand_image);
                RelativeLayout rv_brand_entrance = (RelativeLayout)holder.getView(R.id.rv_brand_entrance);

                tv_shop_name.setText(shop.getName());
                rv_brand_entrance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The brand is saved through ShopDataManager before the listener runs; the
                        // true flag separates this brand-level pick from a shop-row pick, which
                        // passes false.
                        ShopDataManager.getInstance().saveSelectedShop(mContext, shop);
                        if (listener != null) {
                            listener.select(shop,true);
                        }
                    }
                });

                rv_brand_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read when the click happens, not when the row is bound,
                        // because expanding or collapsing other brands shifts rows after binding.
                        int pos = holder.getAdapterPosition();
                        List<ShopInfo> subItems = shop.getSubItems();
                        // expand and collapse run only when there are children, but a brand
                        // without sub-items still flips its flag so that its entrance row can
                        // open.
                        boolean hasSub = subItems != null && !subItems.isEmpty();
                        if (shop.isExpanded()) {// 原来展开，这里折叠它
                            if (hasSub) {
                                collapse(pos);
                            }
                            shop.setExpanded(false);
                        } else {// 原来折叠，这里展开它
                            if (hasSub) {
                                expand(pos);
                            }
                            shop.setExpanded(true);
                        }
                        // 不管有没有子节点
                        notifyItemChanged(pos);
                    }
                });
                // Arrow and entrance row follow the expanded flag: after a first tap on a
                // collapsed brand the flag becomes true, and the rebind from notifyItemChanged
                // shows img_up_blue and makes rv_brand_entrance visible.
                if (shop.isExpanded()){
                    brand_image.setImageResource(R.drawable.img_up_blue);
                    rv_brand_entrance.setVisibility(View.VISIBLE);
                }else {
                    brand_image.setImageResource(R.drawable.img_down_blue);
                    rv_brand_entrance.setVisibility(View.GONE);
                }
                break;
            case TYPE_SHOP:
                TextView tv_shop_count = (TextView) holder.getView(R.id.tv_shop_count);
                RelativeLayout rl_shop_count = (RelativeLayout) holder.getView(R.id.rl_shop_count);
                // The count header shows only on shop rows whose isShowTitle is true, and a shop
                // number of 12 renders as 12家.
                if (shop.isShowTitle()){
                    rl_shop_count.setVisibility(View.VISIBLE);
                    tv_shop_count.setText(String.format("%s家",shop.getShopNumber()));
                }else {
                    rl_shop_count.setVisibility(View.GONE);
                }

                RelativeLayout rl_content = (RelativeLayout) holder.getView(R.id.rl_content);
                RelativeLayout itemshop_rl_r1 = (RelativeLayout) holder.getView(R.id.itemshop_rl_r1);
                ImageView iv_brand_entrance = (ImageView) holder.getView(R.id.iv_brand_entrance);
                ImageView image = (ImageView) holder.getView(R.id.image);
                View brand_view = holder.getView(R.id.brand_view);

                holder.setText(R.id.tv_shop_name, StringUtils.toText(shop.getName()));
                String type = StringUtils.toText(shop.getIschain());
                // Only an ischain text equal to "1" gives 直营店; any other text from
                // StringUtils.toText gives 加盟店.
                holder.setText(R.id.tv_shop_type,"1".equals(type) ? "直营店" : "加盟店");

                rl_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Shop-row taps pass false and, unlike brand-entrance taps, do not save
                        // the shop first.
                        listener.select(shop, false);
                    }
                });


                break;
        }
    }

    public void setOnShopSelectListener(OnShopSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Selection callback; show is true for a brand-entrance tap and false for a shop-row tap.
     */
    public interface OnShopSelectListener {
        public void select(ShopInfo info,boolean show);
    }

}
