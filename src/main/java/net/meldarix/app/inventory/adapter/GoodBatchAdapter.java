/*
 * Binds one batch row per BatchInfoEntity in a nested batch list. The first row also shows the
 * column header, and each row shows its 1-based sequence number, batch code, count and formatted
 * purchase price. GoodInfoAdapter builds one of these per goods row and calls setType before
 * attaching it. setType and setSuffix only change how counts are printed on the next bind, since
 * neither triggers a refresh.
 */
package net.meldarix.app.inventory.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.BatchInfoEntity;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;

public class GoodBatchAdapter extends BaseQuickAdapter<BatchInfoEntity, BaseViewHolder> {

    /**
     * Goods type: "0" prints counts as integers, and any other value, including null, prints them
     * as given.
     */
    private String type = "1";
    private String suffix = "";
    public GoodBatchAdapter(@Nullable List<BatchInfoEntity> data) {
        super(R.layout.item_good_batch, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final BatchInfoEntity item) {
        // The position is read at bind time, and only row 0 shows the header, so three batches are
        // numbered 1, 2, 3 under a single header.
        int positon = helper.getAdapterPosition();
        LinearLayout llBatchTitle = helper.getView(R.id.ll_batch_title);
        if (positon==0){
            llBatchTitle.setVisibility(View.VISIBLE);
        }else {
            llBatchTitle.setVisibility(View.GONE);
        }
        TextView txv_sortNo_title = helper.getView(R.id.txv_sortNo_title);
        TextView txv_batchNo_title = helper.getView(R.id.txv_batchNo_title);
        TextView txv_beongHouse_title = helper.getView(R.id.txv_beongHouse_title);
        TextView txv_count_title = helper.getView(R.id.txv_count_title);
        TextView txv_in_price_title = helper.getView(R.id.txv_in_price_title);
        txv_in_price_title.setVisibility(View.VISIBLE);
        TextView txvSortNo = helper.getView(R.id.txv_sortNo);
        txvSortNo.setText(StringUtils.valueOf(positon + 1));
        TextView txvBatchNo = helper.getView(R.id.txv_batchNo);
        txvBatchNo.setText(StringUtils.valueOf(item.getBatchCode()));
        TextView txvBeongHouse = helper.getView(R.id.txv_beongHouse);
        txvBeongHouse.setText(StringUtils.valueOf(item.getwName()));
        // The warehouse name is filled in, but its view is hidden on every bind.
        txvBeongHouse.setVisibility(View.GONE);
        TextView txvCount = helper.getView(R.id.txv_count);
        if ("0".equals(type)) {
            txvCount.setText(NumberUtils.formatInteger(item.getCount())+suffix);
        } else {
            txvCount.setText(StringUtils.valueOf(item.getCount())+suffix);
        }
        TextView txvInPrice = helper.getView(R.id.txv_in_price);
        txvInPrice.setVisibility(View.VISIBLE);
        // The purchase price column and its header are made visible on each bind, and the price is
        // always passed through formatDecimal.
        txvInPrice.setText(NumberUtils.formatDecimal(item.getPurchasePrice()));
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
