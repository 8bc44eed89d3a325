/*
 * Binds each goods record to one item_goods row, showing its name, price, type text, barcode,
 * specification, two stock counts, image and category names. Blank barcode, specification or
 * category text is replaced by the lable_empty_sign string. The record's type string picks integer
 * or decimal formatting for every count. The view type stored by setViewType picks whether the
 * first count is the surplus alone or the surplus plus the shelved amount. setViewType does not
 * notify the adapter, so a change shows only on rows bound after it.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.Category;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.shandian.arms.http.imageloader.glide.GlideArms;

/**
 * 商品适配器
 */
public class GoodsAdapter extends BaseQuickAdapter<GoodInfoEntity, BaseViewHolder> {
    // 当前列表类型
    private int mViewType = 0;
    private boolean mDisplayMode = false;

    /**
     * Every row uses the single item_goods layout, filled from the given list.
     */
    public GoodsAdapter(List<GoodInfoEntity> data) {
        super(R.layout.item_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodInfoEntity item) {
        // All of the binding is done in bindGoodsItem, which is protected and can be overridden.
        bindGoodsItem(helper,item);
    }

    protected void bindGoodsItem(final BaseViewHolder holder, GoodInfoEntity item){
        // A null type becomes a safe string. Only the value "0" formats counts as integers; any
        // other value, including an empty one, formats them as decimals.
        String canCountDecimal = StringUtils.toSafeString(item.getType());
        //商品名称
        TextView name = ((TextView) holder.getView(R.id.item_goods_name));
        name.setText(StringUtils.toSafeString(item.getgName()));

        //商品售价
        ((TextView) holder.getView(R.id.txvPrice)).setText(String.format(
                mContext.getString(R.string.item_good_price),
                item.getPrice()));

        holder.setText(R.id.item_goods_type,item.getTypeDesc());
        //货号
        TextView barcode = ((TextView) holder.getView(R.id.item_goods_barcode));
        String gNumber = StringUtils.toSafeString(item.getBarCode());
        if(StringUtils.isEmpty(gNumber)){
            barcode.setText(R.string.lable_empty_sign);
        }else{
            barcode.setText(gNumber);
        }
        //规格
        TextView specification = ((TextView) holder.getView(R.id.item_goods_specification));
        String specificationStr = StringUtils.toSafeString(item.getSpecifications());
        if(StringUtils.isEmpty(specificationStr)){
            specification.setText(R.string.lable_empty_sign);
        }else{
            specification.setText(specificationStr);
        }

        //总量
        final TextView txvItemGoodCountUnit = ((TextView) holder.getView(R.id.txvItemGoodCountUnit));
        final TextView item_goods_count = ((TextView) holder.getView(R.id.item_goods_count));

        // Both amounts arrive as strings. They are parsed below with a default of 0, so a missing
        // amount adds nothing to the total.
        String count = item.getSurplus();
        String shelf = item.getShelvesNum();

        // View types 2, 3 and 4 show the surplus alone under the goods_stock_unit label. Any other
        // value, including the default 0, shows surplus plus shelved amount under the
        // item_goods_total_unit label.
        switch (mViewType) {
            case 2:
            case 3:
            case 4:
                txvItemGoodCountUnit.setText(String.format(
                        mContext.getString(R.string.goods_stock_unit),
                        item.getUnit()));
                if ("0".equals(canCountDecimal)) {
                    String formatted = NumberUtils.formatInteger(count);
                    item_goods_count.setText(formatted);
                } else {
                    String formatted = NumberUtils.formatDecimal(count);
                    item_goods_count.setText(formatted);
                }
                break;
            default:
                txvItemGoodCountUnit.setText(String.format(
                        mContext.getString(R.string.item_goods_total_unit),
                        item.getUnit()));
                if ("0".equals(canCountDecimal)) {
                    // Integer total, for example: surplus "5" and shelved "3" give 5 + 3 = 8,
                    // which formatInteger then renders.
                    int c = NumberUtils.toInt(count, 0);
                    int s = NumberUtils.toInt(shelf, 0);
                    String formatted = NumberUtils.formatInteger(c + s);
                    item_goods_count.setText(formatted);
                } else {
                    // Decimal total, for example: surplus "1.5" and shelved "2.25" give 3.75,
                    // which is passed to formatDecimal.
                    double c = NumberUtils.toDouble(count, 0.0);
                    double s = NumberUtils.toDouble(shelf, 0.0);
                    String formatted = NumberUtils.formatDecimal(c + s);
                    item_goods_count.setText(formatted);
                }
                break;
        }

        //上架量
        ((TextView) holder.getView(R.id.txvItemGoodShelvesUnit))
                .setText(String.format(
                        mContext.getString(R.string.item_goods_shelves_unit),
                        item.getUnit()));

        TextView txv = ((TextView) holder.getView(R.id.item_goods_shelves));
        // The shelved count uses the same integer or decimal choice in every view type.
        String formatted = "0".equals(canCountDecimal) ?
                NumberUtils.formatInteger(item.getShelvesNum()) :
                NumberUtils.formatDecimal(item.getShelvesNum());
        txv.setText(formatted);

        ImageView img = ((ImageView) holder.getView(R.id.img_goods));
        // The default goods icon shows while the image loads and also when loading fails.
        GlideArms.with(mContext)
                .load(item.getImageName(mContext))
                .placeholder(R.mipmap.ic_default_goods)
                .error(R.mipmap.ic_default_goods)
                .into(img);

        TextView category = ((TextView) holder.getView(R.id.item_goods_category));
        StringBuilder builder = new StringBuilder();
        List<Category> cate = item.getCate();
        // Each name is followed by ";" and the trailing separator is then cut off. For example,
        // names A and B build "A;B;", which becomes "A;B". A null or empty list leaves the builder
        // empty, so the empty sign is shown.
        if (cate != null && cate.size() > 0) {
            for (Category c : cate) {
                builder.append(c.getName()).append(";");
            }
            String cs = builder.toString();
            if (cs.length() > 0) {
                cs = cs.substring(0, cs.length() - 1);
            }
            // The builder is refilled with the trimmed text so that the emptiness check and
            // setText below both see it.
            builder.delete(0, builder.length());
            builder.append(cs);
        }
        if (StringUtils.isEmpty(builder)) {
            category.setText(R.string.lable_empty_sign);
        } else {
            category.setText(builder);
        }
    }

    /**
     * Only rows bound after this call pick up the new type.
     */
    public void setViewType(int type) {
        mViewType = type;
    }

    public void setDisplayMode(boolean showMode){
        mDisplayMode = showMode;
    }

}
