/*
 * Binds each MateriaDetail row of a material list: name, barcode, stock, shipped and requested
 * quantities in the chosen unit, an editable quantity and distribution price, a quantity-unit
 * picker, a price-unit picker and a distribution-price picker. Delete and batch clicks go out
 * through a DetailActionListener. bindItem first resolves the selected and minimum units from the
 * item's own unit list, and every later display and check uses those two. Typed values are written
 * straight back into the MateriaDetail. Pickers change the item and then call notifyItemChanged,
 * so bindItem runs again and redraws the row from the item's new state.
 */
package net.meldarix.app.inventory.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.model.entity.PriceDistribution;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.SinglePicker;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.utils.UnitUtils;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.meldarix.app.inventory.mvp.ui.widget.EditTextEx;

public class MateriaDetailAdapter extends BaseQuickAdapter<MateriaDetail, BaseViewHolder> {

    //批次号集合
    private Map<String, List<MateriaBatch>> batchMap = new HashMap<>();
    //为true时显示批次数量，否则显示剩余申请数量
    boolean useBatchNum = true;

    /**
     * May stay null; every click handler checks it before calling, so without a listener the
     * delete and batch buttons do nothing.
     */
    private DetailActionListener listener;

    /**
     * Both the delete icon and the right-side menu end in onDelete; onBatch comes only from the
     * batch icon.
     */
    public interface DetailActionListener {
        void onDelete(MateriaDetail materiaDetail);
        void onBatch(MateriaDetail materiaDetail);
    }

    /**
     * The layout must contain every view id that bindItem looks up, since each getView result is
     * used without a null check.
     */
    public MateriaDetailAdapter(int layoutResId, @Nullable List<MateriaDetail> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MateriaDetail item) {
        bindItem(helper, item);
    }

