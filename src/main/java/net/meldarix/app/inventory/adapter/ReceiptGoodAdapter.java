/*
 * Binds received goods to rows showing name, bar code and quantity with its unit. Unless
 * setVisible(false) was called, each row also shows a numbered list of batch views built from the
 * item's batch info. The visibility flag covers every row and takes effect at the next bind.
 */
package net.meldarix.app.inventory.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.ReceiptGoodEntity;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.widget.PickingView;

public class ReceiptGoodAdapter extends BaseQuickAdapter<ReceiptGoodEntity, BaseViewHolder> {

    private boolean visible = true;

    public ReceiptGoodAdapter(List data) {
        super(R.layout.item_operate_materiel, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ReceiptGoodEntity item) {
        bindReceipt(helper, item);
    }

    protected void bindReceipt(BaseViewHolder helper, ReceiptGoodEntity item) {
        //切换单位按钮不显示
        ((TextView) helper.getView(R.id.change_unit)).setVisibility(View.GONE);
        //物料名称
        helper.setText(R.id.tv_materiel_name, StringUtils.valueOf(item.getItemName()));
        // 条形码参数和值
        helper.setText(R.id.tv_type_code, "条形码");
        helper.setText(R.id.tv_materiel_code, item.getBarCode());
        //商品数量
        String numStr = StringUtils.valueOf(item.getNum()) + StringUtils.valueOf(item.getUnit());
        helper.setText(R.id.tv_materiel_weight, numStr);

        LinearLayout batch_all = helper.getView(R.id.ll_batch);
        LinearLayout ll_batch_title = helper.getView(R.id.ll_batch_title);
        View lineView = helper.getView(R.id.view_line);

        // Recycled rows keep their old child views, so the batch container is emptied on every
        // bind before anything is added.
        batch_all.removeAllViews();
        // Hiding changes only visibility; the batch views below are still created and added.
        if (!visible) {
            //隐藏批次信息
            batch_all.setVisibility(View.GONE);
            ll_batch_title.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        } else {
            batch_all.setVisibility(View.VISIBLE);
            ll_batch_title.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }

        batch_all.removeAllViews();
        List<ReceiptGoodEntity.BatchIfoBean> batchIfo = item.getBatchIfo();
        if (batchIfo != null && batchIfo != null && batchIfo.size() > 0) {
            // Null entries are skipped but keep their index, so numbering follows list position:
            // [a, null, b] gives 批次1 and 批次3.
            for (int i = 0; i < batchIfo.size(); i++) {
                ReceiptGoodEntity.BatchIfoBean batchIfoBean = batchIfo.get(i);
                if (batchIfoBean != null) {
                    PickingView pickingView = new PickingView(mContext);
                    pickingView.getTxvSortNo().setText("批次" + (i + 1));
                    pickingView.getTxvBatchNo().setText(batchIfoBean.getBatchCode());
                    // Num and unit are joined with no separator, so 5 and kg give "5kg".
                    pickingView.getTxvCount().setText(batchIfoBean.getNum() + batchIfoBean.getUnit());
                    batch_all.addView(pickingView);
                }
            }
        }
    }

    /**
     * Existing rows change only after the caller refreshes the list.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
