/*
 * Binds one row per stock batch: a 1-based batch label, code, production date, purchase price,
 * supplier, remaining quantity and warehouse/area. A single unit string set through setUnit is
 * appended to the price and remaining quantity of every row. Rows that are already bound pick up a
 * new unit only when they are bound again.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.BatchInfoEntity;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;

/**
 * 商品批次列表的适配器
 */
public class BatchInfoAdapter2 extends BaseQuickAdapter<BatchInfoEntity, BaseViewHolder> {

    /**
     * Shared by all rows. It starts empty, so price and remaining quantity show no unit until
     * setUnit is called.
     */
    private String unit = "";

    public BatchInfoAdapter2(@Nullable List<BatchInfoEntity> data) {
        super(R.layout.item_good_batch_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BatchInfoEntity item) {
        bind(helper, item);
    }

    protected void bind(BaseViewHolder holder, BatchInfoEntity d) {
        int pos = holder.getAdapterPosition();
        pos += 1;
        // The label counts from 1, so adapter position 0 shows the batch string followed by 1.
        holder.setText(R.id.txv_batch_sort, mContext.getString(R.string.batch) + pos);

        String batchCode = StringUtils.toStr(d.getBatchCode());

        // Blank codes and suppliers show "--" instead of empty text.
        holder.setText(R.id.txv_batch_code,
                StringUtils.isBlank(batchCode) ? "--" : batchCode);

        // The production time is treated as seconds since the epoch. A stored value of "0" shows
        // "--" instead of the formatted date.
        String productDate = InventoryUtils.formatTimestampSeconds(
                NumberUtils.toLong(d.getProductionTime(), 0L),
                mContext.getString(R.string.data_time_format));
        holder.setText(R.id.txv_product_date,
                "0".equals(StringUtils.toStr(d.getProductionTime())) ? "--" : productDate);

        holder.setText(R.id.tv_inprice, d.getPurchasePrice() + "元/" + unit);

        String supplier = StringUtils.toStr(d.getSupplier());
        holder.setText(R.id.tv_supplier, StringUtils.isBlank(supplier) ? "--" : supplier);
        holder.setText(R.id.txv_surplus, StringUtils.toStr(d.getSurplus()) + unit);
        // Shows warehouse and area names joined as "warehouse/area".
        holder.setText(R.id.tv_stock_belong,
                StringUtils.toStr(d.getwName()) + "/" + StringUtils.toStr(d.getaName()));
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
