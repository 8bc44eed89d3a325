/*
 * Renders a two-level shop filter list. Rows of type 0 are shop-type headers. Rows of type 1, and
 * any other type, are shops with a selection mark. Tapping a shop row flips the shop's isShow flag
 * in the entity itself and rebinds that row, so the selection is stored in the data list rather
 * than in the views.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.ShopFilterEntity;
import net.meldarix.app.inventory.entity.ShopTypeEntity;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;

/**
 * 门店筛选
 */
public class ShopFilterAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public ShopFilterAdapter(List<MultiItemEntity> data) {
        super(data);
        // These type numbers must match the type each entity reports, because bindShopItem casts
        // each item according to them.
        this.addItemType(0, R.layout.item_expandable_lv0);
        this.addItemType(1, R.layout.item_expandable_lv1);
    }

    @Override
    protected void convert(BaseViewHolder holder,MultiItemEntity item) {
        bindShopItem(holder,item);
    }

    protected void bindShopItem(final BaseViewHolder holder, MultiItemEntity item){
        // The casts assume that type 0 items are ShopTypeEntity and all other items are
        // ShopFilterEntity. An item that breaks this throws a ClassCastException.
        switch (holder.getItemViewType()) {
            case 0:
                ShopTypeEntity shopTypeEntity = (ShopTypeEntity) item;
                holder.setText(R.id.txv_type, shopTypeEntity.getShopType());
                break;
            default:
                final ShopFilterEntity shopEntity = (ShopFilterEntity) item;
                holder.setText(R.id.txv_name, StringUtils.toSafeString(shopEntity.getShopName()));

                ImageView img_select = holder.getView(R.id.img_select);
                if(shopEntity.isShow()){
                    img_select.setVisibility(View.VISIBLE);
                }else{
                    // INVISIBLE rather than GONE keeps the mark's space, so names stay aligned
                    // whether or not a shop is selected.
                    img_select.setVisibility(View.INVISIBLE);
                }
                View ll_type = holder.getView(R.id.ll_type);
                ll_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (shopEntity.isShow()) {
                            shopEntity.setShow(false);
                        } else {
                            shopEntity.setShow(true);
                        }
                        // The position is read when the click happens, not when the row is bound,
                        // so it stays correct if the row has moved since then.
                        int pos = holder.getAdapterPosition();
                        notifyItemChanged(pos);
                    }
                });
                break;
        }
    }
}
