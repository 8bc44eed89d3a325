/*
 * Binds product rows for a warehouse goods list: image, name, barcode, category, specification,
 * stock with its unit and batch count. A mode field picks what the trailing parts show: in default
 * mode the owning shop row is visible, in selection mode it is hidden and the trailing icon shows
 * each item's checked state. The mode is read on every bind, so after setSelectionMode the list
 * must be refreshed for rows to change.
 */
package net.meldarix.app.inventory.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;

/**
 * @feature: 商品列表适配器
 */
public class WarehouseGoodsAdapter extends BaseQuickAdapter<GoodInfoEntity, BaseViewHolder> {

    /**
     * 默认模式
     */
    public static final int MODE_DEFAULT = 0;

    /**
     * 选择模式
     */
    public static final int MODE_SELECTION = 2;

    /**
     * 商品展示模式
     */
    private int selectionMode = MODE_DEFAULT;

    public WarehouseGoodsAdapter(@Nullable List<GoodInfoEntity> data) {
        super(R.layout.item_warehouse_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodInfoEntity item) {
        bindItem(helper, item);
    }

    /**
     * Called from convert for each row; it sets every shown field again because row views are
     * reused.
     */
    protected void bindItem(BaseViewHolder helper, GoodInfoEntity item) {
        // The image falls back to a default picture both while loading and when the load fails.
        ImageView goodImg = helper.getView(R.id.img_goods);

        // 加载商品图片
        net.shandian.arms.http.imageloader.glide.GlideArms.with(mContext)
                .load(StringUtils.valueOf(item.getImageName(mContext)))
                .placeholder(R.mipmap.ic_default_goods)
                .error(R.mipmap.ic_default_goods)
                .into(goodImg);

        TextView priceLabel = helper.getView(R.id.txvPrice);
        // The price field is always hidden in this list.
        priceLabel.setVisibility(View.GONE);

        TextView goodNameLabel = helper.getView(R.id.item_goods_name);
        goodNameLabel.setText(StringUtils.valueOf(item.getgName()));

        TextView goodBarcodeLabel = helper.getView(R.id.item_goods_barcode);
        goodBarcodeLabel.setText(StringUtils.valueOf(item.getBarCode()));

        TextView goodClassLabel = helper.getView(R.id.item_goods_category);
        final String goodsUnit = StringUtils.valueOf(item.getUnit());
        goodClassLabel.setText(StringUtils.valueOf(item.getCateDesc()));

        TextView goodUnitLabel = helper.getView(R.id.item_goods_specification);
        goodUnitLabel.setText(StringUtils.valueOf(item.getTypeDesc()));

        TextView surplusUnitLabel = helper.getView(R.id.txvItemGoodCountUnit);
        surplusUnitLabel.setText("库存(" + goodsUnit + ")");
        TextView surplusLabel = helper.getView(R.id.item_goods_count);
        // Stock is shown with two decimals, e.g. 3.5 becomes "3.50" if formatDecimal pads as its
        // name and argument suggest.
        surplusLabel.setText(NumberUtils.formatDecimal(item.getSurplus(), 2));

        TextView batchUnitLabel = helper.getView(R.id.txvItemGoodShelvesUnit);
        batchUnitLabel.setText("批次数");
        TextView batchLabel = helper.getView(R.id.item_goods_shelves);
        batchLabel.setText(NumberUtils.formatNumber(item.getBatchNum()));

        ImageView goodImg2 = helper.getView(R.id.ivNextImg);
        LinearLayout goodBelongLayout = helper.getView(R.id.ll_belong);
        TextView goodBelongLabel = helper.getView(R.id.txv_belong_warehouse);
        goodBelongLabel.setText(StringUtils.valueOf(item.getShopName()));
        // Only default mode shows the shop row; any other mode value hides it.
        if (selectionMode == MODE_DEFAULT) {
            goodBelongLayout.setVisibility(View.VISIBLE);
        } else {
            goodBelongLayout.setVisibility(View.GONE);
        }
        // Outside selection mode the trailing icon is left as the layout or an earlier bind set
        // it.
        if (selectionMode == MODE_SELECTION) {
            if (item.isSelected()) {
                goodImg2.setImageResource(R.drawable.ic_btn_checked);
            } else {
                goodImg2.setImageResource(R.drawable.ic_btn_unchecked);
            }
        }
    }

    /**
     * 设置列表Item 商品的显示模式
     *
     * @param selectionMode
     */
    public void setSelectionMode(int selectionMode) {
        // Only stores the mode; rows already drawn keep their look until they are bound again.
        this.selectionMode = selectionMode;
    }
}