    protected void bindItem(final BaseViewHolder helper, final MateriaDetail item) {

        // Read on every bind; at the end of bindItem it decides whether the price row is shown.
        boolean isChainShop = ShopDataManager.getInstance().isChainShop();

        // Surplus wins when it is non-empty, else num is used; with an empty surplus and num "12"
        // the stock is "12". The over-stock check and the not-enough hint both compare against
        // this value.
        final String stockNum = StringUtils.toText(StringUtils.isEmpty(item.getSurplus()) ? item.getNum() : item.getSurplus());
        final List<UnitBean> units = item.getUnit();
        // A selected unit is swapped for the list entry with the same name, so its value and isMin
        // come from the current unit list. If several units have isMin "1", the last one wins as
        // the minimum unit.
        if (units != null && !units.isEmpty()) {
            for (UnitBean unit : units) {
                if (item.getSelectUnitBean() != null && StringUtils.toText(unit.getName()).equals(item.getSelectUnitBean().getName())) {
                    item.setSelectUnitBean(unit);
                }
                if ("1".equals(StringUtils.toText(unit.getIsMin()))) {
                    item.setMinUnitBean(unit);
                }
            }
        }
        // With no unit selected, the minimum unit stands in; if neither exists, the unit label is
        // a single space.
        UnitBean selectUnitBean = item.getSelectUnitBean() != null ? item.getSelectUnitBean() : item.getMinUnitBean();
        UnitBean minUnitBean = item.getMinUnitBean();
        String unitName = StringUtils.toText(selectUnitBean != null ? selectUnitBean.getName() : (minUnitBean != null ? minUnitBean.getName() : " "));

        TextView tvGname = helper.getView(R.id.txv_gname);
        TextView tvBarcodeTitle = helper.getView(R.id.tv_barcode_title);
        TextView tvBarcode = helper.getView(R.id.tv_barcode);

        tvGname.setText(item.getName());
        tvBarcode.setText(item.getBarCode());


        helper.setText(R.id.tv_stock_num, UnitUtils.formatStock(selectUnitBean, minUnitBean, stockNum));
        // formatQuantityWithUnits needs both units; without them the plain quantity is shown.
        boolean hasUnits = selectUnitBean != null && minUnitBean != null;
        // A non-numeric outed value counts as 0.0 in the unit formatter.
        helper.setText(R.id.tv_outed_num, hasUnits ? InventoryUtils.formatQuantityWithUnits(NumberUtils.toDouble(item.getOuted(), 0.0), selectUnitBean, minUnitBean, 1)
                : UnitUtils.formatStock(selectUnitBean, minUnitBean, item.getOuted()));

        // The same column shows either the batch count or the remaining requested quantity,
        // depending on the flag read here on each bind.
        if (useBatchNum) {
            helper.setText(R.id.txv_apply_num, NumberUtils.formatNumber(item.getBatchNum()));
        } else {
            helper.setText(R.id.txv_apply_num, hasUnits ? InventoryUtils.formatQuantityWithUnits(NumberUtils.toDouble(item.getRemainApply(), 0.0), selectUnitBean, minUnitBean, 1)
                    : UnitUtils.formatStock(selectUnitBean, minUnitBean, item.getRemainApply()));
        }

        final TextView tvGtype = helper.getView(R.id.tv_gtype);
        final EditTextEx editNumber = helper.getView(R.id.edt_number);//编辑数量
        final EditTextEx editPrice = helper.getView(R.id.edt_price);
        InventoryUtils.detachWatcher(editNumber);
        InventoryUtils.detachWatcher(editPrice);
        // In this view holder, setGone with true shows the view and false hides it, so the stock
        // row is always visible here.
        helper.setGone(R.id.ll_stock_num, true);
        tvGtype.setText(item.getTypeStr());//种类
        // Minimum unit, or no unit at all, allows decimals and shows the raw value; a larger unit
        // allows whole numbers only.
        if (selectUnitBean == null || "1".equals(StringUtils.toText(selectUnitBean.getIsMin()))) {
            editNumber.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            editNumber.setText(StringUtils.toText(item.getEditTotalNum()));
        } else {
            editNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
            editNumber.setText(NumberUtils.formatNumber(item.getEditTotalNum()));
        }
        final TextView tvGunit = helper.getView(R.id.tv_gunit);
        tvGunit.setText(unitName);


        helper.setGone(R.id.iv_unit, true);
        // showUnitPicker does nothing for rows that cannot be deleted or have no units, so the
        // icon is inert there.
        helper.getView(R.id.iv_unit).setOnClickListener((v) -> {
            showUnitPicker(item, units, helper, v);
        });

        final UnitBean stockUnit =  selectUnitBean;
        final MateriaDetailAdapter adapter = this;
        final TextWatcher watcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The focus check skips text set by code while rebinding, so only user typing is
                // stored. The typed count is turned into minimum units by the unit's value, and
                // coefficients below 1 or non-numeric ones count as 1. Example: stock "30", unit
                // value "12", typed "3" gives 36 > 30, so a toast appears and the row is rebound,
                // which puts the last accepted editTotalNum back in the field. Typed "2" gives 24
                // and is stored; it is stored as an int for a larger unit and as a double
                // otherwise.
                if (editNumber.hasFocus()) {
                    double num = NumberUtils.toDouble(s, 0.0);
                    double coef = stockUnit != null ? NumberUtils.toDouble(stockUnit.getValue(), 1.0) : 1.0;
                    num = num * (coef < 1.0 ? 1.0 : coef);
                    //数量不能超过当前库存数量
                    if (num <= NumberUtils.toDouble(stockNum, 0.0)) {
                        if (stockUnit != null && !"1".equals(stockUnit.getIsMin())) {
                            item.setEditTotalNum(NumberUtils.toInt(s, 0));
                        } else {
                            item.setEditTotalNum(NumberUtils.toDouble(s, 0.0));
                        }
                    } else {
                        ToastUtils.showToast("输入数量超过可用库存数量");
                        adapter.notifyItemChanged(helper.getAdapterPosition());
                    }
                }
            }
        };

        final TextWatcher watcher1 = watcher2;

        // The watcher is added on focus (or here, when the field is already focused) and removed
        // on blur. Only one copy is attached at a time,
        // and it only runs while the user is typing.
        editNumber.setOnFocusChangeListener((v, hasFocus) -> {
            toggleWatcher2(editNumber, watcher2, v, hasFocus);

        });
        editNumber.setTag(R.id.edt_number, watcher2);
        // When the field is already focused, as after the over-stock rebind, no focus change will
        // fire, so the watcher is attached here directly.
        if (editNumber.hasFocus()) {
            editNumber.addTextChangedListener(watcher2);
        }

        final ImageView ivDelete = helper.getView(R.id.iv_delete);
        final TextView tvDelete = helper.getView(R.id.right_menu);
        // Only deletable rows get delete handlers, and both the icon and the menu end in onDelete.
        // For other rows the icon is hidden and the menu click is cleared.
        if (item.isCanDelete())
        {
            ivDelete.setVisibility(View.VISIBLE);
            tvDelete.setOnClickListener((v) -> {
                onMenuClick(item, v);
            });
            ivDelete.setOnClickListener((v) -> {
                onDeleteClick(item, v);
            });
        }
        else
        {
            ivDelete.setVisibility(View.GONE);
            tvDelete.setOnClickListener(null);
        }

        // 库存不足时，显示库存不足提示
        TextView notEnoughTxv = helper.getView(R.id.txv_not_enough);
        // Non-numeric values count as 0. Example: stock "5" and remaining request "8" shows the
        // hint; stock "8" and request "8" hides it.
        double stockValue = NumberUtils.toDouble(stockNum, 0.0);
        if (stockValue < NumberUtils.toDouble(item.getRemainApply(), 0.0))
        {
            notEnoughTxv.setVisibility(View.VISIBLE);
        }
        else
        {
            notEnoughTxv.setVisibility(View.GONE);
        }

        helper.getView(R.id.iv_batch).setOnClickListener((v) -> {
            onBatchClick(item, v);
        });


        final TextView txvFenXiaoPrice = helper.getView(R.id.txv_fenxiao_price);
        helper.getView(R.id.ll_fenxiao_price_change).setOnClickListener((v) -> {
            showDistributionPicker(item, helper, txvFenXiaoPrice, editPrice, v);
        });


        //单位切换监听
        helper.getView(R.id.iv_price_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty picker still reports index 0 on confirm, so there is nothing to pick.
                if (units == null || units.isEmpty()) {
                    ToastUtils.showToast("不能切换单位，物料单位信息不存在");
                    return;
                }
                List<String> items = new ArrayList<>();
                for (int i = 0; i < units.size(); i++) {
                    items.add(units.get(i).getName());
                }
                SinglePicker.showSingle(mContext, "单位切换", 0, items, (int selectIndex) -> {
                    selectPriceUnit(units, item, helper, selectIndex);
                });

            }

            private void selectPriceUnit(List<UnitBean> units, MateriaDetail item, BaseViewHolder helper, int selectIndex) {
                item.setSelectPriceUnitBean(units.get(selectIndex));
                notifyItemChanged(helper.getAdapterPosition());
            }
        });

        final TextView priceGunitTextView = helper.getView(R.id.tv_price_gunit);

        // The price unit falls back to the selected quantity unit and then to the minimum unit;
        // the label is empty if all three are missing.
        UnitBean priceSelectUnitBean = item.getSelectPriceUnitBean() != null ? item.getSelectPriceUnitBean() : (item.getSelectUnitBean() != null ? item.getSelectUnitBean() : minUnitBean);
        //价格单位
        priceGunitTextView.setText(priceSelectUnitBean != null ? priceSelectUnitBean.getName() : "");

        //监听
        final TextWatcher textWatcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editPrice.hasFocus()) {
                    item.setDistributionPrice(StringUtils.toText(s));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };


        //购进物料不显示分销价输入
        String isPurchase = StringUtils.toText(item.getIsPurchase());
        // This visibility is only a default; a selected distribution entry below may hide or show
        // the field again.
        if (isPurchase.equals("1")) {
            helper.getView(R.id.ll_fenxiao_price).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_fenxiao_price).setVisibility(View.VISIBLE);
        }

        List<PriceDistribution> distributionPriceList = item.getDistributionPriceList();
        PriceDistribution selectPriceItem = item.getSelectedPriceDistribution();
        // With nothing chosen yet, the first list entry is used for display, but it is not stored
        // in the item.
        if (selectPriceItem == null && distributionPriceList != null && !distributionPriceList.isEmpty()) {
            selectPriceItem = distributionPriceList.get(0);
        }
        String price = null;

        // The distribution id picks the mode, the same way selectDistribution does. "-1" switches
        // the item to purchase mode, hides the price field and clears the custom price. "0" shows
        // the field for a typed price. Any other id copies the entry's fixed price into the item
        // and hides the field.
        if (selectPriceItem != null) {
            price = selectPriceItem.getValue();
            if ("-1".equals(StringUtils.toText(selectPriceItem.getDistributionId()))) {
                helper.getView(R.id.ll_fenxiao_price).setVisibility(View.GONE);
                item.setIsPurchase("1");
                item.setDistributionPrice("");
            } else if ("0".equals(StringUtils.toText(selectPriceItem.getDistributionId()))) {
                helper.getView(R.id.ll_fenxiao_price).setVisibility(View.VISIBLE);
                item.setIsPurchase("0");
            } else {
                item.setIsPurchase("0");
                item.setDistributionPrice(selectPriceItem.getValue());
                helper.getView(R.id.ll_fenxiao_price).setVisibility(View.GONE);
            }

            // This takes the name of the last unit whose id matches the entry's unit id, and stays
            // empty when none matches.
            String unitName2 = "";
            List<UnitBean> units2 = item.getUnit();
            if (units2!=null && !units2.isEmpty())
            {
                for (UnitBean unit2 : units2)
                {
                    if (StringUtils.toText(unit2.getMuId()).equals(StringUtils.toText(selectPriceItem.getUnitId())))
                    {
                        unitName2 = StringUtils.toText(unit2.getName());
                    }
                }
            }


            String distributionId = StringUtils.toText(selectPriceItem.getDistributionId());
            // Fixed-price entries get a label of the form name:price元/unit; for example, name "A",
            // value "8.5" and unit "box" give "A:8.5元/box". The "0" and "-1" entries show only
            // their name.
            if (!"0".equals(distributionId) && !"-1".equals(distributionId)) {
                txvFenXiaoPrice.setText(String.format("%s:%s元/%s", selectPriceItem.getDistributionName(), StringUtils.toText(price), unitName2));
            } else {
                txvFenXiaoPrice.setText(selectPriceItem.getDistributionName());
            }
        }

        // A price stored in the item wins over the entry's value. price stays null when there is
        // no entry at all.
        String distributionPrice = item.getDistributionPrice();
        if (StringUtils.isEmpty(distributionPrice)) {
            editPrice.setText(price);
        } else {
            editPrice.setText(distributionPrice);
        }
        editPrice.setOnFocusChangeListener((v, hasFocus) -> {
            toggleWatcher(editPrice, textWatcher2, v, hasFocus);

        });
        editPrice.setTag(R.id.edt_price, textWatcher2);
        if (editPrice.hasFocus()) {
            editPrice.addTextChangedListener(textWatcher2);
        }

        // Only chain shops see the price row; for other shops it is hidden after all the work
        // above.
        if (isChainShop) {
            helper.getView(R.id.ll_price).setVisibility(View.VISIBLE);

        } else {
            helper.getView(R.id.ll_price).setVisibility(View.GONE);
        }

    }

    /**
     * The picker always opens at index 0, and the chosen index maps straight back to the units
     * list because the names are added in the same order.
     */
    private void showUnitPicker(MateriaDetail item, List<UnitBean> units, BaseViewHolder helper, View v) {

        if (!item.isCanDelete() || units == null || units.isEmpty())
        {
            return;
        }

        List<String> items = new ArrayList<>();
        if (units != null) {
            for (int i = 0; i < units.size(); i++) {
                items.add(units.get(i).getName());
            }
        }
        SinglePicker.showSingle(mContext, "单位切换", 0, items, (int selectIndex) -> {
            selectUnit(units, item, helper, selectIndex);
        });
    }

    /**
     * The quantity is reset to 0 because the old number was counted in the previous unit. The
     * rebind then resolves the new unit and switches the input type to match it.
     */
    private void selectUnit(List<UnitBean> units, MateriaDetail item, BaseViewHolder helper, int selectIndex) {
        UnitBean unit = units.get(selectIndex);
        item.setEditTotalNum(0);
        //选中单位切换
        item.setSelectUnitBean(unit);
        notifyItemChanged(helper.getAdapterPosition());
    }

    /**
     * Adding on focus and removing on blur keeps exactly one copy of the watcher attached while
     * the user edits.
     */
    private static void toggleWatcher2(EditTextEx editNumber, TextWatcher watcher2, View v, boolean hasFocus) {
        if (hasFocus) {
            editNumber.addTextChangedListener(watcher2);
        } else {

            editNumber.removeTextChangedListener(watcher2);
        }
    }


    /**
     * Menu clicks and icon clicks lead to the same listener call.
     */
    private void onMenuClick(MateriaDetail materiaDetail, View view) {
        if (listener != null)
        {
            listener.onDelete(materiaDetail);
        }
    }

    private void onDeleteClick(MateriaDetail materiaDetail, View view) {
        if (listener != null)
        {
            listener.onDelete(materiaDetail);
        }
    }

    /**
     * 点击批次选择批次
     *
     * @param item   当前物料
     */
    private void onBatchClick(MateriaDetail item, View v) {
        if (listener != null)
        {
            listener.onBatch(item);
        }
    }


    /**
     * 显示分销价选择器
     */
    private void showDistributionPicker(MateriaDetail item, BaseViewHolder helper, TextView txvFenXiaoPrice, EditTextEx editPrice, View v) {
        List<PriceDistribution> list = item.getDistributionPriceList();
        if (list==null || list.isEmpty())
        {
            ToastUtils.showToast("该物料未配置分销价");
            return;
        }
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            items.add(list.get(i).getDistributionName());
        }
        SinglePicker.showSingle(mContext, "选择分销价", 0, items, (int selectIndex) -> {
            selectDistribution(list, item, helper, txvFenXiaoPrice, editPrice, selectIndex);
        });
    }

    /**
     * 切换选中的分销类型
     */
    private void selectDistribution(List<PriceDistribution> list, MateriaDetail item, BaseViewHolder helper, TextView tv, EditTextEx editText, int selectIndex) {
        PriceDistribution priceItem = list.get(selectIndex);
        item.setSelectedPriceDistribution(priceItem);

        if ("-1".equals(StringUtils.toText(priceItem.getDistributionId()))) {
            helper.getView(R.id.ll_fenxiao_price).setVisibility(View.GONE);
            item.setDistributionPrice("");
            item.setIsPurchase("1");
        } else if ("0".equals(StringUtils.toText(priceItem.getDistributionId()))) {
            helper.getView(R.id.ll_fenxiao_price).setVisibility(View.VISIBLE);
            item.setIsPurchase("0");

        } else {
            item.setIsPurchase("0");
            item.setDistributionPrice(priceItem.getValue());
            helper.getView(R.id.ll_fenxiao_price).setVisibility(View.GONE);

        }
        tv.setText(priceItem.getDistributionName());

        String custom = item.getDistributionPrice();
        if (StringUtils.isEmpty(custom))
        {
            editText.setText(priceItem.getValue());
        }
        else
        {
            editText.setText(custom);
        }

        //直接刷新整个条目
        notifyItemChanged(helper.getAdapterPosition());

    }


    /**
     * This is the same add-on-focus, remove-on-blur pattern used for the quantity watcher, here
     * for the price field.
     */
    private static void toggleWatcher(EditTextEx editPrice, TextWatcher watcher2, View v, boolean hasFocus) {
        if (hasFocus) {
            editPrice.addTextChangedListener(watcher2);
        } else {
            editPrice.removeTextChangedListener(watcher2);
        }
    }


    public void setBatchMap(Map<String, List<MateriaBatch>> batchMap2) {
        this.batchMap = batchMap2;
    }

    /**
     * Passing null turns off the delete and batch callbacks, since each handler checks the
     * listener first.
     */
    public void setListener(DetailActionListener listener) {
        this.listener = listener;
    }

    /**
     * The flag is read only in bindItem, so rows already on screen keep the old column until they
     * are rebound.
     */
    public void setUseBatchNum(boolean use) {
        this.useBatchNum = use;
    }

}
