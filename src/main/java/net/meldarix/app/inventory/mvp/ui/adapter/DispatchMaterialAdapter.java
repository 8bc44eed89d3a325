/*
 * Binds one material line of a dispatch detail. It resolves a display unit and the minimum unit
 * from the material's unit list, builds one PickingView row per batch, and fills the header,
 * quantities and column titles. When the selected shop's ischain is "3", the columns show batch
 * code, purchase price, distribution price with unit, and quantity. Otherwise they show sequence
 * number, batch code, purchase price and quantity. inOutType, set through setInOutType before
 * binding, chooses which summary block appears, and batch rows show only while the batchVisible
 * toggle is on.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.model.entity.DispatchDetailEntity;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.meldarix.app.inventory.mvp.ui.widget.PickingView;

public class DispatchMaterialAdapter extends BaseQuickAdapter<DispatchDetailEntity.InvoiceListBean.ItemDetailBean.MaterialDetailBean, BaseViewHolder> {

    /**
     * Read by a string switch on every bind, so it must be non-null before the first row binds.
     * Value 1 shows the outbound block, 2 the inbound block with received and loss totals, and 3
     * changes neither.
     */
    private String inOutType;

    /**
     * Flips the flag only. Visibility is applied in bindItem, so rows already on screen change
     * only when they are bound again.
     */
    public void toggleBatchVisible() {
        batchVisible = !batchVisible;
    }

    //默认批次是不选中的隐藏
    private boolean batchVisible;

    public DispatchMaterialAdapter(List data) {
        super(R.layout.item_dispatch_materiel, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, DispatchDetailEntity.InvoiceListBean.ItemDetailBean.MaterialDetailBean materialDetailBean) {
        bindItem(helper, materialDetailBean);
    }

    protected void bindItem(BaseViewHolder helper, DispatchDetailEntity.InvoiceListBean.ItemDetailBean.MaterialDetailBean entity) {
        // Maps unit ids to names, so a batch's distributionUnit id can be shown as a name.
        Map<String, String> unitNameMap = new HashMap<>();
        List<UnitBean> unitBeans = entity.getUnitData();
        UnitBean defaultUnitBean = null;
        UnitBean minUnit = null;
        if (unitBeans != null && !unitBeans.isEmpty()) {
            for (UnitBean b : unitBeans) {
                String unit = StringUtils.nullToEmpty(b.getName());
                // A unit whose name matches either the item's unit or its selected unit name
                // becomes the display unit. If several match, the last one in the list wins; the
                // same holds for the minimum unit below.
                if (unit.equals(entity.getUnit()) ||
                        unit.equals(entity.getSelectUnitName())) {
                    defaultUnitBean = b;
                }
                if (StringUtils.nullToEmpty(b.getIsMin()).equals("1")) {
                    minUnit = b;
                }
                unitNameMap.put(b.getMuId(), b.getName());
            }
        }

        // Falls back to the minimum unit. Both can still be null when unitData is empty or flags
        // no unit as "1", and that pair is then passed to every quantity formatter.
        if (defaultUnitBean == null) {
            defaultUnitBean = minUnit;
        }

        // Evaluated for every row; a missing selected shop or a null ischain throws here.
        boolean ischain = ShopDataManager.getInstance()
                .getSelectedShop()
                .getIschain().equals("3");
        if (ischain) {
            TextView tv = helper.getView(R.id.tv_sort_title);
            tv.setGravity(Gravity.CENTER);
            // Zero width with weight 2 widens the first column, which holds the batch code in this
            // mode. The batch rows below get the same weight, so their columns line up with the
            // titles.
            tv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
            helper.setText(R.id.tv_sort_title, "批次号");
            helper.setText(R.id.tv_batch_title, "进价");
            helper.setText(R.id.tv_price_title, "分销价");
            helper.setText(R.id.tv_count_title, "数量");
        } else {
            helper.setText(R.id.tv_sort_title, "序号");
            helper.setText(R.id.tv_batch_title, "批次号");
            helper.setText(R.id.tv_price_title, "进价");
            helper.setText(R.id.tv_count_title, "数量");

        }
        LinearLayout ll_batch = helper.getView(R.id.ll_batch);

        // Rows are recycled, so batch views added in an earlier bind are removed before new ones
        // are added.
        ll_batch.removeAllViews();
        List<DispatchDetailEntity.InvoiceListBean.ItemDetailBean.MaterialDetailBean.BatchInfoBeanX> batchInfo = entity.getBatchInfo();
        //显示批次数据
        double into = 0.00;
        // into and consume are sums of intoNum and consumeNum over the non-null batches, with
        // unparsable values counted as 0. They feed the inbound block's received and loss figures;
        // for example, intoNum values "3" and "2.5" give into = 5.5.
        double consume = 0.00;
        if (batchInfo != null && batchInfo.size() > 0) {
            for (int i = 0; i < batchInfo.size(); i++) {
                DispatchDetailEntity.InvoiceListBean.ItemDetailBean.MaterialDetailBean.BatchInfoBeanX batchInfoBeanX = batchInfo.get(i);
                // Null batches are skipped but still use up an index, so the non-chain sequence
                // label skips too. With entries [A, null, B], B gets number 3.
                if (batchInfoBeanX == null)
                    continue;

                PickingView pickingView = new PickingView(mContext);
                if (ischain) {
                    pickingView.getTxvSortNo().setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
                    pickingView.getTxvSortNo().setText(batchInfoBeanX.getBatchCode());
                    // Purchase price goes through formatNumber here, while the non-chain branch
                    // shows the raw string.
                    pickingView.getTxvBatchNo().setText(NumberUtils.formatNumber(batchInfoBeanX.getPurchasePrice(), 0));
                    // Price and unit name are joined with a yuan-per separator. A missing price,
                    // or a unit id not in unitNameMap, shows as empty text on that side.
                    pickingView.getTxvCount()
                            .setText(
                                    StringUtils.nullToEmpty(batchInfoBeanX.getDistributionPrice())
                                            + "元/" +
                                            StringUtils.nullToEmpty(unitNameMap.get(batchInfoBeanX.getDistributionUnit())));
                    pickingView.getTvSurplus().setVisibility(View.VISIBLE);
                    // Each batch quantity is formatted against the display and minimum units
                    // resolved above, the same way as the item totals.
                    pickingView.getTvSurplus()
                            .setText(
                                    InventoryUtils.formatQuantityWithUnits(
                                            NumberUtils.toDouble(batchInfoBeanX.getNum(), 0), defaultUnitBean, minUnit, 1)
                            );

                } else {
                    // Sequence numbers start at 1 from the list index.
                    pickingView.getTxvSortNo().setGravity(Gravity.LEFT);
                    pickingView.getTxvSortNo().setText(String.format("批次%s", i + 1));
                    pickingView.getTxvBatchNo().setText(batchInfoBeanX.getBatchCode());
                    pickingView.getTxvCount().setText(batchInfoBeanX.getPurchasePrice());
                    pickingView.getTvSurplus().setVisibility(View.VISIBLE);
                    pickingView.getTvSurplus()
                            .setText(
                                    InventoryUtils.formatQuantityWithUnits(
                                            NumberUtils.toDouble(batchInfoBeanX.getNum(), 0), defaultUnitBean, minUnit, 1)
                            );
                }
                consume += NumberUtils.toDouble(batchInfoBeanX.getConsumeNum(), 0);
                into += NumberUtils.toDouble(batchInfoBeanX.getIntoNum(), 0);

                ll_batch.addView(pickingView);
            }
        }

        helper.setText(R.id.tv_receipt_name, entity.getItemName());
        // Values other than 1 and 2 leave both blocks at whatever visibility the recycled view
        // last had.
        switch (inOutType) {
            case "1":
                // In this adapter library, setGone(id, true) makes the view visible, so type 1
                // shows the outbound block and hides the inbound one.
                helper.setGone(R.id.ll_into_warehouse, true);
                helper.setGone(R.id.ll_out_warehouse, false);
                helper.setText(R.id.tv_type, entity.getTypeStr());
                helper.setText(R.id.tv_shipments, InventoryUtils.formatQuantityWithUnits(
                        NumberUtils.toDouble(entity.getNum(), 0), defaultUnitBean, minUnit, 1)
                );
                break;
            case "2":
                helper.setGone(R.id.ll_into_warehouse, false);
                helper.setGone(R.id.ll_out_warehouse, true);
                helper.setText(R.id.tv_bar_code, entity.getTypeStr());
                helper.setText(R.id.tv_warehouse, StringUtils.nullToEmpty(entity.getNewWname()));
                helper.setText(R.id.tv_out_num,
                        InventoryUtils.formatQuantityWithUnits(NumberUtils.toDouble(entity.getNum(), 0),
                                defaultUnitBean, minUnit, 1)
                );
                // The received quantity is the summed batch intoNum, not a field of the item.
                helper.setText(R.id.tv_into_num,
                        InventoryUtils.formatQuantityWithUnits(NumberUtils.toDouble(into, 0),
                                defaultUnitBean, minUnit, 1)
                );

                // A positive loss is drawn in color_ED4933 and formatted with units. Zero or
                // negative is shown as plain double text, for example 0.0, in color_333333.
                if (consume > 0) {
                    helper.setTextColor(R.id.tv_wastage, mContext.getResources().getColor(R.color.color_ED4933));
                    helper.setText(R.id.tv_wastage,
                            InventoryUtils.formatQuantityWithUnits(NumberUtils.toDouble(consume, 0),
                                    defaultUnitBean, minUnit, 1)
                    );
                } else {

                    helper.setTextColor(R.id.tv_wastage, mContext.getResources().getColor(R.color.color_333333));
                    helper.setText(R.id.tv_wastage, String.valueOf(consume));
                }
                break;
            case "3":
                break;
        }

        // The batch list and its title row both follow the flag. It starts false, so batches stay
        // hidden until toggleBatchVisible is called.
        if (batchVisible) {
            helper.setGone(R.id.ll_batch, true);
            helper.setGone(R.id.ll_batch_title, true);
        } else {
            helper.setGone(R.id.ll_batch, false);
            helper.setGone(R.id.ll_batch_title, false);
        }
    }

    /**
     * Only stored; rows use the new type once they are bound again.
     */
    public void setInOutType(String type) {
        this.inOutType = type;
    }
}
