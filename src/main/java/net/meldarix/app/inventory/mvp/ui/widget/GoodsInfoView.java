/*
 * Shows one goods record as a compound layout: each constructor inflates goods_info_layout into
 * this view, caches its text views and keeps the context for string lookups. refreshDataUI copies
 * a GoodInfoEntity into those views, formatting quantities, putting a placeholder in place of
 * empty text fields and joining the category names. The three public setters each change one view
 * afterwards. The purchasing price is set only through setInPrice, and setTotalNum replaces the
 * total that refreshDataUI computed, so it must be called after refreshDataUI for its value to
 * remain.
 */
package net.meldarix.app.inventory.mvp.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.Category;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;

public class GoodsInfoView extends LinearLayout {

    private TextView txvBarCode;
    private TextView txvCategory;
    private TextView txvPurchasingPrice;
    private TextView txvStockNum;
    private TextView txvShelvesNum;
    private TextView txvTotalNum;
    private TextView txvGname;
    private TextView txvBrandName;
    private TextView txvSpecification;
    private TextView txvSellingPrice;
    private TextView txvExpiration;
    private TextView txvUnit;
    private TextView txvTotalTitle;
    private TextView txvShelvesTitle;
    private TextView txvStockTitle;
    /**
     * Kept for resource string lookups in refreshDataUI and setInPrice; each constructor assigns
     * it right after initView, which does not read it.
     */
    private Context mContext;


    public GoodsInfoView(Context context) {
        super(context);
        initView(context);
        mContext = context;
    }

