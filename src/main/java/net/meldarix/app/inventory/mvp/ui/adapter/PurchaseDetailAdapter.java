/*
 * Binds each line of a purchase order detail: name, barcode or material code, article number,
 * warehouse and area, unit price, quantity, total price, production and expiry dates, supplier and
 * remark. isShowPrice chooses between showing the quantity with the line's own unit name and
 * converting it into the unit that the line selects from its unit list. isExpand is shared by
 * every row, so it shows or hides the date and supplier sections for all of them at once.
 * toggleExpanded flips that flag, and rows pick up the change when they are rebound.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.model.entity.PurchaseDetail;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;

/**
 * 采购单详情 Adapter
 */
public class PurchaseDetailAdapter extends BaseQuickAdapter<PurchaseDetail, BaseViewHolder> {

    private boolean isShowPrice = true; //true：显示条码及原单位；false：显示物料编码并按所选单位换算数量
    private boolean isExpand = false; //是否展开

    public PurchaseDetailAdapter(List<PurchaseDetail> dataList) {
        super(R.layout.item_purchase_materiel, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseDetail item) {
        helper.setText(R.id.tv_receipt_name, item.getName());
        helper.setText(R.id.tv_bar_code_title, isShowPrice ? "条码：" : "物料编码：");
        helper.setText(R.id.tv_barCode, item.getBarcode());

        String articleNo = StringUtils.toStringOrEmpty(item.getArticleNo());
        articleNo = StringUtils.isBlank((CharSequence) articleNo) ? "--" : articleNo;
        helper.setText(R.id.tv_type, articleNo);
        String warehouse = StringUtils.toStringOrEmpty(item.getWarehouse());
        String warehouseArea = StringUtils.toStringOrEmpty(item.getWarehouseArea());
        helper.setText(R.id.tv_into_warehouse, warehouse + "-" + warehouseArea);
        if (isShowPrice) {
            String unitPrice = StringUtils.toStringOrEmpty(item.getUnitPrice());
            String unitName = StringUtils.toStringOrEmpty(item.getUnitName());
            helper.setText(R.id.tv_price, unitPrice + "元/" + unitName);
            String number = StringUtils.toStringOrEmpty(item.getNum());
            helper.setText(R.id.tv_number, number + StringUtils.toStringOrEmpty(item.getUnitName()));
        } else {
            String unit = "";
            String unitValue = "0";
            // Price and quantity are reset first, so a recycled row shows no old values when the
            // unit list is missing or no unit matches.
            helper.setText(R.id.tv_price, StringUtils.toStringOrEmpty(item.getUnitPrice()) + "元/");
            helper.setText(R.id.tv_number, "");
            if (item.getUnitList() != null) {
                // If several units match, the last one wins. With no match, the unit stays "" and
                // the value stays "0", so the quantity text stays empty.
                for (UnitBean unitBean : item.getUnitList()) {
                    if (unitBean.getMuId().equals(item.getUnit())) {
                        unit = unitBean.getName();
                        unitValue = unitBean.getValue();
                    }
                }
                String unitPrice = StringUtils.toStringOrEmpty(item.getUnitPrice());
                helper.setText(R.id.tv_price, unitPrice + "元/" + unit);
                // Both values must be nonzero: a zero unit value would divide by zero, and a zero
                // quantity leaves the field empty. For example, a quantity of "24" with a unit
                // value of "12" shows 2 followed by the unit name.
                if (NumberUtils.toDouble(item.getNum(), 0.0) != 0 && NumberUtils.toDouble(unitValue, 0.0) != 0) {
                    String value = NumberUtils.formatDecimal(Double.valueOf(NumberUtils.toDouble(item.getNum(), 0.0) / NumberUtils.toDouble(unitValue, 0.0)));
                    helper.setText(R.id.tv_number, value + unit);
                }
            }
        }

        helper.setText(R.id.tv_purchase_price, item.getTotalPrice() + "元");
        long productionTime = NumberUtils.toLongOrDefault(item.getProductionTime(), 0L);
        // Both timestamps are parsed as seconds, with 0 for missing or unreadable values, then
        // formatted as year-month-day.
        helper.setText(R.id.tv_invalid_date, InventoryUtils.formatTimestampSecondsOrDash(productionTime, "yyyy-MM-dd"));
        long expiryTime = NumberUtils.toLongOrDefault(item.getExpiryTime(), 0L);
        helper.setText(R.id.tv_expiry_date, InventoryUtils.formatTimestampSecondsOrDash(expiryTime, "yyyy-MM-dd"));
        helper.setText(R.id.tv_supplier, item.getSupplier());
        helper.setText(R.id.tv_remark, item.getRemark());
        // Both sections follow the adapter-wide flag, so all rows expand or collapse together.
        helper.setGone(R.id.ll_data, isExpand);
        helper.setGone(R.id.ll_supplier, isExpand);
    }

    public boolean getExpanded() {
        return isExpand;
    }

    /**
     * Flips the flag only; visible rows change once the list is rebound.
     */
    public void toggleExpanded() {
        isExpand = !isExpand;
    }

    public void setShowPrice(boolean showPrice) {
        isShowPrice = showPrice;
    }

}
