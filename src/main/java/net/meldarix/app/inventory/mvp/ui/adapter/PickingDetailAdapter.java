/*
 * Shows the batch details of a picking as rows with name, code, type, category and quantity,
 * followed by one PickingView per batch. Quantities and batch surpluses are formatted in a chosen
 * unit together with the minimum unit. A single collapsed flag is shared by every row and hides
 * both the batch list and the detail section. Taps on the unit area are passed to the adapter's
 * child click callback.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.PickingDetail;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.UnitUtils;
import net.meldarix.app.inventory.mvp.ui.widget.PickingView;

public class PickingDetailAdapter extends BaseQuickAdapter<PickingDetail, BaseViewHolder> {

  /**
   * Shared by every row rather than stored per item.
   */
  private boolean collapsed;

  public PickingDetailAdapter(ArrayList<PickingDetail> list) {
    super(R.layout.item_picking_detail_good, list);
  }

  protected void bindDetail(BaseViewHolder holder, final PickingDetail detail) {
    holder.setText(R.id.txv_picking_name, detail.getMaterialName());
    holder.setText(R.id.txv_simple_code, StringUtils.valueOf(detail.getBarCode()));
    holder.setText(R.id.txv_picking_type, detail.getTypeStr());
    holder.setText(R.id.txv_classi_fication, detail.getMaterialCategoryName());
    LinearLayout llBatch = holder.getView(R.id.ll_batch);
    LinearLayout layoutDetail = holder.getView(R.id.ll_detail);
    // Recycled rows keep batch views from earlier binds, so they are removed first.
    llBatch.removeAllViews();
    if (isCollapsed()) {
      llBatch.setVisibility(View.GONE);
      layoutDetail.setVisibility(View.GONE);
    } else {
      llBatch.setVisibility(View.VISIBLE);
      layoutDetail.setVisibility(View.VISIBLE);
    }

    TextView mTxvQuantity = holder.getView(R.id.txv_picking_weight);
    List<UnitBean> materialUnit = detail.getMaterialUnit();
    UnitBean unitSelect = detail.getSelectedUnit();
    UnitBean min = null;
    String number = detail.getNumber();
    // With no unit list the quantity is shown as a plain number and no batch rows are added.
    if (materialUnit != null && !materialUnit.isEmpty()) {
      //遍历单位
      for (UnitBean unitBean : materialUnit) {
        // The first unit flagged as minimum is used, and a flagged default is used only when the
        // detail has no selected unit. If nothing is flagged, the first unit fills both roles:
        // with units [box default, piece min] the result is box and piece.
        if ("1".equals(StringUtils.valueOf(unitBean.getIsMin())) && min == null) {
          min = unitBean;
        }
        if ("1".equals(StringUtils.valueOf(unitBean.getIsDefault())) && unitSelect == null) {
          unitSelect = unitBean;
        }
      }
      if (min == null) {
        min = materialUnit.get(0);
      }
      if (unitSelect == null) {
        unitSelect = materialUnit.get(0);
      }
      String result = UnitUtils.formatAmount(unitSelect, min, number);
      mTxvQuantity.setText(result);
      ArrayList<PickingDetail.BatchBean> batch = detail.getBatch();
      if (batch != null) {
        int length = batch.size();
        for (int i = 0; i < length; i++) {
          PickingDetail.BatchBean batchBean = batch.get(i);
          PickingView pickingView = new PickingView(mContext);
          pickingView.getTxvSortNo().setText(NumberUtils.format(i + 1));
          // The batch number is left-aligned in this list.
          pickingView.getTxvSortNo().setGravity(Gravity.LEFT);
          pickingView.getTxvBatchNo().setText(batchBean.getBatchCode());
          // Purchase price is shown with two decimals and no currency sign.
          pickingView.getTxvCount().setText(NumberUtils.formatDecimal(batchBean.getPurchasePrice(), 2));
          String surplus = UnitUtils.formatAmount(unitSelect, min, batchBean.getSurplus());
          TextView mTxvSurplus = pickingView.getTvSurplus();
          mTxvSurplus.setVisibility(View.VISIBLE);
          mTxvSurplus.setText(surplus);
          llBatch.addView(pickingView);
        }
      }
    } else {
      //不是多单位的情况
      mTxvQuantity.setText(NumberUtils.format(number));
    }
    // Registers the unit area so its taps reach the adapter's child click listener.
    holder.addOnClickListener(R.id.rl_unit);
  }

  @Override
  protected void convert(BaseViewHolder holder, PickingDetail item) {
    bindDetail(holder, item);
  }

  public boolean isCollapsed() {
    return collapsed;
  }

  public void toggleCollapsed() {
    // Only the flag flips; the caller must redraw the list for the rows to change.
    collapsed = !collapsed;
  }
}