    public GoodsInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        mContext = context;
    }

    public GoodsInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        mContext = context;
    }

    private void initView(Context context) {
        // Inflating with this as the root attaches the layout's children here, so the lookups
        // below find them as descendants of this view.
        View view = View.inflate(context, R.layout.goods_info_layout, this);
        txvGname = view.findViewById(R.id.txv_gname);
        txvBarCode = view.findViewById(R.id.txv_bar_code);
        txvCategory = view.findViewById(R.id.txv_category);
        txvPurchasingPrice = view.findViewById(R.id.txv_purchasing_price);
        txvUnit = view.findViewById(R.id.txv_unit);
        txvBrandName = view.findViewById(R.id.txv_brandName);
        txvSpecification = view.findViewById(R.id.txv_specification);
        txvSellingPrice = view.findViewById(R.id.txv_selling_price);
        txvExpiration = view.findViewById(R.id.txv_expiration);
        txvTotalTitle = view.findViewById(R.id.txv_total_title);
        txvTotalNum = view.findViewById(R.id.txv_total_num);
        txvShelvesTitle = view.findViewById(R.id.txv_shelves_title);
        txvShelvesNum = view.findViewById(R.id.txv_shelves_num);
        txvStockTitle = view.findViewById(R.id.txv_stock_title);
        txvStockNum = view.findViewById(R.id.txv_stock_num);
    }

    public void refreshDataUI(GoodInfoEntity data) {
        //下架数量
        txvShelvesNum.setText(mContext.getString(R.string.undercarriage_total_num) + NumberUtils.formatNumber(data.getShelvesNum()));
        //库存数量
        String stock = NumberUtils.formatDecimal(data.getSurplus(), 3);
        // The text size is chosen from the same formatted string that is then shown, so the two
        // always agree.
        InventoryUtils.adjustTextSize(stock, txvStockNum);
        txvStockNum.setText(stock);
        //上架数量: 已上架
        String shelves = NumberUtils.formatDecimal(data.getShelvesNum(), 3);
        InventoryUtils.adjustTextSize(shelves, txvShelvesNum);
        txvShelvesNum.setText(shelves);
        //商品总数：已上架+库存
        double total = NumberUtils.parseDouble(data.getShelvesNum(), 0.0) + NumberUtils.parseDouble(data.getSurplus(), 0.0);
        // The total uses the same three-decimal formatting as stock and shelves, but its text size
        // is not adjusted.
        txvTotalNum.setText(NumberUtils.formatDecimal(total, 3));
        //商品名称
        String gname = StringUtils.valueOf(data.getgName());
        // An empty name is replaced by the placeholder string, and the barcode, brand, category,
        // specification and unit below are handled the same way.
        InventoryUtils.setTextOrTime(mContext, StringUtils.isEmpty(gname) ? mContext.getString(R.string.lable_empty_sign) : gname, txvGname);
        //条形码
        String barCode = StringUtils.valueOf(data.getBarCode());
        InventoryUtils.setTextOrTime(mContext, String.format(mContext.getString(R.string.good_detail_barcode), StringUtils.isEmpty(barCode) ? mContext.getString(R.string.lable_empty_sign) : barCode), txvBarCode);
        //品牌
        String brandName = StringUtils.valueOf(data.getBrandName());
        InventoryUtils.setTextOrTime(mContext, String.format(mContext.getString(R.string.good_detail_brand), StringUtils.isEmpty(brandName) ? mContext.getString(R.string.lable_empty_sign) : brandName), txvBrandName);
        //分类
        String cate = "";
        // Category names are joined with "|" and the trailing separator is cut off, so names A and
        // B give "A|B"; a null or empty list yields "" and therefore the placeholder.
        List<Category> cateList = data.getCate();
        if (cateList != null) {
            for (Category category : cateList) {
                cate += category.getName() + "|";
            }
        }
        if (cate.endsWith("|")) {
            cate = cate.substring(0, cate.length() - 1);
        }
        InventoryUtils.setTextOrTime(mContext, String.format(mContext.getString(R.string.good_detail_category), StringUtils.isEmpty(cate) ? mContext.getString(R.string.lable_empty_sign) : cate), txvCategory);
        //规格
        InventoryUtils.setTextOrTime(mContext, String.format(mContext.getString(R.string.good_detail_specif), StringUtils.isEmpty(data.getSpecifications()) ? mContext.getString(R.string.lable_empty_sign) : data.getSpecifications()), txvSpecification);
        //单位
        InventoryUtils.setTextOrTime(mContext, String.format(mContext.getString(R.string.good_detail_unit), StringUtils.isEmpty(data.getUnit()) ? mContext.getString(R.string.lable_empty_sign) : data.getUnit()), txvUnit);
        //保质期
        String validityType = StringUtils.valueOf(data.getValidityType());
        // Picks the month, day or year wording for "0", "1" and "2"; any other value, including an
        // empty one, leaves the expiration view's previous text untouched.
        switch (validityType) {
            case "0":
                // The validity value is the format argument of the chosen unit string, and that
                // result is then placed inside the expiration label.
                InventoryUtils.setTextOrTime(mContext, String.format(mContext.getString(R.string.good_detail_expirDate), mContext.getString(R.string.shelves_goods_shelf_life_month, data.getValidity())), txvExpiration);
                break;
            case "1":
                InventoryUtils.setTextOrTime(mContext, String.format(mContext.getString(R.string.good_detail_expirDate), mContext.getString(R.string.shelves_goods_shelf_life_day, data.getValidity())), txvExpiration);
                break;
            case "2":
                InventoryUtils.setTextOrTime(mContext, String.format(mContext.getString(R.string.good_detail_expirDate), mContext.getString(R.string.shelves_goods_shelf_life_year, data.getValidity())), txvExpiration);
                break;
        }
        //售价
        InventoryUtils.setTextOrTime(mContext, String.format(mContext.getString(R.string.good_detail_price), NumberUtils.formatNumber(data.getPrice())), txvSellingPrice);
        // Only type "1" rewrites the three quantity titles with the unit appended; for other types
        // the titles keep whatever they already show.
        String type = StringUtils.valueOf(data.getType());
        //类型为"1"时标题中带上单位
        if (type.equals("1")) {
            String units = StringUtils.isEmpty(data.getUnit()) ? mContext.getString(R.string.lable_empty_sign) : data.getUnit();
            txvTotalTitle.setText("总量（" + units + "）");
            //上架
            txvShelvesTitle.setText(mContext.getString(R.string.main_shelves) + "(" + units + ")");
            //库存
            txvStockTitle.setText(mContext.getString(R.string.main_inventory) + "(" + units + ")");
        }
    }

    /**
     * 修改总量的标题
     */
    public void setTxvTotalTitle(String title) {
        // The null checks in these setters skip the update when the layout lacked the matching
        // view.
        if (txvTotalTitle != null) {
            txvTotalTitle.setText(title);
        }
    }


    /**
     * 设置进货价
     */
    public void setInPrice(String inPrice) {
        if (txvPurchasingPrice != null) {
            // This is the only place the class writes the purchasing-price view; refreshDataUI
            // leaves it alone.
            txvPurchasingPrice.setText(String.format(mContext.getString(R.string.good_detail_inPrice), NumberUtils.formatNumber(inPrice)));
        }
    }

    /**
     * 设置总量的值。
     */
    public void setTotalNum(String totalNum) {
        if (txvTotalNum != null) {
            // Uses formatNumber rather than the three-decimal formatting that refreshDataUI
            // applies to this same view.
            txvTotalNum.setText(NumberUtils.formatNumber(totalNum));
        }
    }


}
